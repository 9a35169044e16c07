/*
 * Plain data holder for one answer, with a getter and setter for each field and one derived flag,
 * isAnswerAdopt, computed from ste.
 */
package me.master.lawyerdd.ui.myfaq;

import android.text.TextUtils;

public class AnswerModel {

    /**
     * The getters and setters mirror these field names exactly, underscores included.
     */
    private String id;
    private String ls_id;
    private String ls_nme;
    private String ls_photo;
    /**
     * ste holds the raw value that isAnswerAdopt tests; ste_text is a separate field that the
     * adoption check never reads.
     */
    private String ste;
    private String ste_text;
    private String con;
    private String dte;

    /**
     * 回答是否被采纳
     *
     * @return If answer adopt
     */
    public boolean isAnswerAdopt() {
        // TextUtils.equals is null-safe, so a null ste gives false; only the exact string "2"
        // gives true, while "02" or " 2" do not.
        return TextUtils.equals("2", ste);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLs_id() {
        return ls_id;
    }

    public void setLs_id(String ls_id) {
        this.ls_id = ls_id;
    }

    public String getLs_nme() {
        return ls_nme;
    }

    public void setLs_nme(String ls_nme) {
        this.ls_nme = ls_nme;
    }

    public String getLs_photo() {
        return ls_photo;
    }

    public void setLs_photo(String ls_photo) {
        this.ls_photo = ls_photo;
    }

    public String getSte() {
        return ste;
    }

    public void setSte(String ste) {
        this.ste = ste;
    }

    public String getSte_text() {
        return ste_text;
    }

    public void setSte_text(String ste_text) {
        this.ste_text = ste_text;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }
}
