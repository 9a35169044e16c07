/*
 * Shows one phone-consultation record, loaded by its record id, and lets a client pay for it or go
 * on to rate it, while a lawyer instead sees the earnings panel. On every resume it reloads the
 * record and the user's balance; updateData then sets mState and myPayPrice, which the confirm
 * button and the coupon result read later. Payment runs from showPayDialog, optionally through
 * ChooseCouponActivity and onActivityResult, into onPayInfoRequest, which branches on mPayWay to
 * openZFB, openWX or an immediate balance success. A success can also arrive as a WxPayEvent over
 * EventBus, registered in onCreate and unregistered in onDestroy.
 */
package me.master.lawyerdd.ui.counsel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.ui.money.RechargeActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhoneDetailActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.time_view)
    AppCompatTextView mTimeView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;
    @BindView(R.id.phone_time_view)
    AppCompatTextView mPhoneTimeView;
    @BindView(R.id.phone_duration_view)
    AppCompatTextView mPhoneDurationView;
    @BindView(R.id.balance_view)
    AppCompatTextView mBalanceView;
    @BindView(R.id.recharge_view)
    AppCompatTextView mRechargeView;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    @BindView(R.id.rating_content_view)
    AppCompatTextView mRatingContentView;
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;
    @BindView(R.id.lawyer_money_group)
    FrameLayout mLawyerMoneyGroup;
    @BindView(R.id.lawyer_money_view)
    AppCompatTextView mLawyerMoneyView;
    @BindView(R.id.consume_group)
    LinearLayout mConsumeGroup;

    /**
     * Read from the "record_id" extra; if the activity was started without it, this stays null and
     * null is what the detail and pay requests receive.
     */
    private String mRecordId;
    /**
     * Taken from the detail response and handed to BookRatingActivity; null until the first
     * response arrives.
     */
    private String mLawyerId;
    /**
     * The record's chk value; "0" selects the unpaid branch in updateData and onViewClicked.
     * Before the first response it is null, and TextUtils.equals("0", null) is false, so the
     * confirm button would take the rating branch.
     */
    private String mState;
    /**
     * Starts as "0.00" and is replaced by the response price; that price can be null, which is why
     * onActivityResult checks for null before parsing it.
     */
    private String myPayPrice = "0.00";
    /**
     * Set by a dialog just before onPayInfoRequest and read again in its onNext to pick the
     * payment path: "1", "2" or anything else.
     */
    private String mPayWay;
    /**
     * showPayWayView turns list index 0, 1, 2 into "1", "2", "3", so this order must match the
     * branches in onPayInfoRequest.
     */
    private String[] mPayWays = new String[]{
            "支付宝", "微信", "余额"
    };

    /**
     * Uses the same "record_id" key that onCreate reads back.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, MyPhoneDetailActivity.class);
        intent.putExtra("record_id", recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_phone_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
        }
        // EventBus holds this activity from here until unregister in onDestroy, so onWxPayEvent
        // can run on the main thread at any time in between, including while the screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event == null) return;
        if (event.isSuccess()) {
            onPaySuccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onDetailRequest();
        onUserInfoRequest();
    }

    /**
     * The progress view is shown before the call and hidden in both onNext and onError.
     * AutoDispose scoped from onResume disposes the subscription at onPause, so a late response
     * never reaches the views of a paused screen.
     */
    private void onDetailRequest() {
        showProgressView();
        RetrofitManager.counselService().myPhoneRecordDetail(mRecordId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<MyPhoneDetailModel>() {
                    @Override
                    public void onNext(MyPhoneDetailModel result) {
                        try {
                            // Hiding the progress view before updateData means the spinner clears
                            // even if updateData throws; that exception is logged and swallowed.
                            hideProgressView();
                            updateData(result);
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
     * The state branch is chosen in order: chk "0" means unpaid; otherwise an empty xing means
     * waiting for a rating; otherwise the record is complete. For example, chk "1" with xing ""
     * shows 待评价 and a 去评价 button, while chk "1" with xing "5" shows 已完成, the rating and the earned
     * amount.
     */
    private void updateData(MyPhoneDetailModel result) {
        mLawyerId = result.getLs_id();
        if (AppConfig.isLawyer()) {
            mConsumeGroup.setVisibility(View.GONE);
        } else {
            mConsumeGroup.setVisibility(View.VISIBLE);
        }
        // The avatar, name and company come from the ls_ fields for a lawyer and from the mem_
        // fields otherwise, both with the same circular placeholder.
        if (AppConfig.isLawyer()) {
            GlideApp.with(this)
                    .load(result.getLs_photo())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.user_account_avatar)
                            .error(R.drawable.user_account_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(result.getLs_nme());
            mCompanyView.setText(result.getLs_cpn());
        } else {
            GlideApp.with(this)
                    .load(result.getMem_photo())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.user_account_avatar)
                            .error(R.drawable.user_account_avatar))
                    .into(mAvatarView);
            mUsernameView.setText(result.getMem_nme());
            mCompanyView.setText(result.getMem_cpn());
        }
        mTimeView.setText(result.getStartTime());
        mState = result.getChk();
        if (TextUtils.equals("0", mState)) {
            mStateView.setText("待付款");
            mConfirmGroup.setVisibility(View.VISIBLE);
            mConfirmView.setText("去付款");
            mLawyerMoneyView.setText("款项暂未到账");
        } else if (TextUtils.isEmpty(result.getXing())) {
            mStateView.setText("待评价");
            mConfirmGroup.setVisibility(View.VISIBLE);
            mConfirmView.setText("去评价");
            mLawyerMoneyView.setText("款项暂未到账");
        } else {
            mStateView.setText("已完成");
            mConfirmGroup.setVisibility(View.GONE);
            updateRatingView(result);
            mLawyerMoneyView.setText(String.format("￥%s", result.getGot_price()));
        }
        mPhoneTimeView.setText(result.getStartTime());
        mPhoneDurationView.setText(result.getLongs());
        mPriceView.setText(String.format("¥%s", result.getPrice()));
        // Kept for the confirm button's pay dialog and for the coupon-limit comparison in
        // onActivityResult.
        myPayPrice = result.getPrice();
        // Orders that AppConfig.isFreeOrder accepts by pay_type show their price in red with a
        // strike-through.
        if (AppConfig.isFreeOrder(result.getPay_type())) {
            mPriceView.setTextColor(Color.RED);
            mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // This runs last so it overrides the confirm-group visibility set by the state branch
        // above; a lawyer never gets the pay or rate button.
        if (AppConfig.isLawyer()) {
            mConfirmGroup.setVisibility(View.GONE);
            mLawyerMoneyGroup.setVisibility(View.VISIBLE);
            mConsumeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the completed branch, where xing is already non-empty. A non-numeric xing
     * throws inside the try, leaving the bar and image as they were, but the comment text below is
     * still set.
     */
    private void updateRatingView(MyPhoneDetailModel result) {
        if (!TextUtils.isEmpty(result.getXing())) {
            mRatingGroup.setVisibility(View.VISIBLE);
            mRatingBar.setIsIndicator(true);
            try {
                int rating = Integer.parseInt(result.getXing());
                // This sets how many stars are filled. 5 shows the good image, 3 or 4 the middle
                // one, and any other value the bad one.
                mRatingBar.setRating(rating);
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
            mRatingContentView.setText(result.getPl_con());
        }
    }

    @OnClick({R.id.left_view, R.id.confirm_view, R.id.recharge_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.recharge_view:
                RechargeActivity.start(view.getContext());
                break;
            case R.id.confirm_view:
                // Unpaid records open the pay dialog with no coupon; every other state opens
                // BookRatingActivity with "1", the record id and the lawyer id.
                if (TextUtils.equals("0", mState)) {
                    showPayDialog(myPayPrice, "", "");
                } else {
                    BookRatingActivity.start(view.getContext(), "1", mRecordId, mLawyerId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a plain list of mPayWays and always pays without a coupon, so mPayWay is the tapped
     * index plus one.
     */
    private void showPayWayView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPayWay = String.valueOf(which + 1);
                        onPayInfoRequest(null);
                    }
                }).create();
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 110 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("coupon_id");
            String price = data.getStringExtra("coupon_price");
            String limit = data.getStringExtra("coupon_limit");
            if (myPayPrice == null) {
                ToastUtils.show("系统异常");
                return;
            }
            double my = Double.valueOf(myPayPrice);
            if (TextUtils.isEmpty(limit) || TextUtils.isEmpty(id) || TextUtils.isEmpty(price)) {
                ToastUtils.show("系统异常");
                return;
            }
            // A coupon is applied only when the price is strictly above its limit. With price
            // "100.00", a limit of "100" fails (100 > 100 is false) and the dialog reopens without
            // a coupon; a limit of "50" passes, and the coupon id and price are forwarded.
            if (my > Double.valueOf(limit)) {
                showPayDialog(myPayPrice, id, price);
            } else {
                showPayDialog(myPayPrice, "", "");
            }
        }
    }

    /**
     * An empty id means no coupon. Each call builds a new PayDialog, so returning from the coupon
     * chooser opens a fresh dialog with the chosen coupon.
     */
    private void showPayDialog(String price, String id, String yuefu) {
        new PayDialog.Builder(this, price, id, yuefu).setListener(new PayDialog.OnClickListener() {
            @Override
            public void onChoosed(int pos, String couponId) {
                // pos is stored as mPayWay unchanged and is compared with "1" and "2" in
                // onPayInfoRequest.
                mPayWay = String.valueOf(pos);
                // The coupon sent is the id captured from showPayDialog's argument, not the
                // couponId the listener receives; an empty id becomes null so the request carries
                // no coupon.
                if (TextUtils.isEmpty(id)) {
                    onPayInfoRequest(null);
                } else {
                    onPayInfoRequest(id);
                }
            }

            @Override
            public void onYouHuiChooes() {
                Intent intent = new Intent(MyPhoneDetailActivity.this, ChooseCouponActivity.class);
                intent.putExtra("price", price);
                startActivityForResult(intent, 110);
            }
        }).show();
    }


    /**
     * For "1" the order's response string goes to openZFB and for "2" the dat object goes to
     * openWX; in both cases the progress view stays up until that method hides it. Any other mode
     * counts as settled by this response: the success dialog shows and the detail reloads. A
     * missing order or dat throws a NullPointerException, which is caught and shown as 付款失败.
     */
    private void onPayInfoRequest(String couponId) {
        showProgressView();
        RetrofitManager.apiService().getPayInfo(Prefs.getUserId(), mRecordId, "1", mPayWay, couponId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp result) {
                        try {
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(result.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                openWX(result.getOrder().getDat());
                            } else {
                                hideProgressView();
                                onPaySuccess();
                                onDetailRequest();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("付款失败");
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
     * The Boolean from PayUtils.alipay only decides which toast appears; no success dialog or
     * reload happens here, and the record state updates on the next onResume.
     */
    private void openZFB(String response) {
        PayUtils.alipay(this, response)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        try {
                            hideProgressView();
                            if (aBoolean) {
                                LawyerToast.show("付款成功");
                            } else {
                                LawyerToast.show("付款失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        LawyerToast.show("付款失败");
                    }
                });
    }

    /**
     * Only hides the progress view; the payment outcome arrives separately as a WxPayEvent handled
     * by onWxPayEvent. Unlike the other calls, it subscribes and observes on the main thread.
     */
    private void openWX(WxObject wxObject) {
        PayUtils.wechatPay(this, wxObject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        try {
                            hideProgressView();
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
     * The null listener on the positive button means it only dismisses the dialog.
     */
    private void onPaySuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String msg = "付款成功";
        builder.setMessage(msg).setPositiveButton("确定", null).create().show();
    }


    /**
     * Runs alongside onDetailRequest without a progress view. With no onError override, a failure
     * goes to HttpObserver's default handling and the balance text stays as it was.
     */
    private void onUserInfoRequest() {
        RetrofitManager.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp result) {
                        try {
                            onUserInfoData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp result) {
        try {
            // If result is null the call throws, and the catch shows ¥0 instead.
            mBalanceView.setText(String.format("¥%s", result.getMoney()));
        } catch (Exception e) {
            e.printStackTrace();
            mBalanceView.setText(String.format("¥%s", "0"));
        }
    }

}
