/*
 * Lets the user top up their balance by Alipay or WeChat Pay. Tapping a payment row toggles the
 * two radio buttons. The action button first asks for camera, phone-state and storage permissions,
 * then reads the amount and sends a recharge request with pay type "1" for Alipay and "2"
 * otherwise. For Alipay, the returned order string goes to Pays.alipay and the result is toasted.
 * For WeChat, the returned WxObject goes to Pays.wechatPay, and success is shown only when a
 * WxPayEvent arrives on the EventBus, which is why the activity stays registered from onCreate to
 * onDestroy.
 */
package me.master.lawyerdd.module.money;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.IgnoreObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.money_view) AppCompatEditText mMoneyView;
  @BindView(R.id.alipay_radio) AppCompatRadioButton mAlipayRadio;
  @BindView(R.id.alipay_group) LinearLayout mAlipayGroup;
  @BindView(R.id.wechat_radio) AppCompatRadioButton mWechatRadio;
  @BindView(R.id.wechat_group) LinearLayout mWechatGroup;
  @BindView(R.id.action_view) AppCompatButton mActionView;
  @BindView(R.id.progress_view) FrameLayout mProgressView;

  /**
   * Opens the screen with no extras; nothing is read from the Intent.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, RechargeActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_recharge);
    ButterKnife.bind(this);
    // Needed for onWxPayEvent; without it the WeChat path never shows its success dialog.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    // Unregistered before super.onDestroy so no event is delivered to a finishing activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Delivered on the main thread so the dialog can be built here; events that are null or not
   * successful are ignored, with no failure message from this method.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWxPayEvent(WxPayEvent event) {
    if (event != null && event.isSuccess()) {
      onRechargeSuccess();
    }
  }

  @OnClick({ R.id.left_view, R.id.alipay_group, R.id.wechat_group, R.id.action_view })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      // The two rows act as one radio group: each tap clears the other button before checking its
      // own, so exactly one is checked after any row tap.
      case R.id.alipay_group:
        mWechatRadio.setChecked(false);
        mAlipayRadio.setChecked(true);
        break;
      case R.id.wechat_group:
        mAlipayRadio.setChecked(false);
        mWechatRadio.setChecked(true);
        break;
      case R.id.action_view:
        // Payment starts only after the permission prompt in onPermission.
        onPermission();
        break;
    }
  }

  private void onPermission() {
    // RxPermissions emits one Boolean that is true only when all three permissions are granted, so
    // a single denial stops the recharge with no message.
    new RxPermissions(this)
        .request(
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new IgnoreObserver<Boolean>() {
          @Override public void onNext(Boolean it) {
            if (it) {
              attemptRequest();
            }
          }
        });
  }

  private void attemptRequest() {
    // Only an empty field is rejected; any other text is sent to the server as typed.
    String money = Objects.requireNonNull(mMoneyView.getText()).toString();
    if (TextUtils.isEmpty(money)) {
      Toasts.show("请输入充值金额");
      mMoneyView.requestFocus();
      return;
    }
    // If neither radio is checked, the else branch picks WeChat Pay.
    if (mAlipayRadio.isChecked()) {
      onAlipayRequest(money);
    } else {
      onWxPayRequest(money);
    }
  }

  private void onAlipayRequest(String money) {
    showProgressView();
    // The second argument "1" is the pay type this screen uses for Alipay, matched by "2" in
    // onWxPayRequest.
    Retrofits.apiService()
        .recharge(Prefs.getUserId(), "1", money, "充值余额")
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .subscribe(
            new HttpObserver<RechargeResp>() {
              // The overlay stays visible on success; openZFB hides it when the payment call
              // reports back.
              @Override public void onNext(RechargeResp t) {
                try {
                  // If the response has no order or dat, the exception is caught here, logged and
                  // reported to the user.
                  openZFB(t.getOrder().getDat().getResponse());
                } catch (Exception e) {
                  e.printStackTrace();
                  hideProgressView();
                  Toasts.show("充值失败");
                }
              }

              @Override public void onError(Throwable t) {
                super.onError(t);
                hideProgressView();
              }
            });
  }

  private void openZFB(String orderInfo) {
    // Pays.alipay emits whether the payment succeeded: true gives the success toast, and false or
    // an error gives the failure toast.
    Pays.alipay(this, orderInfo).compose(RxJavas.scheduler()).subscribe(new HttpObserver<Boolean>() {
      @Override public void onNext(Boolean alipay) {
        try {
          hideProgressView();
          if (alipay) {
            Toasts.show("充值成功");
          } else {
            Toasts.show("充值失败");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override public void onError(Throwable t) {
        super.onError(t);
        hideProgressView();
        Toasts.show("充值失败");
      }
    });
  }

  private void onWxPayRequest(String money) {
    showProgressView();
    Retrofits.apiService()
        .recharge(Prefs.getUserId(), "2", money, "充值余额")
        .compose(RxJavas.scheduler())
        .compose(RxJavas.baseMapper())
        .subscribe(
            new HttpObserver<RechargeResp>() {
              // Unlike the Alipay path, the whole dat object is passed on rather than a response
              // string.
              @Override public void onNext(RechargeResp t) {
                try {
                  openWX(t.getOrder().getDat());
                } catch (Exception e) {
                  e.printStackTrace();
                  hideProgressView();
                  Toasts.show("充值失败");
                }
              }

              @Override public void onError(Throwable t) {
                super.onError(t);
                hideProgressView();
              }
            });
  }

  private void openWX(WxObject wxObject) {
    // This chain sets its own threads: the pay call subscribes on the io scheduler and its results
    // come back on the main thread, where the overlay is hidden.
    Pays.wechatPay(this, wxObject)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new HttpObserver<Boolean>() {
              // The Boolean is not inspected; the success dialog comes from onWxPayEvent instead,
              // and this path shows no failure toast.
              @Override public void onNext(Boolean wxPay) {
                try {
                  hideProgressView();
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable t) {
                super.onError(t);
                hideProgressView();
              }
            });
  }

  private void onRechargeSuccess() {
    // A plain confirmation whose OK button only dismisses it; nothing on the screen is reloaded.
    new AlertDialog.Builder(this).setMessage("充值成功").setPositiveButton("确定", null).create().show();
  }
}
