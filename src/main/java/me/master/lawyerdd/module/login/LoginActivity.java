/*
 * Drives the sign-in screen: phone number plus password, phone number plus a captcha requested for
 * that number, or WeChat and QQ sign-in through the Umeng share SDK. Clicks arrive through
 * onActionClicked and onLoginClicked. The visibility of mPasswordView is the one flag that decides
 * which form is shown and which request attemptLogin sends. Every successful path ends in
 * saveUserResp, which writes the returned user into Prefs, sets the push alias, posts a LoginEvent
 * and opens the next screen by role. Third-party sign-in keeps the chosen platform in mThirdParty
 * and the profile in mThirdPartyLoginModel between the Umeng callback and the server lookup.
 */
package me.master.lawyerdd.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.login.ThirdPartyLoginModel;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.event.LoginEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.user.ProtocolActivity;
import me.master.lawyerdd.util.Passwords;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * These fields are set by ButterKnife.bind in onCreate, so they are null until that call and
     * must only be read after it.
     */
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.register_view)
    AppCompatTextView mRegisterView;
    @BindView(R.id.phone_view)
    AppCompatEditText mPhoneView;
    @BindView(R.id.password_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.captcha_view)
    AppCompatEditText mCaptchaView;
    @BindView(R.id.captcha_action_view)
    TextView mCaptchaActionView;
    @BindView(R.id.captcha_group)
    FrameLayout mCaptchaGroup;
    @BindView(R.id.protocol_view)
    TextView mProtocolView;
    @BindView(R.id.protocol_group)
    LinearLayout mProtocolGroup;
    @BindView(R.id.login_view)
    AppCompatButton mLoginView;
    @BindView(R.id.login_ways_view)
    TextView mLoginWaysView;
    @BindView(R.id.forgot_view)
    TextView mForgotView;
    @BindView(R.id.we_group)
    FrameLayout mWeGroup;
    @BindView(R.id.qq_group)
    FrameLayout mQqGroup;
    @BindView(R.id.wb_group)
    FrameLayout mWbGroup;

    /**
     * 第三方登录类型：0 微信，1 QQ
     */
    private int mThirdParty = -1;
    /**
     * Holds the uid, name and icon URL from the latest platform callback. The same instance is
     * overwritten by each callback and is given the platform index only when the account turns out
     * not to be linked.
     */
    private ThirdPartyLoginModel mThirdPartyLoginModel = new ThirdPartyLoginModel();
    /**
     * Handle of the running captcha countdown, kept so onDestroy can stop it; each new countdown
     * replaces it.
     */
    private Disposable mCaptchaDisposable;
    /**
     * Receives the outcome of getPlatformInfo. Only onComplete continues the sign-in, passing on
     * the profile map; errors show a toast and cancellation is only logged.
     */
    private UMAuthListener mThirdPartyLoginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            Log.d("login", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            onThirdPartyCallback(data);
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable e) {
            Log.d("login", "onError: " + e.getMessage());
            Toasts.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            Log.d("login", "onCancel: ");
        }
    };

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);

        // Configures Umeng to authorize when fetching user info, which is the call the WeChat and
        // QQ buttons use below; it is set here so it is in place before any such click.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @OnClick({
            R.id.left_view,
            R.id.register_view,
            R.id.protocol_group,
            R.id.captcha_action_view,
            R.id.login_view,
            R.id.login_ways_view,
            R.id.forgot_view})
    public void onActionClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.register_view:
                RegisterActivity.start(view.getContext());
                break;
            case R.id.protocol_group:
                ProtocolActivity.start(view.getContext());
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.login_view:
                attemptLogin();
                break;
            case R.id.login_ways_view:
                onLoginWaysChanged();
                break;
            // Ids without a case, including forgot_view, do nothing.
            default:
                break;
        }
    }

    @OnClick({
            R.id.we_group,
            R.id.qq_group,
            R.id.wb_group})
    public void onLoginClicked(View view) {
        switch (view.getId()) {
            case R.id.we_group:
                // The platform index is stored before the request because onThirdPartyCallback
                // reads it later to choose the lookup.
                mThirdParty = 0;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mThirdPartyLoginListener);
                break;
            case R.id.qq_group:
                mThirdParty = 1;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mThirdPartyLoginListener);
                break;
            // A wb_group click leaves mThirdParty unchanged and starts no request.
            case R.id.wb_group:
                break;
            default:
                break;
        }
    }

    /**
     * 切换登录方式
     */
    private void onLoginWaysChanged() {
        // A visible password field means password mode is active, so this branch switches to
        // captcha mode by hiding the register link and password field and showing the captcha
        // group; the else branch restores password mode. attemptLogin reads the same visibility,
        // so any change to how the modes are shown must keep it in step.
        if (mPasswordView.getVisibility() == View.VISIBLE) {
            mRegisterView.setVisibility(View.GONE);
            mPasswordView.setVisibility(View.GONE);
            mCaptchaGroup.setVisibility(View.VISIBLE);
            mLoginWaysView.setText(R.string.app_login_login_account_action);
            mLoginView.setText(R.string.app_login_login_register_action);
        } else {
            mRegisterView.setVisibility(View.VISIBLE);
            mPasswordView.setVisibility(View.VISIBLE);
            mCaptchaGroup.setVisibility(View.GONE);
            mLoginWaysView.setText(R.string.app_login_login_captcha_action);
            mLoginView.setText(R.string.app_login_login_action);
        }
    }

    /**
     * 尝试获取验证码
     */
    private void attemptCaptcha() {
        // requireNonNull throws NullPointerException if the field returns no Editable. An empty
        // number stops here with a toast, before any countdown or request starts.
        String phoneNum = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toasts.show("请输入手机号码");
            return;
        }

        // The countdown starts before the request and runs to its end whether or not the request
        // succeeds, so the button stays disabled for the full period.
        onCaptchaTimer();
        onCaptchaRequest(phoneNum);
    }

    /**
     * 验证码计时器
     */
    private void onCaptchaTimer() {
        // Emits 61 ticks one second apart, the first at once, and map turns tick index n into 60 -
        // n. The label therefore reads 60s, 59s and so on down to 0s about 60 seconds later, and
        // then onComplete fires.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The button is disabled as soon as the subscription starts, so repeated
                        // taps cannot start overlapping countdowns or requests while it runs.
                        mCaptchaDisposable = d;
                        mCaptchaActionView.setEnabled(false);
                        mCaptchaActionView.setText("60s");
                    }

                    @Override
                    public void onNext(Long value) {
                        mCaptchaActionView.setText(String.format(Locale.CHINA, "%ds", value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // NOP
                    }

                    // Re-enables the button with a resend label once the 0s tick has been shown.
                    @Override
                    public void onComplete() {
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    /**
     * 请求获取验证码
     *
     * @param phoneNum
     *         手机号
     */
    private void onCaptchaRequest(String phoneNum) {
        // Only the success toast is handled here; failures go to the default onError of
        // HttpObserver.
        Retrofits.apiService()
                .captcha(phoneNum)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp value) {
                        try {
                            Toasts.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        String phoneNum = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toasts.show("请输入手机号码");
            return;
        }
        // The mode is read from mPasswordView visibility, as set by onLoginWaysChanged. Password
        // mode checks the password field and the other mode checks the captcha field, and each
        // empty field stops with its own toast.
        if (mPasswordView.getVisibility() == View.VISIBLE) {
            String password = Objects.requireNonNull(mPasswordView.getText()).toString();
            if (TextUtils.isEmpty(password)) {
                Toasts.show("请输入密码");
                return;
            }
            onPasswordLoginRequest(phoneNum, password);
        } else {
            String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
            if (TextUtils.isEmpty(captcha)) {
                Toasts.show("请输入验证码");
                return;
            }
            onCaptchaLoginRequest(phoneNum, captcha);
        }
    }

    /**
     * 请求验证码登录
     *
     * @param phoneNum
     *         手机号
     * @param captcha
     *         验证码
     */
    private void onCaptchaLoginRequest(String phoneNum, String captcha) {
        // Progress is shown before the request and hidden either on success in onNext or after the
        // onError handling of HttpObserver.
        showProgressView();

        Retrofits.apiService()
                .loginWithCaptcha(phoneNum, captcha)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp value) {
                        // An exception anywhere in this block, including in saveUserResp or the
                        // navigation it starts, is only printed. Any later steps in the block are
                        // then skipped, including hiding the progress view if the toast throws.
                        try {
                            Toasts.show("登陆成功");
                            hideProgressView();
                            saveUserResp(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 请求密码登录
     *
     * @param phoneNum
     *         手机号
     * @param password
     *         密码
     */
    private void onPasswordLoginRequest(String phoneNum, String password) {
        // Same flow as captcha login, except that the password is passed through Passwords.encrypt
        // instead of being sent as typed.
        showProgressView();

        Retrofits.apiService()
                .loginWithPassword(phoneNum, Passwords.encrypt(password))
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp value) {
                        try {
                            Toasts.show("登陆成功");
                            hideProgressView();
                            saveUserResp(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 保存用户信息
     *
     * @param resp
     *         用户信息
     */
    private void saveUserResp(UserResp resp) {
        // All user fields from the response are written into Prefs first, so the role checks below
        // and the post of the LoginEvent both come after the stored session is in place.
        Prefs.putUserLoginFlag(true);
        Prefs.setToken(resp.getTok());
        Prefs.setUserId(resp.getMem_id());
        Prefs.setUsername(resp.getNme());
        Prefs.setUserAvatar(resp.getPhoto());
        Prefs.setUserPhone(resp.getPhe());
        Prefs.setUserMoney(resp.getMoney());
        Prefs.setUserAccount(resp.getUsr());
        Prefs.setUserEmail(resp.getEml());
        Prefs.setCompanyName(resp.getCpn());
        Prefs.setCompanyTime(resp.getSj());
        Prefs.setCompanyScale(resp.getGm());
        Prefs.setCompanyType(resp.getHy());
        Prefs.setUserType(resp.getTye());
        Prefs.setSalerType(resp.getSalerType());
        Prefs.setImToken(resp.getToken_yx());

        // Sets the JPush alias to the member id, so pushes can be addressed to this user.
        JPushInterface.setAlias(getApplicationContext(), 1080, resp.getMem_id());
        EventBus.getDefault().post(new LoginEvent());

        // The order of checks matters: distributor or employee goes to the saler main screen, and
        // a lawyer goes to the main screen. Any other user with an empty cpn goes to
        // LoginExtraActivity; for example, a user who is none of those roles and has no company
        // name fills in extra details first. Such a user with a cpn goes to the main screen.
        if (DDs.isDistributor() || DDs.isEmployee()) {
            gotoSalerMainView();
        } else if (DDs.isLawyer()) {
            gotoMainView();
        } else if (TextUtils.isEmpty(resp.getCpn())) {
            gotoLoginExtraView();
        } else {
            gotoMainView();
        }
    }

    /**
     * 跳转登陆填充页面
     */
    private void gotoLoginExtraView() {
        LoginExtraActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after destruction; the handle is null when
        // no captcha was ever requested.
        if (mCaptchaDisposable != null) {
            mCaptchaDisposable.dispose();
        }
        // Frees the Umeng resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that the authorization started in onLoginClicked can
        // report back to mThirdPartyLoginListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void onThirdPartyCallback(Map<String, String> result) {
        // Values are read from the Umeng profile map by key. A missing key yields null, which is
        // stored as it is.
        String id = result.get("uid");
        String name = result.get("name");
        String iconUrl = result.get("iconurl");
        mThirdPartyLoginModel.setUid(id);
        mThirdPartyLoginModel.setName(name);
        mThirdPartyLoginModel.setUrl(iconUrl);
        // A platform index other than 0 or 1, such as the initial -1, sends no request.
        if (mThirdParty == 0) {
            onWxLoginRequest(id);
        } else if (mThirdParty == 1) {
            onQqLoginRequest(id);
        }
    }

    /**
     * 请求微信登录
     *
     * @param id
     *         微信ID
     */
    private void onWxLoginRequest(String id) {
        showProgressView();

        // The WeChat id goes in the first argument with null in the second, and onQqLoginRequest
        // swaps them. Argument position is the only thing that separates a WeChat lookup from a QQ
        // one.
        Retrofits.apiService()
                .getUserInfoById(id, null)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp value) {
                        try {
                            hideProgressView();
                            onThirdPartyLoginResult(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 请求QQ登录
     *
     * @param id
     *         QQID
     */
    private void onQqLoginRequest(String id) {
        showProgressView();

        // The QQ id goes in the second argument, with null in the first.
        Retrofits.apiService()
                .getUserInfoById(null, id)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp value) {
                        try {
                            hideProgressView();
                            onThirdPartyLoginResult(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 第三方登录结果
     *
     * @param resp
     *         结果
     */
    private void onThirdPartyLoginResult(UserResp resp) {
        // An empty member id or "0" is treated as no linked account: the platform index is
        // recorded and ThirdPartyActivity receives the stored profile to continue. For example,
        // mem_id "0" after a QQ callback opens ThirdPartyActivity with index 1. Any other id is
        // handled as a normal login.
        if (TextUtils.isEmpty(resp.getMem_id()) || TextUtils.equals("0", resp.getMem_id())) {
            mThirdPartyLoginModel.setIndex(mThirdParty);
            ThirdPartyActivity.start(this, mThirdPartyLoginModel);
        } else {
            saveUserResp(resp);
        }
    }
}
