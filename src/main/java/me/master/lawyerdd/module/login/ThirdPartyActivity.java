/*
 * Drives the phone-binding step that follows a third-party sign-in. The caller passes a
 * ThirdPartyLoginModel through the intent, and the user enters a phone number, an SMS code and a
 * password. A code request starts a 60-second countdown on the send button and asks the server for
 * an SMS code. Confirming chains several network calls. It logs in with phone and code, posts the
 * third-party id to the profile update, then reloads the profile. It stores the profile in Prefs
 * and opens a screen chosen by the user type.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import me.master.lawyerdd.data.login.ThirdPartyLoginModel;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

public class ThirdPartyActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.phone_view)
    AppCompatEditText mPhoneView;
    @BindView(R.id.captcha_view)
    AppCompatEditText mCaptchaView;
    @BindView(R.id.captcha_action_view)
    TextView mCaptchaActionView;
    @BindView(R.id.password_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Read once in onCreate from the "third_party_model" extra; onUpdateUserInfoRequest
     * dereferences it, so the screen is meant to be opened through start.
     */
    private ThirdPartyLoginModel mThirdPartyLoginModel;

    /**
     * Handle of the running countdown, captured in onSubscribe so onDestroy can stop it; each new
     * countdown replaces the previous handle.
     */
    private Disposable mCaptchaDisposable;

    /**
     * Puts the model under the same "third_party_model" key that onCreate reads back; it travels
     * as a Serializable extra and is cast back on arrival.
     */
    public static void start(Context context, ThirdPartyLoginModel model) {
        final Intent it = new Intent(context, ThirdPartyActivity.class);
        it.putExtra("third_party_model", model);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_third_party);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mThirdPartyLoginModel = (ThirdPartyLoginModel) getIntent().getSerializableExtra("third_party_model");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its main-thread callbacks no longer update the text view once the
        // activity is destroyed.
        if (mCaptchaDisposable != null) {
            mCaptchaDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({R.id.left_view, R.id.captcha_action_view, R.id.confirm_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.confirm_view:
                attemptLogin();
                break;
            default:
                break;
        }
    }

    // 获取验证码
    private void attemptCaptcha() {
        // requireNonNull throws if the field returns a null Editable; only an empty number is
        // rejected here, with no format check.
        final String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("请输入手机号码");
            return;
        }
        // The countdown starts before the request and runs independently of it, so the button
        // stays disabled for the full minute whatever the request's outcome.
        onCaptchaTimer();
        onCaptchaRequest(phone);
    }

    private void onCaptchaTimer() {
        // The interval emits 0 immediately and then one number per second. take(61) keeps 0
        // through 60, and map turns them into 60 down to 0. The label therefore reads 60s, 59s, …
        // 0s over about a minute before onComplete re-enables the button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(item -> 60L - item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCaptchaDisposable = d;
                        // Disabling here keeps a second tap from starting another countdown and
                        // another code request while this one runs.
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
                        // Runs after the 0s tick, making the button clickable again with the
                        // resend label.
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    /**
     * Failures go to HttpObserver's own onError, which this observer does not override; only a
     * successful response reaches onNext and shows the sent toast.
     */
    private void onCaptchaRequest(String phone) {
        Retrofits.apiService()
                .captcha(phone)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            Toasts.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 登录
    private void attemptLogin() {
        // Fields are checked in screen order, and the first empty one stops the attempt with its
        // own toast.
        final String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("请输入手机号码");
            return;
        }
        final String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
        if (TextUtils.isEmpty(captcha)) {
            Toasts.show("请输入验证码");
            return;
        }
        // The password is only required here; it is not sent with the code login but read again in
        // onUpdateUserInfoRequest when the account has no name.
        final String password = Objects.requireNonNull(mPasswordView.getText()).toString();
        if (TextUtils.isEmpty(password)) {
            Toasts.show("请输入密码");
            return;
        }
        onBindPhoneRequest(phone, captcha);
    }

    /**
     * Shows the progress overlay for the code login. On success the overlay is hidden and the
     * update request shows it again at once. On error it is hidden so the form can be retried.
     */
    private void onBindPhoneRequest(String phone, String captcha) {
        showProgressView();
        Retrofits.apiService()
                .loginWithCaptcha(phone, captcha)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        try {
                            hideProgressView();
                            onUpdateUserInfoRequest(resp);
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

    // 更新用户信息
    private void onUpdateUserInfoRequest(UserResp resp) {
        // The id and token from the login response are saved first because the token put into the
        // map below is read back from Prefs.
        Prefs.setUserId(resp.getMem_id());
        Prefs.setToken(resp.getTok());
        final Map<String, String> map = new HashMap<>();
        map.put("mem_id", resp.getMem_id());
        map.put("tok", Prefs.getToken());
        // An empty name marks an account that still needs filling in, so it also receives the
        // third-party name, avatar url and entered password; otherwise only the third-party id is
        // added.
        if (TextUtils.isEmpty(resp.getNme())) {
            map.put("nme", mThirdPartyLoginModel.getName());
            map.put("fle", mThirdPartyLoginModel.getUrl());
            map.put("pwd", Objects.requireNonNull(mPasswordView.getText()).toString());
            // Index 0 sends the uid under "openID" and any other index under "QQopenID"; for
            // example, index 1 with uid "abc" adds QQopenID=abc.
            if (mThirdPartyLoginModel.getIndex() == 0) {
                map.put("openID", mThirdPartyLoginModel.getUid());
            } else {
                map.put("QQopenID", mThirdPartyLoginModel.getUid());
            }
        } else {
            if (mThirdPartyLoginModel.getIndex() == 0) {
                map.put("openID", mThirdPartyLoginModel.getUid());
            } else {
                map.put("QQopenID", mThirdPartyLoginModel.getUid());
            }
        }
        // After a successful update the overlay stays up until onUserInfoRequest hides it when the
        // profile arrives; only an error hides it here.
        showProgressView();
        Retrofits.apiService()
                .updateUserInfo(map)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            Toasts.show("保存成功");
                            // Fetches the profile again after the update, so the values saved to
                            // Prefs come from the server's state after the change.
                            onUserInfoRequest();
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
     * Uses the user id saved in onUpdateUserInfoRequest; on success it hands the response to
     * onSaveUserResp, which ends the chain.
     */
    private void onUserInfoRequest() {
        Retrofits.apiService()
                .userInfo(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        try {
                            hideProgressView();
                            onSaveUserResp(resp);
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
     * Marks the user logged in, copies the profile fields from the response into Prefs and
     * registers the member id as the push alias. It then routes by user type: type "6" opens the
     * merchant main screen. Any other type opens the extra-info screen when the company name is
     * empty, and the main screen otherwise.
     */
    private void onSaveUserResp(UserResp resp) {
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
        // 用户类型
        Prefs.setUserType(resp.getTye());
        // 商家类型
        Prefs.setSalerType(resp.getSalerType());
        Prefs.setImToken(resp.getToken_yx());
        // 设置推送别名
        JPushInterface.setAlias(getApplicationContext(), 1080, resp.getMem_id());
        // 用户类型 跳转不同页面 6-商家
        if (TextUtils.equals("6", resp.getTye())) {
            gotoSalerMainView();
        } else {
            if (TextUtils.isEmpty(resp.getCpn())) {
                gotoLoginExtraView();
            } else {
                gotoMainView();
            }
        }
    }

    // 跳转补充个人信息界面
    private void gotoLoginExtraView() {
        // Reached only when the user type is not "6" and the returned company name is empty.
        LoginExtraActivity.start(this);
    }

}
