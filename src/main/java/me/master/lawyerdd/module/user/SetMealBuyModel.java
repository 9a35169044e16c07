/*
 * Holds the reply to a set-meal purchase: an is_tc string and a nested CountModel whose string
 * fields carry remaining counts and over_dte. isVip is the one derived value, read from the
 * count's tye.
 */
package me.master.lawyerdd.module.user;

import android.text.TextUtils;

/**
 * 购买套餐结果
 */
public class SetMealBuyModel {
  private String is_tc;
  private CountModel count;

  /**
   * Gives false when count is missing, and true only when tye is exactly "1"; for example "1"
   * gives true, while "0", " 1" or a null tye give false.
   */
  public boolean isVip() {
    if(null == count) return false;
    return TextUtils.equals("1", count.getTye());
  }

  /* ======================================== 套餐购买剩余次数 ======================================= */

  public static class CountModel {
    /**
     * Every field, counts included, is a String, so callers must parse before comparing or adding
     * counts.
     */
    private String tye;
    private String cnt_yy;
    private String cnt_chat;
    private String cnt_call;
    private String cnt_doc;
    private String cnt_buy;
    private String over_dte;

    public String getTye() {
      return tye;
    }

    public void setTye(String tye) {
      this.tye = tye;
    }

    public String getCnt_yy() {
      return cnt_yy;
    }

    public void setCnt_yy(String cnt_yy) {
      this.cnt_yy = cnt_yy;
    }

    public String getCnt_chat() {
      return cnt_chat;
    }

    public void setCnt_chat(String cnt_chat) {
      this.cnt_chat = cnt_chat;
    }

    public String getCnt_call() {
      return cnt_call;
    }

    public void setCnt_call(String cnt_call) {
      this.cnt_call = cnt_call;
    }

    public String getCnt_doc() {
      return cnt_doc;
    }

    public void setCnt_doc(String cnt_doc) {
      this.cnt_doc = cnt_doc;
    }

    public String getCnt_buy() {
      return cnt_buy;
    }

    public void setCnt_buy(String cnt_buy) {
      this.cnt_buy = cnt_buy;
    }

    public String getOver_dte() {
      return over_dte;
    }

    public void setOver_dte(String over_dte) {
      this.over_dte = over_dte;
    }
  }

  /* ========================================== Getter and Setter ========================================== */

  public String getIs_tc() {
    return is_tc;
  }

  public void setIs_tc(String is_tc) {
    this.is_tc = is_tc;
  }

  /**
   * May return null; isVip checks for that case, and other callers must do the same.
   */
  public CountModel getCount() {
    return count;
  }

  public void setCount(CountModel count) {
    this.count = count;
  }
}
