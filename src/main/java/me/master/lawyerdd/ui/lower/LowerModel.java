/*
 * Carries one list entry's fields as strings. It also provides two formatted getters that
 * LowerAdapter shows directly, each adding a unit suffix to a raw value.
 */
package me.master.lawyerdd.ui.lower;

public class LowerModel {
    private String mem_id;
    private String nme;
    private String price;
    private String kehu_num;
    private String photo;

    /**
     * Appends 元 to price: "12.5" becomes "12.5元", and a null price gives "null元".
     */
    public String getEarnings() {
        return String.format("%s元", price);
    }

    /**
     * Appends 个 to kehu_num: "3" becomes "3个".
     */
    public String getClientCount() {
        return String.format("%s个", kehu_num);
    }

    /**
     * Passed to LowerDetailActivity as its client_id when the row is tapped.
     */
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKehu_num() {
        return kehu_num;
    }

    public void setKehu_num(String kehu_num) {
        this.kehu_num = kehu_num;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
