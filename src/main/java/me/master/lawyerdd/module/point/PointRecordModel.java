/*
 * Holds one point-history entry with every field stored as a string. It has plain getters and
 * setters, plus getPoint, which formats the amount for display.
 */
package me.master.lawyerdd.module.point;

/**
 * VIP积分记录
 */
public class PointRecordModel {

    /**
     * 记录ID
     */
    private String id;
    /**
     * 积分数值
     */
    private String num;
    /**
     * 积分类型
     */
    private String tye;
    /**
     * 积分类型描述
     */
    private String tye_text;
    /**
     * 积分记录时间
     */
    private String dte;

    /**
     * Prefixes num with a plus sign: "20" becomes "+20", and a null num becomes "+null".
     */
    public String getPoint() {
        return String.format("+%s", num);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getTye_text() {
        return tye_text;
    }

    public void setTye_text(String tye_text) {
        this.tye_text = tye_text;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }
}
