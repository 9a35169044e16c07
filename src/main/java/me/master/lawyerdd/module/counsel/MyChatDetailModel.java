/*
 * Holds one consultation record as plain text: ids for both parties, two status codes, start and
 * end times, two duration values, a price, rating fields and the payment type, each with the field
 * listed beside it. Every value is a String behind a plain getter and setter pair, with no
 * validation or conversion. MyCounselActivity receives a list of these as the pages of its chat
 * tab and opens a record's detail screen by its id.
 */
package me.master.lawyerdd.module.counsel;

public class MyChatDetailModel {
    /**
     * This id is what MyCounselActivity passes to MyChatDetailActivity.start when a chat row is
     * clicked.
     */
    private String id;// 咨询记录标识
    private String mem_id;// 用户标识
    private String mem_nme;
    private String ls_id;// 律师标识
    private String ls_nme;
    /**
     * Status values are opaque strings here; nothing in the class maps them to meanings.
     */
    private String ste;// 预约状态
    private String ste_sm;
    private String chk;// 约见状态
    private String chk_sm;
    // 约见信息
    private String startTime;
    private String endTime;
    private String usr_long;//咨询时长
    private String law_long;//咨询时长
    /**
     * Price is text, so a caller doing arithmetic must parse it and deal with null or non-numeric
     * input.
     */
    private String price;
    /**
     * The star rating is text as well and must be converted before it can drive a numeric control.
     */
    private String xing;//评价信息：星级
    private String pl_con;//评价信息：评价内容
    private String pl_dte;//评价信息：评价时间
    // 支付方式
    private String pay_type;

    /**
     * Getters return the stored reference unchanged, null included.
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

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
