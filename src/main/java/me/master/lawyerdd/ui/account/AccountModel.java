/*
 * Holds one sub-account as received in the list requests' results, as a plain bean of private
 * fields with getters and setters; AccountAdapter reads it for display and the activities read
 * mem_id when freezing.
 */
package me.master.lawyerdd.ui.account;

/**
 * 用户账号
 */
public class AccountModel {

    private String cpn;
    private String dte;
    /**
     * Id passed to freezeUserAccount when this row's freeze control is confirmed.
     */
    private String mem_id;
    private String nme;
    private String pwd;
    /**
     * 0 leaves the row's freeze control enabled; any other value shows it as frozen and disabled.
     * An int field defaults to 0 when it is never set.
     */
    private int state;
    private String usr;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
