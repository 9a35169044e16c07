/*
 * Serializable, so it can be passed in an Intent or Bundle between screens. Holds a WeChat or QQ
 * account's uid, name, url and an integer index, all set and read through plain accessors.
 */
package me.master.lawyerdd.http.data;

import java.io.Serializable;

/**
 * 第三方登录（微信、QQ）的授权信息
 */
public class ThirdPartyLoginModel implements Serializable {

    private String uid;
    private String name;
    private String url;
    private int index;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
