package me.master.lawyerdd.module.counsel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

/**
 * Detail screen for one booking record. What it shows and which actions it offers depend on the
 * state code and on whether the current user is a lawyer.
 */
public class MyBookDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    // 预约状态
    @BindView(R.id.pro_image_view)
    AppCompatImageView mProImageView;
    @BindView(R.id.pro_name_view)
    AppCompatTextView mProNameView;
    @BindView(R.id.pro_tips_view)
    AppCompatTextView mProTipsView;

    @BindView(R.id.book_state_group)
    LinearLayout mBookStateGroup;
    @BindView(R.id.counsel_title_view)
    AppCompatTextView mCounselTitleView;
    @BindView(R.id.counsel_date_view)
    AppCompatTextView mCounselDateView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;

    // 预约人员
    @BindView(R.id.book_lawyer_group)
    LinearLayout mBookLawyerGroup;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;

    // 预约地区
    @BindView(R.id.book_area_group)
    LinearLayout mBookAreaGroup;
    @BindView(R.id.book_area_view)
    AppCompatTextView mBookAreaView;

    // 预约日期
    @BindView(R.id.book_date_group)
    LinearLayout mBookDateGroup;
    @BindView(R.id.book_date_view)
    AppCompatTextView mBookDateView;

    // 预约费用
    @BindView(R.id.book_cost_group)
    LinearLayout mBookCostGroup;
    @BindView(R.id.book_cost_view)
    AppCompatTextView mBookCostView;

    // 评价信息
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    @BindView(R.id.rating_content_view)
    AppCompatEditText mRatingContentView;

    // 用户操作
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;

    // 律师操作
    @BindView(R.id.lawyer_action_group)
    LinearLayout mLawyerActionGroup;
    @BindView(R.id.agree_view)
    AppCompatButton mAgreeView;
    @BindView(R.id.refuse_view)
    AppCompatButton mRefuseView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * The record id travels under "record_id", and onCreate reads it back with the same key.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MyBookDetailActivity.class);
        intent.putExtra("record_id", id);
        context.startActivity(intent);
    }

    private String mRecordId;
    private String mState;
    private String mLawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_book_detail);
        ButterKnife.bind(this);

        // If the extra is absent, mRecordId stays null and is sent as-is in every request.
        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record is reloaded on every resume, so returning from the rating screen shows fresh
        // data.
        onDetailRequest();
    }

    private void onDetailRequest() {
        showProgressView();
        Retrofits.counselService().myBookRecordDetail(mRecordId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<MyCounselModel>() {
                    @Override
                    public void onNext(MyCounselModel data) {
                        // An exception while filling the views is caught and printed, so a bad
                        // record leaves a partly filled screen instead of crashing.
                        try {
                            hideProgressView();
                            updateData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // HttpObserver's default error handling runs first. The progress view is
                        // hidden on failure as well as on success.
                        super.onError(ex);
                        hideProgressView();
                    }
                });
    }

    private void updateData(MyCounselModel data) {
        mProImageView.setVisibility(View.VISIBLE);
        mProNameView.setVisibility(View.VISIBLE);
        mProTipsView.setVisibility(View.VISIBLE);
        mBookStateGroup.setVisibility(View.VISIBLE);
        mCounselTitleView.setText(R.string.app_my_book_title);
        mCounselDateView.setText(data.getDte());
        mBookLawyerGroup.setVisibility(View.VISIBLE);
        mLawyerView.setText(data.getLs_nme());
        mBookAreaGroup.setVisibility(View.VISIBLE);
        mBookAreaView.setText(data.getAdr());
        mBookDateGroup.setVisibility(View.VISIBLE);
        mBookDateView.setText(data.getMeet_time());
        mBookCostGroup.setVisibility(View.VISIBLE);
        mBookCostView.setText(data.getCostRmb());

        // The click handler relies on these: mState selects the confirm button's action, and
        // mLawyerId is passed to the rating screen.
        mState = data.getSte();
        mLawyerId = data.getLs_id();

        // Handled states are "0" waiting, "1" accepted, "2" refused, "7" and "8" completed, and
        // "10" cancelled. Any other code leaves the status image and texts unchanged.
        if (DDs.isLawyer(Prefs.getUserType())) {
            if (TextUtils.equals("0", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("客户已经提交订单");
                mProTipsView.setText("请您尽快处理");
                mStateView.setText("等待中");
                // 律师端
                mLawyerActionGroup.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("订单进行中");
                mProTipsView.setText("请你尽快安排与客户的见面");
                mStateView.setText("已同意");
            } else if (TextUtils.equals("2", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_refuse);
                mProNameView.setText("订单被律师拒绝");
                mProTipsView.setText("您已经拒绝了客户的订单");
                mStateView.setText("已拒绝");
            } else if (TextUtils.equals("7", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已完成");
                mProTipsView.setText("系统为您自动完成了订单");
                mStateView.setText("已完成");

                // Both completed states show the rating section, for lawyers and clients alike.
                updateRatingView(data);
            } else if (TextUtils.equals("8", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已完成");
                mProTipsView.setText("您已完成了这笔订单");
                mStateView.setText(R.string.app_my_book_state_complete);

                updateRatingView(data);
            } else if (TextUtils.equals("10", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("您的订单被平台取消");
                mProTipsView.setText("平台已取消了您的订单，请重新发起咨询");
                mStateView.setText("已取消");
            }
        } else {
            if (TextUtils.equals("0", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText(R.string.app_my_book_commit_ed);
                mProTipsView.setText(R.string.app_my_book_commit_tips);
                mStateView.setText(R.string.app_my_book_state_waiting);
            } else if (TextUtils.equals("1", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText(R.string.app_my_book_handle_ing);
                mProTipsView.setText(R.string.app_my_book_handle_tips);
                mStateView.setText(R.string.app_my_book_state_processing);

                // In state "1" the client's button confirms the meeting. onViewClicked tells this
                // apart from the rating action by mState.
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText(R.string.app_my_book_action_confirm);
            } else if (TextUtils.equals("2", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_refuse);
                mProNameView.setText(R.string.app_my_book_reject_ed);
                mProTipsView.setText(R.string.app_my_book_reject_tips);
                mStateView.setText(R.string.app_my_book_state_refuse);
            } else if (TextUtils.equals("7", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText(R.string.app_my_book_complete_ed);
                mProTipsView.setText(R.string.app_my_book_complete_tips);
                mStateView.setText(R.string.app_my_book_state_complete);

                updateRatingView(data);
            } else if (TextUtils.equals("8", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText(R.string.app_my_book_end_ed);
                mProTipsView.setText(R.string.app_my_book_end_tips);
                mStateView.setText(R.string.app_my_book_state_complete);

                updateRatingView(data);
            } else if (TextUtils.equals("10", data.getSte())) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText(R.string.app_my_book_cancel_ed);
                mProTipsView.setText(R.string.app_my_book_cancel_tips);
                mStateView.setText(R.string.app_my_book_state_cancel);
            }
        }
    }

    private void updateRatingView(MyCounselModel data) {
        // A null or empty xing means the record has no rating yet.
        if (!TextUtils.isEmpty(data.getXing())) {
            // 有评分信息
            mRatingGroup.setVisibility(View.VISIBLE);
            mRatingBar.setIsIndicator(true);
            try {
                // A non-numeric xing is caught below. The section is still shown and the comment
                // is still filled in.
                int rating = Integer.parseInt(data.getXing());
                mRatingBar.setNumStars(rating);

                // A rating of 5 shows the good image and 3 or 4 the middle image. Anything else,
                // including 0 or values above 5, shows the bad image.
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
            // Disabled so an existing comment is read-only.
            mRatingContentView.setEnabled(false);
            mRatingContentView.setText(data.getPl_con());
        }

        // 用户端能评论
        if (!DDs.isLawyer(Prefs.getUserType())) {
            // 没有评分信息
            if (TextUtils.isEmpty(data.getXing())) {
                // Only a non-lawyer user viewing an unrated record gets the rating button.
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText(R.string.app_my_book_action_rating);
            }
        }
    }

    /**
     * One handler serves all four buttons and dispatches on the view id.
     */
    @OnClick({R.id.left_view, R.id.confirm_view, R.id.agree_view, R.id.refuse_view})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.confirm_view:
                // State "1" means the client confirms the meeting. Any other state opens the
                // rating screen with "2", the record id and the lawyer id.
                if (TextUtils.equals("1", mState)) {
                    // 与律师见过面了，进行确认
                    attemptConfirm();
                } else {
                    // 评论
                    BookRatingActivity.start(v.getContext(), "2", mRecordId, mLawyerId);
                }
                break;
            case R.id.refuse_view:
                onRefuseRequest();
                break;
            case R.id.agree_view:
                onAgreeRequest();
                break;
        }
    }

    private void attemptConfirm() {
        // The state change is only sent after the user accepts the dialog. The negative button
        // just dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(MyBookDetailActivity.this)
                .setTitle("温馨提示")
                .setMessage("确定已与该律师见过面吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmRequest();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    private void onConfirmRequest() {
        showProgressView();

        // state=8
        Retrofits.counselService().setBookRecordState(mRecordId, "8")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            hideProgressView();

                            // On success the detail is fetched again instead of being patched
                            // locally, so the screen reflects the server's state.
                            onDetailRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }
                });
    }

    /**
     * 我拒绝了
     */
    private void onRefuseRequest() {
        showProgressView();

        // state=2
        Retrofits.counselService().setLawyerBookRecordState(mRecordId, "2")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            hideProgressView();

                            onDetailRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }
                });
    }

    /**
     * 我同意了
     */
    private void onAgreeRequest() {
        showProgressView();

        // state=1
        Retrofits.counselService().setLawyerBookRecordState(mRecordId, "1")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            hideProgressView();

                            onDetailRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }
                });
    }
}
