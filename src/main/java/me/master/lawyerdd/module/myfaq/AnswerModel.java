/*
 * Holds one answer as plain string fields with a getter and a setter for each. isAnswerAdopt
 * derives a single flag from the state code ste. That flag is true only for the code "2", so a
 * null ste or any other code gives false.
 */
package me.master.lawyerdd.module.myfaq;

import android.text.TextUtils;

public class AnswerModel {

	private String id;
	private String ls_id;
	private String ls_nme;
	private String ls_photo;
	private String ste;
	private String ste_text;
	private String con;
	private String dte;

	public boolean isAnswerAdopt() {
		// TextUtils.equals accepts null, so a record with no ste yields false instead of throwing.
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
