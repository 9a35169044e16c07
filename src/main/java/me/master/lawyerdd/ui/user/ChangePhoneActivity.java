/*
 * Changes the signed-in user's phone number in two steps. A tap on the captcha button checks the
 * number, starts a 60-second countdown on that button and asks the server to send a code. A tap on
 * commit checks the number and code, submits both with the user id from Prefs, and closes the
 * screen on success. Clicks reach onViewClicked through the ButterKnife binding. The timer and
 * both requests are bound through AutoDispose to this activity's lifecycle.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class ChangePhoneActivity extends BaseActivity {

    private AppCompatImageView mLeftView;
    private AppCompatEditText mPhoneView;
    private AppCompatEditText mCaptchaView;
    private TextView mCaptchaActionView;
    private AppCompatButton mCommitView;
    private FrameLayout mProgressView;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_change_phone);

        mLeftView = findViewById(R.id.left_view);
        mPhoneView = findViewById(R.id.phone_view);
        mCaptchaView = findViewById(R.id.captcha_view);
        mCaptchaActionView = findViewById(R.id.captcha_action_view);
        mCommitView = findViewById(R.id.commit_view);
        mProgressView = findViewById(R.id.progress_view);

        initStatusBarWhite();

        // Has to run after setContentView so that the ids the binding looks up already exist.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.captcha_action_view, R.id.commit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.captcha_action_view:
                attemptCaptcha();
                break;
            case R.id.commit_view:
                attemptCommit();
                break;
        }
    }

    /**
     * Objects.requireNonNull throws if the field has no Editable; an empty number only shows a
     * toast and returns, so neither the countdown nor the request starts.
     */
    private void attemptCaptcha() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }

        // The countdown starts before the request and runs whether the request succeeds or fails.
        onCaptchaTimer();

        onCaptchaRequest(phone);
    }

    /**
     * interval(0, 1s) emits 0, 1, 2, … at once and then every second; take(61) stops after 0..60,
     * and map turns these into 60, 59, …, 0, so the button reads "60s" down to "0s" and then
     * completes.
     */
    private void onCaptchaTimer() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(interval -> 60 - interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabling the button in onSubscribe, before the first tick, blocks a
                        // second tap from starting a parallel countdown and request.
                        mCaptchaActionView.setEnabled(false);
                        mCaptchaActionView.setText("60s");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The fixed Locale.CHINA keeps the number's formatting independent of the
                        // device locale.
                        mCaptchaActionView.setText(String.format(Locale.CHINA, "%ds", aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after all 61 ticks; the button is enabled again and shows the
                        // resend text.
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    /**
     * Scheduling and response mapping come from the RxJavaHelper composers; only the success toast
     * is handled here, and failures are left to HttpObserver's own onError.
     */
    private void onCaptchaRequest(String phone) {
        RetrofitManager.apiService()
                .changePhoneCaptcha(Prefs.getUserId(), phone)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp value) {
                        try {
                            LawyerToast.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks run in order, number first and then code, so only the first missing value is reported
     * and no request is sent.
     */
    private void attemptCommit() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }

        String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
        if (TextUtils.isEmpty(captcha)) {
            LawyerToast.show("请输入验证码");
            return;
        }

        onChangePhoneRequest(phone, captcha);
    }

    /**
     * The progress view is shown before the request and hidden on both paths; success then
     * finishes the activity without setting a result.
     */
    private void onChangePhoneRequest(String phone, String code) {
        showProgressView();

        RetrofitManager.apiService()
                .changePhoneCommit(Prefs.getUserId(), phone, code)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp value) {
                        try {
                            hideProgressView();
                            finish();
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
}
