/*
 * Paged response wrapper: a typed lst payload, page and count strings, totals, and two helpers
 * that format income and spending labels with a yuan sign.
 */
package me.master.lawyerdd.http.data;

import com.blankj.utilcode.util.StringUtils;

public class ListResp<T> {

    public String yue_jifen;

    public String total_sy;

    public String total_xf;

    public String unread;
    // 总消耗
    public int total;

    public T lst;

    public String cnt_now;
    public String cnt_all;

    public String pge_now;
    public String pge_all;


    /*
     * 判断data参数是否为null
     * */
    public boolean isNull() {
        // Unlike BaseResp there is no status check here; only a null lst counts as empty.
        return lst == null;
    }

    public String getTotalConsumePrice() {
        if (StringUtils.isEmpty(total_xf)) {
            return "支出 ¥ 0";
        } else {
            // Example: total_xf "12.5" gives "支出 ¥ 12.5", while null or "" gives "支出 ¥ 0".
            // getTotalProducePrice does the same with total_sy and 收入.
            return String.format("支出 ¥ %s", total_xf);
        }
    }

    public String getTotalProducePrice() {
        if (StringUtils.isEmpty(total_sy)) {
            return "收入 ¥ 0";
        } else {
            return String.format("收入 ¥ %s", total_sy);
        }
    }

}
