package me.master.lawyerdd.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import io.reactivex.disposables.Disposable;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.LawyerMsgData;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.account.AccountActivity;
import me.master.lawyerdd.ui.cases.CasesActivity;
import me.master.lawyerdd.ui.chat.ImServiceActivity;
import me.master.lawyerdd.ui.company.CompanyActivity;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.counsel.MyCounselActivity;
import me.master.lawyerdd.ui.coupon.CouponActivity;
import me.master.lawyerdd.ui.lawyer.MyLawyerActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.money.BalanceActivity;
import me.master.lawyerdd.ui.money.SYRecordActivity;
import me.master.lawyerdd.ui.money.XFRecordActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperActivity;
import me.master.lawyerdd.ui.point.LevelActivity;
import me.master.lawyerdd.ui.point.PointRecordActivity;
import me.master.lawyerdd.ui.user.ProfileActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.ui.user.SettingActivity;
import me.master.lawyerdd.ui.user.ShareActivity;
import me.master.lawyerdd.utils.Prefs;

/**
 * This is the "me" tab. It shows the avatar, name, balance and role-specific menu entries. Entries
 * that need an account open LoginActivity while nobody is logged in. Data is reloaded on every
 * resume and on pull-to-refresh.
 */
public class MainUserFragment extends BaseFragment {
    @BindView(R.id.image_view)
    AppCompatImageView mImageView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.user_vip)
    TextView mUserVip;
    @BindView(R.id.money_view)
    AppCompatTextView mMoneyView;
    @BindView(R.id.money_group)
    LinearLayout mMoneyGroup;
    @BindView(R.id.counsel_group)
    LinearLayout mCounselGroup;
    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.contract_group)
    LinearLayout mContractGroup;
    @BindView(R.id.faq_group)
    LinearLayout mFaqGroup;
    @BindView(R.id.image_group)
    LinearLayout mImageGroup;
    @BindView(R.id.paper_count_text)
    AppCompatTextView mPaperCountText;
    @BindView(R.id.faq_count_text)
    AppCompatTextView mFaqCountText;
    @BindView(R.id.coupon_group)
    LinearLayout mCouponGroup;
    @BindView(R.id.account_group)
    LinearLayout mAccountGroup;
    @BindView(R.id.set_meal_group)
    LinearLayout mSetMealGroup;
    @BindView(R.id.consume_group)
    LinearLayout mConsumeGroup;
    @BindView(R.id.point_group)
    LinearLayout mPointGroup;
    @BindView(R.id.collect_group)
    LinearLayout mCollectGroup;
    @BindView(R.id.user_share_group)
    LinearLayout mUserShareGroup;
    @BindView(R.id.test_group)
    LinearLayout mTestGroup;
    @BindView(R.id.setting_group)
    LinearLayout mSettingGroup;
    @BindView(R.id.lawyer_online_group)
    LinearLayout mLawyerOnlineGroup;
    @BindView(R.id.lawyer_online_view)
    AppCompatTextView mLawyerOnlineView;
    @BindView(R.id.earning_group)
    LinearLayout mEarningGroup;
    @BindView(R.id.service_group)
    LinearLayout mServiceGroup;
    @BindView(R.id.counsel_count_text)
    AppCompatTextView mCounselCountText;

    private Disposable mDisposable;
    private SmartRefreshLayout mRefreshLayout;

    private boolean isCompanyInfoAdded = false;

    public static MainUserFragment newInstance() {
        Bundle args = new Bundle();
        MainUserFragment fragment = new MainUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.frag_main_user, container, false);
        // The unbinder is released in onDestroyView. After that the bound view fields must not be
        // used.
        unbinder = ButterKnife.bind(this, mRoot);

        mRefreshLayout = mRoot.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (Prefs.isUserLogin()) {
                onRefresh();
            } else {
                // When nobody is logged in there is nothing to fetch, but the pull-to-refresh
                // spinner still has to be closed. It is finished as a success after one second on
                // the thread that created the Handler.
                new Handler().postDelayed(() -> mRefreshLayout.finishRefresh(true), 1000);
            }
        });

        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.avatar_view, R.id.username_view, R.id.lawyer_online_group})
    public void onAvatarClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_view:
            case R.id.username_view:
                if (Prefs.isUserLogin()) {
                    ProfileActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.lawyer_online_group:
                // The online toggle does nothing for a logged-out user and, unlike the other
                // entries, does not open the login screen.
                if (Prefs.isUserLogin()) {
                    onOnlineStateRequest();
                }
                break;
        }
    }

    /**
     * R.id.case_group has no bound field. ButterKnife still finds it in the inflated layout and
     * attaches the click.
     */
    @OnClick({R.id.counsel_group, R.id.writer_group, R.id.contract_group, R.id.case_group, R.id.faq_group, R.id.image_group})
    public void onBusinessClicked(View view) {
        switch (view.getId()) {
            case R.id.counsel_group:
                if (Prefs.isUserLogin()) {
                    MyCounselActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.writer_group:
                if (Prefs.isUserLogin()) {
                    MyPaperActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.contract_group:
                // This is the only entry in this fragment that opens without a login check.
                ContractAssistantActivity.start(view.getContext());
                break;
            case R.id.case_group:
                if (Prefs.isUserLogin()) {
                    CasesActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.faq_group:
                if (Prefs.isUserLogin()) {
                    MyFaqActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.image_group:
                if (Prefs.isUserLogin()) {
                    LevelActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
        }
    }

    @OnClick({R.id.money_group, R.id.coupon_group, R.id.account_group, R.id.set_meal_group, R.id.consume_group, R.id.point_group, R.id.collect_group, R.id.user_share_group, R.id.test_group, R.id.setting_group, R.id.earning_group, R.id.service_group})
    public void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.money_group:
                if (Prefs.isUserLogin()) {
                    BalanceActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.coupon_group:
                if (Prefs.isUserLogin()) {
                    CouponActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.set_meal_group:
                if (Prefs.isUserLogin()) {
                    SetMealActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.account_group:
                if (Prefs.isUserLogin()) {
                    AccountActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.consume_group:
                if (Prefs.isUserLogin()) {
                    XFRecordActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.point_group:
                if (Prefs.isUserLogin()) {
                    PointRecordActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.collect_group:
                if (Prefs.isUserLogin()) {
                    MyLawyerActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.test_group:
                if (Prefs.isUserLogin()) {
                    // 未完善企业信息的先填企业信息，保存后再进入体检
                    if (isCompanyInfoAdded) {
                        WebActivity.start(view.getContext(), 1);
                    } else {
                        CompanyActivity.start(view.getContext());
                    }
                } else {
                    LoginActivity.start(view.getContext());
                }

                break;
            case R.id.user_share_group:
                if (Prefs.isUserLogin()) {
                    ShareActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.setting_group:
                if (Prefs.isUserLogin()) {
                    SettingActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.earning_group:
                if (Prefs.isUserLogin()) {
                    SYRecordActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.service_group:
                if (Prefs.isUserLogin()) {
                    ImServiceActivity.start(view.getContext(), "1");
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header and menu visibility are rebuilt on every resume, so a login, logout or role
        // change made in another screen shows up here.
        initData();

        // Both badges are hidden before the message request is sent. They reappear only if
        // onMsgResult reports nonzero counts, so a logged-out user never sees counts left from an
        // earlier session.
        mPaperCountText.setVisibility(View.GONE);
        mFaqCountText.setVisibility(View.GONE);

        if (Prefs.isUserLogin()) {
            onUserInfoRequest(false);
        }

        onMsgMethod();
    }

    private void onRefresh() {
        onUserInfoRequest(true);
    }

    private void initData() {
        if (Prefs.isUserLogin()) {
            // The default avatar is used both while loading and when loading fails, so the view is
            // never left empty.
            GlideApp.with(this).load(Prefs.getUserAvatar()).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)).into(mAvatarView);
            mUsernameView.setText(Prefs.getUsername());
        } else {
            GlideApp.with(this).load(R.drawable.default_avatar).into(mAvatarView);
            mUsernameView.setText(R.string.app_user_please_login);
            // Money is reset only when logged out. For a logged-in user it keeps its last value
            // until onUserInfoData sets it from the server.
            mMoneyView.setText("0");
        }

        //角色
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            mLawyerOnlineGroup.setVisibility(View.VISIBLE);
            mImageGroup.setVisibility(View.GONE);
            mAccountGroup.setVisibility(View.GONE);
            mSetMealGroup.setVisibility(View.GONE);
            mConsumeGroup.setVisibility(View.GONE);
            mPointGroup.setVisibility(View.GONE);
            mCollectGroup.setVisibility(View.GONE);
            mUserShareGroup.setVisibility(View.GONE);
            mTestGroup.setVisibility(View.GONE);
        } else {
            mLawyerOnlineGroup.setVisibility(View.GONE);
            mImageGroup.setVisibility(View.VISIBLE);
            //内部账号屏蔽账户管理
            if (AppConfig.isClientChildAccount()) {
                mAccountGroup.setVisibility(View.GONE);
            } else {
                mAccountGroup.setVisibility(View.VISIBLE);
            }

            mSetMealGroup.setVisibility(View.VISIBLE);
            mConsumeGroup.setVisibility(View.VISIBLE);
            mPointGroup.setVisibility(View.VISIBLE);
            mCollectGroup.setVisibility(View.VISIBLE);
            mUserShareGroup.setVisibility(View.VISIBLE);
            mTestGroup.setVisibility(View.VISIBLE);
        }

        //福利专区(服务)
        if (AppConfig.isShowCoupons()) {
            mCouponGroup.setVisibility(View.VISIBLE);
        } else {
            mCouponGroup.setVisibility(View.GONE);
        }

        //客服
        if (AppConfig.isUser()) {
            mServiceGroup.setVisibility(View.VISIBLE);
        } else {
            mServiceGroup.setVisibility(View.GONE);
        }
    }

    private void onUserInfoRequest(boolean isRefresh) {
        RetrofitManager.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp userResponse) {
                        // The refresh layout is finished only for pulls started by the user.
                        // Fetches from onResume or after a state toggle pass false and leave the
                        // layout untouched. The refresh is finished before the data is applied, so
                        // an exception caught below cannot leave the spinner running.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        try {
                            onUserInfoData(userResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }
                });

        // This starts right after the user-info subscription, not after its response, so both
        // requests run side by side.
        onMySetMealRequest();
    }

    private void onUserInfoData(UserResp resp) {
        mMoneyView.setText(resp.getMoney());
        // The tag holds the state to send on the next tap, the opposite of what is shown. Offline
        // ("0") stores "1" and online stores "0", so onOnlineStateRequest can pass the tag
        // straight to the server as the requested new state.
        if (TextUtils.equals("0", resp.getIsline())) {
            mLawyerOnlineView.setText("离线");
            mLawyerOnlineView.setTag("1");
        } else {
            mLawyerOnlineView.setText("在线");
            mLawyerOnlineView.setTag("0");
        }

        // The flag is true only when all three fields are non-empty. A single empty one clears it.
        if (TextUtils.isEmpty(resp.getSj())
                || TextUtils.isEmpty(resp.getRs())
                || TextUtils.isEmpty(resp.getGm())) {
            this.isCompanyInfoAdded = false;
        } else {
            this.isCompanyInfoAdded = true;
        }
    }

    private void onOnlineStateRequest() {
        // The tag is set only in onUserInfoData, so before the first user-info response arrives it
        // is unset and the tap is ignored.
        String state = (String) mLawyerOnlineView.getTag();
        if (state == null) {
            return;
        }
        RetrofitManager.apiService().lawyerState(Prefs.getUserId(), state)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {

                        // The label is not flipped locally. User info is fetched again so the text
                        // and the tag follow whatever state the server now reports.
                        try {
                            if (Prefs.isUserLogin()) {
                                onUserInfoRequest(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onMsgMethod() {
        if (Prefs.isUserLogin()) {
            onMsgRequest();
        }
    }

    /**
     * The result fills the paper and FAQ badges that onResume hid just before this request.
     */
    private void onMsgRequest() {
        RetrofitManager.apiService().lawyerMsg(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<LawyerMsgData>() {
                    @Override
                    public void onNext(LawyerMsgData resp) {
                        try {
                            onMsgResult(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onMsgResult(LawyerMsgData resp) {
        // An empty or "0" value hides a badge. Any other value is shown exactly as received, with
        // no "99+" cap, unlike onMsgCountView.
        if (TextUtils.isEmpty(resp.getUn_ws()) || TextUtils.equals("0", resp.getUn_ws())) {
            mPaperCountText.setVisibility(View.GONE);
        } else {
            mPaperCountText.setVisibility(View.VISIBLE);
            mPaperCountText.setText(resp.getUn_ws());
        }

        if (TextUtils.isEmpty(resp.getUn_wd()) || TextUtils.equals("0", resp.getUn_wd())) {
            mFaqCountText.setVisibility(View.GONE);
        } else {
            mFaqCountText.setVisibility(View.VISIBLE);
            mFaqCountText.setText(resp.getUn_wd());
        }
    }

    /**
     * 我的套餐请求
     */
    private void onMySetMealRequest() {
        //只有个人用户展示
        if (!AppConfig.isUser() ) {
            return;
        }

        RetrofitManager.apiService().buySetMeal(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel resp) {
                        if (resp.isVip()) {
                            mUserVip.setVisibility(View.VISIBLE);
                        } else {
                            mUserVip.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void onMsgCountView(int count) {
        // This is public and may be called while no view is bound, before onCreateView or after
        // unbind clears the fields. In that case it does nothing.
        if (mCounselCountText == null) {
            return;
        }

        // A count of 0 hides the badge. Values up to 99 are shown as numbers, e.g. 42 shows "42",
        // and anything above 99, e.g. 150, shows "99+".
        if (count == 0) {
            mCounselCountText.setText("0");
            mCounselCountText.setVisibility(View.GONE);
        } else if (count <= 99) {
            mCounselCountText.setVisibility(View.VISIBLE);
            mCounselCountText.setText(String.valueOf(count));
        } else {
            mCounselCountText.setVisibility(View.VISIBLE);
            mCounselCountText.setText("99+");
        }

    }
}
