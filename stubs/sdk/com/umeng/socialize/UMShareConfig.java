/* Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in options (recorded only). */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean value) {
        needAuthOnGetUserInfo = value;
        return this;
    }

    boolean needAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
