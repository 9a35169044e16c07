/*
 * Holds one chat detail record as eighteen String fields, each with a plain getter and setter and
 * no checks or conversions. Every value, including price and the two times, is kept as text, so
 * any parsing, formatting or numeric comparison falls to the code that reads it.
 */
package me.master.lawyerdd.ui.counsel;

public class MyChatDetailModel {
    /**
     * Every field starts as null and stays null until its setter is called, since none has a
     * default value.
     */
    private String id;
    private String mem_id;
    private String mem_nme;
    private String ls_id;
    private String ls_nme;
    private String ste;
    private String ste_sm;
    private String chk;
    private String chk_sm;
    /**
     * startTime and endTime are the only camelCase fields, and their accessor names follow that
     * spelling as well.
     */
    private String startTime;
    private String endTime;
    private String usr_long;
    private String law_long;
    /**
     * Kept as a String, so a caller that needs an amount must parse it and deal with null or
     * non-numeric text itself.
     */
    private String price;
    private String xing;
    private String pl_con;
    private String pl_dte;
    private String pay_type;

    /**
     * Getters return the stored reference unchanged, which may be null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getMem_nme() {
        return mem_nme;
    }

    public void setMem_nme(String mem_nme) {
        this.mem_nme = mem_nme;
    }

    public String getLs_id() {
        return ls_id;
    }

    public void setLs_id(String ls_id) {
        this.ls_id = ls_id;
    }

    public String getLs_nme() {
        return ls_nme;
    }

    public void setLs_nme(String ls_nme) {
        this.ls_nme = ls_nme;
    }

    public String getSte() {
        return ste;
    }

    public void setSte(String ste) {
        this.ste = ste;
    }

    public String getSte_sm() {
        return ste_sm;
    }

    public void setSte_sm(String ste_sm) {
        this.ste_sm = ste_sm;
    }

    public String getChk() {
        return chk;
    }

    public void setChk(String chk) {
        this.chk = chk;
    }

    public String getChk_sm() {
        return chk_sm;
    }

    public void setChk_sm(String chk_sm) {
        this.chk_sm = chk_sm;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUsr_long() {
        return usr_long;
    }

    public void setUsr_long(String usr_long) {
        this.usr_long = usr_long;
    }

    public String getLaw_long() {
        return law_long;
    }

    public void setLaw_long(String law_long) {
        this.law_long = law_long;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXing() {
        return xing;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public String getPl_con() {
        return pl_con;
    }

    public void setPl_con(String pl_con) {
        this.pl_con = pl_con;
    }

    public String getPl_dte() {
        return pl_dte;
    }

    public void setPl_dte(String pl_dte) {
        this.pl_dte = pl_dte;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * Like the other setters, this one takes null or any text without validation and overwrites
     * the previous value.
     */
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
