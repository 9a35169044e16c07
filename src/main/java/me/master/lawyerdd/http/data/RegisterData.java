/*
 * Registration response that carries only the new user's uid string.
 */
package me.master.lawyerdd.http.data;

/**
 * 注册结果：新用户 id
 */
public class RegisterData {

    private String uid;

    public String getUid() {
        return uid;
    }
}
