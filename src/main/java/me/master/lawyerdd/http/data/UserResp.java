/*
 * Plain data holder for a user record, with a getter and setter per field and getSalerType as the
 * only derived value.
 */
package me.master.lawyerdd.http.data;

public class UserResp {
    /**
     * Every String field here starts as null and stays null until it is set.
     */
    private String mem_id;


    private String nme;
    private String usr;
    private String cpn;
    private String phe;
    private String eml;
    private String photo;
    private String hy;
    private String sj;
    private String meal;

    private String rs;
    private String gm;
    private String tye;
    private String tye_text;
    private String meal_text;

    /**
     * Held as a String, so any arithmetic needs parsing first, and the value is null when it was
     * never set.
     */
    private String money;
    /**
     * Also a String, with the same parsing and null rule as money.
     */
    private String jifen;
    /**
     * Kept as an int, so a record without pid holds 0 rather than null.
     */
    private int pid;
    private String tok;

    /**
     * An int like pid, so an unset value is 0; getSalerType exposes it as text.
     */
    private int fx_tye;// 业务员类型
    private String token_yx;

    /**
     * A String flag rather than a boolean, so callers must compare its text.
     */
    private String isline;// 是否在线

    /**
     * openID and QQopenID are separate fields, so a record may carry either one, both or neither.
     */
    private String openID;
    private String QQopenID;


    /**
     * Converts fx_tye to its decimal text: 3 becomes "3", and an unset field gives "0". Unlike the
     * String getters, this never returns null.
     */
    public String getSalerType() {
        return String.valueOf(fx_tye);
    }


    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getPhe() {
        return phe;
    }

    public void setPhe(String phe) {
        this.phe = phe;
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

    public String getEml() {
        return eml;
    }

    public void setEml(String eml) {
        this.eml = eml;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getGm() {
        return gm;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getTye_text() {
        return tye_text;
    }

    public void setTye_text(String tye_text) {
        this.tye_text = tye_text;
    }

    public String getMeal_text() {
        return meal_text;
    }

    public void setMeal_text(String meal_text) {
        this.meal_text = meal_text;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTok() {
        return tok;
    }

    public void setTok(String tok) {
        this.tok = tok;
    }

    public int getFx_tye() {
        return fx_tye;
    }

    public void setFx_tye(int fx_tye) {
        this.fx_tye = fx_tye;
    }

    public String getToken_yx() {
        return token_yx;
    }

    public void setToken_yx(String token_yx) {
        this.token_yx = token_yx;
    }

    public String getIsline() {
        return isline;
    }

    public void setIsline(String isline) {
        this.isline = isline;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getQQopenID() {
        return QQopenID;
    }

    public void setQQopenID(String QQopenID) {
        this.QQopenID = QQopenID;
    }
}
