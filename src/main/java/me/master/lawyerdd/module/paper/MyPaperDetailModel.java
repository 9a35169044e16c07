/*
 * A mutable holder for one paper detail record: nineteen String fields, each with a plain getter
 * and setter, with no validation or derived values. Every value is text, including the ones named
 * for price and dates. Any parsing or formatting is left to the code that reads the object. Each
 * field stays null until it is set.
 */
package me.master.lawyerdd.module.paper;

/**
 * 文书详情
 */

public class MyPaperDetailModel {

    /**
     * The accessor names copy the field names exactly, for example getMem_nme and setPay_type.
     * Renaming a field therefore means renaming its getter and setter with it.
     */
    private String id;
    private String mem_nme;
    private String ls_nme;
    private String ls_id;
    private String nme;
    private String dlf;
    private String mod_req;
    private String phe;
    private String adr;
    /**
     * fle and chat are plain strings here, with no check for empty or null. Callers that show file
     * or audio sections must decide for themselves what an empty value means.
     */
    private String fle;
    private String chat;
    private String tye;
    private String chk;
    private String dte;
    /**
     * price is kept as text. Code that does arithmetic with it must handle null or non-numeric
     * strings itself.
     */
    private String price;
    private String xing;
    private String pl_con;
    private String pl_dte;
    /**
     * pay_type is also free text. No set of allowed values is enforced by this class.
     */
    private String pay_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_nme() {
        return mem_nme;
    }

    public void setMem_nme(String mem_nme) {
        this.mem_nme = mem_nme;
    }

    public String getLs_nme() {
        return ls_nme;
    }

    public void setLs_nme(String ls_nme) {
        this.ls_nme = ls_nme;
    }

    public String getLs_id() {
        return ls_id;
    }

    public void setLs_id(String ls_id) {
        this.ls_id = ls_id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getDlf() {
        return dlf;
    }

    public void setDlf(String dlf) {
        this.dlf = dlf;
    }

    public String getMod_req() {
        return mod_req;
    }

    public void setMod_req(String mod_req) {
        this.mod_req = mod_req;
    }

    public String getPhe() {
        return phe;
    }

    public void setPhe(String phe) {
        this.phe = phe;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getFle() {
        return fle;
    }

    public void setFle(String fle) {
        this.fle = fle;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getChk() {
        return chk;
    }

    public void setChk(String chk) {
        this.chk = chk;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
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
