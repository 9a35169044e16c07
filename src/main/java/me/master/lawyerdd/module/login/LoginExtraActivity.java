/*
 * Collects a nickname, company name and password from an already signed-in user and posts them,
 * with the stored member id and token, as a profile update. A click on the extra button runs
 * attemptExtra, which checks the fields and builds the parameter map, then hands it to
 * onExtraRequest. That method shows the progress overlay and sends the request; on success it
 * hides the overlay, stores the company name locally and opens the registration-success screen.
 * The back icon only goes back. The view fields are filled by the ButterKnife bind call in
 * onCreate, so no handler can use them before that.
 */
package me.master.lawyerdd.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Passwords;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

public class LoginExtraActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.nickname_view)
    AppCompatEditText mNicknameView;
    @BindView(R.id.company_view)
    AppCompatEditText mCompanyView;
    @BindView(R.id.password_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.extra_view)
    AppCompatButton mExtraView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Starts the screen with a plain intent that carries no extras; the user id and token are read
     * from Prefs instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginExtraActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_extra);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; every view field stays null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.extra_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.extra_view:
                attemptExtra();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first empty field, in the order nickname, company, password; each failure
     * shows a toast and focuses that field. For example, a filled nickname with an empty company
     * never reaches the password check. Input made only of spaces passes, since TextUtils.isEmpty
     * only tests for null or zero length.
     */
    private void attemptExtra() {
        String nickname = Objects.requireNonNull(mNicknameView.getText()).toString();
        if (TextUtils.isEmpty(nickname)) {
            Toasts.show("请输入您的昵称");
            mNicknameView.requestFocus();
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
        params.put("mem_id", Prefs.getUserId());
        params.put("tok", Prefs.getToken());
        params.put("nme", nickname);
        params.put("cpn", company);
        // Only the password goes through Passwords.encrypt; the other values are sent exactly as
        // typed.
        params.put("pwd", Passwords.encrypt(password));
        onExtraRequest(params);
    }

    /**
     * The overlay shown here is hidden again on both the success path and the error path.
     */
    private void onExtraRequest(Map<String, String> params) {
        showProgressView();
        Retrofits.apiService().updateUserInfo(params)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            Toasts.show("保存成功");
                            hideProgressView();
                            // Runs after the toast and the hide, so an exception thrown from here
                            // is caught and only printed, with the overlay already gone.
                            saveUserResp();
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

    private void saveUserResp() {
        // Reads the company field again when the response arrives rather than reusing the sent
        // map; this activity is not finished, so it stays in the back stack under the success
        // screen.
        Prefs.setCompanyName(Objects.requireNonNull(mCompanyView.getText()).toString());
        RegisterSuccessActivity.start(this);
    }
}
