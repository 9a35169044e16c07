/*
 * Describes one local file for a list. Name, path, suffix and date are plain strings with getters
 * and setters. The public isOther flag has no accessors, so it is read and written directly and is
 * false until set.
 */
package me.master.lawyerdd.ui.contract;

/**
 * 本地文件：名称、路径、扩展名与修改日期
 */
public class MyContractModel {

    private String name;
    private String path;
    private String suffix;
    private String date;
    // 文件名含“其他-”
    public boolean isOther;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
