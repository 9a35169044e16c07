/*
 * Shows the detail of one booking record and lets the current user act on it. start passes the
 * record id, onCreate reads it, and every onResume reloads the detail through onDetailRequest.
 * updateData then fills the views by state code and user type, and stores the state and lawyer id
 * for later clicks. Lawyers can refuse or agree while a record is waiting; clients can confirm a
 * meeting or open the rating screen. Each action posts a new state and then reloads the detail, so
 * the screen always shows what the server last returned.
 */
package me.master.lawyerdd.ui.counsel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * 我的预约详情
 */
public class MyBookDetailActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.pro_image_view)
    AppCompatImageView mProImageView;
    @BindView(R.id.pro_name_view)
    AppCompatTextView mProNameView;
    @BindView(R.id.pro_tips_view)
    AppCompatTextView mProTipsView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;
    @BindView(R.id.counsel_title_view)
    AppCompatTextView mCounselTitleView;
    @BindView(R.id.counsel_date_view)
    AppCompatTextView mCounselDateView;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.book_lawyer_group)
    LinearLayout mBookLawyerGroup;
    @BindView(R.id.book_area_view)
    AppCompatTextView mBookAreaView;
    @BindView(R.id.book_area_group)
    LinearLayout mBookAreaGroup;
    @BindView(R.id.book_date_view)
    AppCompatTextView mBookDateView;
    @BindView(R.id.book_date_group)
    LinearLayout mBookDateGroup;
    @BindView(R.id.book_cost_view)
    AppCompatTextView mBookCostView;
    @BindView(R.id.book_cost_group)
    LinearLayout mBookCostGroup;
    @BindView(R.id.book_state_group)
    LinearLayout mBookStateGroup;
    @BindView(R.id.refuse_view)
    AppCompatButton mRefuseView;
    @BindView(R.id.agree_view)
    AppCompatButton mAgreeView;
    @BindView(R.id.lawyer_action_group)
    LinearLayout mLawyerActionGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.book_image_view)
    AppCompatImageView mBookImageView;
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    @BindView(R.id.rating_content_view)
    AppCompatEditText mRatingContentView;
    /**
     * State code and lawyer id of the last loaded record, written only by updateData and read by
     * the confirm button to choose between confirming and rating.
     */
    private String mState;
    private String mLawyerId;
    /**
     * Taken from the launching intent; stays null when the extra is absent and is then sent as-is
     * in every request.
     */
    private String mRecordId;

    /**
     * Stores the id under the same "record_id" key that onCreate reads back.
     */
    public static void start(Context context, String recordId) {
        Intent starter = new Intent(context, MyBookDetailActivity.class);
        starter.putExtra("record_id", recordId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_book_detail);
        initStatusBarWhite();
        // Binding must follow setContentView so the annotated views can be found in the layout.
        ButterKnife.bind(this);
        // 解析Intent
        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
        }

    }

    @Override
    protected void onResume() {
        // Reloading here, rather than in onCreate, refreshes the record on first show and again on
        // each return, for example after leaving the rating screen.
        super.onResume();
        // 加载数据
        onDetailRequest();
    }

    private void onDetailRequest() {
        // The progress view is hidden on both success and error, so it never stays up after the
        // request ends.
        showProgressView();
        RetrofitManager.counselService()
                .myBookRecordDetail(mRecordId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<MyCounselModel>() {
                    @Override
                    public void onNext(MyCounselModel value) {
                        // An exception from updateData is only printed, so a bad field can leave
                        // the screen partly filled with the progress already hidden.
                        try {
                            hideProgressView();
                            updateData(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the shared HttpObserver error handling before hiding the progress
                        // view.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * This method mostly makes groups visible. The lawyer action group is hidden again outside
     * state "0", and the confirm group once the order has a rating.
     */
    private void updateData(MyCounselModel value) {
        mProImageView.setVisibility(View.VISIBLE);
        mProNameView.setVisibility(View.VISIBLE);
        mProTipsView.setVisibility(View.VISIBLE);
        mBookStateGroup.setVisibility(View.VISIBLE);

        mCounselTitleView.setText(R.string.app_my_book_title);
        mCounselDateView.setText(value.getDte());

        mBookLawyerGroup.setVisibility(View.VISIBLE);
        mLawyerView.setText(value.getLs_nme());

        mBookAreaGroup.setVisibility(View.VISIBLE);
        mBookAreaView.setText(value.getAdr());

        mBookDateGroup.setVisibility(View.VISIBLE);
        mBookDateView.setText(value.getMeet_time());

        mBookCostGroup.setVisibility(View.VISIBLE);
        mBookCostView.setText(value.getCostRmb());
        // 更新数据
        mState = value.getSte();
        mLawyerId = value.getLs_id();

        // Lawyers get fixed texts and clients get string resources. A state code outside the
        // listed ones matches no branch, so the image, texts and state label keep their layout or
        // previously loaded values.
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            // 0:等待中，1:已同意，2:已拒绝，7、8:已完成，10:已取消
            mLawyerActionGroup.setVisibility(View.GONE);
            // Example: a lawyer opening a record with state "0" sees the waiting image and the
            // refuse and agree buttons; any other code keeps those buttons hidden.
            if (TextUtils.equals("0", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("客户已经提交订单");
                mProTipsView.setText("请您尽快处理");
                mStateView.setText("等待中");
                // 显示下方按钮
                mLawyerActionGroup.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("订单进行中");
                mProTipsView.setText("请你尽快安排与客户的见面");
                mStateView.setText("已同意");
            } else if (TextUtils.equals("2", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_refuse);
                mProNameView.setText("订单被律师拒绝");
                mProTipsView.setText("您已经拒绝了客户的订单");
                mStateView.setText("已拒绝");
            } else if (TextUtils.equals("7", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已完成");
                mProTipsView.setText("系统为您自动完成了订单");
                mStateView.setText("已完成");

                updateRatingView(value);
            } else if (TextUtils.equals("8", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已完成");
                mProTipsView.setText("您已完成了这笔订单");
                mStateView.setText(R.string.app_my_book_state_complete);

                updateRatingView(value);
            } else if (TextUtils.equals("10", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("您的订单被平台取消");
                mProTipsView.setText("平台已取消了您的订单，请重新发起咨询");
                mStateView.setText("已取消");
            }
        } else {
            // 0:等待中，1:处理中，2:已拒绝，7、8:已完成，10:已取消
            if (TextUtils.equals("0", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText(R.string.app_my_book_commit_ed);
                mProTipsView.setText(R.string.app_my_book_commit_tips);
                mStateView.setText(R.string.app_my_book_state_waiting);
            } else if (TextUtils.equals("1", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText(R.string.app_my_book_handle_ing);
                mProTipsView.setText(R.string.app_my_book_handle_tips);
                mStateView.setText(R.string.app_my_book_state_processing);

                // Only in client state "1" does the confirm button carry the confirm label;
                // because mState is then "1", tapping it opens the meeting check dialog.
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText(R.string.app_my_book_action_confirm);
            } else if (TextUtils.equals("2", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_refuse);
                mProNameView.setText(R.string.app_my_book_reject_ed);
                mProTipsView.setText(R.string.app_my_book_reject_tips);
                mStateView.setText(R.string.app_my_book_state_refuse);
            } else if (TextUtils.equals("7", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText(R.string.app_my_book_complete_ed);
                mProTipsView.setText(R.string.app_my_book_complete_tips);
                mStateView.setText(R.string.app_my_book_state_complete);

                // 显示评分
                updateRatingView(value);
            } else if (TextUtils.equals("8", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText(R.string.app_my_book_end_ed);
                mProTipsView.setText(R.string.app_my_book_end_tips);
                mStateView.setText(R.string.app_my_book_state_complete);

                updateRatingView(value);
            } else if (TextUtils.equals("10", value.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText(R.string.app_my_book_cancel_ed);
                mProTipsView.setText(R.string.app_my_book_cancel_tips);
                mStateView.setText(R.string.app_my_book_state_cancel);
            }
        }
    }

    /**
     * Reached only for states "7" and "8". It shows an existing rating read-only and, for clients,
     * decides whether the confirm button becomes a rating prompt.
     */
    private void updateRatingView(MyCounselModel value) {
        // 已有评分
        if (!TextUtils.isEmpty(value.getXing())) {
            mRatingGroup.setVisibility(View.VISIBLE);
            // Making the bar an indicator stops the user from changing a rating that was already
            // submitted.
            mRatingBar.setIsIndicator(true);
            try {
                // A non-numeric value throws here and is only printed. The stars and image
                // then keep their previous state, but the comment below is still shown and locked.
                int rating = Integer.parseInt(value.getXing());
                mRatingBar.setRating(rating);
                // Example: "5" shows the good image, "3" or "4" the middle one, and any other
                // number such as "1", "2" or "6" the bad one.
                if (rating == 5) {
                    mRatingImage.setImageResource(R.drawable.rating_good);
                } else if (rating == 3 || rating == 4) {
                    mRatingImage.setImageResource(R.drawable.rating_middle);
                } else {
                    mRatingImage.setImageResource(R.drawable.rating_bad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Disabling the field keeps the submitted comment read-only alongside the locked
            // stars.
            mRatingContentView.setEnabled(false);
            mRatingContentView.setText(value.getPl_con());
        }

        // For lawyers the confirm group is left as it is; only clients get the rate-or-hide
        // choice.
        if (!AppConfig.isLawyer(Prefs.getUserType())) {
            // With no rating yet, the button asks the client to rate; once a rating exists, the
            // button is hidden so the order cannot be rated twice.
            if (TextUtils.isEmpty(value.getXing())) {
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText(R.string.app_my_book_action_rating);
            } else {
                mConfirmGroup.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.left_view, R.id.refuse_view, R.id.agree_view, R.id.confirm_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                // 返回事件
                onBackPressed();
                break;
            case R.id.refuse_view:
                onRefuseRequest();
                break;
            case R.id.agree_view:
                onAgreeRequest();
                break;
            case R.id.confirm_view:
                // The same button serves two purposes: in state "1" it confirms the meeting, and
                // otherwise, which is only reachable when the rating prompt is visible, it opens
                // the rating screen with this record and lawyer.
                if (TextUtils.equals("1", mState)) {
                    // 先判断，再完成
                    attemptConfirm();
                } else {
                    BookRatingActivity.start(view.getContext(), "2", mRecordId, mLawyerId);
                }
                break;
        }
    }

    /**
     * Asks for confirmation before changing the state; the negative button has no listener, so it
     * only closes the dialog.
     */
    private void attemptConfirm() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定已与该律师见过面吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmRequest();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Marks the record as state "8" through the client endpoint. On success the detail is
     * reloaded, which then shows the completed view and the rating prompt.
     */
    private void onConfirmRequest() {
        showProgressView();
        RetrofitManager.counselService()
                .setBookRecordState(mRecordId, "8")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();
                            // The progress view is hidden just before onDetailRequest shows it
                            // again for the reload.
                            onDetailRequest();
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

    /**
     * Lawyer action that posts state "2" for the record through the lawyer endpoint, then reloads
     * the detail so the refused view appears and the action buttons hide.
     */
    private void onRefuseRequest() {
        showProgressView();
        RetrofitManager.counselService()
                .setLawyerBookRecordState(mRecordId, "2")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();
                            onDetailRequest();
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

    /**
     * Lawyer action that posts state "1" through the same endpoint as refuse, then reloads so the
     * agreed view replaces the waiting one.
     */
    private void onAgreeRequest() {
        showProgressView();
        RetrofitManager.counselService()
                .setLawyerBookRecordState(mRecordId, "1")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();
                            // Reloading after success, rather than updating the views locally,
                            // keeps the screen in line with the state the server stored.
                            onDetailRequest();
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
