package me.master.lawyerdd.http.data;

/**
 * Holds five public string fields and has no logic.
 */
public class BannerData {

    public String imageurl;
    public String title;
    public String targetid;
    public String type;
    public String type_text;


}
