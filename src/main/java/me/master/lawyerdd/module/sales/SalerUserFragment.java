/*
 * Shows a salesperson's account screen: on each resume it fills the avatar, name and balance from
 * Prefs and, when a user is logged in, sends two requests whose list sizes become the downline and
 * client counts. onCreateView binds the view fields through ButterKnife and onDestroyView releases
 * them, so every view access must fall between those two calls. Each tappable view goes through
 * onViewClicked to a goto helper, which opens its screen for a logged-in user and the login screen
 * otherwise. The money and account rows are shown or hidden on every resume according to
 * DDs.isEmployee().
 */
package me.master.lawyerdd.module.sales;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.account.SalesAccountActivity;
import me.master.lawyerdd.module.client.ClientListActivity;
import me.master.lawyerdd.module.client.ClientListModel;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.module.lower.LowerActivity;
import me.master.lawyerdd.module.lower.LowerModel;
import me.master.lawyerdd.module.money.BalanceActivity;
import me.master.lawyerdd.module.user.ProfileActivity;
import me.master.lawyerdd.module.user.SettingActivity;
import me.master.lawyerdd.module.user.ShareActivity;
import me.master.lawyerdd.util.Prefs;

public class SalerUserFragment extends BaseFragment {


    /**
     * Creates the fragment with an empty argument Bundle, so any later code that reads
     * getArguments() gets a Bundle rather than null.
     */
    public static SalerUserFragment newInstance() {
        Bundle args = new Bundle();
        SalerUserFragment fragment = new SalerUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.share_view)
    AppCompatImageView mShareView;
    @BindView(R.id.saler_group)
    LinearLayout mSalerGroup;
    @BindView(R.id.client_group)
    LinearLayout mClientGroup;
    @BindView(R.id.sales_number_view)
    AppCompatTextView mSalesNumberView;
    @BindView(R.id.client_number_view)
    AppCompatTextView mClientNumberView;
    @BindView(R.id.money_view)
    AppCompatTextView mMoneyView;
    @BindView(R.id.money_group)
    LinearLayout mMoneyGroup;
    @BindView(R.id.account_group)
    LinearLayout mAccountGroup;
    @BindView(R.id.user_share_group)
    LinearLayout mUserShareGroup;
    @BindView(R.id.setting_group)
    LinearLayout mSettingGroup;
    /**
     * Set by onCreateView and used by onDestroyView to release the bindings, so it is null before
     * the first view is created.
     */
    Unbinder unbinder;

    public SalerUserFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_saler_user, container, false);
        // Binding assigns every @BindView field and attaches the @OnClick listeners, so no view
        // field may be touched before this line runs.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the click listeners; a second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login, profile or settings refreshes the
        // labels; it runs before the requests so that a logged-out user sees zeros.
        initData();

        // Without a login no request is sent, and the counts keep the zero that initData just set.
        if (Prefs.isUserLogin()) {
            onSalesLowerRequest();
            onSalesClientRequest();
        }
    }

    /**
     * Shows the size of the returned list as the downline count for the stored user id; for
     * example, a list of 3 items shows "3".
     */
    private void onSalesLowerRequest() {
        Retrofits
                .apiService()
                .lower(Prefs.getUserId(), "6")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<LowerModel>>() {
            @Override
            public void onNext(List<LowerModel> response) {
                // The response can arrive after onDestroyView has nulled mSalesNumberView; the
                // NullPointerException is caught and printed, and the count is just not updated.
                try {
                    int size = response.size();
                    String text = String.valueOf(size);
                    mSalesNumberView.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like onSalesLowerRequest but adds listMapper after baseMapper, and shows the size of
     * the mapped client list as the client count.
     */
    private void onSalesClientRequest() {
        Retrofits
                .apiService()
                .clients(Prefs.getUserId(), 1, 100)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ClientListModel>>() {
            @Override
            public void onNext(List<ClientListModel> response) {
                try {
                    String text = String.valueOf(response.size());
                    mClientNumberView.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from stored preferences only, with no network call; network-derived counts
     * are set elsewhere.
     */
    private void initData() {
        if (Prefs.isUserLogin()) {
            final String avatar = Prefs.getUserAvatar();
            // Glide.with(this) ties the load to the fragment's lifecycle; the default avatar shows
            // while loading and if the load fails, and the result is cropped to a circle.
            Glide.with(this)
                    .load(avatar)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(Prefs.getUsername());
            mMoneyView.setText(Prefs.getUserMoney());
        } else {
            Glide.with(this)
                    .load(R.drawable.default_avatar)
                    .into(mAvatarView);
            mUsernameView.setText(R.string.app_user_please_login);
            mMoneyView.setText(R.string.app_zero_label);
            mSalesNumberView.setText(R.string.app_zero_label);
            mClientNumberView.setText(R.string.app_zero_label);
        }

        // Both branches set visibility explicitly, so each resume resets the rows even if the role
        // has changed since the last resume.
        if (DDs.isEmployee()) {
            mMoneyGroup.setVisibility(View.GONE);
            mAccountGroup.setVisibility(View.GONE);
        } else {
            mMoneyGroup.setVisibility(View.VISIBLE);
            mAccountGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Avatar and name both lead to the profile, and the share icon and share row both lead to the
     * share screen; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.avatar_view,
            R.id.username_view,
            R.id.share_view,
            R.id.saler_group,
            R.id.client_group,
            R.id.money_group,
            R.id.account_group,
            R.id.user_share_group,
            R.id.setting_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_view:
                gotoProfileView(view);
                break;
            case R.id.username_view:
                gotoProfileView(view);
                break;
            case R.id.saler_group:
                gotoLowerView(view);
                break;
            case R.id.client_group:
                gotoClientView(view);
                break;
            case R.id.money_group:
                gotoMoneyView(view);
                break;
            case R.id.account_group:
                gotoAccountView(view);
                break;
            case R.id.setting_group:
                gotoSettingView(view);
                break;
            case R.id.user_share_group:
                gotoShareView(view);
                break;
            case R.id.share_view:
                gotoShareView(view);
                break;
        }
    }

    /**
     * Every goto helper follows this pattern: it checks the login state at click time, not at bind
     * time, so a logout after binding still sends the user to login.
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

    /**
     * The money row is GONE for employees, so only non-employees can reach this.
     */
    private void gotoMoneyView(View view) {
        if (Prefs.isUserLogin()) {
            BalanceActivity.start(view.getContext());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    /**
     * Like the money row, the account row is hidden for employees, so only non-employees can open
     * this screen.
     */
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
