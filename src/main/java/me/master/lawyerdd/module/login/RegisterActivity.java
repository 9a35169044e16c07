/*
 * Drives phone registration: the user asks for an SMS code, fills in phone, code, company and
 * password, and submits. Asking for a code starts a 60-second countdown on the send control and
 * checks whether the phone is already registered, requesting the code only if it is not.
 * Submitting posts the form; on success the returned uid is used to fetch the full profile. That
 * profile is written to Prefs, set as the push alias and announced with an EventBus LoginEvent
 * before the success screen opens. The countdown's Disposable is the only state shared with the
 * lifecycle, and onDestroy disposes it.
 */
package me.master.lawyerdd.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.login.RegisterData;
import me.master.lawyerdd.data.login.Registered;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.event.LoginEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.user.ProtocolActivity;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.phone_view)
    AppCompatEditText mPhoneView;
    @BindView(R.id.captcha_view)
    AppCompatEditText mCaptchaView;
    @BindView(R.id.captcha_action_view)
    TextView mCaptchaActionView;
    @BindView(R.id.company_view)
    AppCompatEditText mCompanyView;
    @BindView(R.id.password_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.register_view)
    AppCompatButton mRegisterView;
    @BindView(R.id.protocol_view)
    TextView mProtocolView;
    @BindView(R.id.login_view)
    TextView mLoginView;

    /**
     * Set in onSubscribe of each countdown, so only the latest one is held; disposing it in
     * onDestroy stops ticks from reaching views of a destroyed screen.
     */
    private Disposable mTimerDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The protocol group and the protocol text both open the same agreement page; the login link
     * only finishes this screen, returning to whatever started it.
     */
    @OnClick({R.id.left_view, R.id.captcha_action_view, R.id.register_view, R.id.login_view, R.id.protocol_group, R.id.protocol_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.register_view:
                onRegisterViewClicked();
                break;
            case R.id.login_view:
                finish();
                break;
            case R.id.protocol_group:
            case R.id.protocol_view:
                ProtocolActivity.start(view.getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Fires on every text change in any of the four fields, so the register button's enabled state
     * tracks the current input.
     */
    @OnTextChanged({R.id.phone_view, R.id.captcha_view, R.id.company_view, R.id.password_view})
    void onEditTextInputChanged(Editable editable) {
        onLoginViewEnabled();
    }

    /**
     * The button is enabled only when all four fields are non-empty, and clearing any one disables
     * it again. Until the first text change, the button keeps whatever enabled state the layout
     * gives it.
     */
    private void onLoginViewEnabled() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
        String company = Objects.requireNonNull(mCompanyView.getText()).toString();
        String password = Objects.requireNonNull(mPasswordView.getText()).toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha) || TextUtils.isEmpty(company) || TextUtils.isEmpty(password)) {
            mRegisterView.setEnabled(false);
        } else {
            mRegisterView.setEnabled(true);
        }
    }

    /**
     * Only the phone must be non-empty here, and its format is not checked; the countdown starts
     * before the server has answered.
     */
    private void attemptCaptcha() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("请输入手机号码");
            return;
        }

        onCaptchaTimer();
        onUserRegistered(phone);
    }

    private void onCaptchaTimer() {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. take(61) stops after the 61st
        // tick, and the map turns the ticks into 60, 59 … 0, so the label counts from 60s to 0s
        // over about 60 seconds before completing.
        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(aLong -> 60L - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the first tick, so the control is disabled and
                        // labelled at once, which blocks new code requests while the countdown
                        // runs.
                        mTimerDisposable = d;
                        mCaptchaActionView.setEnabled(false);
                        mCaptchaActionView.setText("60s");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mCaptchaActionView.setText(String.format(Locale.CHINA, "%ds", aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the control with a resend label once the 0s tick has been
                        // shown.
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    private void onUserRegistered(String phone) {

        // When the phone is new, this overlay stays up through onCaptchaRequest and is hidden by
        // that request's callbacks; it is hidden here only for an already registered phone or an
        // error.
        showProgressView();

        Retrofits.loginService().isRegistered(phone)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<Registered>() {

                    @Override
                    public void onNext(Registered data) {
                        // A registered phone gets a toast and no code, while the countdown started
                        // in attemptCaptcha keeps running.
                        if (data.isRegistered()) {
                            hideProgressView();
                            Toasts.show("您已注册，请直接登录");
                        } else {
                            onCaptchaRequest(phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onCaptchaRequest(String phone) {

        Retrofits.loginService().getRegisterCaptcha(phone)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            Toasts.show("发送成功");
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
     * Repeats the button-enable rule as a guard with toasts; on failure, only the company and
     * password fields take focus.
     */
    private void onRegisterViewClicked() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("请输入手机号码");
            return;
        }

        String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
        if (TextUtils.isEmpty(captcha)) {
            Toasts.show("请输入验证码");
            return;
        }

        String company = Objects.requireNonNull(mCompanyView.getText()).toString();
        if (TextUtils.isEmpty(company)) {
            Toasts.show("请输入公司名称");
            mCompanyView.requestFocus();
            return;
        }

        String password = Objects.requireNonNull(mPasswordView.getText()).toString();
        if (TextUtils.isEmpty(password)) {
            Toasts.show("请输入密码");
            mPasswordView.requestFocus();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phe", phone);
        params.put("code", captcha);
        params.put("cpn", company);
        // The password goes into the map as typed, with no transformation.
        params.put("pwd", password);
        onRegisterRequest(params);
    }

    private void onRegisterRequest(Map<String, String> params) {

        showProgressView();

        Retrofits.loginService().register(params)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<RegisterData>() {
                    @Override
                    public void onNext(RegisterData data) {
                        try {
                            Toasts.show("注册成功");
                            hideProgressView();
                            // The uid from the registration response is the only input to the next
                            // request; the overlay hidden just above is shown again by
                            // onUserInfoRequest.
                            onUserInfoRequest(data.getUid());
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

    private void onUserInfoRequest(String uid) {

        showProgressView();

        Retrofits.apiService().userInfo(uid)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        try {
                            hideProgressView();
                            saveUserResp(resp);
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
     * Sets the login flag and copies each profile field of the response into Prefs before the push
     * alias is set and the LoginEvent is posted, so LoginEvent subscribers can read the new values
     * from Prefs.
     */
    private void saveUserResp(UserResp resp) {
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

        // Uses the member id as this device's push alias, set with the application context rather
        // than the activity.
        JPushInterface.setAlias(getApplicationContext(), 1080, resp.getMem_id());
        EventBus.getDefault().post(new LoginEvent());

        // This activity is not finished, so it stays in the back stack beneath the success screen.
        RegisterSuccessActivity.start(this);
    }
}
