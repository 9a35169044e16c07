/*
 * Immutable event telling whether a WeChat payment succeeded.
 */
package me.master.lawyerdd.event;

public class WxPayEvent {

    // 微信支付结果发送
    private final boolean success;

    public WxPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
