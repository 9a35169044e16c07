/*
 * Removes upload cache records from a private SharedPreferences file whose name includes the app
 * key. File records are stored under the "fc/" prefix and object records under the "bo/" prefix.
 * Removals use apply, so the change is visible in memory at once and written to disk
 * asynchronously.
 */
package com.netease.yunxin.nos.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yunxin.nos.sdk.NosFacade;

/**
 * 上传本地缓存管理
 */
public class UploadCache {

    /**
     * 移除文件记录缓存
     */
    public static void removeFileCache(String key) {
        SharedPreferences.Editor editor = getCachePreferences().edit();
        editor.remove("fc/" + key);
        editor.apply();
    }

    /**
     * 移除key对应的object记录缓存
     */
    public static void removeObjectCache(String key) {
        SharedPreferences.Editor editor = getCachePreferences().edit();
        editor.remove("bo/" + key);
        editor.apply();
    }

    /**
     * 获取缓存SP
     */
    public static SharedPreferences getCachePreferences() {
        // The file name is built from the current app key on each call, so records stored under
        // one app key are not seen under another.
        return NosFacade.getNosComponent().getContext().getSharedPreferences(
                "NOS_SDK_Upload_Cache_" + NosFacade.getNosComponent().getAppKey(), Context.MODE_PRIVATE);
    }

}
