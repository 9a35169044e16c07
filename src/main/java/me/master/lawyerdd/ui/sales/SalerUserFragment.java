/*
 * Shows a summary of the signed-in user (avatar, name, balance) and their sales and client counts,
 * and turns taps on its rows into navigation. On each resume it redraws the header from stored
 * preferences. For a logged-in user it also requests the counts from the server. A pull to refresh
 * repeats that request, and a success, an error or an empty result all end the refresh indicator.
 * Every tap target except the coupon row opens the login screen instead when no user is logged in.
 * App config flags decide whether the money, account and coupon rows are shown.
 */
package me.master.lawyerdd.ui.sales;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.FenXiaoData;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.account.SalesAccountActivity;
import me.master.lawyerdd.ui.client.ClientListActivity;
import me.master.lawyerdd.ui.client.ClientListModel;
import me.master.lawyerdd.ui.coupon.CouponActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.lower.LowerActivity;
import me.master.lawyerdd.ui.lower.LowerModel;
import me.master.lawyerdd.ui.money.BalanceActivity;
import me.master.lawyerdd.ui.user.ProfileActivity;
import me.master.lawyerdd.ui.user.SettingActivity;
import me.master.lawyerdd.ui.user.ShareActivity;
import me.master.lawyerdd.utils.Prefs;

