/*
 * Sets up the X5 web kernel through QbSdk and retries its download when loading fails, tracking
 * success in the static flag mInit and in the SPUtils key tbs_init_key. init applies the loader
 * settings, registers download and install listeners, then starts kernel setup; the view callback
 * stores the result and calls initFinish if loading failed and no download is running. initFinish
 * returns the cached flag once true has been saved; otherwise, if the kernel is not ready and
 * nothing is downloading, it resets the SDK, reapplies the settings and starts a new download.
 */
package me.master.lawyerdd.utils;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

import me.master.lawyerdd.app.LawyerApp;

public class X5Utils {

    private X5Utils() {
    }

    /**
     * Set true by onInstallFinish and set to the load result by onViewInitFinished; it starts
     * false in each process.
     */
    private static boolean mInit;
    public static final String TAG = "WordReadHelper";
    private static final String TBS_INIT_KEY = "tbs_init_key";

    public static void init() {
        resetSdk();
        TbsListener tbsListener = new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Any result code other than 100 leads to initFinish, which may start another
                // download.
                if (i != 100) {
                    initFinish();
                }
                Log.d(TAG, "=========load" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                mInit = true;
                Log.d(TAG, "=========finish" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d(TAG, "=========progress" + i);
            }
        };
        QbSdk.setTbsListener(tbsListener);
        // x5内核初始化接口
        QbSdk.initX5Environment(LawyerApp.getInstance(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "X5加载内核完成");
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                mInit = arg0;
                Log.e(TAG, "X5加载内核是否成功:" + arg0);
                if (!mInit) {
                    if (!TbsDownloader.isDownloading()) {
                        LogUtils.v("initFinish");
                        initFinish();
                    }
                }
                // Once true is saved here, later initFinish calls return at once and skip the
                // reset and download.
                SPUtils.getInstance().put(TBS_INIT_KEY, mInit);
            }
        });
    }


    private static void resetSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets the kernel download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
    }


    public static boolean initFinish() {
        if (SPUtils.getInstance().getBoolean(TBS_INIT_KEY, false)) {
            return mInit;
        }
        if (!mInit) {
            if (!TbsDownloader.isDownloading()) {
                QbSdk.reset(LawyerApp.getInstance());
                resetSdk();
                TbsDownloader.startDownload(LawyerApp.getInstance());
            }
        }
        return mInit;
    }
}
