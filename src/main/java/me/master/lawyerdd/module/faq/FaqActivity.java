/*
 * A screen that lists popular FAQs and holds a form for posting a paid question. The hot list
 * comes from a single request for 10 entries, shown without paging. Commit first needs a login,
 * then checks whether the user has an open order. If so, it offers to open that order; otherwise
 * it validates the form, asks for a payment way and posts the question. The reply is then handled
 * by the chosen way: Alipay through Pays.alipay, WeChat through an EventBus WxPayEvent, and
 * balance directly. mFaqTypeId and mPayWay are filled by the two choice dialogs and read when the
 * question is posted and its reply handled.
 */
package me.master.lawyerdd.module.faq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImChatActivity;
import me.master.lawyerdd.listener.OnResultListener;
import me.master.lawyerdd.module.counsel.MyChatDetailActivity;
import me.master.lawyerdd.module.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.module.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaqActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.hot_faqs)
    RecyclerView mHotFaqs;
    @BindView(R.id.ask_group)
    View mAskGroup;
    @BindView(R.id.ask_title_view)
    AppCompatEditText mAskTitleView;
    @BindView(R.id.ask_detail_view)
    AppCompatEditText mAskDetailView;
    @BindView(R.id.ask_type_view)
    AppCompatTextView mAskTypeView;
    @BindView(R.id.ask_money_view)
    AppCompatEditText mAskMoneyView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;

    private FaqAdapter mAdapter;

    /**
     * Starts as an immutable empty list and is replaced by whatever list the server returns.
     */
    private List<FaqModel> mObjects = Collections.emptyList();

    /**
     * Null until the type dialog returns RESULT_OK. It is sent as "tye", while attemptCommit
     * checks only the shown type text.
     */
    private String mFaqTypeId;

    /**
     * Holds the chosen payment way as the item's position plus one. For example, picking the
     * second item, "微信", stores "2". The chooser sets it, and both the request and its reply
     * handler read it.
     */
    private String mPayWay;
    /**
     * The order of these labels fixes the code each way sends ("1", "2", "3"), so reordering them
     * changes what the server receives.
     */
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, FaqActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq);
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.right_view, R.id.ask_type_view, R.id.commit_view, R.id.left_view, R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;

            case R.id.right_view:
                break;

            case R.id.search_view:
                FaqSearchActivity.start(view.getContext());
                break;

            case R.id.ask_type_view:
                showFaqTypeDialog();
                break;

            case R.id.commit_view:
                // The login check runs before any network call. Returning here leaves the form
                // exactly as typed.
                if (!Prefs.isUserLogin()){
                    LoginActivity.start(this);
                    return;
                }
                onUnCompleteOrderRequest();
                break;
        }
    }

    /**
     * The adapter is attached with the empty list before the request starts, so the list can
     * render at once and is filled later by setNewData.
     */
    private void initData() {

        mAdapter = new FaqAdapter(mObjects);
        // Load-more is off because the list comes from one request with no further pages.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The model is taken from the adapter's current data at the clicked position, so
                // it matches what is on screen after setNewData.
                FaqModel model = (FaqModel) adapter.getData().get(position);
                MyFaqDetailActivity.start(FaqActivity.this, model.getId());
            }
        });

        mHotFaqs.setLayoutManager(new LinearLayoutManager(this));
        mHotFaqs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHotFaqs.setAdapter(mAdapter);

        onRequest();
    }

    private void onRequest() {
        showProgressView();
        // The argument 10 is passed to the hot-FAQ request, and only that one response fills the
        // list.
        Retrofits.apiService().hotFaqs(10)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<List<FaqModel>>baseMapper())
                .subscribe(new HttpObserver<List<FaqModel>>() {
                    @Override
                    public void onNext(List<FaqModel> objects) {
                        // Exceptions in the callback, for example from views used after the screen
                        // is gone, are only printed and go no further.
                        try {
                            hideProgressView();

                            mObjects = objects;
                            mAdapter.setNewData(mObjects);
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
                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showFaqTypeDialog() {
        FaqTypeDialog dialog = FaqTypeDialog.newInstance();
        dialog.setOnResultListener(new OnResultListener() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                // Only RESULT_OK updates the state. The "auth_id" extra becomes the id sent to the
                // server, and "auth_name" becomes the shown label.
                if (resultCode == Activity.RESULT_OK) {
                    mFaqTypeId = intent.getStringExtra("auth_id");
                    String faqTypeName = intent.getStringExtra("auth_name");
                    mAskTypeView.setText(faqTypeName);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "FaqTypeTag");
    }

    /**
     * Any open order is looked up before the form is validated, so a commit always costs one
     * request, even with empty fields.
     */
    private void onUnCompleteOrderRequest() {
        showProgressView();
        Retrofits.apiService().unCompleteOrder(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<List<PhoneChatOrderModel>>baseMapper())
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> objects) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(objects);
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

    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> objects) {
        // Only the first open order is offered. After showing the dialog the method returns, so
        // the question is not posted.
        if (objects.size() != 0){
            final PhoneChatOrderModel orderModel = objects.get(0);

            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderDetailView(orderModel);
                        }
                    }).create();
            dialog.show();
            return;
        }

        attemptCommit();
    }

    /**
     * Type "1" opens the phone detail. Otherwise, an ste of "0" opens the IM chat with the order's
     * ls_id, and any other ste opens the chat detail. For example, type "2" with ste "0" leads to
     * ImChatActivity.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel orderModel) {
        if (TextUtils.equals("1",orderModel.getType())){
            MyPhoneDetailActivity.start(this,orderModel.getOrderid());
            return;
        }
        if (TextUtils.equals("0",orderModel.getSte())){
            ImChatActivity.start(this,orderModel.getLs_id(),orderModel.getOrderid());
            return;
        }
        MyChatDetailActivity.start(this,orderModel.getOrderid());
    }

    /**
     * Fields are checked in form order: title, detail, type, then amount. The first empty one gets
     * a toast and focus, and the rest are not checked. Only emptiness is tested, not the value of
     * the amount.
     */
    private void attemptCommit() {
        if (mAskTitleView.getText().length() == 0) {
            Toasts.show("请输入问题标题");
            mAskTitleView.requestFocus();
            return;
        }

        if (mAskDetailView.getText().length() == 0) {
            Toasts.show("请输入问题详情");
            mAskDetailView.requestFocus();
            return;
        }

        if (mAskTypeView.getText().length() == 0) {
            Toasts.show("请选择问题类别");
            mAskTypeView.requestFocus();
            return;
        }

        if (mAskMoneyView.getText().length() == 0) {
            Toasts.show("请输入悬赏金额");
            mAskMoneyView.requestFocus();
            return;
        }

        showPayWayView();
    }

    private void showPayWayView() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, "余额" at position 2 stores "3", which the reply handler
                        // treats as the balance path.
                        mPayWay = String.valueOf(which+1);
                        onCommitRequest();
                    }
                })
                .create();
        dialog.show();
    }

    private void onCommitRequest() {
        String askTitle = Objects.requireNonNull(mAskTitleView.getText()).toString();
        String askDetail = Objects.requireNonNull(mAskDetailView.getText()).toString();
        String askMoney = Objects.requireNonNull(mAskMoneyView.getText()).toString();

        // The keys are the form names the server reads. mFaqTypeId and mPayWay come from the two
        // choice dialogs, and Prefs.getUserId supplies mem_id.
        Map<String,String> options = new HashMap<>();
        options.put("mem_id",Prefs.getUserId());
        options.put("nme",askTitle);
        options.put("con",askDetail);
        options.put("tye",mFaqTypeId);
        options.put("price",askMoney);
        options.put("pay_type",mPayWay);

        showProgressView();
        Retrofits.apiService().commitQuestion(options)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<RechargeResp>baseMapper())
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp objects) {
                        try {
                            if (TextUtils.equals("1",mPayWay)){
                                // For Alipay the progress view stays up until openZFB gets the SDK
                                // result. The response string nested in the order is what
                                // Pays.alipay receives.
                                openZFB(objects.getOrder().getDat().getResponse());
                            }else if (TextUtils.equals("2",mPayWay)){
                                // For WeChat the whole dat object is passed on, and the outcome
                                // arrives later through WxPayEvent.
                                openWX(objects.getOrder().getDat());
                            }else {
                                hideProgressView();
                                // The balance and WeChat paths reach onPaySuccess and so hide the
                                // form. The Alipay path ends with a toast and leaves the form
                                // visible.
                                onPaySuccess();
                            }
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
     * Unlike the WeChat path, the result arrives on this observer itself, so success or failure is
     * shown as a toast with no EventBus involved.
     */
    private void openZFB(String data) {
        Pays.alipay(this,data)
                .compose(RxJavas.<Boolean>scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        try {
                            hideProgressView();
                            if (aBoolean){
                                Toasts.show("支付成功");
                            }else {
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

    private void openWX(WxObject data) {
        // 支付结果由 WxPayEvent 通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Pays.wechatPay(this,data)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Any result just hides the progress view. The payment's outcome
                        // arrives later in onWxPayEvent.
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
     * WeChat's result for the payment started in openWX: success shows the paid dialog, failure a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // The subscriber unregisters on the first event, so each openWX call handles exactly one
        // WxPayEvent.
        EventBus.getDefault().unregister(this);
        if (event.isSuccess()){
            onPaySuccess();
        }else {
            Toasts.show("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        // This covers the case where the screen closes before a WxPayEvent has arrived and
        // unregistered it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The form is hidden only after the user taps the button, through onCommitSuccess.
     */
    private void onPaySuccess() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("支付成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCommitSuccess();
                    }
                }).create();
        dialog.show();
    }

    private void onCommitSuccess() {
        // Only the ask form and the commit button are hidden. The hot list stays, and posting
        // again needs a new screen.
        mAskGroup.setVisibility(View.GONE);
        mCommitView.setVisibility(View.GONE);
    }
}
