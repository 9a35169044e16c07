/*
 * Shows the detail of one online chat record and lets a client pay for it or go on to rate it.
 * start passes the record id as an extra; every onResume reloads the record, and onUpdateData sets
 * the status text, buttons and figures from the reply. The confirm button either opens a
 * pay-method dialog leading to onPayInfoRequest and Alipay, WeChat or balance payment, or opens
 * the rating screen. WeChat success arrives separately as an EventBus event, which needs the
 * register in onCreate paired with the unregister in onDestroy.
 */
package me.master.lawyerdd.module.counsel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.user.SetMealActivity;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyChatDetailActivity extends BaseActivity {
  @BindView(R.id.left_view)
  AppCompatImageView mLeftView;
  @BindView(R.id.pro_image_view)
  AppCompatImageView mProImageView;
  @BindView(R.id.pro_name_view)
  AppCompatTextView mProNameView;
  @BindView(R.id.pro_tips_view)
  AppCompatTextView mProTipsView;
  @BindView(R.id.book_image_view)
  AppCompatImageView mBookImageView;
  @BindView(R.id.counsel_title_view)
  AppCompatTextView mCounselTitleView;
  @BindView(R.id.counsel_date_view)
  AppCompatTextView mCounselDateView;
  @BindView(R.id.state_view)
  AppCompatTextView mStateView;
  @BindView(R.id.lawyer_view)
  AppCompatTextView mLawyerView;
  @BindView(R.id.book_lawyer_group)
  LinearLayout mBookLawyerGroup;
  @BindView(R.id.lawyer_text_number_view)
  AppCompatTextView mLawyerTextNumberView;
  @BindView(R.id.user_text_number_view)
  AppCompatTextView mUserTextNumberView;
  @BindView(R.id.price_view)
  AppCompatTextView mPriceView;
  @BindView(R.id.price_layout)
  LinearLayout mPriceLayout;
  @BindView(R.id.start_time_view)
  AppCompatTextView mStartTimeView;
  @BindView(R.id.stop_time_view)
  AppCompatTextView mStopTimeView;
  @BindView(R.id.ratingBar)
  RatingBar mRatingBar;
  @BindView(R.id.rating_image)
  AppCompatImageView mRatingImage;
  @BindView(R.id.rating_content_view)
  AppCompatTextView mRatingContentView;
  @BindView(R.id.rating_group)
  LinearLayout mRatingGroup;
  @BindView(R.id.discount_group)
  FrameLayout mDiscountGroup;
  @BindView(R.id.confirm_view)
  AppCompatButton mConfirmView;
  @BindView(R.id.confirm_group)
  FrameLayout mConfirmGroup;
  @BindView(R.id.progress_view)
  FrameLayout mProgressView;

  private String mRecordId;
  /**
   * mState and mCheck keep the last loaded ste and chk so click handling can choose between paying
   * and rating without another request.
   */
  private String mState;
  private String mCheck;
  private String mLawyerId;
  /**
   * Entry order matters: each entry's index plus one becomes the pay-way code sent to the server.
   */
  private String[] mPayWays = {"支付宝", "微信", "余额"};
  /**
   * Set by the dialog before each onPayInfoRequest and read again in its reply to pick the payment
   * path.
   */
  private String mPayWay;

  public static void start(Context context, String recordId) {
    // onCreate reads the id back under the same "record_id" key.
    Intent starter = new Intent(context, MyChatDetailActivity.class);
    starter.putExtra("record_id", recordId);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_record_chat_detail);
    ButterKnife.bind(this);
    // Without an intent mRecordId stays null and that null is what the detail request sends.
    if (getIntent() != null) {
      mRecordId = getIntent().getStringExtra("record_id");
    }
    // The discount group, which opens the meal-package screen, is shown only to non-lawyers.
    if (DDs.isLawyer()) {
      mDiscountGroup.setVisibility(View.GONE);
    } else {
      mDiscountGroup.setVisibility(View.VISIBLE);
    }
    // Registered here and unregistered in onDestroy so the bus stops delivering to this activity
    // once it is destroyed.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Delivered on the main thread so the dialog can be shown directly; null events and failed
   * payments are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWxPayEvent(WxPayEvent event) {
    if (event != null && event.isSuccess()) {
      onPaySuccess();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads on every resume, not only the first, so changes made on the payment or rating
    // screens appear when this one comes back to the front.
    onDetailRequest();
  }

  private void onDetailRequest() {
    // The progress view is hidden in both onNext and onError; an exception inside onUpdateData is
    // caught and printed.
    showProgressView();
    Retrofits.counselService().myChatRecordDetail(mRecordId)
            .compose(RxJavas.scheduler())
            .compose(RxJavas.baseMapper())
            .subscribe(new HttpObserver<MyChatDetailModel>() {
              @Override public void onNext(MyChatDetailModel model) {
                try {
                  hideProgressView();
                  onUpdateData(model);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressView();
              }
            });
  }

  private void onUpdateData(MyChatDetailModel model) {
    // Hides the confirm group first, so each branch below only turns on what it uses.
    mProImageView.setVisibility(View.VISIBLE);
    mProNameView.setVisibility(View.VISIBLE);
    mProTipsView.setVisibility(View.VISIBLE);
    mConfirmGroup.setVisibility(View.GONE);
    mState = model.getSte();
    mCheck = model.getChk();
    mLawyerId = model.getLs_id();
    // Lawyers never get the confirm button and see the rating once the order is paid; for example
    // ste "1" with chk "0" gives the ended, waiting-for-payment text.
    if (DDs.isLawyer(Prefs.getUserType())) {
      mConfirmGroup.setVisibility(View.GONE);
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
        updateRatingView(model);
      }
    } else {
      // For clients ste "0" means the chat is still running, then chk "0" means unpaid and shows a
      // pay button, and anything else means complete.
      if (TextUtils.equals("0", mState)) {
        mProImageView.setImageResource(R.drawable.counsel_processing);
        mProNameView.setText("您的对话还未结束");
        mProTipsView.setText("请您先结束与律师的对话");
        mStateView.setText("未结束");
      } else if (TextUtils.equals("0", mCheck)) {
        mProImageView.setImageResource(R.drawable.counsel_processing);
        mProNameView.setText("您的对话已结束");
        mProTipsView.setText("请您支付对话产生的费用");
        mStateView.setText("已结束");
        mConfirmGroup.setVisibility(View.VISIBLE);
        mConfirmView.setText("去付款");
      } else {
        mProImageView.setImageResource(R.drawable.counsel_complete);
        mProNameView.setText("您的订单已结束");
        mProTipsView.setText("您的订单已结束");
        mStateView.setText("已完成");
        // 评价信息
        if (TextUtils.isEmpty(model.getXing())) {
          // An empty star value means no rating yet, so the button invites rating; onViewClicked
          // sends it to the rating screen because chk is no longer "0".
          mConfirmGroup.setVisibility(View.VISIBLE);
          mConfirmView.setText("去评价");
        } else {
          mConfirmGroup.setVisibility(View.GONE);
          updateRatingView(model);
        }
      }
    }
    // 更新页面信息
    mCounselDateView.setText(model.getStartTime());
    if (DDs.isLawyer(Prefs.getUserType())) {
      mLawyerView.setText(String.format("用户：%s", model.getMem_nme()));
    } else {
      mLawyerView.setText(String.format("律师：%s", model.getLs_nme()));
    }
    mLawyerTextNumberView.setText(String.format("%s字", model.getLaw_long()));
    mUserTextNumberView.setText(String.format("%s字", model.getUsr_long()));
    mPriceView.setText(String.format("%s元", model.getPrice()));
    // Free orders keep their price text but show it red and struck through.
    if (DDs.isFreeOrder(model.getPay_type())) {
      mPriceView.setTextColor(0xFFFF0000);
      mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    mStartTimeView.setText(model.getStartTime());
    mStopTimeView.setText(model.getEndTime());
  }

  private void updateRatingView(MyChatDetailModel model) {
    // Does nothing when xing is empty; otherwise shows the rating group read-only so the stars
    // cannot be changed.
    if (!TextUtils.isEmpty(model.getXing())) {
      mRatingGroup.setVisibility(View.VISIBLE);
      mRatingBar.setIsIndicator(true);
      try {
        // The parsed value picks the image: 5 gives good, 3 or 4 middle, anything else such as 2
        // or 0 bad. A non-numeric value throws, is printed, and leaves stars and image unchanged,
        // while the comment text below is still set.
        int number = Integer.parseInt(model.getXing());
        mRatingBar.setNumStars(number);
        if (number == 5) {
          mRatingImage.setImageResource(R.drawable.rating_good);
        } else if (number == 3 || number == 4) {
          mRatingImage.setImageResource(R.drawable.rating_middle);
        } else {
          mRatingImage.setImageResource(R.drawable.rating_bad);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      mRatingContentView.setText(model.getPl_con());
    }
  }

  @OnClick({R.id.left_view, R.id.confirm_view, R.id.discount_group}) public void onViewClicked(View view) {
    // Every bound click lands here and is told apart by view id.
    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      case R.id.confirm_view:
        // Uses mCheck from the last load: "0" means unpaid, so the pay dialog opens; otherwise the
        // rating screen opens with order type "6", the record id and the lawyer id.
        if (TextUtils.equals("0", mCheck)) {
          showPayWayView();
        } else {
          BookRatingActivity.start(view.getContext(), "6", mRecordId, mLawyerId);
        }
        break;
      case R.id.discount_group:
        SetMealActivity.start(view.getContext());
        break;
    }
  }

  /**
   * 选择支付方式
   */
  private void showPayWayView() {
    new AlertDialog.Builder(this).setTitle("请选择支付方式").setItems(mPayWays, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // 这里item是根据选择的方式
        mPayWay = String.valueOf((which + 1));
        onPayInfoRequest();
      }
    }).create().show();
  }

  private void onPayInfoRequest() {
    showProgressView();
    // "6" is the same order type passed to the rating screen; the reply's order payload is read
    // according to mPayWay.
    Retrofits.apiService().getPayInfo(Prefs.getUserId(), mRecordId, "6", mPayWay)
            .compose(RxJavas.scheduler())
            .compose(RxJavas.baseMapper())
            .subscribe(new HttpObserver<RechargeResp>() {
              @Override public void onNext(RechargeResp resp) {
                try {
                  // Alipay takes the order response string and WeChat the whole dat object; any
                  // other code is treated as balance payment, which needs no payment app, so
                  // success is shown at once and the reload hides the progress view when it
                  // finishes.
                  if (TextUtils.equals("1", mPayWay)) { // 支付宝
                    openZFB(resp.getOrder().getDat().getResponse());
                  } else if (TextUtils.equals("2", mPayWay)) { // 微信
                    openWX(resp.getOrder().getDat());
                  } else { // 余额支付
                    onPaySuccess();
                    onDetailRequest();
                  }
                } catch (Exception e) {
                  // A reply without order or dat throws here and is only printed.
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressView();
              }
            });
  }

  private void openZFB(String orderInfo) {
    // true shows a success toast and false a failure toast; an error also counts as failure.
    Pays.alipay(this, orderInfo)
            .compose(RxJavas.scheduler())
            .subscribe(new HttpObserver<Boolean>() {
              @Override public void onNext(Boolean result) {
                try {
                  hideProgressView();
                  if (result) {
                    Toasts.show("付款成功");
                  } else {
                    Toasts.show("付款失败");
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressView();
                Toasts.show("付款失败");
              }
            });
  }

  private void openWX(WxObject object) {
    // Subscribed and observed on the main thread; onNext only hides the progress view, because
    // WeChat success is reported later through onWxPayEvent.
    Pays.wechatPay(this, object)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpObserver<Boolean>() {
              @Override public void onNext(Boolean result) {
                try {
                  hideProgressView();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                hideProgressView();
              }
            });
  }

  private void onPaySuccess() {
    // Shared by balance payment and the WeChat success event.
    new AlertDialog.Builder(this).setMessage("付款成功").setPositiveButton("确定", null).create().show();
  }

}
