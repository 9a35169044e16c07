/*
 * Holds one question's detail as plain fields with getters and setters. Two helpers turn the read
 * count, date and reward price into display strings. Every field except buy_price and isBuy is a
 * string, so the helpers insert values as text with no numeric formatting.
 */
package me.master.lawyerdd.ui.myfaq;

public class MyFaqDetailModel {
    private String id;
    private String tit;
    private String pub_id;
    private String pub_nme;
    private String pub_photo;
    private String price;
    /**
     * Stored as a double while price is a string; nothing in this class relates the two.
     */
    private double buy_price;
    private String qyid;
    private String con;
    private String read;
    /**
     * Unlike the other fields, this one is public and has no accessor, so callers read and write
     * it directly.
     */
    public String answer_num;
    private String ste;
    private String ste_text;
    private String tye;
    private String tye_text;
    private String dte;
    /**
     * An int flag with no interpretation in this class; it stays 0 until set.
     */
    private int isBuy;

    /**
     * Joins the read count, the Chinese words for "people read", a space and the date. With read
     * "12" the result starts "12人阅读 ". String.format prints a null field as the text "null".
     */
    public String getReadNumberAndDate() {
        return String.format("%s人阅读 %s", read, dte);
    }

    /**
     * Wraps price in the Chinese "reward … yuan" wording, so price "50" gives "悬赏50元". Because
     * price is a string, no rounding or decimal formatting happens here.
     */
    public String getFormatPrice() {
        return String.format("悬赏%s元", price);
    }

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

    public String getPub_id() {
        return pub_id;
    }

    public void setPub_id(String pub_id) {
        this.pub_id = pub_id;
    }

    public String getPub_nme() {
        return pub_nme;
    }

    public void setPub_nme(String pub_nme) {
        this.pub_nme = pub_nme;
    }

    public String getPub_photo() {
        return pub_photo;
    }

    public void setPub_photo(String pub_photo) {
        this.pub_photo = pub_photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(double buy_price) {
        this.buy_price = buy_price;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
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

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }
}
