/*
 * One purchasable package from the list request. id is sent to buyForSetMeal. price stays text:
 * onActivityResult parses it with Double.valueOf and the adapter formats it. nme and con fill the
 * row's name and description.
 */
package me.master.lawyerdd.ui.user;

public class SetMealModel {
    private String id;
    private String nme;
    private String price;
    private String con;
    private String cnt_yy;
    private String cnt_chat;
    private String cnt_call;
    private String cnt_doc;
    private String cnt_buy;
    /**
     * Public and read directly by the adapter's switch, which selects the price suffix and styling
     * from it.
     */
    public String tye;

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
