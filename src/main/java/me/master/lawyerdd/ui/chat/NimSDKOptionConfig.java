/*
 * Returns the absolute path of the external cache directory, or of the internal cache when
 * external storage is unavailable.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;

import java.io.File;

/**
 * 云信数据（图片、语音、文件、日志）的保存目录
 */
public final class NimSDKOptionConfig {

    private NimSDKOptionConfig() {
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