public class SalerUserFragment extends BaseFragment {

    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.share_view)
    AppCompatImageView mShareView;
    @BindView(R.id.saler_group)
    LinearLayout mSalerGroup;
    @BindView(R.id.sales_number_view)
    AppCompatTextView mSalesNumberView;
    @BindView(R.id.client_group)
    LinearLayout mClientGroup;
    @BindView(R.id.client_number_view)
    AppCompatTextView mClientNumberView;
    @BindView(R.id.coupon_group)
    LinearLayout mCouponGroup;
    @BindView(R.id.money_group)
    LinearLayout mMoneyGroup;
    @BindView(R.id.money_view)
    AppCompatTextView mMoneyView;
    @BindView(R.id.account_group)
    LinearLayout mAccountGroup;
    @BindView(R.id.user_share_group)
    LinearLayout mUserShareGroup;
    @BindView(R.id.setting_group)
    LinearLayout mSettingGroup;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, because the
     * fragment's view can be destroyed while the fragment itself lives on.
     */
    Unbinder unbinder;

    /**
     * Looked up by hand rather than bound. The results of onSalesRequest finish its refresh
     * through this field.
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Sets an empty arguments bundle; this class reads no arguments.
     */
    public static SalerUserFragment newInstance() {
        Bundle args = new Bundle();
        SalerUserFragment fragment = new SalerUserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_saler_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // A logged-in pull runs the sales request. When logged out there is nothing to fetch, so
        // the indicator is closed as successful after a fixed 1000 ms delay.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (Prefs.isUserLogin()) {
                onRefresh();
            } else {
                // The no-argument Handler uses the looper of the calling thread, which is the main
                // thread inside this listener.
                new Handler().postDelayed(() -> mRefreshLayout.finishRefresh(true), 1000);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the click listeners once the view hierarchy is gone.
        // Unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so stored profile changes made on other screens show when the user
        // returns.
        initData();
        if (Prefs.isUserLogin()) {
            onSalesRequest();
        }
    }

    private void onSalesLowerRequest() {
        RetrofitManager.apiService().lower(Prefs.getUserId(), "6")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<LowerModel>>() {
                    @Override
                    public void onNext(List<LowerModel> models) {
                        try {
                            String sales = String.valueOf(models.size());
                            mSalesNumberView.setText(sales);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onSalesClientRequest() {
        RetrofitManager.apiService().clients(Prefs.getUserId(), 1, 1000)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ClientListModel>>() {
                    @Override
                    public void onNext(List<ClientListModel> models) {
                        try {
                            String sales = String.valueOf(models.size());
                            mClientNumberView.setText(sales);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pull to refresh re-runs the same request that onResume makes.
     */
    private void onRefresh() {
        onSalesRequest();
    }

    private void onSalesRequest() {
        // One call for the stored user id returns both the sales and the client count. AutoDispose
        // ties the observer to this fragment's lifecycle.
        RetrofitManager.apiService().getFenXiaos(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FenXiaoData>() {
                    @Override
                    public void onNext(FenXiaoData data) {
                        try {
                            // The indicator is finished first, so it closes even if setting the
                            // counts throws. The catch stops any such exception at this point.
                            mRefreshLayout.finishRefresh(true);
                            mSalesNumberView.setText(data.fx_num);
                            mClientNumberView.setText(data.kehu_num);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors and empty results run the base observer's handling first, then
                        // close the indicator as failed.
                        super.onError(throwable);
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        mRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void initData() {
        if (Prefs.isUserLogin()) {
            // When logged in, the avatar loads from the stored URL, cropped to a circle, with the
            // default avatar shown while loading and on failure. The name and balance are shown as
            // stored in preferences.
            GlideApp.with(this)
                    .load(Prefs.getUserAvatar())
                    .apply(RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(Prefs.getUsername());
            mMoneyView.setText(Prefs.getUserMoney());
        } else {
            // When logged out, the screen shows the default avatar, a login prompt in place of the
            // name, and a zero balance label.
            GlideApp.with(this)
                    .load(R.drawable.default_avatar)
                    .into(mAvatarView);
            mUsernameView.setText(R.string.app_user_please_login);
            mMoneyView.setText(R.string.app_zero_label);
        }
        // Both branches set visibility explicitly, because this runs on every resume and a later
        // pass must be able to show a row that an earlier pass hid.
        if (AppConfig.isEmployee()) {
            mMoneyGroup.setVisibility(View.GONE);
            mAccountGroup.setVisibility(View.GONE);
        } else {
            mMoneyGroup.setVisibility(View.VISIBLE);
            mAccountGroup.setVisibility(View.VISIBLE);
        }
        if (AppConfig.isShowCoupons()) {
            mCouponGroup.setVisibility(View.VISIBLE);
        } else {
            mCouponGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The share icon and the user-share row open the same screen, and so do the username and the
     * avatar. The coupon row opens its screen with no login check.
     */
    @OnClick({R.id.share_view, R.id.username_view, R.id.avatar_view, R.id.money_group, R.id.client_group, R.id.saler_group, R.id.setting_group, R.id.coupon_group, R.id.user_share_group, R.id.account_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_view:
                gotoShareView(view);
                break;
            case R.id.username_view:
            case R.id.avatar_view:
                gotoProfileView(view);
                break;
            case R.id.saler_group:
                gotoLowerView(view);
                break;
            case R.id.client_group:
                gotoClientView(view);
                break;
            case R.id.coupon_group:
                CouponActivity.start(view.getContext());
                break;
            case R.id.money_group:
                gotoMoneyView(view);
                break;
            case R.id.account_group:
                gotoAccountView(view);
                break;
            case R.id.user_share_group:
                gotoShareView(view);
                break;
            case R.id.setting_group:
                gotoSettingView(view);
                break;
            default:
                break;
        }
    }

    /**
     * Each goto method follows one rule: a logged-in user gets the target screen, and anyone else
     * gets the login screen. The login state is read at the moment of the tap.
     */
    private void gotoProfileView(View view) {
        if (Prefs.isUserLogin()) {
            ProfileActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoShareView(View view) {
        if (Prefs.isUserLogin()) {
            ShareActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoLowerView(View view) {
        if (Prefs.isUserLogin()) {
            LowerActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoClientView(View view) {
        if (Prefs.isUserLogin()) {
            ClientListActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoMoneyView(View view) {
        if (Prefs.isUserLogin()) {
            BalanceActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoAccountView(View view) {
        if (Prefs.isUserLogin()) {
            SalesAccountActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    private void gotoSettingView(View view) {
        if (Prefs.isUserLogin()) {
            SettingActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }
}
