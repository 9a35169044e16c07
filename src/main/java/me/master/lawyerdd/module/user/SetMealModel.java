/*
 * Holds one set-meal plan as a set of string fields: id, nme, price, the cnt_ counts and con.
 * SetMealAdapter reads only nme and price, through the getters, to fill a list row.
 */
package me.master.lawyerdd.module.user;

/**
 * 套餐规格
 */
public class SetMealModel {
  private String id;
  private String nme;
  /**
   * Kept as text; SetMealAdapter hands it unchanged to DDs.formatPriceWith$ for display.
   */
  private String price;
  /**
   * These count fields share their names with those in SetMealBuyModel.CountModel and are likewise
   * strings, not numbers.
   */
  private String cnt_yy;
  private String cnt_chat;
  private String cnt_call;
  private String cnt_doc;
  private String cnt_buy;
  private String con;

  /* ========================================== Getter and Setter ========================================== */

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Its value becomes the row title in SetMealAdapter's name_view.
   */
  public String getNme() {
    return nme;
  }

  public void setNme(String nme) {
    this.nme = nme;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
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

  public String getCon() {
    return con;
  }

  public void setCon(String con) {
    this.con = con;
  }
}
