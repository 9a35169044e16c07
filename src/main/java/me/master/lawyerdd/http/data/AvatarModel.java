/*
 * Holds three public string fields and has no logic.
 */
package me.master.lawyerdd.http.data;

public class AvatarModel {

    public String url;

    public String img_url;

    //     文件名称
    public String fle;

}
