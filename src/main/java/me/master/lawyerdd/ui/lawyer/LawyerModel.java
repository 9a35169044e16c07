/*
 * Data holder for one lawyer row in the search list. It has String fields with getters and
 * setters, the same placeholder helpers as the detail model, and a public selection flag; unlike
 * the detail model, it is not Serializable.
 */
package me.master.lawyerdd.ui.lawyer;

import android.text.TextUtils;

import java.util.List;

public class LawyerModel {
    private String id;

    private String nme;

    /**
     * This value is what the search screen passes to LawyerDetailActivity.start when the row is
     * tapped.
     */
    private String reg;

    private String region;

    private String position;

    private String work_age;

    private String work_num;

    private String company;

    private String labels;

    private String dte;

    private String isline;

    private List<String> label;

    private String photo;

    private String tip;

    /**
     * A public mutable flag, false on creation and outside the getter/setter pairs, so callers
     * read and write it directly.
     */
    public boolean isChecked = false;

    /**
     * Returns the "work age unknown" placeholder when work_age is null or "", otherwise the stored
     * text unchanged.
     */
    public String defaultWorkAge() {
        return TextUtils.isEmpty(work_age) ? "工龄未知" : work_age;
    }

    /**
     * Returns the "law firm kept confidential" placeholder when company is null or "", otherwise
     * the stored text.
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

    /**
     * Returns the live list, not a copy; it may be null when no labels were set.
     */
    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
