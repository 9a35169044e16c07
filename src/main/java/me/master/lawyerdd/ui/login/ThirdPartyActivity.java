/*
 * Binds a phone number to a third-party login. The user requests a captcha and then confirms,
 * which runs three requests in order. loginWithCaptcha returns a UserResp whose id and token are
 * stored. updateUserInfo then attaches the third-party uid, plus name and avatar url when the
 * account has no name. userInfo fetches the full profile, which onSaveUserResp writes to Prefs
 * before routing. Each request is tied to the lifecycle through AutoDispose, and mProgressView is
 * shown and hidden around the calls.
 */
package me.master.lawyerdd.ui.login;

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
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.ThirdPartyLoginModel;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

//第三方登陆 绑定手机号码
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
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Read in onCreate from the "third_party_model" extra; onUpdateUserInfoRequest needs it
     * non-null, and start puts the model under that key.
     */
    private ThirdPartyLoginModel mThirdPartyLoginModel;

    /**
     * The model travels as a Serializable extra under "third_party_model", the key onCreate reads
     * back with getSerializableExtra.
     */
    public static void start(Context context, ThirdPartyLoginModel mThirdPartyLoginModel) {
        Intent intent = new Intent(context, ThirdPartyActivity.class);
        intent.putExtra("third_party_model", mThirdPartyLoginModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_third_party);
        initStatusBarWhite();
        // Binding runs after setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            this.mThirdPartyLoginModel = (ThirdPartyLoginModel) getIntent().getSerializableExtra("third_party_model");
        }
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
        }
    }

    /**
     * An empty phone only shows a toast. Otherwise the countdown starts before the request is sent
     * and runs whatever the request's outcome.
     */
    private void attemptCaptcha() {
        String phone = Objects.requireNonNull(mPhoneView.getText()).toString();
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("请输入手机号码");
            return;
        }
        onCaptchaTimer();
        onCaptchaRequest(phone);
    }

    private void onCaptchaTimer() {
        // interval(0, 1s) fires at once and then every second. take(61) keeps ticks 0..60, and map
        // turns them into 60, 59, ..., 0. The label therefore counts from "60s" to "0s" over 60
        // seconds, and then onComplete restores it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(mapper -> 60 - mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabling the view here stops a second tap from starting overlapping
                        // countdowns and captcha requests while this one runs.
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
                        // Reached after 0 has been shown; re-enabling the view lets the user
                        // request a new code.
                        mCaptchaActionView.setText("重新发送");
                        mCaptchaActionView.setEnabled(true);
                    }
                });
    }

    private void onCaptchaRequest(String phone) {
        // Only success is handled; with no onError override, failures take HttpObserver's default
        // handling.
        RetrofitManager.apiService().captcha(phone)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {

                    @Override
                    public void onNext(SelfResp result) {
                        try {
                            LawyerToast.show("发送成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Phone is checked before captcha, so when both are empty only the phone toast appears.
     */
    private void attemptLogin() {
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

        onBindPhoneRequest(phone, captcha);
    }

    private void onBindPhoneRequest(String phone, String captcha) {
        // The progress view stays up until login succeeds or fails; on success it is hidden just
        // before the next request in the chain starts.
        showProgressView();
        RetrofitManager.apiService().loginWithCaptcha(phone, captcha)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp result) {
                        try {
                            hideProgressView();
                            onUpdateUserInfoRequest(result);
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
     * The login id and token are stored first, and "tok" is read back from Prefs right after
     * setToken. The uid goes under "openID" when the model's index is 0 and under "QQopenID"
     * otherwise. "nme" and "fle" come from the model only when the returned name is empty, so an
     * account that already has a name is sent just the uid key.
     */
    private void onUpdateUserInfoRequest(UserResp result) {
        Prefs.setUserId(result.getMem_id());
        Prefs.setToken(result.getTok());
        Map<String, String> map = new HashMap<>();
        map.put("mem_id", result.getMem_id());
        map.put("tok", Prefs.getToken());
        if (TextUtils.isEmpty(result.getNme())) {
            map.put("nme", mThirdPartyLoginModel.getName());
            map.put("fle", mThirdPartyLoginModel.getUrl());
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
        showProgressView();
        RetrofitManager.apiService().updateUserInfo(map)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {

                    @Override
                    public void onNext(SelfResp result) {
                        try {
                            LawyerToast.show("保存成功");
                            // The profile fetch runs only after the update succeeds; on failure
                            // the progress view is hidden and the chain stops.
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

    private void onUserInfoRequest() {
        // Uses the user id saved in onUpdateUserInfoRequest.
        RetrofitManager.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp result) {
                        try {
                            hideProgressView();
                            onSaveUserResp(result);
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
     * Marks the user as logged in and overwrites each cached profile field, including the token
     * and IM token, before any navigation.
     */
    private void onSaveUserResp(UserResp result) {
        Prefs.putUserLoginFlag(true);
        Prefs.setToken(result.getTok());
        Prefs.setUserId(result.getMem_id());
        Prefs.setUsername(result.getNme());
        Prefs.setUserAvatar(result.getPhoto());
        Prefs.setUserPhone(result.getPhe());
        Prefs.setUserMoney(result.getMoney());
        Prefs.setUserAccount(result.getUsr());
        Prefs.setUserEmail(result.getEml());
        Prefs.setCompanyName(result.getCpn());
        Prefs.setCompanyTime(result.getSj());
        Prefs.setCompanyScale(result.getGm());
        Prefs.setCompanyType(result.getHy());
        Prefs.setUserType(result.getTye());
        Prefs.setSalerType(result.getSalerType());
        Prefs.setImToken(result.getToken_yx());

        // 极光推送设置别名
        JPushInterface.setAlias(getApplicationContext(), 1080, result.getMem_id());

        // Type "6" goes to the saler main view. Other users with an empty cpn go to
        // LoginExtraActivity, and those with a company go to the main view. For example, tye "2"
        // with cpn "" opens LoginExtraActivity.
        if (TextUtils.equals("6", result.getTye())) {
            gotoSalerMainView();
        } else {
            if (TextUtils.isEmpty(result.getCpn())) {
                gotoLoginExtraView();
            } else {
                gotoMainView();
            }
        }
    }

    private void gotoLoginExtraView() {
        LoginExtraActivity.start(this);
    }
}
