/*
 * Lets the signed-in user change the phone number on their account in two steps: first ask for a
 * captcha for a new number, then send the number and captcha together. A tap on the captcha action
 * view starts a 60-second countdown on that view and sends the captcha request at the same moment.
 * The countdown's Disposable is kept in mTimerDisposable so onDestroy can stop it. A tap on commit
 * checks both fields, shows the progress view, and closes the screen on success; the progress view
 * is hidden on either outcome. Both requests read the user id from Prefs and pass through the
 * shared RxJavas scheduler and selfMapper transformers.
 */
package me.master.lawyerdd.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.phone_view)
    AppCompatEditText mPhoneView;
    @BindView(R.id.captcha_view)
    AppCompatEditText mCaptchaView;
    @BindView(R.id.captcha_action_view)
    TextView mCaptchaActionView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Set in the countdown's onSubscribe and null until the first captcha tap; onDestroy disposes
     * it so the countdown stops writing to the view once the activity is gone.
     */
    private Disposable mTimerDisposable;

    /**
     * Needs no extras, because the user id is read from Prefs when a request is sent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_phone);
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
     * One handler serves all three clickable views and picks the action by view id; ids not listed
     * in the annotation never reach it.
     */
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
     * Only checks that the phone field is non-empty, with no format check. The countdown starts
     * before the request, so the action view is disabled at once even if the request later fails.
     */
    private void attemptCaptcha() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("请输入手机号码");
            return;
        }
        onCaptchaTimer();
        onCaptchaRequest(phone);
    }

    private void onCaptchaTimer() {
        // Emits 0, 1, … once per second, starting immediately. take(61) stops after the 61st item,
        // and map turns each item into the seconds left, so the view shows 60s, 59s … 0s and
        // completes about 60 seconds after the tap.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroy cancel the countdown. Disabling
                        // the view here blocks another tap until onComplete turns it back on.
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
                        // Runs after the last tick (0s) and re-enables the view with the resend
                        // label.
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    private void onCaptchaRequest(String newMobile) {
        // Sends the new number with the stored user id. Only success is handled here, with a
        // toast; failures are left to HttpObserver's own onError.
        Retrofits.apiService().changePhoneCaptcha(Prefs.getUserId(), newMobile)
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

    /**
     * Checks the phone and then the captcha, and stops at the first empty field with a toast, so
     * at most one message is shown per tap.
     */
    private void attemptCommit() {
        String mobile = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(mobile)) {
            Toasts.show("请输入手机号码");
            return;
        }
        String captcha = Objects.requireNonNull(mCaptchaView.getText()).toString();
        if (TextUtils.isEmpty(captcha)) {
            Toasts.show("请输入验证码");
            return;
        }
        onChangePhoneRequest(mobile, captcha);
    }

    private void onChangePhoneRequest(String mobile, String captcha) {
        // Shown before the request and hidden in both onNext and onError, so it does not stay on
        // screen after either outcome.
        showProgressView();
        Retrofits.apiService().changePhoneCommit(Prefs.getUserId(), mobile, captcha)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            // On success the screen closes and nothing is handed back to the
                            // caller.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls HttpObserver's own error handling first, then hides the progress
                        // view so the user can try again.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }
}
