/*
 * Carries one record from the lowerRecords response as plain strings, without parsing numbers or
 * dates. LowerRecordAdapter reads company, price, jiangli and dte for each row. A refresh in
 * LowerDetailActivity replaces the whole list of these records, and load-more appends a page of
 * them.
 */
package me.master.lawyerdd.ui.lower;

public class LowerRecordModel {
    private String id;
    private String qyid;
    private String company;
    /**
     * Displayed as received, so its format is whatever the server sends.
     */
    private String dte;
    private String xm;
    private String price;
    /**
     * Formatted as money in the award column, next to price.
     */
    private String jiangli;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getJiangli() {
        return jiangli;
    }

    public void setJiangli(String jiangli) {
        this.jiangli = jiangli;
    }
}
