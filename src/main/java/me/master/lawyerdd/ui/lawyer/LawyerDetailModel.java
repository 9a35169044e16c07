/*
 * Serializable data holder for one lawyer's detail record. Every value is kept as a String or a
 * list of Strings, each with a getter and setter, and two helpers supply Chinese placeholder text
 * when the work age or company is empty.
 */
package me.master.lawyerdd.ui.lawyer;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so an instance can be written by Java object serialization; for that to
 * succeed, the list held in label must itself be serializable at runtime.
 */
public class LawyerDetailModel implements Serializable {
    private String id;

    private String nme;

    private String reg;

    private String region;

    private String position;

    private String work_age;

    private String work_num;

    private String company;

    private String labels;

    private String con;

    private String dte;

    private String isline;

    /**
     * Two label fields exist side by side, labels as one String and label as a List; they are
     * stored independently and never derived from each other.
     */
    private List<String> label;

    /**
     * Held as Strings like every other field; nothing here parses them, so any number conversion
     * or formatting falls to the caller.
     */
    private String yyzx_cnt;

    private String dhzx_cnt;

    private String photo;

    private String evaluate;

    private String tip;

    private String good_rate;

    /**
     * A String, not a boolean; this class attaches no meaning to its values.
     */
    private String is_collect;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one returns the placeholder
     * meaning "work age unknown"; text made only of spaces is returned as is.
     */
    public String defaultWorkAge() {
        return TextUtils.isEmpty(work_age) ? "工龄未知" : work_age;
    }

    /**
     * The same rule applies to company: null or "" gives the placeholder meaning "law firm kept
     * confidential", and any other text, even whitespace, is passed through.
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

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDhzx_cnt() {
        return dhzx_cnt;
    }

    public void setDhzx_cnt(String dhzx_cnt) {
        this.dhzx_cnt = dhzx_cnt;
    }

    public String getYyzx_cnt() {
        return yyzx_cnt;
    }

    public void setYyzx_cnt(String yyzx_cnt) {
        this.yyzx_cnt = yyzx_cnt;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getGood_rate() {
        return good_rate;
    }

    public void setGood_rate(String good_rate) {
        this.good_rate = good_rate;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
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

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it may be null
     * if never set.
     */
    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
