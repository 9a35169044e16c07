/*
 * Application subclass that stores itself as a static instance, which AppConfig.isDebug reads. It
 * then initializes the utility library. Push and the X5 web kernel start only if the stored
 * privacy-agreement flag is true.
 */
package me.master.lawyerdd.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.utils.X5Utils;

public class LawyerApp extends Application {

    private static LawyerApp sInstance;

    public static LawyerApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        // 用户已同意隐私政策（ProtocolDialog 写入）后，每次启动都初始化推送与 X5 内核；
        // 首次同意时由 SplashActivity 初始化其余 SDK
        if (SPStaticUtils.getBoolean(Prefs.USER_AGREE_FLAG, false)) {
            JPushInterface.init(this);
            X5Utils.init();
        }
    }
}
