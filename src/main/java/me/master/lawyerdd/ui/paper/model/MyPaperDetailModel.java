/*
 * Holds one detail record as plain strings, filled through setters or by writing its public fields
 * directly. Most getters hand back the field exactly as stored, so they can return null. Only
 * getLs_id and getMem_id rewrite a missing value: they return an empty string when the field is
 * null or has zero length, so callers can compare or concatenate without a null check. The list
 * fields and several public string fields have no accessors, so outside code reads and writes them
 * by name.
 */
package me.master.lawyerdd.ui.paper.model;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class MyPaperDetailModel {
    private String id;
    private String mem_id;
    private String ls_id;
    private String price; // 价格
    private String phe;  // 电话
    private String dlf;
    private String mod_req;
    private String nme;
    private String adr;
    private String xing;
    private String fle; // 文件
    private String fle_nme; // 文件名称
    /**
     * Public and never initialized here, so it stays null until something assigns it; fle_nme_arr
     * below works the same way.
     */
    public List<String> fle_arr;
    public List<String> fle_nme_arr;
    private String chat;
    private String tye;
    private String chk;
    private String dte;
    private String ls_nme;
    private String mem_nme;
    private String pl_con; // 评论
    private String pl_dte; // 评论的时间
    private String pay_type;
    /**
     * These public fields, down to receive_name, have no getter or setter and are accessed
     * directly; each is null until assigned.
     */
    public String lawyer_letter;
    public String voucher;
    public String ls_con;
    public String recovery_amount; //回收金额
    public String our_name; // 我方
    public String other_name; //对方
    public String receive_name;//领款人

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

    /**
     * StringUtils.isEmpty is true for null or a zero-length string, so both an unset ls_id and ""
     * come back as "". Any other value, including whitespace such as " ", is returned as stored.
     */
    public String getLs_id() {
        if (StringUtils.isEmpty(ls_id)) {
            return "";
        }
        return ls_id;
    }

    /**
     * Same fallback as getLs_id. No setter for mem_id is declared here, so this getter returns ""
     * unless the field is filled without one.
     */
    public String getMem_id() {
        if (StringUtils.isEmpty(mem_id)) {
            return "";
        }
        return mem_id;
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
