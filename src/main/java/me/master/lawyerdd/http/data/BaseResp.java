/*
 * Generic response wrapper: a status in code or cod, a message, and a typed data payload.
 */
package me.master.lawyerdd.http.data;

import android.text.TextUtils;

public class BaseResp<T> {

    public String code;
    public String cod;
    public String msg;
    public T data;



    /*
     * 判断请求是否成功
     * */
    public boolean isSuccess() {
        // Succeeds if either field equals "1000"; TextUtils.equals accepts nulls, so both being
        // null means failure.
        return TextUtils.equals(code, "1000") || TextUtils.equals(cod, "1000");
    }

    /*
     * 判断data参数是否为null
     * */
    public boolean isNull() {
        return data == null;
    }

}
