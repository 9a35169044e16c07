/*
 * Invoice fields; mem_id and tye are ints, so they read as 0 when unset, while every other field
 * stays null.
 */
package me.master.lawyerdd.http.data;

/*
 * 发票信息数据
 * 进行申请和提交的时候使用的参数
 * */
public class InvoiceData {

    public String number;

    public String company;

    public String phone;

    public String address;

    public String khh;

    public String khh_num;

    // 发票ID
    public String id;
    // 用户ID
    public int mem_id;
    //是否是专票
    public int tye;
    //    微信二维码
    public String wxpay_code;
    //    支付宝二维码
    public String alipay_code;
}
