/*
 * Lets the user request a withdrawal of part or all of their balance to a payout account. On
 * create, the account and name saved in Prefs fill the form. Each onResume reloads user info,
 * which refreshes mBalanceValue and the balance label. The submit button runs attemptRequest,
 * which checks the amount, the balance, the account and the name in that order and stops at the
 * first failure with a toast and focus on the field. When all checks pass, it saves the account
 * and name, sends the request, and closes the screen on success.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class WithdrawActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.money_view) AppCompatEditText mMoneyView;
    @BindView(R.id.balance_view) AppCompatTextView mBalanceView;
    @BindView(R.id.all_action) AppCompatTextView mAllAction;
    @BindView(R.id.account_view) AppCompatEditText mAccountView;
    @BindView(R.id.name_view) AppCompatEditText mNameView;
    @BindView(R.id.action_view) AppCompatButton mActionView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Balance as text from the server; it stays null until the first user-info response arrives.
     */
    private String mBalanceValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drawcash);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // Fills in the values saved by the last submission that passed validation.
        mAccountView.setText(Prefs.getWithdrawAccount());
        mNameView.setText(Prefs.getWithdrawName());
    }

    @OnClick({R.id.left_view, R.id.all_action, R.id.action_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.all_action:
                // Copies the balance text into the amount field unchanged; before user info
                // arrives, that text is null.
                mMoneyView.setText(mBalanceValue);
                break;
            case R.id.action_view:
                attemptRequest();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just on create, so the balance is current when the user
        // comes back to this screen.
        onUserInfoRequest();
    }

    private void onUserInfoRequest() {
        RetrofitManager.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        try {
                            onUserInfoData(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp resp) {
        mBalanceValue = resp.getMoney();
        // The balance text is inserted into a formatted string resource before it is shown.
        mBalanceView.setText(getString(R.string.app_draw_cash_yuan_balance, mBalanceValue));
    }

    private void attemptRequest() {
        // requireNonNull throws if the field returns null text, so each field read assumes the
        // EditText always holds an Editable.
        String money = Objects.requireNonNull(mMoneyView.getText()).toString();
        if (TextUtils.isEmpty(money)) {
            LawyerToast.show("请输入提现金额");
            mMoneyView.requestFocus();
            return;
        }
        try {
            // Compares the two values as doubles. Example: an amount of "100.5" against a balance
            // of "80" shows the toast and stops.
            if (Double.parseDouble(money) > Double.parseDouble(mBalanceValue)) {
                LawyerToast.show("余额不足");
                return;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // If either value fails to parse, or the balance has not loaded, the exception is
            // logged and validation goes on to the account field.
            e.printStackTrace();
        }
        String account = Objects.requireNonNull(mAccountView.getText()).toString();
        if (TextUtils.isEmpty(account)) {
            LawyerToast.show("请输入支付宝账号");
            mAccountView.requestFocus();
            return;
        }
        String name = Objects.requireNonNull(mNameView.getText()).toString();
        if (TextUtils.isEmpty(name)) {
            LawyerToast.show("请输入支付宝姓名");
            mNameView.requestFocus();
            return;
        }
        // The account and name are saved before the request is sent, so they are kept even if the
        // withdrawal fails.
        Prefs.setWithdrawAccount(account);
        Prefs.setWithdrawName(name);
        onWithdrawRequest(money, account, name);
    }

    private void onWithdrawRequest(String money, String account, String name) {
        showProgressView();
        // Sends a fixed channel string and an empty last argument, and maps the response with
        // selfMapper rather than baseMapper.
        RetrofitManager.apiService().withdraw(Prefs.getUserId(), Prefs.getToken(),
                "支付宝", account, name, money, "")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp response) {
                        try {
                            hideProgressView();
                            LawyerToast.show("亲，请等待结算日支付");
                            // The screen closes only on success; on error the overlay is hidden
                            // and the entered values stay.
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
