/*
 * Shows the user's remaining package quota and a list of packages to buy, and runs the purchase
 * flow. onCreate asks the server once for the current quota, while onResume reloads the package
 * list every time the screen comes to the front. Tapping a child view of a list item stores that
 * package in mClickedSetMeal and first checks for unfinished orders. Only when none are open does
 * it ask for a payment way and send the buy request. The chosen way, kept in mPayWay, decides
 * whether the reply goes to one of two external payment flows or counts as already paid.
 */
package me.master.lawyerdd.module.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImChatActivity;
import me.master.lawyerdd.module.counsel.MyChatDetailActivity;
import me.master.lawyerdd.module.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

/**
 * 我的套餐界面
 */
public class SetMealActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.level_view)
    AppCompatImageView mLevelView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.set_meal_view)
    AppCompatTextView mSetMealView;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private SetMealAdapter mAdapter;
    /**
     * Starts empty so the adapter has a non-null list before the first response arrives; the
     * server list replaces it.
     */
    private List<SetMealModel> mModels = Collections.emptyList();
    /**
     * Order matters: the position picked in showPayWayView plus one becomes mPayWay, so these
     * entries are sent as 1, 2 and 3.
     */
    private String[] mPayWays = {"支付宝", "微信", "余额"};

    /**
     * Set in showPayWayView before onBuyRequest runs, and read again in the response to choose how
     * payment finishes.
     */
    private String mPayWay;
    /**
     * The package picked from the list; attemptBuy does nothing while this is null.
     */
    private SetMealModel mClickedSetMeal;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetMealActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_meal);
        ButterKnife.bind(this);
        initData();
        mCompanyView.setText(Prefs.getCompanyName());
        onMySetMealRequest();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new SetMealAdapter(mModels);
        // Load-more is off because the whole list comes from a single request with fixed arguments
        // 1 and 100.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the package; onUnCompleteOrderRequest then decides whether
                // the payment dialog appears.
                mClickedSetMeal = (SetMealModel) adapter.getData().get(position);
                onUnCompleteOrderRequest();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first start and on every return, for example back from a payment or an
        // order detail screen, so the list is always reloaded.
        onSetMealRequest();
    }

    private void onMySetMealRequest() {
        showProgressView();
        Retrofits.apiService()
                .buySetMeal(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel setMealBuyModel) {
                        try {
                            hideProgressView();
                            onMySetMealResult(setMealBuyModel);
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

    private void onMySetMealResult(SetMealBuyModel setMealBuyModel) {
        // Without count data nothing is written, and the text keeps whatever it showed before.
        SetMealBuyModel.CountModel countModel = setMealBuyModel.getCount();
        if (countModel == null) {
            return;
        }
        // A VIP sees only the date from getOver_dte, and the quota counts are not shown.
        if (setMealBuyModel.isVip()) {
            String setMeal = String.format("您是最尊贵的年费会员,在%s之前可免费享受平台的所有服务", countModel.getOver_dte());
            mSetMealView.setText(setMeal);
        } else {
            String askTime = countModel.getCnt_buy();
            String phoneTime = countModel.getCnt_call();
            String chatTime = countModel.getCnt_chat();
            String fileTime = countModel.getCnt_doc();
            String bookTime = countModel.getCnt_yy();
            // The counts arrive as strings and are compared with the literal "0". Only when all
            // five equal "0" is the no-package message shown, and a null count does not equal "0".
            if (TextUtils.equals("0", askTime)
                    && TextUtils.equals("0", phoneTime)
                    && TextUtils.equals("0", chatTime)
                    && TextUtils.equals("0", fileTime)
                    && TextUtils.equals("0", bookTime)) {
                mSetMealView.setText("您暂时未购买任何套餐");
            } else {
                // Each count that is not "0" appends one segment. For example, ask 2 and chat 5
                // with the rest "0" gives the prefix, then the ask segment with 2, then the chat
                // segment with 5.
                StringBuilder setMeal = new StringBuilder("套餐余量：");
                if (!TextUtils.equals("0", askTime)) {
                    setMeal.append(String.format("问答(%s次)", askTime));
                }
                if (!TextUtils.equals("0", phoneTime)) {
                    setMeal.append(String.format("，电话咨询(%s次)", phoneTime));
                }
                if (!TextUtils.equals("0", chatTime)) {
                    setMeal.append(String.format("，在线咨询(%s次)", chatTime));
                }
                if (!TextUtils.equals("0", fileTime)) {
                    setMeal.append(String.format("，文书处理(%s次)", fileTime));
                }
                if (!TextUtils.equals("0", bookTime)) {
                    setMeal.append(String.format("，预约见面(%s次)", bookTime));
                }
                mSetMealView.setText(setMeal.toString());
            }
        }
    }

    private void onSetMealRequest() {
        showProgressView();
        Retrofits.apiService()
                .setMeals(1, 100)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<SetMealModel>>() {
                    @Override
                    public void onNext(List<SetMealModel> setMealModels) {
                        try {
                            hideProgressView();
                            mModels = setMealModels;
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mModels = Collections.emptyList();
                            mAdapter.setNewData(mModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUnCompleteOrderRequest() {
        showProgressView();
        Retrofits.apiService()
                .unCompleteOrder(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> orderModels) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(orderModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> orderModels) {
        // Only the first unfinished order is offered. Any open order blocks the payment dialog;
        // with none, the flow goes on to attemptBuy.
        if (orderModels.size() != 0) {
            final PhoneChatOrderModel orderModel = orderModels.get(0);
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderDetailView(orderModel);
                        }
                    }).create()
                    .show();
        } else {
            attemptBuy();
        }
    }

    private void gotoOrderDetailView(PhoneChatOrderModel orderModel) {
        // Type "1" opens the phone detail. Otherwise ste "0" opens the chat with getLs_id and the
        // order id, and any other ste opens the chat detail.
        if (TextUtils.equals("1", orderModel.getType())) {
            MyPhoneDetailActivity.start(this, orderModel.getOrderid());
        } else if (TextUtils.equals("0", orderModel.getSte())) {
            ImChatActivity.start(this, orderModel.getLs_id(), orderModel.getOrderid());
        } else {
            MyChatDetailActivity.start(this, orderModel.getOrderid());
        }
    }

    private void attemptBuy() {
        if (mClickedSetMeal != null) {
            showPayWayView();
        }
    }

    private void showPayWayView() {
        new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based, so choosing the second entry sends "2".
                        mPayWay = String.valueOf(which + 1);
                        onBuyRequest();
                    }
                }).create()
                .show();
    }

    private void onBuyRequest() {
        showProgressView();
        Retrofits.apiService()
                .buyForSetMeal(Prefs.getUserId(), mClickedSetMeal.getId(), mPayWay)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp resp) {
                        try {
                            // For ways 1 and 2 the progress view stays up until the openZFB or
                            // openWX callback hides it. Only way 3 hides it here and goes straight
                            // to the success dialog.
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(resp.getOrder().getDat().getResponse());
                                return;
                            }

                            if (TextUtils.equals("2", mPayWay)) {
                                openWX(resp.getOrder().getDat());
                                return;
                            }

                            hideProgressView();
                            onPaySuccess();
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

    private void openZFB(String orderInfo) {
        // The result is true or false for the outcome, and each callback hides the progress view
        // shown in onBuyRequest.
        Pays.alipay(this, orderInfo)
                .compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        try {
                            hideProgressView();
                            if (success) {
                                Toasts.show("支付成功");
                            } else {
                                Toasts.show("支付失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        Toasts.show("支付失败");
                    }
                });
    }

    private void openWX(WxObject wxObject) {
        // Subscribed and observed on the main thread. The result only hides the progress view and
        // shows no toast or dialog.
        Pays.wechatPay(this, wxObject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Pressing the confirm button closes the screen; dismissing the dialog any other way leaves it
     * open.
     */
    private void onPaySuccess() {
        new AlertDialog.Builder(this)
                .setMessage("支付成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create()
                .show();
    }
}
