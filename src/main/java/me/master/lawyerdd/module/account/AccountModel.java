/*
 * Plain data holder for one account row, filled through its setters and read by AccountAdapter and
 * both account screens.
 */
package me.master.lawyerdd.module.account;

public class AccountModel {

    private String cpn;
    /**
     * Read when a row's freeze view is tapped and passed on to freezeUserAccount.
     */
    private String mem_id;
    private String usr;
    private String nme;
    private String pwd;
    private String dte;
    /**
     * Zero makes AccountAdapter show an enabled freeze action; any other value shows the frozen
     * label with the view disabled.
     */
    private int state;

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
