/*
 * Holds one FAQ entry from the list request; FaqAdapter reads its title, formatted read count and
 * date, and the other fields are plain storage.
 */
package me.master.lawyerdd.ui.faqs;

public class FaqModel {

    private String id;
    private String tit;// 标题
    private String price;// 悬赏金额
    private double buy_price;
    private String read;// 被阅读次数，显示在列表
    private String dte;// 列表中显示的日期
    private String date;

    public String getReadNumber() {
        // Appends the read-count label to the raw value: read "25" gives "25人阅读", and a null read
        // gives "null人阅读".
        return String.format("%s人阅读",read);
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

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
