/*
 * Shows a full-screen splash, waits 1.2 seconds, then decides whether the user must first answer a
 * protocol dialog before moving on. Accepting the dialog runs agreeSdk, which sets up the push,
 * deep-link, analytics and instant-messaging SDKs and then calls gotoMain. Dismissing the dialog
 * finishes the activity. When Prefs.getYinSiClick() is already true, gotoMain runs at once and
 * this class does none of that SDK setup. gotoMain sends users to GuideActivity, the saler screen
 * or MainActivity, and picks MainActivity's start arguments from the launch URI.
 */
package me.master.lawyerdd.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkDefaultRouter;
import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.observer.IgnoreObserver;
import me.master.lawyerdd.ui.chat.ImLocationProvider;
import me.master.lawyerdd.ui.chat.ImSessionCustomization;
import me.master.lawyerdd.ui.chat.MsgViewHolderFile;
import me.master.lawyerdd.ui.chat.MsgViewHolderTip;
import me.master.lawyerdd.ui.chat.NimSDKOptionConfig;
import me.master.lawyerdd.ui.chat.UserPreferences;
import me.master.lawyerdd.ui.events.ProtocolDialog;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.utils.Prefs;

/**
 * Carries the JMLink default-router annotation; agreeSdk calls registerWithAnnotation after init,
 * and gotoMain reads any launch URI back from getIntent().
 */
@JMLinkDefaultRouter
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        ImmersionBar.with(this)
                .transparentBar()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .keyboardEnable(true)
                .init();

        // The timer is the only trigger for the rest of the flow; nothing else in onCreate calls
        // protocol or gotoMain.
        onTimer();
    }

    private void onTimer() {
        // Emits once after 1200 ms. It is observed on the main thread because protocol shows a
        // dialog and starts activities. AutoDispose ends the subscription with the lifecycle, so a
        // splash destroyed before the timer fires does not go on to navigate.
        Observable.timer(1200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new IgnoreObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        protocol();
                    }
                });
    }

    private void protocol() {
        // A false value means the dialog is needed; setCancelable(false) makes the user pick one
        // of its two buttons instead of backing out.
        if (!Prefs.getYinSiClick()) {
            new ProtocolDialog.Builder(this)
                    .setCancelable(false)
                    .setSureListener(new ProtocolDialog.OnClickSureListener() {
                        @Override
                        public void OnClickSure() {
                            agreeSdk();
                        }

                        @Override
                        public void OnClickDismiss() {
                            finish();
                        }
                    })
                    .show();
            // Returning here leaves navigation to the dialog callbacks, so gotoMain is reached
            // once on either path.
            return;
        }
        gotoMain();
    }

    private void agreeSdk() {
        // 初始化极光
        JCollectionAuth.setAuth(getApplicationContext(), true);

        // 初始化推送
        JPushInterface.init(getApplicationContext());

        //初始化SDK，初始化前设置是否调试模式。
        JMLinkAPI.getInstance().setDebugMode(AppConfig.isDebug());
        JMLinkAPI.getInstance().init(getApplicationContext());
        //用注解注册跳转场景
        JMLinkAPI.getInstance().registerWithAnnotation();

        // 友盟统计
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "fir", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 网易云信
        if (NIMUtil.isMainProcess(getApplicationContext())) {
            // initSDK comes first, then NimUIKit.init; the view-holder, session, location and
            // filter registrations below are made on the initialized UI kit.
            NIMClient.initSDK();

            // 以下逻辑只在主进程初始化时执行
            NimUIKit.init(getApplicationContext(), buildUIKitOptions());

            // 注册fileAttachment的ViewHolder
            NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);

            // 注册tipAttachment的ViewHolder
            NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);

            // 设置单聊会话定制
            NimUIKit.setCommonP2PSessionCustomization(new ImSessionCustomization());

            // 位置消息的位置提供者
            NimUIKit.setLocationProvider(new ImLocationProvider());

            // 按用户设置开关消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 不过滤任何消息的转发与撤回
            NimUIKit.setMsgForwardFilter(message -> false);

            NimUIKit.setMsgRevokeFilter(message -> false);

            // 加载状态栏配置
            StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
            // A freshly constructed config is passed unchanged, so status-bar notifications use
            // its default values.
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
        }

        // Navigation follows setup whether or not the main-process block ran.
        gotoMain();
    }

    // 配置 APP 保存图片/语音/文件/log等数据的目录
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The cache directory is the IM SDK's app cache path plus "/app"; a base of ".../cache"
        // gives ".../cache/app". It is set before NimUIKit.init receives these options.
        String appCacheDir = NimSDKOptionConfig.getAppCacheDir(getApplicationContext()) + "/app";
        options.appCacheDir = appCacheDir;
        return options;
    }

    private void gotoMain() {
        // Without the guide flag the user goes to GuideActivity and the splash finishes; with it,
        // distributor or employee builds skip link handling entirely.
        if (Prefs.getIsGuideClick()) {
            if (AppConfig.isDistributor() || AppConfig.isEmployee()) {
                gotoSalerMainView();
            } else {
                //处理启动链接携带的跳转参数
                if (getIntent() != null && getIntent().getData() != null) {
                    if (getIntent().getData().getQueryParameter("type") != null) {
                        String type = getIntent().getData().getQueryParameter("type");
                        if (!TextUtils.isEmpty(type) && type.equals("setmeal")) {
                            MainActivity.start(SplashActivity.this, 1);
                        } else {
                            MainActivity.start(SplashActivity.this);
                        }
                    } else if (getIntent().getData().getQueryParameter("id") != null) {
                        String id = getIntent().getData().getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            MainActivity.start(SplashActivity.this, 2, id);
                        } else {
                            MainActivity.start(SplashActivity.this);
                        }
                    } else if (getIntent().getData().getQueryParameter("mw_cp_id") != null) {
                        String id = getIntent().getData().getQueryParameter("mw_cp_id");
                        if (!TextUtils.isEmpty(id)) {
                            MainActivity.start(SplashActivity.this, 2, id);
                        } else {
                            MainActivity.start(SplashActivity.this);
                        }
                    } else {
                        MainActivity.start(SplashActivity.this);
                    }
                    // The splash finishes after any link-driven start; without a URI it hands over
                    // to gotoMainView instead.
                    finish();
                } else {
                    gotoMainView();
                }
            }
        } else {
            GuideActivity.start(this);
            finish();
        }
    }
}
