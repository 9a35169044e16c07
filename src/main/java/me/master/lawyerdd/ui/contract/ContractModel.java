/*
 * Carries one contract template's data. Every field except filepath and download is read-only
 * here. Those two have setters, so the file's local path and its downloaded state can be recorded
 * after the object is created. Because it is Serializable, the object can go through Java
 * serialization, for example inside an Intent extra.
 */
package me.master.lawyerdd.ui.contract;

import java.io.Serializable;

/**
 * 合同模板：标题、文件类型（fle）、下载地址、评分与下载次数
 */
public class ContractModel implements Serializable {

    private String id;
    private String tit;
    private String fle;
    private String url;
    private String pf;
    private String xz;
    private String filepath;
    private boolean download;

    public String getId() {
        return id;
    }

    public String getTit() {
        return tit;
    }

    public String getFle() {
        return fle;
    }

    public String getUrl() {
        return url;
    }

    public String getPf() {
        return pf;
    }

    public String getXz() {
        return xz;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
