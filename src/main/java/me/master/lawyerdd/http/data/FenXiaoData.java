package me.master.lawyerdd.http.data;

/**
 * Holds two public count strings and has no logic.
 */
public class FenXiaoData {
    //分销数量
    public String fx_num;

    public String kehu_num;
}
