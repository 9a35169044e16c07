/*
 * Lets the user set a new password: two entries must be filled and equal, then the new one, passed
 * through Passwords.encrypt, is sent with the user id and token from Prefs. A progress view covers
 * the request and is hidden on either a reply or an error. Success shows a toast and closes the
 * screen.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Passwords;
import me.master.lawyerdd.utils.Prefs;

/**
 * 密码修改
 */

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.old_password_view)
    AppCompatEditText mOldPasswordView;
    @BindView(R.id.new_password_view)
    AppCompatEditText mNewPasswordView;
    @BindView(R.id.again_password_view)
    AppCompatEditText mAgainPasswordView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_password);
        initStatusBarWhite();
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.left_view,
            R.id.commit_view
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.commit_view:  // 提交事件
                attemptSave();
                break;
        }
    }

    /**
     * Both checks always run, so several toasts may show, and focusView keeps the last failing
     * field. Example: an empty new password and an empty repeat give two toasts and focus on the
     * repeat field; new "abc" with repeat "abd" gives the mismatch toast and focus there too.
     */
    private void attemptSave() {
        View focusView = null;
        boolean cancel = false;

        // 校验新密码
        String newPassword = mNewPasswordView.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            LawyerToast.show(R.string.app_password_new_hint);
            focusView = mNewPasswordView;
            cancel = true;
        }

        //校验重复密码
        String againPassword = mAgainPasswordView.getText().toString();
        if (TextUtils.isEmpty(againPassword)) {
            LawyerToast.show(R.string.app_password_again_hint);
            focusView = mAgainPasswordView;
            cancel = true;
        } else if (!TextUtils.equals(newPassword, againPassword)) {
            LawyerToast.show(R.string.app_password_wrong);
            focusView = mAgainPasswordView;
            cancel = true;
        }

        // cancel is true only when focusView was also set, so requestFocus is never called on
        // null.
        if (cancel) {
            // 存在错误的数据，取消操作
            focusView.requestFocus();
        } else {
            String password = Passwords.encrypt(newPassword);
            // 发起修改
            onModifyRequest(password);
        }
    }

    /**
     * 请求修改密码
     */
    private void onModifyRequest(String password) {
        String userid = Prefs.getUserId();
        String token = Prefs.getToken();
        showProgressView();
        // After selfMapper the stream carries SelfResp; onNext shows the success toast without
        // reading its contents.
        RetrofitManager.apiService()
                .userPassword(userid, token, password, password)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp result) {
                        // The try guards the toast and finish, so an exception there is printed
                        // instead of thrown.
                        try {
                            hideProgressView();
                            LawyerToast.show(R.string.app_password_modify_success);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver's own error handling runs first, then the progress view is
                        // hidden so the form can be used again.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }
}
