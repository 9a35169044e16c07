/*
 * Holds one client's fields as strings. A few getters wrap values in display text for the list and
 * detail screens.
 */
package me.master.lawyerdd.module.client;

public class ClientListModel {
    private String id; // 客户编号
    private String cpn; // 公司
    private String money; // 余额
    private String cz_cnt; // 充值
    private String ws_cnt; // 文书数
    private String dh_cnt; // 电话数
    private String yy_cnt; // 预约
    private String wd_cnt; // 问答
    private String tjr_nme; // 推荐人

    /**
     * Appends the currency unit: money "12.5" gives "12.5元". A null money gives "null元", because
     * String.format prints null as the text "null".
     */
    public String getBalance() {
        return String.format("%s元", money);
    }

    /**
     * Formats cz_cnt with a count suffix: "3" gives "3次".
     */
    public String getCounselCount() {
        return String.format("%s次", cz_cnt);
    }

    /**
     * Prefixes tjr_nme with a label: "Li" gives "推荐人：Li". The detail screen shows this string
     * directly.
     */
    public String getReferrer() {
        return String.format("推荐人：%s", tjr_nme);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCz_cnt() {
        return cz_cnt;
    }

    public void setCz_cnt(String cz_cnt) {
        this.cz_cnt = cz_cnt;
    }

    public String getWs_cnt() {
        return ws_cnt;
    }

    public void setWs_cnt(String ws_cnt) {
        this.ws_cnt = ws_cnt;
    }

    public String getDh_cnt() {
        return dh_cnt;
    }

    public void setDh_cnt(String dh_cnt) {
        this.dh_cnt = dh_cnt;
    }

    public String getYy_cnt() {
        return yy_cnt;
    }

    public void setYy_cnt(String yy_cnt) {
        this.yy_cnt = yy_cnt;
    }

    public String getWd_cnt() {
        return wd_cnt;
    }

    public void setWd_cnt(String wd_cnt) {
        this.wd_cnt = wd_cnt;
    }

    public String getTjr_nme() {
        return tjr_nme;
    }

    public void setTjr_nme(String tjr_nme) {
        this.tjr_nme = tjr_nme;
    }
}
