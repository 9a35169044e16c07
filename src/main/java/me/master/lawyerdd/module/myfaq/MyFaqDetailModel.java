/*
 * Holds the detail of one question entry as fields filled through setters, and builds two display
 * strings from them. getReadNumberAndDate and getFormatPrice insert field values into fixed
 * Chinese label patterns without parsing them, so a null field prints as the text "null".
 */
package me.master.lawyerdd.module.myfaq;

public class MyFaqDetailModel {

    private String id; //问题id
    private String tit;        //标题
    private String pub_id;     //发布者id
    private String pub_nme;
    private String pub_photo;
    private String price;
    /**
     * Stored as a double, apart from the String price. Only price feeds getFormatPrice; nothing
     * shown here reads buy_price except its getter.
     */
    private double buy_price;
    private String qyid;
    private String con;        //问题描述
    private String read;       //阅读量
    private String ste;        //状态
    private String ste_text;        //状态
    private String tye;
    private String tye_text;
    private String dte;    //发布时间
    /**
     * An int that stays 0 until setIsBuy is called. The code shown gives its values no meaning
     * beyond storing them.
     */
    private int isBuy;


    /**
     * Puts the read count before the "人阅读" suffix and the date after a single space. For example,
     * read "12" gives "12人阅读 " followed by dte. Both values are used as stored text.
     */
    public String getReadNumberAndDate() {
        return String.format("%s人阅读 %s", read, dte);
    }

    /**
     * Wraps price in the reward label. For example, price "50" gives "悬赏50元". The value is
     * inserted as text, so decimals or a null pass through unchanged.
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
