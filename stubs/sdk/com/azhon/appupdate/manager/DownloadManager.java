/*
 * Stand-in for AppUpdate (com.azhon.appupdate): no apk is downloaded or installed here. download()
 * records and logs the request; getLastApkUrl()/getLastApkName() tell what was asked for last.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

public final class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;
    private static volatile String lastApkUrl;
    private static volatile String lastApkName;

    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration;
    private int apkVersionCode;
    private String apkVersionName;
    private String apkSize;
    private String apkDescription;

    private DownloadManager() {
    }

    /**
     * The context is ignored here, while AppUpdate keeps it for the update dialog and the download
     * it starts.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static String getLastApkUrl() {
        return lastApkUrl;
    }

    public static String getLastApkName() {
        return lastApkName;
    }

    public DownloadManager setApkName(String value) {
        apkName = value;
        return this;
    }

    public DownloadManager setApkUrl(String value) {
        apkUrl = value;
        return this;
    }

    public DownloadManager setSmallIcon(int value) {
        smallIcon = value;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean value) {
        showNewerToast = value;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration value) {
        configuration = value;
        return this;
    }

    public DownloadManager setApkVersionCode(int value) {
        apkVersionCode = value;
        return this;
    }

    public DownloadManager setApkVersionName(String value) {
        apkVersionName = value;
        return this;
    }

    public DownloadManager setApkSize(String value) {
        apkSize = value;
        return this;
    }

    public DownloadManager setApkDescription(String value) {
        apkDescription = value;
        return this;
    }

    public void download() {
        lastApkUrl = apkUrl;
        lastApkName = apkName;
        Log.i(TAG, "download requested: " + apkName + " from " + apkUrl + " (version " + apkVersionName + "/"
                + apkVersionCode + ", " + apkSize + "M, icon " + smallIcon + ", newerToast " + showNewerToast
                + ", " + apkDescription + ", " + configuration + ")");
    }
}
