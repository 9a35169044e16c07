/*
 * Shows one phone consultation record and lets the client pay for it or rate it. The record id
 * comes in the "record_id" extra. onResume loads the detail each time the screen returns, and
 * updateData draws it and saves mState and mLawyerId; the confirm button then reads these to
 * choose between the payment dialog and the rating screen. Paying means picking a method,
 * requesting pay info, then handing off to Alipay, WeChat or a balance path. WeChat success comes
 * back as an EventBus WxPayEvent.
 */
package me.master.lawyerdd.module.counsel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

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
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhoneDetailActivity extends BaseActivity {

  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.avatar_view) AppCompatImageView mAvatarView;
  @BindView(R.id.username_view) AppCompatTextView mUsernameView;
  @BindView(R.id.company_view) AppCompatTextView mCompanyView;
  @BindView(R.id.time_view) AppCompatTextView mTimeView;
  @BindView(R.id.state_view) AppCompatTextView mStateView;
  @BindView(R.id.phone_time_view) AppCompatTextView mPhoneTimeView;
  @BindView(R.id.phone_duration_view) AppCompatTextView mPhoneDurationView;
  @BindView(R.id.price_view) AppCompatTextView mPriceView;
  @BindView(R.id.balance_view) AppCompatTextView mBalanceView;
  @BindView(R.id.recharge_view) AppCompatTextView mRechargeView;
  @BindView(R.id.ratingBar) RatingBar mRatingBar;
  @BindView(R.id.rating_image) AppCompatImageView mRatingImage;
  @BindView(R.id.rating_content_view) AppCompatTextView mRatingContentView;
  @BindView(R.id.rating_group) LinearLayout mRatingGroup;
  @BindView(R.id.confirm_view) AppCompatButton mConfirmView;
  @BindView(R.id.confirm_group) FrameLayout mConfirmGroup;
  @BindView(R.id.progress_view) FrameLayout mProgressView;

  /**
   * The chk value from the last detail load; "0" means unpaid and decides both the state label and
   * what the confirm button does.
   */
  private String  mState;
  private String  mRecordId;
  private String  mLawyerId;
  /**
   * Index of the chosen mPayWays entry plus one, as a string: "1" Alipay, "2" WeChat, "3" balance.
   */
  private String  mPayWay;
  private String[] mPayWays = { "支付宝", "微信", "余额" };

  /**
   * onCreate reads the id back from the same "record_id" key; if the extra is missing, mRecordId
   * stays null.
   */
  public static void start(Context context, String recordId) {
    Intent intent = new Intent(context, MyPhoneDetailActivity.class);
    intent.putExtra("record_id", recordId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_record_phone_detail);
    ButterKnife.bind(this);

    if (getIntent() != null) {
      mRecordId = getIntent().getStringExtra("record_id");
    }

    // Registered here and unregistered in onDestroy, so WeChat results reach the activity for its
    // whole lifetime.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Delivered on the main thread. Only a successful event shows the paid dialog; a failed event
   * does nothing here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWxPayEvent(WxPayEvent event) {
    if (event != null && event.isSuccess()) {
      onPaySuccess();
    }
  }

  /**
   * Reloading on each resume brings the state up to date after returning from the rating screen or
   * a payment app.
   */
  @Override protected void onResume() {
    super.onResume();
    onDetailRequest();
  }

  private void onDetailRequest() {
    showProgressView();
    Retrofits.counselService()
        .myPhoneRecordDetail(mRecordId)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .subscribe(new HttpObserver<MyPhoneDetailModel>() {

          // The progress view is hidden before drawing, so an exception from updateData, caught
          // below, does not leave the screen blocked.
          @Override public void onNext(MyPhoneDetailModel response) {
            try {
              hideProgressView();
              updateData(response);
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

  private void updateData(MyPhoneDetailModel model) {
    mLawyerId = model.getLs_id();

    Glide.with(this)
        .load(model.getLs_photo())
        .apply(RequestOptions.circleCropTransform()
            .placeholder(R.drawable.user_account_avatar)
            .error(R.drawable.user_account_avatar))
        .into(mAvatarView);

    mUsernameView.setText(model.getLs_nme());
    mCompanyView.setText(model.getCompany());
    mTimeView.setText(model.getStartTime());

    // chk "0" means awaiting payment. Otherwise an empty xing means awaiting a rating, and a
    // non-empty xing means finished and shows the stored rating. The confirm button appears only
    // in the first two states.
    mState = model.getChk();
    if (TextUtils.equals("0", mState)) {
      mStateView.setText("待付款");

      mConfirmGroup.setVisibility(View.VISIBLE);
      mConfirmView.setText("去付款");
    } else {
      if (TextUtils.isEmpty(model.getXing())) {
        mStateView.setText("待评价");

        mConfirmGroup.setVisibility(View.VISIBLE);
        mConfirmView.setText("去评价");
      } else {
        mStateView.setText("已完成");

        mConfirmGroup.setVisibility(View.GONE);

        updateRatingView(model);
      }
    }

    mPhoneTimeView.setText(model.getStartTime());
    mPhoneDurationView.setText(model.getLongs());
    mPriceView.setText(String.format("¥%s", model.getPrice()));
    mBalanceView.setText(String.format("¥%s", Prefs.getUserMoney()));

    // Free orders still show the price, but in red and struck through.
    if (DDs.isFreeOrder(model.getPay_type())) {
      mPriceView.setTextColor(Color.RED);
      mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // Runs last so it overrides the branches above: lawyers never get the pay or rate button.
    if (DDs.isLawyer(Prefs.getUserType())) {
      mConfirmGroup.setVisibility(View.GONE);
    }
  }

  /**
   * A rating of 5 picks the good image, 3 or 4 the middle one, and any other integer, such as 1 or
   * 2, the bad one. A non-numeric xing makes parseInt throw; the exception is caught, the image is
   * left unchanged, and the comment text is still set.
   */
  private void updateRatingView(MyPhoneDetailModel model) {
    if (!TextUtils.isEmpty(model.getXing())) {
      mRatingGroup.setVisibility(View.VISIBLE);
      mRatingBar.setIsIndicator(true);
      try {
        int rating = Integer.parseInt(model.getXing());
        mRatingBar.setNumStars(rating);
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
      mRatingContentView.setText(model.getPl_con());
    }
  }

  @OnClick({ R.id.left_view, R.id.recharge_view, R.id.confirm_view })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      case R.id.recharge_view:
        break;
      case R.id.confirm_view:
        // Reads the state saved by the last updateData. "0" opens the pay dialog; anything else
        // opens BookRatingActivity with "1" plus the record and lawyer ids.
        if (TextUtils.equals("0", mState)) {
          showPayWayView();
        } else {
          BookRatingActivity.start(view.getContext(), "1", mRecordId, mLawyerId);
        }
        break;
    }
  }

  private void showPayWayView() {
    new AlertDialog.Builder(this).setTitle("请选择支付方式")
        .setItems(mPayWays, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // which is 0-based in the item list, so adding 1 gives the "1"/"2"/"3" codes that the
            // request sends and onNext later branches on.
            mPayWay = String.valueOf(which + 1);
            onPayInfoRequest();
          }
        })
        .create()
        .show();
  }

  private void onPayInfoRequest() {
    showProgressView();
    Retrofits.apiService()
        .getPayInfo(Prefs.getUserId(), mRecordId, "1", mPayWay)
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .subscribe(new HttpObserver<RechargeResp>() {

          // Alipay gets the order string nested in the response and WeChat gets the order object.
          // Any other way is the balance, settled by this server call, so success is shown and the
          // detail reloaded at once. For Alipay and WeChat the progress view stays until their own
          // callbacks hide it.
          @Override public void onNext(RechargeResp response) {
            try {
              if (TextUtils.equals("1", mPayWay)) {
                openZFB(response.getOrder().getDat().getResponse());
              } else if (TextUtils.equals("2", mPayWay)) {
                openWX(response.getOrder().getDat());
              } else {
                hideProgressView();
                onPaySuccess();
                onDetailRequest();
              }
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

  /**
   * Alipay reports the result directly as a Boolean, so success or failure is toasted here.
   */
  private void openZFB(String order) {
    Pays.alipay(this, order).compose(RxJavas.<Boolean>scheduler())
        .subscribe(new HttpObserver<Boolean>() {
          @Override public void onNext(Boolean response) {
            try {
              hideProgressView();

              if (response) {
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

  /**
   * Only hides progress; whether the WeChat payment succeeded arrives later through onWxPayEvent.
   */
  private void openWX(WxObject order) {
    Pays.wechatPay(this, order)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<Boolean>() {
          @Override public void onNext(Boolean response) {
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

  /**
   * Shared by the balance path and the WeChat event; the dialog has one OK button that just
   * dismisses it.
   */
  private void onPaySuccess() {
    new AlertDialog.Builder(this).setMessage("付款成功").setPositiveButton("确定", null).create().show();
  }
}
