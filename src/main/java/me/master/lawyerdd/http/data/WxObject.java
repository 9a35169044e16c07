/*
 * One payment-parameter object for both providers. response holds the Alipay order string, and the
 * public fields hold WeChat's prepay values; package is a Java keyword, so it is mapped through
 * SerializedName.
 */
package me.master.lawyerdd.http.data;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数：支付宝的订单串（response）或微信的预支付参数
 */
public class WxObject {

    private String response;

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getResponse() {
        return response;
    }
}
