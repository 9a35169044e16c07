/*
 * Shows one consultation chat record and lets the viewer pay for it, rate it or reopen the chat.
 * Each onResume calls onDetailRequest, which fetches the record and hands it to onUpdateData.
 * onUpdateData fills the views and stores the state, check flag, ids and price that the click
 * handler and the payment flow read later. Payment goes showPayDialog, then an optional coupon
 * round trip through onActivityResult, then onPayInfoRequest, which sends the order to openZFB or
 * openWX or treats it as already paid. WeChat success arrives separately through the EventBus
 * subscription registered in onCreate.
 */
package me.master.lawyerdd.ui.counsel;

import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyChatDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.book_image_view)
    AppCompatImageView mBookImageView;
    @BindView(R.id.pro_image_view)
    AppCompatImageView mProImageView;
    @BindView(R.id.pro_tips_view)
    AppCompatTextView mProTipsView;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.book_lawyer_group)
    LinearLayout mBookLawyerGroup;
    @BindView(R.id.pro_name_view)
    AppCompatTextView mProNameView;
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    @BindView(R.id.rating_content_view)
    AppCompatTextView mRatingContentView;
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.counsel_date_view)
    AppCompatTextView mCounselDateView;
    @BindView(R.id.counsel_title_view)
    AppCompatTextView mCounselTitleView;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.lawyer_text_number_view)
    AppCompatTextView mLawyerTextNumberView;
    @BindView(R.id.user_text_number_view)
    AppCompatTextView mUserTextNumberView;
    @BindView(R.id.discount_group)
    FrameLayout mDiscountGroup;
    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.start_time_view)
    AppCompatTextView mStartTimeView;
    @BindView(R.id.stop_time_view)
    AppCompatTextView mStopTimeView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;
    /**
     * Check flag from the record. "0" means the ended chat is still unpaid, which routes the
     * confirm button to payment instead of rating.
     */
    private String mCheck;
    /**
     * Record state. "0" means the chat has not ended, and onUpdateData tests it before mCheck.
     */
    private String mState;
    /**
     * Lawyer id from the last loaded record. The chat and rating screens use it; it stays null
     * until the first detail response arrives.
     */
    private String mLawyerId;
    /**
     * Member id from the record. It is used as the chat peer when the stored user type is "1".
     */
    private String mMemId;
    /**
     * Price string from the last detail response. It starts at "0.00" so the pay dialog and coupon
     * check have a value before the first load, and it is later parsed with Double.valueOf in
     * onActivityResult.
     */
    private String myPayPrice = "0.00";

    /**
     * Record id from the launching intent. Every detail, chat, rating and pay-info request uses
     * it.
     */
    private String mRecordId;
    /**
     * Passes the record id under the "record_id" extra, which onCreate reads back.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, MyChatDetailActivity.class);
        intent.putExtra("record_id", recordId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_chat_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // mRecordId stays null if the intent has no such extra, and that null is then sent in the
        // detail request.
        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
        }

        // The discount entry is shown only to non-lawyers. onUpdateData applies the same rule to
        // the price layout on every load.
        if (AppConfig.isLawyer()){
            mDiscountGroup.setVisibility(View.GONE);
        }else {
            mDiscountGroup.setVisibility(View.VISIBLE);
        }
        // Registered here and unregistered in onDestroy, so WeChat pay events are received for the
        // whole life of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it can show the success dialog directly. Failed or null
     * events are ignored silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event == null) {
            return;
        }

        if (event.isSuccess()) {
            onPaySuccess();
        }
    }


    /**
     * The record is reloaded on every resume, so state, rating and price are refreshed after
     * returning from the chat, rating, coupon or payment screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onDetailRequest();
    }

    /**
     * Shows the progress view, loads the record and hides the view on either outcome. AutoDispose
     * drops the response if the activity's lifecycle scope ends first.
     */
    private void onDetailRequest() {
        showProgressView();
        RetrofitManager.counselService().myChatRecordDetail(mRecordId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<MyChatDetailModel>() {

                    @Override
                    public void onNext(MyChatDetailModel record) {
                        // Any exception while filling views is only printed, which leaves the
                        // screen partly updated.
                        try {
                            hideProgressView();
                            onUpdateData(record);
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
     * Visibilities are reset first so that a reload starts from a known layout. The confirm group
     * is hidden by default and only the member branches turn it back on.
     */
    private void onUpdateData(MyChatDetailModel record) {
        mProImageView.setVisibility(View.VISIBLE);
        mProNameView.setVisibility(View.VISIBLE);
        mProTipsView.setVisibility(View.VISIBLE);
        mConfirmGroup.setVisibility(View.GONE);

        if (AppConfig.isLawyer()){
            mPriceLayout.setVisibility(View.GONE);
        }else {
            mPriceLayout.setVisibility(View.VISIBLE);
        }
        // These fields are cached so that onViewClicked and the pay flow can act without keeping
        // the whole record.
        mState = record.getSte();
        mCheck = record.getChk();
        mLawyerId = record.getLs_id();
        mMemId = record.getMem_id();

        // The lawyer side never gets an action button. Its three states only change texts and
        // images, and the finished state shows any rating.
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            mConfirmGroup.setVisibility(View.GONE);
            // The tests run in this order: "0" state means not ended, then "0" check means ended
            // but unpaid, and anything else means complete. A record with state "0" is therefore
            // reported as unfinished whatever its check flag is.
            if (TextUtils.equals("0", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的对话还未结束");
                mProTipsView.setText("请您先结束与用户的对话");
                mStateView.setText("未结束");
            } else if (TextUtils.equals("0", mCheck)) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的对话已结束");
                mProTipsView.setText("请您等待用户支付对话产生的费用");
                mStateView.setText("已结束");
            } else {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已结束");
                mProTipsView.setText("您的订单已结束");
                mStateView.setText("已完成");
                // updateRatingView does nothing when the record carries no rating, so an unrated
                // finished order shows no rating group.
                updateRatingView(record);
            }
        } else {
            if (TextUtils.equals("0", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的对话还未结束");
                mProTipsView.setText("请您先结束与律师的对话");
                mStateView.setText("未结束");
            } else if (TextUtils.equals("0", mCheck)) {
                // Member view of an ended but unpaid chat. The confirm button is shown as a pay
                // button, and onViewClicked picks payment here because mCheck is "0".
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的对话已结束");
                mProTipsView.setText("请您支付对话产生的费用");
                mStateView.setText("已结束");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("去付款");
            } else {
                // Member view of a completed order. An empty rating makes the confirm button open
                // the rating screen; otherwise the stored rating is displayed instead.
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已结束");
                mProTipsView.setText("您的订单已结束");
                mStateView.setText("已完成");
                //如果没有评论则显示去评价按钮 否则 显示评论
                if (TextUtils.isEmpty(record.getXing())) {
                    mConfirmGroup.setVisibility(View.VISIBLE);
                    mConfirmView.setText("去评价");
                } else {
                    mConfirmGroup.setVisibility(View.GONE);
                    updateRatingView(record);
                }
            }
        }
        mCounselDateView.setText(record.getStartTime());
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            mLawyerView.setText(String.format("用户：%s", record.getMem_nme()));
        } else {
            mLawyerView.setText(String.format("律师：%s", record.getLs_nme()));
        }
        mLawyerTextNumberView.setText(String.format("%s字", record.getLaw_long()));
        mUserTextNumberView.setText(String.format("%s字", record.getUsr_long()));

        //价格
        mPriceView.setText(String.format("%s元", record.getPrice()));
        // Kept as the raw server string. It becomes the amount passed to the pay dialog and to the
        // coupon chooser.
        myPayPrice = record.getPrice();
        //免费
        if (AppConfig.isFreeOrder(record.getPay_type())) {
            // Free orders keep their price text but show it in red with a strike-through line.
            mPriceView.setTextColor(Color.RED);
            mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        mStartTimeView.setText(record.getStartTime());
        mStopTimeView.setText(record.getEndTime());
    }

    /**
     * Runs only when the rating string is non-empty. The rating group is made visible and the bar
     * becomes read-only.
     */
    private void updateRatingView(MyChatDetailModel record) {
        //显示评论内容
        if (!TextUtils.isEmpty(record.getXing())) {
            //显示评论内容
            mRatingGroup.setVisibility(View.VISIBLE);
            mRatingBar.setIsIndicator(true);
            // A rating that is not an integer is caught here, leaving the stars and image
            // unchanged, but the comment text below is still set.
            try {
                int rating = Integer.parseInt(record.getXing());
                // setRating sets how many stars are filled, so the bar shows exactly the rating.
                // A 5 gets the good image, a 3 or 4 the middle one, and every other value,
                // including 0 or above 5, the bad one.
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
            mRatingContentView.setText(record.getPl_con());
        }
    }


    /**
     * A single handler for the back arrow, discount entry, confirm button and all three chat
     * layouts. Each of the three chat layouts opens the same chat.
     */
    @OnClick({R.id.left_view, R.id.discount_group, R.id.confirm_view, R.id.layout_chat, R.id.layout_chat_1, R.id.layout_chat_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.discount_group:
                SetMealActivity.start(view.getContext());
                break;
            case R.id.layout_chat_1:
            case R.id.layout_chat_2:
            case R.id.layout_chat:
                // When the user type is "1" the chat peer is the member, otherwise the lawyer.
                // This uses Prefs directly rather than AppConfig.isLawyer.
                if (Prefs.getUserType().equals("1")){
                    ImChatActivity.start(MyChatDetailActivity.this, mMemId, mRecordId);
                }else {
                    ImChatActivity.start(MyChatDetailActivity.this, mLawyerId, mRecordId);
                }
                break;
            case R.id.confirm_view:
                // This reads the cached mCheck. An unpaid record opens the pay dialog with no
                // coupon, and any other value opens the rating screen with type "6", the record id
                // and the lawyer id.
                if (TextUtils.equals("0", mCheck)) {
                    showPayDialog(myPayPrice, "", "");
                } else {
                    BookRatingActivity.start(view.getContext(), "6", mRecordId,mLawyerId);
                }
                break;
        }
    }

    //==================获取支付信息=====================
    private String mPayWay;
    /**
     * Labels for showPayWayView. A label's index plus one becomes the mPayWay code that
     * onPayInfoRequest checks.
     */
    private String[] mPayWays = {"支付宝", "微信", "余额"};

    private void showPayWayView() {
        new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first item gives "1" and takes the ZFB path, the second gives "2"
                        // and takes the WX path, and the third gives "3", which onPayInfoRequest
                        // treats as paid at once.
                        mPayWay = String.valueOf(which + 1);
                        onPayInfoRequest(null);
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser may return no data, and in that case nothing happens, not even the
        // error toast.
        if (data == null) {
            return;
        }

        // 110 is the request code used in onYouHuiChooes. Any other result is ignored.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            //选中优惠券
            String couponIds = data.getStringExtra("coupon_id");
            final String couponPrice = data.getStringExtra("coupon_price");
            final String couponLimit = data.getStringExtra("coupon_limit");
            if (myPayPrice != null) {
                // The cached price is parsed again here so it can be compared with the coupon
                // threshold.
                double totalPrice = Double.valueOf(myPayPrice);
                if (!TextUtils.isEmpty(couponLimit) && !TextUtils.isEmpty(couponIds) && !TextUtils.isEmpty(couponPrice)) {
                    // The coupon applies only when the price is strictly above its limit. With
                    // price 50.00 and limit 30 the dialog reopens with the coupon. With a limit of
                    // 50 it reopens without one, and the choice is dropped without a message.
                    if (totalPrice > Double.valueOf(couponLimit)) {
                        showPayDialog(myPayPrice, couponIds, couponPrice);
                    } else {
                        showPayDialog(myPayPrice, "", "");
                    }
                    return;
                }
            }
            // The toast is reached only if the price is null or any of the three coupon extras is
            // empty.
            ToastUtils.show("系统异常");
        }
    }

    /**
     * Builds the pay dialog for a price and an optional coupon. Choosing a coupon leaves for
     * ChooseCouponActivity and comes back through onActivityResult, which calls this method again.
     */
    private void showPayDialog(String price, String couponId,String couponPrices) {
        PayDialog.Builder builder = new PayDialog.Builder(MyChatDetailActivity.this, price, couponId, couponPrices);
        builder.setListener(new PayDialog.OnClickListener() {
            @Override
            public void onChoosed(int payWay, String couponIds) {
                mPayWay = String.valueOf(payWay);
                // The coupon sent is the one this dialog was built with, captured from the
                // enclosing call, not the couponIds argument of the callback. An empty id is sent
                // as null.
                if (TextUtils.isEmpty(couponId)) {
                    onPayInfoRequest(null);
                } else {
                    onPayInfoRequest(couponId);
                }
            }

            @Override
            public void onYouHuiChooes() {
                // The price is passed on so that the chooser can offer coupons for this amount,
                // and the result returns under code 110.
                Intent intent = new Intent(MyChatDetailActivity.this, ChooseCouponActivity.class);
                intent.putExtra("price", price);
                startActivityForResult(intent, 110);
            }
        });
        builder.show();
    }

    /**
     * Asks the server for payment data for this record with order type "6", the chosen mPayWay and
     * an optional coupon. The progress view shown here is hidden later by the chosen payment path.
     */
    private void onPayInfoRequest(String couponId) {
        showProgressView();
        RetrofitManager.apiService().getPayInfo(Prefs.getUserId(), mRecordId, "6", mPayWay, couponId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {

                    @Override
                    public void onNext(RechargeResp resp) {
                        try {
                            // getOrder().getDat() holds the Alipay order string for "1" and a
                            // WxObject for "2". If any part is missing, the exception hides the
                            // progress view and reports the failure.
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(resp.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                openWX(resp.getOrder().getDat());
                            } else {
                                // For any way other than "1" or "2", nothing is launched. The
                                // success dialog is shown and the record is reloaded, and that
                                // reload's callbacks hide the progress view left from this
                                // request.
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
     * 支付宝
     */
    private void openZFB(String dat) {
        // Runs the payment with the server string and reports the result as a toast. The record
        // itself is not reloaded here.
        PayUtils.alipay(MyChatDetailActivity.this, dat)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyChatDetailActivity.this)))
                .subscribe(new HttpObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean success) {
                        try {
                            hideProgressView();
                            if (success) {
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
     * 微信
     */
    private void openWX(WxObject dat) {
        // onNext only hides the progress view. The success dialog comes from onWxPayEvent when the
        // matching WxPayEvent is posted.
        PayUtils.wechatPay(MyChatDetailActivity.this, dat)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyChatDetailActivity.this)))
                .subscribe(new HttpObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean success) {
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
     * A plain confirmation dialog. The callers decide whether the record is reloaded after it.
     */
    private void onPaySuccess() {
        new AlertDialog.Builder(this)
                .setMessage("付款成功")
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

}
