/*
 * Carries one row of the question list as strings with getters and setters: id, title, content,
 * price, status and type codes with their texts, read count and date. Each of these fields also
 * appears in MyFaqDetailModel, which adds publisher, purchase and answer fields and formatting
 * helpers.
 */
package me.master.lawyerdd.ui.myfaq;

public class MyFaqModel {
    private String id;
    private String tit;
    private String con;
    private String price;
    private String ste;
    private String ste_text;
    private String read;
    private String tye;
    private String tye_text;
    private String dte;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    /**
     * Kept as a string, so any numeric formatting is up to the caller; unset fields stay null.
     */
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

    public String getSte_text() {
        return ste_text;
    }

    public void setSte_text(String ste_text) {
        this.ste_text = ste_text;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getTye_text() {
        return tye_text;
    }

    public void setTye_text(String tye_text) {
        this.tye_text = tye_text;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }
}
