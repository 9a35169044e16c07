/*
 * Order response whose nested order.dat holds the payment parameters as a WxObject.
 */
package me.master.lawyerdd.http.data;

/**
 * 下单结果：order.dat 为支付参数
 */
public class RechargeResp {

    private Order order;

    public Order getOrder() {
        return order;
    }

    public static class Order {

        private WxObject dat;

        public WxObject getDat() {
            return dat;
        }
    }
}
