/*
 * Status-only response: success means code equals "1000", and a null code counts as failure.
 */
package me.master.lawyerdd.http.data;

import android.text.TextUtils;

/**
 * 只带状态的返回
 */
public class SelfResp {

    public String code;
    public String msg;

    public boolean isSuccess() {
        return TextUtils.equals(code, "1000");
    }
}
