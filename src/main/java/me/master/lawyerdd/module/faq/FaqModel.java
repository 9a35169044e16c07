/*
 * Plain data holder for one FAQ entry, with a getter and setter for each field plus one derived
 * getter for display text.
 */
package me.master.lawyerdd.module.faq;

public class FaqModel {
    private String id;
    private String tit;
    private String price;
    /**
     * This is the only numeric field; every other value, price included, is kept as a string.
     */
    private double buy_price;
    private String read;
    private String dte;
    private String date;

    /**
     * Builds display text by inserting the raw read string into a fixed format with %s. No number
     * parsing happens, so whatever string is stored passes through unchanged.
     */
    public String getReadNumber() {
        return String.format("%s人阅读", read);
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
