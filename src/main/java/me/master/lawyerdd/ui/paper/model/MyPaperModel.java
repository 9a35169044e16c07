/*
 * Holds one list-row record as strings. The getters for ls_nme, chk_text and mem_nme return ""
 * when the field is null or zero-length, so callers always get a non-null string to display. Every
 * other getter returns the field as stored, which can be null.
 */
package me.master.lawyerdd.ui.paper.model;

import com.blankj.utilcode.util.StringUtils;

public class MyPaperModel {
    private String id;
    private String nme;
    private String tye;
    private String ls_nme;
    private String chk;
    private String mem_nme;
    private String chk_text;
    public String dte;
    public String un_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getLs_nme() {
        if (StringUtils.isEmpty(ls_nme)) {
            return "";
        }
        return ls_nme;
    }

    /**
     * chk_text has no setter here, so this getter returns "" unless the field is filled without
     * one.
     */
    public String getChkTxt() {
        if (StringUtils.isEmpty(chk_text)) {
            return "";
        }
        return chk_text;
    }

    public void setLs_nme(String ls_nme) {
        this.ls_nme = ls_nme;
    }

    public String getChk() {
        return chk;
    }

    public void setChk(String chk) {
        this.chk = chk;
    }

    public String getMem_nme() {
        if (StringUtils.isEmpty(mem_nme)) {
            return "";
        }
        return mem_nme;
    }

    public void setMem_nme(String mem_nme) {
        this.mem_nme = mem_nme;
    }
}
