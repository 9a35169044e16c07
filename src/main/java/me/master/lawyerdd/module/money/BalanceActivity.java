/*
 * Shows the signed-in user's balance and routes to the recharge, withdrawal and record screens.
 * ButterKnife binds the views in onCreate. On every resume the screen shows or hides the recharge
 * row by user role and fetches fresh user info, whose money value fills the balance text. The four
 * clickable views share onViewClicked, which chooses the next screen by view id and, for the
 * right-hand view, by whether the user is a lawyer.
 */
package me.master.lawyerdd.module.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.balance_view)
    AppCompatTextView mBalanceView;
    @BindView(R.id.recharge_group)
    LinearLayout mRechargeGroup;
    @BindView(R.id.deposit_group)
    LinearLayout mDepositGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Needs only a Context; no extras are put on the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BalanceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.deposit_group, R.id.recharge_group, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.recharge_group:
                RechargeActivity.start(view.getContext());
                break;
            case R.id.deposit_group:
                WithdrawActivity.start(view.getContext());
                break;
            case R.id.right_view:
                // Lawyers go to the withdrawal record screen; other users go to MXRecordActivity,
                // which has both recharge and withdrawal tabs.
                if(DDs.isLawyer()) {
                    WithdrawRecordActivity.start(view.getContext());
                } else {
                    MXRecordActivity.start(view.getContext());
                }
                break;
        }
    }

    /**
     * Runs on first show and on every return, so the balance and the recharge row's visibility
     * refresh after the user comes back from recharging or withdrawing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(DDs.isLawyer()) {
            mRechargeGroup.setVisibility(View.GONE);
        } else {
            mRechargeGroup.setVisibility(View.VISIBLE);
        }
        onUserInfoRequest();
    }

    private void onUserInfoRequest() {
        // The user id comes from stored preferences; both transformers are applied before
        // subscribing, so onNext receives a UserResp.
        Retrofits.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp value) {
                        // Any exception while filling the view is printed and not rethrown, so the
                        // balance text keeps its previous value.
                        try {
                            BalanceActivity.this.onUserInfoData(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp value) {
        mBalanceView.setText(value.getMoney());
    }
}
