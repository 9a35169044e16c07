/*
 * Holds one lawyer paper record as plain string fields, each with a getter and setter, and does no
 * validation or conversion.
 */
package me.master.lawyerdd.ui.paper;

@Deprecated
public class LawyerPaperModel {

    private String dte;
    private String ste;
    private String ste_txt;
    /**
     * Type code; LawyerPaperAdapter compares it with "1", "2" and "3" to pick the row label and
     * dot.
     */
    private String tye;
    private String tye_txt;
    private String id;
    /**
     * Shown as the row title by LawyerPaperAdapter.
     */
    private String nme;
    private String mem_id;
    /**
     * Shown in the row's lawyer view by LawyerPaperAdapter.
     */
    private String mem_nme;
    private String yq;
    private String con;
    private String fle;
    private String chat;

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

    public String getYq() {
        return yq;
    }

    public void setYq(String yq) {
        this.yq = yq;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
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

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getSte() {
        return ste;
    }

    public void setSte(String ste) {
        this.ste = ste;
    }

    public String getSte_txt() {
        return ste_txt;
    }

    public void setSte_txt(String ste_txt) {
        this.ste_txt = ste_txt;
    }

    /**
     * Returns the raw code, possibly null; the adapter's TextUtils.equals checks tolerate null.
     */
    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getTye_txt() {
        return tye_txt;
    }

    public void setTye_txt(String tye_txt) {
        this.tye_txt = tye_txt;
    }
}
