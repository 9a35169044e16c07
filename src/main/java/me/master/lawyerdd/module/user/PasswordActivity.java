/*
 * Lets the signed-in user set a new password. It checks that the new and repeated fields are
 * filled and match, encrypts the new value with Passwords.encrypt, and sends it with the stored
 * user id and token. The progress view is shown during the request and hidden on success or error;
 * on success a toast is shown and the screen closes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

    /**
     * Needs no extras, because the user id and token come from Prefs when the request is sent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.commit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.commit_view:
                attemptSave();
                break;
        }
    }

    /**
     * The checks run in order and each later failure overwrites focusView, so every failing check
     * shows its own toast and focus lands on the last failing field. For example, both fields
     * empty gives two toasts with focus on the repeat field, and "abc" against "abd" gives the
     * mismatch toast with focus on the repeat field.
     */
    private void attemptSave() {
        boolean cancel = false;
        View focusView = null;
        String newPwd = Objects.requireNonNull(mNewPasswordView.getText()).toString();
        if (TextUtils.isEmpty(newPwd)) {
            cancel = true;
            focusView = mNewPasswordView;
            Toasts.show(R.string.app_password_new_hint);
        }
        String agnPwd = Objects.requireNonNull(mAgainPasswordView.getText()).toString();
        if (TextUtils.isEmpty(agnPwd)) {
            cancel = true;
            focusView = mAgainPasswordView;
            Toasts.show(R.string.app_password_again_hint);
        } else if (!TextUtils.equals(newPwd, agnPwd)) {
            cancel = true;
            focusView = mAgainPasswordView;
            Toasts.show(R.string.app_password_wrong);
        }
        if (cancel) {
            // Every branch that sets cancel also sets focusView, so it is non-null here.
            focusView.requestFocus();
        } else {
            // Only the encrypted value is passed on; the plain text does not leave this method.
            onModifyRequest(Passwords.encrypt(newPwd));
        }
    }

    private void onModifyRequest(String password) {
        showProgressView();
        // The same encrypted value fills both password arguments of the call.
        Retrofits.apiService().userPassword(Prefs.getUserId(), Prefs.getToken(), password, password)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            Toasts.show(R.string.app_password_modify_success);
                            // The screen closes after the success toast, with nothing returned to
                            // the caller.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls HttpObserver's own error handling before hiding the progress view,
                        // which leaves the screen open for another try.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }
}
