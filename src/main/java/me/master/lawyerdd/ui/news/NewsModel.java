/*
 * Holds one news item, activity or box entry. The six private fields are read through getters
 * only, while tye, url, pic2, over_dte and isRead are public and used directly. All values,
 * including flags and type codes, are strings, so a check for a code such as "1" must compare
 * text.
 */
package me.master.lawyerdd.ui.news;

/**
 * 资讯、活动、法律小盒子
 */
public class NewsModel {

    private String id;
    private String tit;
    private String subtitle;
    private String con;
    private String dte;
    private String pic;

    // 活动类型：1 详情，2 网页，3 套餐
    public String tye;
    public String url;
    // 活动弹窗图片
    public String pic2;
    // 活动结束时间
    public String over_dte;
    // 1 已读
    public String isRead;

    public String getId() {
        return id;
    }

    public String getTit() {
        return tit;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCon() {
        return con;
    }

    public String getDte() {
        return dte;
    }

    public String getPic() {
        return pic;
    }
}
