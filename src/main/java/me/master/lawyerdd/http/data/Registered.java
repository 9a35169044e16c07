/*
 * Holds the ret flag of a registration check: isRegistered is true only when ret is exactly "1",
 * so null or any other value reads as not registered.
 */
package me.master.lawyerdd.http.data;

import android.text.TextUtils;

public class Registered {
    private String ret;

    public boolean isRegistered() {
        // 1-已注册
        return TextUtils.equals("1", ret);
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
