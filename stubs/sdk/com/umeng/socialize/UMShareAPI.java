/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): third-party sign-in answers as on a phone
 * without WeChat or QQ installed: onStart, then onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final String NOT_INSTALLED = "未安装应用";
    /** Marks a share SDK of 7.1.0 or later, which Umeng's common SDK checks for at init. */
    private static boolean isZyb = true;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShareAPI", "sign-in with " + platform + " (auth first: " + config.needAuthOnGetUserInfo()
                + "): " + NOT_INSTALLED);
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, 0, new Throwable(NOT_INSTALLED));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
