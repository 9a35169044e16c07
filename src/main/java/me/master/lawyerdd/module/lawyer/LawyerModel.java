/*
 * Holds one lawyer's record as string fields plus a list of strings, with a getter and setter for
 * each. The search and collected-lawyer screens get lists of these from their API calls, show them
 * in an adapter, and read getReg when a row is tapped to open the detail screen. Nothing is
 * checked on set, so any field may be null. Two helper methods give display text with a fallback
 * for empty work age and company.
 */
package me.master.lawyerdd.module.lawyer;

import android.text.TextUtils;

import java.util.List;

// 律师数据模型
public class LawyerModel {
    private String id;// 律师id
    private String nme;// 律师姓名
    private String reg;// 律师注册号
    private String position;// 律所职位
    private String work_age;// 工作年限
    private String work_num;// 服务人数
    private String company;// 所属律所
    private String labels;// 擅长领域
    private String region;// 执业地区
    private String tip;// 标签
    private String photo;// 头像
    private String dte;
    private String isline;
    /**
     * List form kept beside the labels string. getLabel hands back this same reference, so a
     * caller that edits the returned list changes this model.
     */
    private List<String> label;// 标签

    /**
     * TextUtils.isEmpty is true for both null and "", so either case shows the placeholder. Any
     * other value is returned as is, with no unit added: "5" stays "5".
     */
    public String defaultWorkAge() {
        return TextUtils.isEmpty(work_age) ? "工龄未知" : work_age;
    }

    /**
     * Works like defaultWorkAge: a null or "" company gives the placeholder, and anything else,
     * even only spaces, is returned unchanged.
     */
    public String defaultCompany() {
        return TextUtils.isEmpty(company) ? "律所保密" : company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    public String getWork_num() {
        return work_num;
    }

    public void setWork_num(String work_num) {
        this.work_num = work_num;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getIsline() {
        return isline;
    }

    public void setIsline(String isline) {
        this.isline = isline;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
