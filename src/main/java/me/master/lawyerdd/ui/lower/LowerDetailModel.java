/*
 * Carries one member's detail response as plain strings, with no parsing or validation.
 * LowerDetailActivity reads photo, nme, kehu_num and fx_num and passes them to views as they are;
 * self_price and top_price go through AppConfig.formatMoney. A null field reaches the view or the
 * formatter as null.
 */
package me.master.lawyerdd.ui.lower;

public class LowerDetailModel {
    private String mem_id;
    private String nme;
    private String kehu_num;
    private String fx_num;
    private String price;
    /**
     * Shown as "my earnings" in LowerDetailActivity.
     */
    private String top_price;
    /**
     * Shown as "total earnings" in LowerDetailActivity.
     */
    private String self_price;
    /**
     * Loaded with Glide; an empty or failed load falls back to default_avatar.
     */
    private String photo;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getKehu_num() {
        return kehu_num;
    }

    public void setKehu_num(String kehu_num) {
        this.kehu_num = kehu_num;
    }

    public String getFx_num() {
        return fx_num;
    }

    public void setFx_num(String fx_num) {
        this.fx_num = fx_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTop_price() {
        return top_price;
    }

    public void setTop_price(String top_price) {
        this.top_price = top_price;
    }

    public String getSelf_price() {
        return self_price;
    }

    public void setSelf_price(String self_price) {
        this.self_price = self_price;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
