/*
 * Runs the sign-up screen: the user enters a phone number, an SMS code and a company name, ticks
 * an agreement checkbox, and presses a register button that sends the three values to the server.
 * Asking for a code first checks whether the phone is already registered and requests the code
 * only if it is not, while a 60-second countdown locks the code button. A successful registration
 * fetches the new user's profile, stores it in Prefs, sets the push alias, posts a LoginEvent and
 * then opens either the extra-details screen or the main screen. The timer and each network call
 * are tied to the activity lifecycle through AutoDispose.
 */
package me.master.lawyerdd.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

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
import me.master.lawyerdd.event.LoginEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.RegisterData;
import me.master.lawyerdd.http.data.Registered;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.user.ProtocolActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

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
    @BindView(R.id.protocol_view)
    TextView mProtocolView;
    @BindView(R.id.register_view)
    AppCompatButton mRegisterView;
    @BindView(R.id.login_view)
    TextView mLoginView;
    /**
     * Found with findViewById in onCreate rather than bound, so these two are usable before
     * ButterKnife.bind runs.
     */
    private CheckBox mCheckBox;
    private TextView mTvHint;
    /**
     * Mirrors the checkbox state and starts false, so registration is refused until the box
     * reports a checked change.
     */
    private boolean isCheckedProtocol=false;


    /**
     * Launcher helper; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        mCheckBox = findViewById(R.id.checkbox);
        mTvHint = findViewById(R.id.tv_hint);
        // Keeps isCheckedProtocol in step with the box and shows the hint only while the box is
        // unchecked; INVISIBLE keeps the hint's space in the layout, so nothing shifts when it
        // toggles.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isCheckedProtocol=true;
                mTvHint.setVisibility(View.INVISIBLE);

            }else {
                isCheckedProtocol=false;
                mTvHint.setVisibility(View.VISIBLE);
            }

        });
        initStatusBarWhite();
        // Must follow setContentView: binding looks up the @BindView fields and attaches the click
        // and text handlers in the inflated layout, and until it runs the bound fields are null.
        ButterKnife.bind(this);
    }

    /**
     * 描述View点击事件处理
     */

    @OnClick({R.id.register_view, R.id.left_view, R.id.captcha_action_view, R.id.login_view, R.id.protocol_view, R.id.yinsi_view})
    public void onViewClicked(View view) {
        // login_view only closes this screen. protocol_view and yinsi_view open the same
        // ProtocolActivity and differ only in the boolean flag, true or false.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.login_view:
                finish();
                break;
            case R.id.protocol_view:
                ProtocolActivity.start(view.getContext(), true);
                break;
            case R.id.yinsi_view:
                ProtocolActivity.start(view.getContext(), false);
                break;
            case R.id.register_view:
                // Registration is gated on the agreement box here rather than by disabling the
                // button; with the box unticked, the click only shows a toast asking the user to
                // read and tick the user agreement and privacy policy.
                if (isCheckedProtocol) {
                    onRegisterViewClicked();
                }else {
                    ToastUtils.show("请阅读并勾选用户协议及隐私政策！");
                }


                break;
            default:
        }
    }

    /**
     * 描述输入View监听
     */
    @OnTextChanged({R.id.phone_view, R.id.captcha_view, R.id.company_view})
    void onEditTextInputChanged(Editable editable) {
        onLoginViewEnabled();
    }

    /**
     * Runs on every keystroke in any of the three fields and enables the register button only when
     * phone, code and company are all non-empty. Because it runs only on text changes, the
     * button's state before the first edit comes from the layout. requireNonNull throws if an
     * EditText returns no Editable.
     */
    private void onLoginViewEnabled() {
        Editable phoneEditable = mPhoneView.getText();
        String phoneText = Objects.requireNonNull(phoneEditable).toString();
        Editable captchaEditable = mCaptchaView.getText();
        String captchaText = Objects.requireNonNull(captchaEditable).toString();
        Editable companyEditable = mCompanyView.getText();
        String companyText = Objects.requireNonNull(companyEditable).toString();

        if (TextUtils.isEmpty(phoneText) || TextUtils.isEmpty(captchaText) || TextUtils.isEmpty(companyText)) {
            mRegisterView.setEnabled(false);
        } else {
            mRegisterView.setEnabled(true);
        }

    }

    /**
     * 描述发送验证码
     */

    private void attemptCaptcha() {
        Editable editable = mPhoneView.getText();
        String phone = Objects.requireNonNull(editable).toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }
        // The countdown starts before the registration check and does not depend on it, so the
        // code button stays locked for the full minute even when the number is already registered
        // or a request fails.
        onCaptchaTimer();
        onUserRegistered(phone);
    }

    private void onCaptchaTimer() {
        // interval(0, 1s) emits 0, 1, 2, … at once and then each second; take(61) stops after 60,
        // and the map turns 0..60 into 60..0, so the label reads 60s down to 0s and onComplete
        // re-enables the button about 60 seconds after the click.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Runs on subscribe, before the first tick, so the button is disabled
                        // immediately and further clicks cannot start a second timer.
                        mCaptchaActionView.setEnabled(false);
                        mCaptchaActionView.setText("60s");
                    }

                    @Override
                    public void onNext(Long second) {
                        mCaptchaActionView.setText(String.format(Locale.CHINA, "%ds", second));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    /**
     * 描述查看用户是否已经注册
     */

    private void onUserRegistered(String phone) {
        // The progress view shown here stays up through onCaptchaRequest when the number is new;
        // it is hidden on the registered branch, on error, or when the code request ends.
        showProgressView();
        RetrofitManager.loginService().isRegistered(phone)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Registered>() {
                    @Override
                    public void onNext(Registered registered) {
                        // Only unregistered numbers get a code; an existing account is told to log
                        // in instead, and no code is sent.
                        if (registered.isRegistered()) {
                            hideProgressView();
                            LawyerToast.show("您已注册，请直接登录");
                        } else {
                            onCaptchaRequest(phone);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    private void onCaptchaRequest(String phone) {
        RetrofitManager.loginService().getRegisterCaptcha(phone)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();
                            LawyerToast.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    /**
     * 描述注册用户
     */

    private void onRegisterViewClicked() {
        // Repeats the emptiness checks even though the button is normally disabled while any field
        // is empty; it checks phone, code and company in that order and stops at the first empty
        // one, and only the company check moves focus.
        Editable phoneEditable = mPhoneView.getText();
        String phone = Objects.requireNonNull(phoneEditable).toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }
        Editable captchaEditable = mCaptchaView.getText();
        String captcha = Objects.requireNonNull(captchaEditable).toString();
        if (TextUtils.isEmpty(captcha)) {
            LawyerToast.show("请输入验证码");
            return;
        }
        Editable companyEditable = mCompanyView.getText();
        String company = Objects.requireNonNull(companyEditable).toString();
        if (TextUtils.isEmpty(company)) {
            LawyerToast.show("请输入公司名称");
            mCompanyView.requestFocus();
            return;
        }
        // Keys as sent to register: phe carries the phone, code the SMS code, cpn the company.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("phe", phone);
        objectMap.put("code", captcha);
        objectMap.put("cpn", company);
        onRegisterRequest(objectMap);
    }

    private void onRegisterRequest(Map<String, String> objectMap) {
        showProgressView();
        RetrofitManager.loginService().register(objectMap)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RegisterData>() {
                    @Override
                    public void onNext(RegisterData registerData) {
                        // The progress view is hidden and then reopened at once by
                        // onUserInfoRequest; an exception anywhere in this block, such as from
                        // getUid, is printed and swallowed, so the flow stops without storing a
                        // session.
                        try {
                            LawyerToast.show("注册成功");
                            hideProgressView();
                            onUserInfoRequest(registerData.getUid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    private void onUserInfoRequest(String userId) {
        showProgressView();
        RetrofitManager.apiService().userInfo(userId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp userResp) {
                        try {
                            hideProgressView();
                            saveUserResp(userResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    /**
     * Marks the user as logged in, copies the profile fields into Prefs, registers the member id
     * as the push alias, and posts LoginEvent before navigating, so listeners see the stored
     * values. An empty company name (cpn) opens LoginExtraActivity and closes this screen;
     * otherwise gotoMainView takes over.
     */
    private void saveUserResp(UserResp userResp) {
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
        EventBus.getDefault().post(new LoginEvent());
        if (TextUtils.isEmpty(userResp.getCpn())) {
            LoginExtraActivity.start(this);
            finish();
        } else {
            gotoMainView();

        }
    }
}
