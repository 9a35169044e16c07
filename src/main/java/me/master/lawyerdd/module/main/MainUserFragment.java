package me.master.lawyerdd.module.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.data.LawyerMsgData;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.account.AccountActivity;
import me.master.lawyerdd.module.contract.MyContractActivity;
import me.master.lawyerdd.module.counsel.MyCounselActivity;
import me.master.lawyerdd.module.lawyer.MyLawyerActivity;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.module.money.BalanceActivity;
import me.master.lawyerdd.module.money.SYRecordActivity;
import me.master.lawyerdd.module.money.XFRecordActivity;
import me.master.lawyerdd.module.myfaq.MyFaqActivity;
import me.master.lawyerdd.module.paper.MyPaperActivity;
import me.master.lawyerdd.module.point.LevelActivity;
import me.master.lawyerdd.module.point.PointRecordActivity;
import me.master.lawyerdd.module.user.ProfileActivity;
import me.master.lawyerdd.module.user.SetMealActivity;
import me.master.lawyerdd.module.user.SettingActivity;
import me.master.lawyerdd.module.user.ShareActivity;
import me.master.lawyerdd.util.Prefs;

public class MainUserFragment extends BaseFragment {

    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.money_view)
    AppCompatTextView mMoneyView;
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
    @BindView(R.id.setting_group)
    LinearLayout mSettingGroup;
    @BindView(R.id.image_group)
    LinearLayout mImageGroup;
    @BindView(R.id.image_view)
    AppCompatImageView mImageView;
    @BindView(R.id.earning_group)
    LinearLayout mEarningGroup;
    @BindView(R.id.money_group)
    LinearLayout mMoneyGroup;
    @BindView(R.id.contract_group)
    LinearLayout mContractGroup;
    @BindView(R.id.account_group)
    LinearLayout mAccountGroup;
    @BindView(R.id.counsel_group)
    LinearLayout mCounselGroup;
    @BindView(R.id.faq_group)
    LinearLayout mFaqGroup;
    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.lawyer_online_group)
    LinearLayout mLawyerOnlineGroup;
    @BindView(R.id.lawyer_online_view)
    AppCompatTextView mLawyerOnlineView;
    @BindView(R.id.paper_count_text)
    AppCompatTextView mPaperCountText;
    @BindView(R.id.faq_count_text)
    AppCompatTextView mFaqCountText;
    @BindView(R.id.counsel_count_text)
    AppCompatTextView mCounselCountText;

    private Disposable mDisposable;
    private final CompositeDisposable mRequests = new CompositeDisposable();
    Unbinder unbinder;

    public static MainUserFragment newInstance() {
        Bundle args = new Bundle();

        MainUserFragment fragment = new MainUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_main_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRequests.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.avatar_view, R.id.username_view, R.id.lawyer_online_group})
    public void onAvatarClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_view:
            case R.id.username_view:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                ProfileActivity.start(view.getContext());
                break;
            case R.id.lawyer_online_group:
                if (!Prefs.isUserLogin()) {
                    return;
                }
                onOnlineStateRequest();
                break;
        }
    }

    @OnClick({R.id.counsel_group, R.id.faq_group, R.id.writer_group, R.id.contract_group, R.id.image_group})
    public void onBusinessClicked(View view) {
        switch (view.getId()) {
            case R.id.counsel_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                MyCounselActivity.start(view.getContext());
                break;
            case R.id.faq_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                MyFaqActivity.start(view.getContext());
                break;
            case R.id.writer_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                MyPaperActivity.start(view.getContext());
                break;
            case R.id.contract_group:
                MyContractActivity.start(view.getContext());
                break;
            case R.id.image_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                LevelActivity.start(view.getContext());
                break;
        }
    }

    @OnClick({R.id.setting_group, R.id.user_share_group, R.id.account_group, R.id.set_meal_group, R.id.money_group, R.id.consume_group, R.id.earning_group, R.id.collect_group, R.id.point_group})
    public void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                SettingActivity.start(view.getContext());
                break;
            case R.id.user_share_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                ShareActivity.start(view.getContext());
                break;
            case R.id.account_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                AccountActivity.start(view.getContext());
                break;
            case R.id.set_meal_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                SetMealActivity.start(view.getContext());
                break;
            case R.id.money_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                BalanceActivity.start(view.getContext());
                break;
            case R.id.consume_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                XFRecordActivity.start(view.getContext());
                break;
            case R.id.earning_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                SYRecordActivity.start(view.getContext());
                break;
            case R.id.collect_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                MyLawyerActivity.start(view.getContext());
                break;
            case R.id.point_group:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(view.getContext());
                    return;
                }
                PointRecordActivity.start(view.getContext());
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新数据
        initData();
        mPaperCountText.setVisibility(View.GONE);
        mFaqCountText.setVisibility(View.GONE);
        if (Prefs.isUserLogin()) {
            onUserInfoRequest();
        }
        onMsgMethod();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRequests.clear();
    }

    private void initData() {
        if (Prefs.isUserLogin()) {
            Glide.with(this)
                    .load(Prefs.getUserAvatar())
                    .apply(RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(Prefs.getUsername());

        } else {
            Glide.with(this)
                    .load(R.drawable.default_avatar)
                    .into(mAvatarView);

            mUsernameView.setText(R.string.app_user_please_login);
            mMoneyView.setText("0");
        }
        if (DDs.isLawyer(Prefs.getUserType())) {
            // 律师
            mLawyerOnlineGroup.setVisibility(View.VISIBLE);
            mImageGroup.setVisibility(View.GONE);
            mAccountGroup.setVisibility(View.GONE);
            mSetMealGroup.setVisibility(View.GONE);
            mConsumeGroup.setVisibility(View.GONE);
            mPointGroup.setVisibility(View.GONE);
            mCollectGroup.setVisibility(View.GONE);
            mUserShareGroup.setVisibility(View.GONE);
        } else {
            mLawyerOnlineGroup.setVisibility(View.GONE);
            mImageGroup.setVisibility(View.VISIBLE);
            if (DDs.isClientChildAccount()) {
                mAccountGroup.setVisibility(View.GONE);
            } else {
                mAccountGroup.setVisibility(View.VISIBLE);
            }
            mSetMealGroup.setVisibility(View.VISIBLE);
            mConsumeGroup.setVisibility(View.VISIBLE);
            mPointGroup.setVisibility(View.VISIBLE);
            mCollectGroup.setVisibility(View.VISIBLE);
            mUserShareGroup.setVisibility(View.VISIBLE);
        }
    }

    private void onUserInfoRequest() {

        Retrofits.apiService()
                .userInfo(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        mRequests.add(d);
                    }
                })
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp data) {
                        try {
                            onUserInfoData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp data) {
        mMoneyView.setText(data.getMoney());
        if (TextUtils.equals("0", data.getIsline())) {
            mLawyerOnlineView.setText("离线");
            mLawyerOnlineView.setTag("1");
        } else {
            mLawyerOnlineView.setText("在线");
            mLawyerOnlineView.setTag("0");
        }
    }


    private void onOnlineStateRequest() {
        String state = (String) mLawyerOnlineView.getTag();
        if (state == null) {
            return;
        }

        Retrofits.apiService()
                .lawyerState(Prefs.getUserId(), state)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            if (Prefs.isUserLogin()) {
                                onUserInfoRequest();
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

    private void onMsgRequest() {
        Retrofits.apiService()
                .lawyerMsg(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        mRequests.add(d);
                    }
                })
                .subscribe(new HttpObserver<LawyerMsgData>() {
                    @Override
                    public void onNext(LawyerMsgData data) {
                        try {
                            onMsgResult(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onMsgResult(LawyerMsgData data) {
        if (TextUtils.isEmpty(data.getUn_ws()) || TextUtils.equals("0", data.getUn_ws())) {
            mPaperCountText.setVisibility(View.GONE);
        } else {
            mPaperCountText.setVisibility(View.VISIBLE);
            mPaperCountText.setText(data.getUn_ws());
        }
        if (TextUtils.isEmpty(data.getUn_wd()) || TextUtils.equals("0", data.getUn_wd())) {
            mFaqCountText.setVisibility(View.GONE);
        } else {
            mFaqCountText.setVisibility(View.VISIBLE);
            mFaqCountText.setText(data.getUn_wd());
        }
    }
}
