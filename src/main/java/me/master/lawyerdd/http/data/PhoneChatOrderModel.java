/*
 * Order record of eight private strings, each with a getter and setter that only read or assign.
 * No field is checked or converted, so a null stays null.
 */
package me.master.lawyerdd.http.data;

public class PhoneChatOrderModel {
    private String orderid;
    /**
     * type and ste each have a _text companion. The setters are independent, so changing one field
     * never updates its companion.
     */
    private String type;
    private String type_text;
    private String dte;
    private String ls_id;
    private String ste;
    private String ste_text;
    private String chk;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getLs_id() {
        return ls_id;
    }

    public void setLs_id(String ls_id) {
        this.ls_id = ls_id;
    }

    public String getSte() {
        return ste;
    }

    public void setSte(String ste) {
        this.ste = ste;
    }

    public String getSte_text() {
        return ste_text;
    }

    public void setSte_text(String ste_text) {
        this.ste_text = ste_text;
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
}
