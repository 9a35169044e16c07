/*
 * Holds one recharge or withdrawal record as plain strings, plus two helpers that format the
 * amount with a sign and a currency suffix. MXAdapter reads only the two amount helpers and the
 * dte value. Every other field has a plain getter and setter.
 */
package me.master.lawyerdd.module.money;

public class MXModel {
    private String id;
    private String mem_nme;
    private String money;
    private String zhanghu;
    private String con;
    private String tye;
    private String chk;
    private String chk_txt;
    private String dte;

    public String getRechargeMoney() {
        // Inserts money unchanged, so "12.5" gives "+12.5元". A null money gives "+null元", because
        // %s prints null as "null".
        return String.format("+%s元", money);
    }

    public String getWithdrawMoney() {
        // Same template with a minus sign, so "30" gives "-30元".
        return String.format("-%s元", money);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_nme() {
        return mem_nme;
    }

    public void setMem_nme(String mem_nme) {
        this.mem_nme = mem_nme;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZhanghu() {
        return zhanghu;
    }

    public void setZhanghu(String zhanghu) {
        this.zhanghu = zhanghu;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getChk() {
        return chk;
    }

    public void setChk(String chk) {
        this.chk = chk;
    }

    public String getChk_txt() {
        return chk_txt;
    }

    public void setChk_txt(String chk_txt) {
        this.chk_txt = chk_txt;
    }

    public String getDte() {
        // Used as each row's subtitle in MXAdapter, exactly as given and without parsing.
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }
}
