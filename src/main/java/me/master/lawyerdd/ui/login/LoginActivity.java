/*
 * Runs the login screen: phone with password or SMS code, plus QQ and WeChat sign-in through the
 * UMeng SDK. A click on the login button goes through attemptLogin to one of two Retrofit
 * requests, and any success ends in saveUserResp. saveUserResp stores the user in Prefs and MMKV,
 * sets the push alias, posts LoginEvent and picks the next screen. Third-party sign-in goes
 * through checkPrivacy, UMeng authorization, onThirdPartyCallback and a uid lookup, then either
 * saves the user or opens ThirdPartyActivity. isCheckedProtocol gates every path, and mThirdParty
 * carries the chosen platform from the click to the asynchronous callback.
 */
package me.master.lawyerdd.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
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
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LoginEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.ThirdPartyLoginModel;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.ui.events.ProtocolDialog;
import me.master.lawyerdd.ui.user.ProtocolActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Passwords;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    /**
     * Mirrors the agreement checkbox and is persisted under "is_check_protocol"; login, QQ and
     * WeChat paths all refuse to proceed while it is false.
     */
    private boolean isCheckedProtocol = false;

    @BindView(R.id.phone_view)
    AppCompatEditText mPhoneView;
    @BindView(R.id.captcha_view)
    AppCompatEditText mCaptchaView;
    @BindView(R.id.captcha_group)
    FrameLayout mCaptchaGroup;
    @BindView(R.id.password_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.forgot_view)
    TextView mForgotView;
    @BindView(R.id.protocol_group)
    LinearLayout mProtocolGroup;
    @BindView(R.id.protocol_view)
    TextView mProtocolView;
    @BindView(R.id.captcha_action_view)
    TextView mCaptchaActionView;
    @BindView(R.id.login_ways_view)
    TextView mLoginWaysView;
    @BindView(R.id.login_view)
    AppCompatButton mLoginView;
    @BindView(R.id.register_view)
    AppCompatTextView mRegisterView;

    @BindView(R.id.qq_group)
    FrameLayout mQqGroup;
    @BindView(R.id.we_group)
    FrameLayout mWeGroup;
    @BindView(R.id.wb_group)
    FrameLayout mWbGroup;

    /**
     * Read from the "open_type" extra, default 0; the value 1 sends a user who has a company name
     * to WebActivity after login instead of the main view.
     */
    private int mOpenType = 0;
    /**
     * -1 until a platform is picked, then 0 for WeChat or 1 for QQ; onThirdPartyCallback branches
     * on it and it becomes the model's index.
     */
    private int mThirdParty = -1;
    /**
     * Filled from the UMeng profile map and handed to ThirdPartyActivity when the uid has no
     * account yet.
     */
    private ThirdPartyLoginModel mThirdPartyLoginModel = new ThirdPartyLoginModel();
    /**
     * Shared by both platforms; only onComplete continues the flow, an error shows an
     * "authorization failed" toast, and a cancel only logs, leaving the screen unchanged.
     */
    private UMAuthListener mThirdPartyLoginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("login", "onStart: ");
        }

        // The map comes from getPlatformInfo and holds the profile fields read in
        // onThirdPartyCallback.
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            //callback 三方登录获取数据
            LoginActivity.this.onThirdPartyCallback(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            Log.d("login", "onError: " + throwable.getMessage());
            ToastUtils.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Log.d("login", "onCancel: ");
        }
    };


    /**
     * The openType is stored as the "open_type" extra and read into mOpenType in onCreate.
     */
    public static void start(Context context, int openType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("open_type", openType);
        context.startActivity(intent);
    }

    /**
     * Sends no extra, so mOpenType keeps its default of 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * These debug-panel views are looked up by findViewById after ButterKnife.bind rather than
     * bound by annotation.
     */
    private LinearLayout mLayoutTest;
    private CheckBox mCheckBox;
    private TextView mTvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and the findViewById calls, or the bound
        // views would be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initStatusBarWhite();
        ButterKnife.bind(this);
        mLayoutTest = (LinearLayout) findViewById(R.id.layout_test);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        // Registered before the saved value is applied further down, so restoring a true value
        // fires this listener, hides the hint and writes the same value back.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isCheckedProtocol = true;
                mTvHint.setVisibility(View.INVISIBLE);
            } else {
                isCheckedProtocol = false;
                mTvHint.setVisibility(View.VISIBLE);
            }
            // Persisted on every change so the next opening of this screen restores the tick.
            MMKV.defaultMMKV().putBoolean("is_check_protocol", isCheckedProtocol);
        });



        // This config is applied before any getPlatformInfo call this activity makes, so every
        // profile fetch below uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (getIntent() != null) {
            // A missing extra yields 0, the same as start(Context).
            mOpenType = getIntent().getIntExtra("open_type", 0);
        }

        // The test-account panel is shown only in debug builds and removed from layout otherwise.
        if (AppConfig.isDebug()){
            mLayoutTest.setVisibility(View.VISIBLE);
        }else {
            mLayoutTest.setVisibility(View.GONE);
        }
        isCheckedProtocol = MMKV.defaultMMKV().getBoolean("is_check_protocol", false);
        // setChecked(true) fires the listener only when the box was unchecked; a saved false
        // leaves the hint as the layout defines it.
        mCheckBox.setChecked(isCheckedProtocol);
        // Prefills the phone that saveUserResp stored on the last successful login; empty on first
        // use.
        mPhoneView.setText(MMKV.defaultMMKV().getString("user_phone", ""));
        // Debug-only quick logins for test accounts
        findViewById(R.id.text_yonghu).setOnClickListener(v->{
            // These buttons call onPasswordLoginRequest directly, so the checkbox state and the
            // input fields are not consulted.
            onPasswordLoginRequest("13800000001", "PASSWORD_PLACEHOLDER");
        });

        findViewById(R.id.text_yushen).setOnClickListener(v->{
            onPasswordLoginRequest("13800000002", "PASSWORD_PLACEHOLDER");
        });

        findViewById(R.id.text_zhuli).setOnClickListener(v->{
            onPasswordLoginRequest("13800000003", "PASSWORD_PLACEHOLDER");
        });

        findViewById(R.id.text_banan).setOnClickListener(v->{
            onPasswordLoginRequest("13800000004", "PASSWORD_PLACEHOLDER");
        });

        findViewById(R.id.text_shichang).setOnClickListener(v->{
            onPasswordLoginRequest("13800000005", "PASSWORD_PLACEHOLDER");
        });

    }

    @OnClick({R.id.left_view, R.id.yinsi_view,
            R.id.login_ways_view, R.id.captcha_action_view,
            R.id.login_view, R.id.protocol_view, R.id.register_view})
    public void onActionClicked(View view) {
        // Dispatches all plain action buttons; the agreement and privacy links open
        // ProtocolActivity with true and false respectively.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.login_ways_view:
                onLoginWaysChanged();
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.login_view:
                // Login proceeds only with the agreement ticked; otherwise a toast asks the user
                // to read and tick it.
                if (isCheckedProtocol) {
                    attemptLogin();
                } else {
                    ToastUtils.show("请阅读并勾选用户协议及隐私政策！");
                }
                break;
            case R.id.register_view:
                RegisterActivity.start(view.getContext());
                break;
            case R.id.protocol_view:
                ProtocolActivity.start(view.getContext(), true);
                break;
            case R.id.yinsi_view:
                ProtocolActivity.start(view.getContext(), false);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.qq_group, R.id.we_group, R.id.wb_group})
    public void onLoginClicked(View view) {
        // QQ passes true and WeChat false to checkPrivacy, which then opens the matching platform.
        switch (view.getId()) {
            case R.id.qq_group:
                checkPrivacy(true);
                break;
            case R.id.we_group:
                checkPrivacy(false);
                break;
            case R.id.wb_group:
                break;


            default:
                break;
        }
    }

    /**
     * If Prefs.getYinSiClick() is false, a non-cancelable dialog must be confirmed first;
     * confirming continues to the same platform, dismissing shows a login-failed toast. Neither
     * branch writes that flag here, and the agreement checkbox is still checked afterwards inside
     * openQQShare and openWeiChatShare.
     */
    private void checkPrivacy(boolean is_open_qq) {
        if (!Prefs.getYinSiClick()) {
            new ProtocolDialog.Builder(this)
                    .setCancelable(false)
                    .setSureListener(new ProtocolDialog.OnClickSureListener() {
                        @Override
                        public void OnClickSure() {
                            if (is_open_qq) {
                                openQQShare();
                            } else {
                                openWeiChatShare();
                            }
                        }

                        @Override
                        public void OnClickDismiss() {
                            ToastUtils.show("登录失败！");
                        }
                    }).show();
        } else {
            if (is_open_qq) {
                openQQShare();
            } else {
                openWeiChatShare();
            }
        }
    }

    private void openWeiChatShare() {
        if (isCheckedProtocol) {
            // mThirdParty is set before the asynchronous auth starts so the listener's callback
            // knows which server lookup to run.
            mThirdParty = 0;
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mThirdPartyLoginListener);
        } else {
            ToastUtils.show("请阅读并勾选用户协议及隐私政策！");
        }

    }

    private void openQQShare() {
        if (isCheckedProtocol) {
            // Same as WeChat but with 1, which onThirdPartyCallback maps to the QQ lookup.
            mThirdParty = 1;
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mThirdPartyLoginListener);
        } else {
            ToastUtils.show("请阅读并勾选用户协议及隐私政策！");
        }
    }

    private void onLoginWaysChanged() {
        // The visibility of mPasswordView is the mode flag that attemptLogin reads; captcha mode
        // hides the register link and relabels both the switch text and the login button.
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
     * Needs a non-empty phone; the countdown starts before the request, so the button is disabled
     * at once whatever the request's outcome.
     */
    private void attemptCaptcha() {
        Editable phoneValue = mPhoneView.getText();
        assert phoneValue != null;
        String phone = phoneValue.toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }
        onCaptchaTimer();
        onCaptchaRequest(phone);
    }

    /**
     * interval emits 0,1,…,60 (take 61), mapped to 60,59,…,0, so the label reads 60s down to 0s
     * over sixty seconds and then changes to "resend". AutoDispose stops the ticks when the
     * activity's lifecycle ends.
     */
    private void onCaptchaTimer() {
        final int captchaTime = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(captchaTime + 1)
                .map(l -> captchaTime - l)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mCaptchaActionView.setEnabled(false);
                        // Set synchronously on subscribe so the button is disabled before the
                        // first tick arrives.
                        mCaptchaActionView.setText("60s");
                    }

                    @Override
                    public void onNext(@NonNull Long second) {
                        mCaptchaActionView.setText(String.format(Locale.CHINA, "%ds", second));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    private void onCaptchaRequest(String phone) {
        // Only success is handled here, with a "sent" toast; failures fall through to
        // HttpObserver's default onError.
        RetrofitManager.apiService().captcha(phone)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(@NonNull SelfResp selfResp) {
                        try {
                            LawyerToast.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Validates the phone first, then, depending on the mode flag, the password or the code; the
     * keyboard is hidden only once validation has passed.
     */
    private void attemptLogin() {
        Editable phoneValue = mPhoneView.getText();
        assert phoneValue != null;
        String phone = phoneValue.toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }

        if (mPasswordView.getVisibility() == View.VISIBLE) {
            Editable passwordValue = mPasswordView.getText();
            assert passwordValue != null;
            String password = passwordValue.toString();
            if (TextUtils.isEmpty(password)) {
                LawyerToast.show("请输入密码");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            onPasswordLoginRequest(phone, password);
        } else {
            Editable captchaValue = mCaptchaView.getText();
            assert captchaValue != null;
            String captcha = captchaValue.toString();
            if (TextUtils.isEmpty(captcha)) {
                LawyerToast.show("请输入验证码");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            onCaptchaLoginRequest(phone, captcha);
        }
    }

    private void onCaptchaLoginRequest(String phone, String captcha) {
        // The progress view shown here is hidden on both the success and the error path below.
        showProgressView();
        RetrofitManager.apiService().loginWithCaptcha(phone, captcha).compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(@NonNull UserResp userResp) {
                        try {
                            LawyerToast.show("登陆成功");
                            // Hidden before saveUserResp because saveUserResp may finish the
                            // activity.
                            LoginActivity.this.hideProgressView();
                            LoginActivity.this.saveUserResp(userResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        LoginActivity.this.hideProgressView();
                    }
                });
    }

    private void onPasswordLoginRequest(String phone, String password) {
        showProgressView();
        // The raw password is passed through Passwords.encrypt before it is sent; callers always
        // pass plain text.
        RetrofitManager.apiService().loginWithPassword(phone, Passwords.encrypt(password))
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(@NonNull UserResp userResp) {
                        try {
                            LawyerToast.show("登陆成功");
                            LoginActivity.this.hideProgressView();
                            LoginActivity.this.saveUserResp(userResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        LoginActivity.this.hideProgressView();
                    }
                });
    }

    /**
     * Shared by every successful login path. It stores the phone in MMKV for prefill and the
     * profile and tokens in Prefs, registers the member id as the push alias, posts LoginEvent and
     * only then routes. The routing order is: distributor or employee goes to the saler main view;
     * a lawyer goes to the main view; anyone else with an empty company name goes to
     * LoginExtraActivity; otherwise open type 1 goes to WebActivity and any other goes to the main
     * view. For example, a user with no company and mOpenType 1 still lands on LoginExtraActivity,
     * because the company check comes first.
     */
    private void saveUserResp(UserResp userResp) {
        MMKV.defaultMMKV().putString("user_phone", userResp.getPhe());
        Prefs.putUserLoginFlag(true);
        Prefs.setToken(userResp.getTok());
        Prefs.setUserId(userResp.getMem_id());
        Prefs.setUsername(userResp.getNme());
        Prefs.setUserAvatar(userResp.getPhoto());
        Prefs.setUserPhone(userResp.getPhe());
        Prefs.setUserMoney(userResp.getMoney());
        Prefs.setUserAccount(userResp.getUsr());
        Prefs.setUserEmail(userResp.getEml());
        Prefs.setCompanyName(userResp.getCpn());
        Prefs.setCompanyTime(userResp.getSj());
        Prefs.setCompanyScale(userResp.getGm());
        Prefs.setCompanyType(userResp.getHy());
        Prefs.setUserType(userResp.getTye());
        Prefs.setSalerType(userResp.getSalerType());
        Prefs.setImToken(userResp.getToken_yx());
        JPushInterface.setAlias(getApplicationContext(), 1080, userResp.getMem_id());
        // Posted before navigation so subscribers see the new login state while this activity is
        // still alive.
        EventBus.getDefault().post(new LoginEvent());
        if (AppConfig.isDistributor() || AppConfig.isEmployee()) {
            gotoSalerMainView();
        } else {
            if (AppConfig.isLawyer()) {
                gotoMainView();
            } else {
                if (TextUtils.isEmpty(userResp.getCpn())) {
                    gotoLoginExtraView();
                } else {
                    if (mOpenType == 1) {
                        WebActivity.start(this);
                        finish();
                    } else {
                        gotoMainView();
                    }
                }
            }
        }
    }

    /**
     * finish removes the login screen so back does not return to it.
     */
    private void gotoLoginExtraView() {
        LoginExtraActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng instance bound to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMeng, whose authorization flow returns through the activity result
        // and then reaches mThirdPartyLoginListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Missing map keys give null values in the model; if mThirdParty is neither 0 nor 1, nothing
     * further happens.
     */
    private void onThirdPartyCallback(Map<String, String> map) {
        String uid = map.get("uid");
        String name = map.get("name");
        String iconurl = map.get("iconurl");
        mThirdPartyLoginModel.setUid(uid);
        mThirdPartyLoginModel.setName(name);
        mThirdPartyLoginModel.setUrl(iconurl);
        if (mThirdParty == 0) {
            onWxLoginRequest(uid);
        } else if (mThirdParty == 1) {
            onQqLoginRequest(uid);
        }
    }

    private void onWxLoginRequest(String uid) {
        showProgressView();
        // The WeChat uid goes in the first argument with null in the second; the QQ lookup swaps
        // the positions.
        RetrofitManager.apiService().getUserInfoById(
                uid, null
        )
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(@NonNull UserResp userResp) {
                        try {
                            // Hidden before onThirdPartyLoginResult because both of its branches
                            // leave this screen or may finish it.
                            hideProgressView();
                            LoginActivity.this.onThirdPartyLoginResult(userResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        LoginActivity.this.hideProgressView();
                    }
                });
    }

    private void onQqLoginRequest(String uid) {
        showProgressView();
        // The QQ uid goes in the second argument with null in the first.
        RetrofitManager.apiService().getUserInfoById(
                null, uid
        )
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(@NonNull UserResp userResp) {
                        try {
                            hideProgressView();
                            LoginActivity.this.onThirdPartyLoginResult(userResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        LoginActivity.this.hideProgressView();
                    }
                });
    }


    /**
     * An empty or "0" member id means the uid has no account, so the user goes to
     * ThirdPartyActivity with the model, indexed by platform. For example, a QQ user with member
     * id "0" opens it with index 1; any other id is saved exactly like a normal login.
     */
    private void onThirdPartyLoginResult(UserResp userResp) {
        if (TextUtils.isEmpty(userResp.getMem_id()) || TextUtils.equals("0", userResp.getMem_id())) {
            mThirdPartyLoginModel.setIndex(mThirdParty);
            ThirdPartyActivity.start(this, mThirdPartyLoginModel);
        } else {
            saveUserResp(userResp);
        }
    }

}
