/*
 * Lets the user request a cash withdrawal from their account balance. onCreate fills the account
 * and name fields from Prefs, and every onResume fetches user info again, so mBalanceValue and the
 * balance label are refreshed whenever the screen returns. The submit button runs attemptRequest.
 * It checks the amount, the balance, the account and the name in that order, saves the account and
 * name back to Prefs, and then posts the withdrawal behind the progress overlay. The fill-all
 * action copies the last fetched balance string into the amount field.
 */
package me.master.lawyerdd.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.money_view)
    AppCompatEditText mMoneyView;
    @BindView(R.id.balance_view)
    AppCompatTextView mBalanceView;
    @BindView(R.id.all_action)
    AppCompatTextView mAllAction;
    @BindView(R.id.account_view)
    AppCompatEditText mAccountView;
    @BindView(R.id.name_view)
    AppCompatEditText mNameView;
    @BindView(R.id.action_view)
    AppCompatButton mActionView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Balance string from the last user-info response. It stays null until that request succeeds,
     * and both the fill-all action and the balance check in attemptRequest read it.
     */
    private String mBalanceValue;

    /**
     * Starts the screen with no extras, because everything it needs comes from Prefs and the
     * network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_drawcash);
        ButterKnife.bind(this);
        // Fills the fields with the values saved by the last submit that passed validation, so a
        // returning user does not have to retype them.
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
        // Requesting here rather than in onCreate re-reads the balance each time the activity
        // resumes, not only on first creation.
        onUserInfoRequest();
    }

    private void onUserInfoRequest() {
        Retrofits.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        // Exceptions thrown while updating the views are only printed, not
                        // rethrown.
                        try {
                            WithdrawActivity.this.onUserInfoData(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp resp) {
        mBalanceValue = resp.getMoney();
        // The raw balance string is passed as the format argument of the string resource.
        mBalanceView.setText(getString(R.string.app_draw_cash_yuan_balance, mBalanceValue));
    }

    private void attemptRequest() {
        // getText() on an EditText is nullable, and requireNonNull turns a null here into an
        // immediate NullPointerException.
        final String value = Objects.requireNonNull(mMoneyView.getText()).toString();
        if (TextUtils.isEmpty(value)) {
            Toasts.show("请输入提现金额");
            mMoneyView.requestFocus();
            return;
        }
        try {
            // The balance is unknown until the user info request has returned
            if (mBalanceValue != null && Double.parseDouble(value) > Double.parseDouble(mBalanceValue)) {
                Toasts.show("余额不足");
                return;
            }
        } catch (NumberFormatException e) {
            // If the amount or the balance cannot be parsed, the balance check is skipped and
            // validation continues. For example, amount "50" with balance "30.00" is rejected at
            // the comparison, while amount "abc" reaches the account check and is later sent as
            // the price.
            e.printStackTrace();
        }

        final String account = Objects.requireNonNull(mAccountView.getText()).toString();
        if (TextUtils.isEmpty(account)) {
            Toasts.show("请输入支付宝账号");
            mAccountView.requestFocus();
            return;
        }

        final String name = Objects.requireNonNull(mNameView.getText()).toString();
        if (TextUtils.isEmpty(name)) {
            Toasts.show("请输入支付宝姓名");
            mNameView.requestFocus();
            return;
        }

        // Both values are saved before the request goes out, so they are kept even if the
        // withdrawal call fails.
        Prefs.setWithdrawAccount(account);
        Prefs.setWithdrawName(name);
        onWithdrawRequest(value, account, name);
    }

    private void onWithdrawRequest(String price, String account, String name) {
        showProgressView();
        // The amount is sent exactly as typed. The channel argument is a fixed string and the last
        // argument is empty.
        Retrofits.apiService().withdraw(Prefs.getUserId(), Prefs.getToken(), "支付宝", account, name, price, "")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            // The overlay is hidden on both success and error, and the form is
                            // left filled in either case.
                            WithdrawActivity.this.hideProgressView();
                            Toasts.show("申请已提交");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WithdrawActivity.this.hideProgressView();
                    }
                });
    }

}
