/*
 * A plain mutable holder for one record's details, made of twenty-three String fields, each with a
 * getter and a setter. Nothing is validated or converted: each setter stores its argument as given
 * and each getter returns it unchanged. There is no explicit constructor, so a new instance has
 * every field null until its setter runs. Each accessor name mirrors its field name, underscores
 * included (getMem_id reads mem_id, getPay_type reads pay_type). A field and its two accessors
 * should therefore be renamed together.
 */
package me.master.lawyerdd.module.counsel;

public class MyPhoneDetailModel {

    /**
     * Every field is a String, whatever its content looks like. Callers must parse any number or
     * time themselves and must handle null.
     */
    private String id;
    private String mem_id;
    private String mem_nme;
    private String ls_id;
    private String ls_nme;
    private String ls_photo;
    private String ls_adr;
    /**
     * The price is kept as text. A value such as "12.50" comes back exactly as it was set, so any
     * arithmetic or formatting needs a conversion at the call site.
     */
    private String price;
    private String ste;
    private String ste_sm;
    private String chk;
    private String chk_sm;
    private String company;
    /**
     * startTime and endTime are separate, unchecked strings. No format is enforced, and nothing
     * checks that one comes before the other.
     */
    private String startTime;
    private String endTime;
    /**
     * The three tel fields are stored independently. Setting one never touches the others, and
     * nothing checks whether they differ.
     */
    private String telA;
    private String telB;
    private String telX;
    private String longs;
    private String xing;
    private String pl_con;
    private String dte;
    private String pay_type;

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

    public String getLs_photo() {
        return ls_photo;
    }

    public void setLs_photo(String ls_photo) {
        this.ls_photo = ls_photo;
    }

    public String getLs_adr() {
        return ls_adr;
    }

    public void setLs_adr(String ls_adr) {
        this.ls_adr = ls_adr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getTelA() {
        return telA;
    }

    public void setTelA(String telA) {
        this.telA = telA;
    }

    public String getTelB() {
        return telB;
    }

    public void setTelB(String telB) {
        this.telB = telB;
    }

    public String getTelX() {
        return telX;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public String getLongs() {
        return longs;
    }

    public void setLongs(String longs) {
        this.longs = longs;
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

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
