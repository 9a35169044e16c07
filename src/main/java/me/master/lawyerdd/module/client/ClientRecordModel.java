/*
 * Plain holder for one record row. All of its values are strings exactly as received, and the
 * record adapter formats them for display.
 */
package me.master.lawyerdd.module.client;

// 充值记录
public class ClientRecordModel {
    private String id; // id
    private String qyid; // 企业id
    private String company; // 公司名称
    private String dte; // 时间
    private String xm; // 项目
    /**
     * Kept as a string and formatted only at display time by the adapter.
     */
    private String price; // 价格
    /**
     * Like price, this is formatted by the adapter rather than here.
     */
    private String jiangli; // 推荐人奖励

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
