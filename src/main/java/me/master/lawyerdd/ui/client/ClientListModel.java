/*
 * Holds one client as a set of string values and adds getters that format them for display on the
 * list and detail screens. getBalance, getCounselCount, getReferrer and getFlAll return text ready
 * to show, while the other getters return the raw values.
 */
package me.master.lawyerdd.ui.client;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

public class ClientListModel {

    private String id;
    private String cpn;
    private String money;
    private String cz_cnt;
    private String ws_cnt;
    private String dh_cnt;
    private String yy_cnt;
    private String wd_cnt;
    private String tjr_nme;
    private String fl_all;

    /**
     * Appends the 元 unit to money as it is, e.g. "12.5" gives "12.5元".
     */
    public String getBalance() {
        return String.format("%s元", money);
    }

    /**
     * Builds the count from cz_cnt, the same field the detail screen shows in its recharge view:
     * "3" gives "3次", and null or "" gives "0次".
     */
    public String getCounselCount() {
        if (!TextUtils.isEmpty(cz_cnt)) {
            return String.format("%s次", cz_cnt);
        } else {
            return "0次";
        }
    }

    /**
     * Puts the 推荐人 label in front of tjr_nme, e.g. a name "A" gives "推荐人：A".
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

    /**
     * A null or empty fl_all is shown as "0"; otherwise the raw value is returned.
     */
    public String getFlAll() {
        if (StringUtils.isEmpty(fl_all)) {
            return "0";
        }
        return fl_all;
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
