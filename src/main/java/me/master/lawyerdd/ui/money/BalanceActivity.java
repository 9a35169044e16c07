/*
 * Shows the current user's balance and offers money actions that depend on the user's role.
 * onCreate inflates the layout and binds the views. Each onResume then shows either the recharge
 * row or the withdraw row and asks the server for the user's info, whose money value is written
 * into the balance text. Clicks on the back icon, the two rows and the right-hand text are
 * dispatched by view id to the matching screen.
 */
package me.master.lawyerdd.ui.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.balance_view)
    AppCompatTextView mBalanceView;
    /**
     * Only one of this row and mDepositGroup is visible at a time, chosen in onResume.
     */
    @BindView(R.id.recharge_group)
    LinearLayout mRechargeGroup;
    @BindView(R.id.deposit_group)
    LinearLayout mDepositGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.recharge_group, R.id.right_view, R.id.deposit_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.recharge_group:
                RechargeActivity.start(view.getContext());
                break;
            case R.id.right_view:
                // The right-hand text opens a different record list for lawyers than for other
                // users.
                if (AppConfig.isLawyer()) {
                    WithdrawRecordActivity.start(view.getContext());
                } else {
                    MXRecordActivity.start(view.getContext());
                }
                break;
            case R.id.deposit_group:
                WithdrawActivity.start(view.getContext());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, not once in onCreate, so the visible row follows the role each
        // time the screen comes back into view.
        if (AppConfig.isLawyerDistributorEmployee()) {
            mRechargeGroup.setVisibility(View.GONE);
            mDepositGroup.setVisibility(View.VISIBLE);
        } else {
            mRechargeGroup.setVisibility(View.VISIBLE);
            mDepositGroup.setVisibility(View.GONE);
        }
        // Refetching on each resume means the balance is refreshed after coming back from the
        // recharge or withdraw screens.
        onUserInfoRequest();
    }

    private void onUserInfoRequest() {
        // The AutoDispose scope ties the request to this activity's lifecycle, so a response
        // arriving after the activity is gone is not delivered.
        RetrofitManager.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp resp) {
                        // A failure while filling the view is printed and otherwise ignored,
                        // leaving the previous balance text in place.
                        try {
                            onUserInfoData(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp resp) {
        mBalanceView.setText(resp.getMoney());
    }
}
