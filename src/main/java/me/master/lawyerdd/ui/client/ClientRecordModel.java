/*
 * Holds one record entry of a client as strings. ClientRecordAdapter displays fx_name, xm, jiangli
 * and dte. id, qyid, company and price are private and can be reached only through their
 * accessors.
 */
package me.master.lawyerdd.ui.client;

public class ClientRecordModel {

    private String id;
    private String qyid;
    private String company;
    private String dte;
    private String xm;
    private String price;
    private String jiangli;
    /**
     * Unlike the other fields, this one is public and has no accessors. ClientRecordAdapter reads
     * it directly, so renaming it means changing the adapter as well.
     */
    public String fx_name;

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
