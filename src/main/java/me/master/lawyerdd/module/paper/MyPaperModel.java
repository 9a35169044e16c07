/*
 * A six-field String summary of a paper: id, nme, tye, ls_nme, chk and mem_nme. The same field
 * names appear in MyPaperDetailModel, but nothing here copies values between the two classes.
 */
package me.master.lawyerdd.module.paper;

/**
 * 文书实体
 */

public class MyPaperModel {

    /**
     * All fields start as null and have no checks, so readers must handle missing values.
     */
    private String id;
    private String nme;
    private String tye;

    private String ls_nme;
    private String chk;
    private String mem_nme;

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
        return ls_nme;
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
        return mem_nme;
    }

    public void setMem_nme(String mem_nme) {
        this.mem_nme = mem_nme;
    }
}
