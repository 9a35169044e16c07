/*
 * Shows the user's company name, their current package status and a list of packages they can buy,
 * then drives the purchase of one. A tap on an item's buy button stores that package in
 * mClickedSetMeal and first checks for unfinished orders. If there are none, a pay dialog opens,
 * optionally detouring through the coupon screen with request code 110 and returning through
 * onActivityResult. The chosen pay way is kept in mPayWay and, once buyForSetMeal answers, decides
 * whether Alipay, WeChat or balance completion follows. The package list is reloaded on every
 * resume, while the status text is fetched once in onCreate.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐购买
 */
public class SetMealActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.level_view)
    AppCompatImageView mLevelView;
    @BindView(R.id.set_meal_view)
    AppCompatTextView mSetMealView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Created in initData before any request, so list responses that arrive after onResume find it
     * set.
     */
    private SetMealAdapter mAdapter;
    /**
     * Starts as an empty immutable list so the adapter has data before the first response; each
     * list response replaces the reference rather than mutating it.
     */
    private List<SetMealModel> mModels = Collections.emptyList();
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};
    /**
     * Package whose buy button was tapped last; attemptBuy, onActivityResult and onBuyRequest all
     * read it, so it must stay set through the whole unfinished-order, coupon and payment
     * sequence.
     */
    private SetMealModel mClickedSetMeal;
    /**
     * String form of the dialog's ste value. onBuyRequest sends it to the server and reads it
     * again in onNext, where "1" means Alipay, "2" means WeChat and anything else means a
     * completed balance payment.
     */
    private String mPayWay;

    /**
     * Launches the screen with no extras; everything it shows comes from requests and Prefs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetMealActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_meal);
        // Binding must happen before initData and setText, which both touch the bound views.
        ButterKnife.bind(this);
        //init
        initData();
        //request
        mCompanyView.setText(Prefs.getCompanyName());
        // Runs once per creation, unlike the package list, which onResume requests again whenever
        // the screen returns, for example after a payment screen.
        onMySetMealRequest();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new SetMealAdapter(mModels);

        // Only child views that the adapter registers (the buy button) reach this listener; the
        // position indexes the adapter's current data, so it reflects the latest list response.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mClickedSetMeal = mAdapter.getData().get(position);
            //request
            onUnCompleteOrderRequest();
        });

        mRecyclerView.

                setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.

                setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //request
        onSetMealRequest();
    }

    /**
     * Fetches the user's package balance and renders it through onMySetMealResult; an error only
     * hides the progress view and leaves the text as laid out.
     */
    private void onMySetMealRequest() {
        showProgressView();
        RetrofitManager.apiService()
                .buySetMeal(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(@NonNull SetMealBuyModel result) {
                        try {
                            hideProgressView();
                            onMySetMealResult(result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Picks one message. A null count leaves the text untouched. Type "1" is checked first and "2"
     * second, and both show the expiry date from over_dte. Otherwise the remaining counts are
     * listed: for example cnt_buy "3", cnt_chat "2" and the rest "0" give "套餐余量：问答(3次)，在线咨询(2次)".
     */
    private void onMySetMealResult(SetMealBuyModel model) {
        SetMealBuyModel.CountModel count = model.getCount();
        if (count == null) {
            return;
        }

        if (model.isVip()) {
            String text = String.format("您是最尊贵的年费会员,在%s之前可免费享受平台的所有服务", count.getOver_dte());
            mSetMealView.setText(text);
        } else if (model.isNewSet()) {
            String text = String.format("您已购买新人套餐,在%s之前可免费享受平台所提供的新人套餐服务", count.getOver_dte());
            mSetMealView.setText(text);
        } else {
            String cnt_buy = count.getCnt_buy();
            String cnt_call = count.getCnt_call();
            String cnt_chat = count.getCnt_chat();
            String cnt_doc = count.getCnt_doc();
            String cnt_yy = count.getCnt_yy();
            // Only the exact string "0" counts as empty, and all five counts must be "0" for the
            // no-package message.
            if (TextUtils.equals("0", cnt_buy) && TextUtils.equals("0", cnt_call) &&
                    TextUtils.equals("0", cnt_chat) && TextUtils.equals("0", cnt_doc) &&
                    TextUtils.equals("0", cnt_yy)) {
                mSetMealView.setText("您暂时未购买任何套餐");
            } else {
                StringBuilder stringBuilder = new StringBuilder("套餐余量：");
                // Each service is appended only when its count is not "0", in the fixed order
                // questions, calls, chat, documents, meetings.
                if (!TextUtils.equals("0", cnt_buy)) {
                    stringBuilder.append(String.format("问答(%s次)", cnt_buy));
                }
                if (!TextUtils.equals("0", cnt_call)) {
                    stringBuilder.append(String.format("，电话咨询(%s次)", cnt_call));
                }
                if (!TextUtils.equals("0", cnt_chat)) {
                    stringBuilder.append(String.format("，在线咨询(%s次)", cnt_chat));
                }
                if (!TextUtils.equals("0", cnt_doc)) {
                    stringBuilder.append(String.format("，文书处理(%s次)", cnt_doc));
                }
                if (!TextUtils.equals("0", cnt_yy)) {
                    stringBuilder.append(String.format("，预约见面(%s次)", cnt_yy));
                }
                mSetMealView.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Requests page 1 with size 100 and feeds the result to the adapter through setNewInstance; an
     * empty result swaps in an empty list so that stale packages disappear.
     */
    private void onSetMealRequest() {
        showProgressView();
        RetrofitManager.apiService()
                .setMeals(1, 100)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<SetMealModel>>() {
                    @Override
                    public void onNext(@NonNull List<SetMealModel> result) {
                        try {
                            hideProgressView();
                            mModels = result;
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mModels = Collections.emptyList();
                            mAdapter.setNewInstance(mModels);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks for unfinished orders before any purchase. A non-empty list blocks the pay dialog.
     * When the observer reports empty data, only the progress view is hidden, so no pay dialog
     * opens from that path.
     */
    private void onUnCompleteOrderRequest() {
        showProgressView();
        RetrofitManager.apiService()
                .unCompleteOrder(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(@NonNull List<PhoneChatOrderModel> result) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the first unfinished order is offered for viewing; an empty list lets the purchase
     * continue to attemptBuy.
     */
    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> data) {
        if (data.size() != 0) {
            final PhoneChatOrderModel orderModel = data.get(0);
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderDetailView(orderModel);
                        }
                    })
                    .create()
                    .show();
        } else {
            attemptBuy();
        }
    }

    /**
     * Type "1" opens the phone order detail. Other types open the live chat when ste is "0" and
     * the chat detail otherwise.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel orderModel) {
        if (TextUtils.equals("1", orderModel.getType())) {
            //电话详情
            MyPhoneDetailActivity.start(this, orderModel.getOrderid());
        } else {
            if (TextUtils.equals("0", orderModel.getSte())) {
                ImChatActivity.start(this, orderModel.getLs_id(), orderModel.getOrderid());
            } else {
                MyChatDetailActivity.start(this, orderModel.getOrderid());
            }
        }
    }

    /**
     * Opens the pay dialog at the list price with no coupon, since empty coupon strings mean none
     * to showPayDialog.
     */
    private void attemptBuy() {
        if (mClickedSetMeal != null) {
            showPayDialog(mClickedSetMeal.getPrice(), "", "");
        }
    }

    /**
     * couponId is null when no coupon applies. The progress view shown here stays up in the Alipay
     * and WeChat branches until their own observers hide it; only the balance branch hides it
     * directly. An exception while reading the order hides the progress view and shows a failure
     * toast.
     */
    private void onBuyRequest(String couponId) {
        showProgressView();
        RetrofitManager.apiService()
                .buyForSetMeal(Prefs.getUserId(), mClickedSetMeal.getId(), mPayWay, couponId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(@NonNull RechargeResp result) {
                        try {
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(result.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                openWX(result.getOrder().getDat());
                            } else {
                                hideProgressView();
                                onPaySuccess();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("支付失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Handles the coupon chooser started with request code 110. The coupon is used only when the
     * package price is strictly greater than coupon_limit. For example, price "99" with limit
     * "100" reopens the dialog without the coupon, while limit "50" passes coupon_id and
     * coupon_price on. Missing extras, a missing package or a missing price end in the generic
     * error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no intent comes back, nothing happens, not even the toast.
        if (data == null) {
            return;
        }
        if (requestCode == 110 && resultCode == RESULT_OK) {
            String couponId = data.getStringExtra("coupon_id");
            String couponPrice = data.getStringExtra("coupon_price");
            String couponLimit = data.getStringExtra("coupon_limit");
            if (mClickedSetMeal != null && mClickedSetMeal.getPrice() != null) {
                double price = Double.valueOf(mClickedSetMeal.getPrice());
                if (!TextUtils.isEmpty(couponLimit) && !TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponPrice)) {
                    if (price > Double.valueOf(couponLimit)) {
                        showPayDialog(mClickedSetMeal.getPrice(), couponId, couponPrice);
                    } else {
                        showPayDialog(mClickedSetMeal.getPrice(), "", "");
                    }
                    // Returning here skips the error toast once a dialog has been reopened.
                    return;
                }
            }
            ToastUtils.show("系统异常");
        }
    }

    /**
     * The dialog's two callbacks close the loop. Choosing a pay way starts onBuyRequest with the
     * coupon captured in this call. Asking for a coupon opens the chooser with the same price, and
     * its result reopens this dialog through onActivityResult.
     */
    private void showPayDialog(final String price, final String couponId, final String couponPrice) {
        PayDialog.Builder builder = new PayDialog.Builder(SetMealActivity.this, price, couponId, couponPrice);
        builder.setListener(new PayDialog.OnClickListener() {
            @Override
            public void onChoosed(int ste, String payWay) {
                mPayWay = String.valueOf(ste);
                // An empty couponId becomes null so the server receives no coupon.
                if (TextUtils.isEmpty(couponId)) {
                    onBuyRequest(null);
                } else {
                    onBuyRequest(couponId);
                }
            }

            @Override
            public void onYouHuiChooes() {
                //去选择优惠券
                Intent intent = new Intent(SetMealActivity.this, ChooseCouponActivity.class);
                intent.putExtra("price", price);
                startActivityForResult(intent, 110);
            }
        }).show();
    }

    private void openZFB(String response) {
        // Passes the server's response string to PayUtils.alipay and shows a toast for the Boolean
        // result; the progress view is hidden in onNext and onError.
        PayUtils.alipay(this, response)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean result) {
                        try {
                            hideProgressView();
                            if (result) {
                                LawyerToast.show("支付成功");
                            } else {
                                LawyerToast.show("支付失败");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        LawyerToast.show("支付失败");
                    }
                });
    }

    private void openWX(WxObject wxObject) {
        // Subscribes and observes on the main thread instead of using RxJavaHelper.scheduler. The
        // progress view is hidden whether onNext or onError arrives; WeChat's result arrives later
        // in onWxPayEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration happens before the payment starts so that the WxPayEvent posted after
            // WeChat returns is delivered. The check avoids registering twice when a second
            // payment starts before an event arrives.
            EventBus.getDefault().register(this);
        }
        PayUtils.wechatPay(this, wxObject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean result) {
                        try {
                            hideProgressView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * WeChat's result for the payment started in openWX: success shows the paid dialog, failure a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // Unregistering first pairs each registration in openWX with exactly one handled event.
        EventBus.getDefault().unregister(this);
        if (event.isSuccess()) {
            onPaySuccess();
        } else {
            LawyerToast.show("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Also drops the subscription when the screen closes while a WeChat payment is still
        // pending.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onPaySuccess() {
        // Reached through the balance branch of onBuyRequest and a WeChat success; confirming
        // closes the screen.
        new AlertDialog.Builder(this)
                .setMessage("支付成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
