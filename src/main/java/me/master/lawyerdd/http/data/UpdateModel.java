package me.master.lawyerdd.http.data;

/**
 * 版本检查：chk 为 1 时有新版本，url 为安装包地址
 */
public class UpdateModel {

    public String chk;
    public String url;
}
