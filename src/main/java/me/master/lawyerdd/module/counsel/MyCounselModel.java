/*
 * Holds one counsel record as string fields with getters and setters. It also has methods that
 * turn the chk and ste code strings into Chinese status labels for display. Only the exact string
 * "0" counts as the special value; null, empty or any other text takes the else branch.
 */
package me.master.lawyerdd.module.counsel;

import android.text.TextUtils;

public class MyCounselModel {
  private String mem_nme;
  private String ls_id;
  private String ls_nme;
  private String meet_time;
  private String dte;
  private String adr;
  private String id;
  private String ste;
  private String ste_sm;
  private String pl_con;
  private String xing;
  private String chk;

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

  public String getMeet_time() {
    return meet_time;
  }

  public void setMeet_time(String meet_time) {
    this.meet_time = meet_time;
  }

  public String getDte() {
    return dte;
  }

  public void setDte(String dte) {
    this.dte = dte;
  }

  public String getAdr() {
    return adr;
  }

  public void setAdr(String adr) {
    this.adr = adr;
  }

  public String getSte() {
    return ste;
  }

  public void setSte(String ste) {
    this.ste = ste;
  }

  public String getSte_sm() {
    return ste_sm;
  }

  public void setSte_sm(String ste_sm) {
    this.ste_sm = ste_sm;
  }

  public String getPl_con() {
    return pl_con;
  }

  public void setPl_con(String pl_con) {
    this.pl_con = pl_con;
  }

  public String getXing() {
    return xing;
  }

  public void setXing(String xing) {
    this.xing = xing;
  }

  public String getChk() {
    return chk;
  }

  public void setChk(String chk) {
    this.chk = chk;
  }

  public String getBookStateText() {
    return "";
  }

  /**
   * Phone records use chk alone. "0" gives 未支付 (unpaid), and anything else gives 已支付 (paid),
   * including null, because TextUtils.equals treats null as unequal to "0".
   */
  public String getPhoneStateText() {
    if (TextUtils.equals("0", chk)) {
      return "未支付";
    } else {
      return "已支付";
    }
  }

  /**
   * Chat records check ste before chk. ste "0" gives 会话中 (in session) whatever chk holds;
   * otherwise the paid/unpaid rule of getPhoneStateText applies. Example: ste "1" with chk "0"
   * yields 未支付.
   */
  public String getChatStateText() {
    if (TextUtils.equals("0", ste)) {
      return "会话中";
    } else {
      if (TextUtils.equals("0", chk)) {
        return "未支付";
      } else {
        return "已支付";
      }
    }
  }

  public String getCostRmb() {
    return String.format("￥%s", "0");
  }
}
