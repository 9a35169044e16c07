/*
 * Shows a pull-to-refresh, pageable list of FAQ entries under a header where a logged-in user
 * writes a question, picks its category and a reward amount, and pays to submit it. Submitting
 * runs through the commit button, a login check, an unfinished-order check, field validation, the
 * pay dialog, an optional coupon round trip through onActivityResult, and the commit request. That
 * request then hands off to Alipay, to WeChat or straight to onPaySuccess, which hides the
 * question form. Fields carry state between these steps: page for paging, mFaqTypeId from the
 * category dialog, myPayPrice from validation and mPayWay from the pay dialog. WeChat results come
 * back through EventBus rather than through the Rx chain.
 */
package me.master.lawyerdd.ui.faqs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
import me.master.lawyerdd.ui.chat.RecentSessionActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaqActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hot_faqs)
    RecyclerView mHotFaqs;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Header inflated in initData and added to the adapter; all the ask-area fields below come
     * from it, so they are only usable after initData has run.
     */
    private View mHeaderView;

    private View mAskGroup;//提问输入区域
    private AppCompatEditText mAskTitleView;//标题编辑框
    private AppCompatEditText mAskDetailView;//问题内容编辑框
    private AppCompatTextView mAskTypeView;//问题类型
    private AppCompatEditText mAskMoneyView;//问题悬赏金额编辑框
    private AppCompatButton mCommitView;//提交按钮

    /**
     * Set only by the category dialog callback; stays null until a category is picked, and is sent
     * as "tye" in onCommitRequest.
     */
    private String mFaqTypeId;//问题类型ID
    /**
     * Current 1-based page of the FAQ list: reset to 1 on refresh, incremented before each
     * load-more request and rolled back when that request fails.
     */
    private int page = 1;
    private FaqAdapter mAdapter;
    /**
     * Empty starting list so the adapter can be built before the first response arrives;
     * onDataRefresh replaces it through setNewInstance.
     */
    private List<FaqModel> mObjects = Collections.emptyList();

    /**
     * Reward amount captured by attemptCommit; onActivityResult compares it with a returned
     * coupon's limit and reopens the pay dialog with it.
     */
    private String myPayPrice = "0.00";
    /**
     * Pay-way code from the pay dialog, kept as a string; onCommitRequest sends it and its onNext
     * branches on "1" and "2".
     */
    private String mPayWay;
    //支付方式
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};

    /**
     * Launches the screen; no extras are needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FaqActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_faq);
        initStatusBarWhite();
        // Binding must happen before initData, because initData reads mHotFaqs and attaches
        // listeners to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.left_view, R.id.right_view, R.id.search_view})
    public void onViewClicked(View view) {
        // Routes the three bound clicks: back, the search box opening a separate search screen
        // instead of taking input here, and the right icon opening recent chat sessions.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.search_view: {//搜索
                FaqSearchActivity.start(view.getContext());
                break;
            }
            case R.id.right_view:{//即时聊天
                RecentSessionActivity.start(this);
                break;
            }
        }
    }

    private void initData() {
        //添加头部提问专家布局
        mHeaderView = getLayoutInflater().inflate(R.layout.header_faq, (ViewGroup) mHotFaqs.getParent(), false);
        mAskGroup = mHeaderView.findViewById(R.id.ask_group);
        mAskTitleView = mHeaderView.findViewById(R.id.ask_title_view);
        mAskDetailView = mHeaderView.findViewById(R.id.ask_detail_view);
        mAskTypeView = mHeaderView.findViewById(R.id.ask_type_view);
        mAskMoneyView = mHeaderView.findViewById(R.id.ask_money_view);
        mCommitView = mHeaderView.findViewById(R.id.commit_view);
        mCommitView.setOnClickListener(view -> {
            // Logged-out users are only sent to login; the button has to be pressed again after
            // logging in.
            if (!Prefs.isUserLogin()) {
                LoginActivity.start(FaqActivity.this);
            } else {
                //检测是否有未完成订单
                onUnCompleteOrderRequest();
            }
        });
        mAskTypeView.setOnClickListener(view -> {
            showFaqTypeDialog();
        });

        mAdapter = new FaqAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Fires only for child views registered in FaqAdapter (the look view) and opens the detail
        // screen for that entry's id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FaqModel object = (FaqModel) adapter.getData().get(position);
            MyFaqDetailActivity.start(this, object.getId());
        });
        mAdapter.addHeaderView(mHeaderView);
        mHotFaqs.setLayoutManager(new LinearLayoutManager(this));
        mHotFaqs.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Pull-to-refresh and load more both hit the same list endpoint; refresh restarts at page
        // 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onDataRefresh();
        });
        // Initial load goes through the same path as pull-to-refresh.
        onDataRefresh();
    }

    private void onDataRefresh() {
        // Requests 10 items per page; a refresh always starts again at page 1 and replaces the
        // list rather than appending.
        page = 1;
        RetrofitManager.apiService().lawyerFaqs(page, 10, "1", null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {

                    @Override
                    public void onNext(@NonNull List<FaqModel> objects) {
                        try {
                            mRefreshLayout.finishRefresh(true);
                            // setNewInstance swaps in the response as the adapter's list, dropping
                            // everything earlier load-more pages had appended.
                            mAdapter.setNewInstance(objects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.finishRefresh(false);
                            // An empty response clears the list and marks the refresh as
                            // unsuccessful.
                            mAdapter.setNewInstance(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMore() {
        // Example: with pages 1 and 2 shown, page becomes 3 and page 3 is requested.
        page++;
        RetrofitManager.apiService().lawyerFaqs(page, 10, "1", null)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqModel>>() {

                    @Override
                    public void onNext(@NonNull List<FaqModel> objects) {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // A non-empty page is appended; an empty one ends paging so no further
                            // load-more requests fire.
                            if (objects.size() > 0) {
                                mAdapter.addData(objects);
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Rolling the counter back makes the retry ask for the same page: if page
                        // 3 fails, page returns to 2 and the next attempt requests 3 again.
                        page--;
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showFaqTypeDialog() {
        FaqTypeDialog typeDialog = FaqTypeDialog.newInstance();
        // Only RESULT_OK updates the stored id and the shown name; any other result keeps the
        // previous choice.
        typeDialog.setOnResultListener((resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                // The id is what the server receives; the name only fills the text view that
                // attemptCommit checks for emptiness.
                mFaqTypeId = data.getStringExtra("auth_id");
                String auth_name = data.getStringExtra("auth_name");
                mAskTypeView.setText(auth_name);
            }
        });
        typeDialog.show(getSupportFragmentManager(), "FaqTypeTag");
    }

    /**
     * 检测是否有未完成订单
     */
    private void onUnCompleteOrderRequest() {
        // The progress overlay stays up until one of the three callbacks below hides it.
        showProgressView();
        RetrofitManager.apiService().unCompleteOrder(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {

                    @Override
                    public void onNext(List<PhoneChatOrderModel> phoneChatOrderModel) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(phoneChatOrderModel);
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> phoneChatOrderModel) {
        // An empty list means no unfinished order, so the question flow continues; otherwise only
        // the first order is offered and attemptCommit is not called.
        if(phoneChatOrderModel.size() == 0){
            attemptCommit();//没有未完成订单
            return;
        }
        PhoneChatOrderModel chatOrderModel = phoneChatOrderModel.get(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您还有订单未完成");
        builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoOrderDetailView(chatOrderModel);
            }
        });
        builder.create().show();
    }

    /**
     * Chooses the screen from the order fields: type "1" opens the phone-order detail; otherwise
     * ste "0" opens the live chat with the order's ls_id and order id; anything else opens the
     * chat-order detail.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel object) {
        if(TextUtils.equals("1", object.getType())){
            MyPhoneDetailActivity.start(this, object.getOrderid());
        } else if(TextUtils.equals("0", object.getSte())){
            ImChatActivity.start(this, object.getLs_id(), object.getOrderid());
        } else{
            MyChatDetailActivity.start(this, object.getOrderid());
        }
    }

    /**
     * 提交提问请求
     */
    private void attemptCommit() {
        // Checks run in the order detail, category, reward, and each stops at the first empty
        // field with a toast and focus moved to it.
        if (mAskDetailView.getText().length() == 0) {
            LawyerToast.show("请输入问题详情");
            mAskDetailView.requestFocus();
            return;
        }
        if (mAskTypeView.getText().length() == 0) {
            LawyerToast.show("请选择问题类别");
            mAskTypeView.requestFocus();
            return;
        }
        if (mAskMoneyView.getText().length() == 0) {
            LawyerToast.show("请输入悬赏金额");
            mAskMoneyView.requestFocus();
            return;
        }
        // The reward text is stored unparsed; it is first parsed as a number in onActivityResult
        // when a coupon comes back.
        myPayPrice = mAskMoneyView.getText().toString();
        // The first pay dialog opens with no coupon id or value.
        showPayDialog(myPayPrice, "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on null data, which covers leaving the coupon screen without a result.
        if (data == null) return;
        // 110 is the request code showPayDialog uses when opening the coupon list.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            //优惠券ID
            String coupon_id = data.getStringExtra("coupon_id");
            //优惠券面值
            String coupon_price = data.getStringExtra("coupon_price");
            //优惠券限制使用价格
            String coupon_limit = data.getStringExtra("coupon_limit");

            if (myPayPrice != null) {
                double price = Double.valueOf(myPayPrice);
                // All three coupon extras are required; if any is empty a toast is shown and no
                // pay dialog is reopened.
                if (TextUtils.isEmpty(coupon_limit) ||
                        TextUtils.isEmpty(coupon_id) || TextUtils.isEmpty(coupon_price)) {
                    ToastUtils.show("系统异常");
                    return;
                }
                // The coupon applies only when the price is strictly above its limit: price "100"
                // with limit "50" reopens the dialog with the coupon, while price "50" with limit
                // "50" reopens it without one.
                if (price > Double.valueOf(coupon_limit)) {
                    showPayDialog(myPayPrice, coupon_id, coupon_price);
                } else {
                    showPayDialog(myPayPrice, "", "");
                }
            } else {
                ToastUtils.show("系统异常");
            }
        }
    }

    /**
     * An empty id means no coupon; each coupon round trip opens a fresh dialog from
     * onActivityResult with the same price.
     */
    private void showPayDialog(String price, String id, String coupon_price) {
        new PayDialog.Builder(this, price, id, coupon_price)
                .setListener(new PayDialog.OnClickListener() {
                    @Override
                    public void onChoosed(int payWay, String payName) {
                        FaqActivity.this.mPayWay = String.valueOf(payWay);
                        // An empty coupon id becomes null, so onCommitRequest leaves coupon_id out
                        // of the request.
                        if (TextUtils.isEmpty(id)) {
                            onCommitRequest(null);
                        } else {
                            onCommitRequest(id);
                        }
                    }

                    @Override
                    public void onYouHuiChooes() {
                        //跳转到优惠券列表
                        Intent intent = new Intent(FaqActivity.this, ChooseCouponActivity.class);
                        // Passes the price on to the coupon screen; its result returns under
                        // request code 110.
                        intent.putExtra("price", price);
                        startActivityForResult(intent, 110);
                    }
                })
                .show();
    }

    /**
     * Sends the form's current text, the chosen category id and pay way, plus the coupon id when
     * present; the price sent is read again from the reward field, not from myPayPrice.
     */
    private void onCommitRequest(String coupon_id) {
        Editable et_ProblemTitle = mAskTitleView.getText();
        // requireNonNull throws if a field returns no Editable, which stops the request before the
        // progress overlay is shown.
        Objects.requireNonNull(et_ProblemTitle);
        String title = et_ProblemTitle.toString();//问题标题
        Editable et_ProblemDetail = mAskDetailView.getText();
        Objects.requireNonNull(et_ProblemDetail);
        String detail = et_ProblemDetail.toString();//问题详情
        Editable et_ProblemPrice = mAskMoneyView.getText();
        Objects.requireNonNull(et_ProblemPrice);
        String price = et_ProblemPrice.toString();//悬赏金额

        Map<String, String> params = new HashMap<>();
        params.put("mem_id", Prefs.getUserId());
        params.put("nme", title);
        params.put("con", detail);
        params.put("tye", mFaqTypeId);
        params.put("price", price);
        params.put("pay_type", mPayWay); //支付方式：1=支付宝 2=微信
        if (!TextUtils.isEmpty(coupon_id)) {
            params.put("coupon_id", coupon_id);
        }
        // On the Alipay and WeChat paths the overlay is hidden by openZFB's or openWX's callbacks;
        // on the other paths it is hidden in this observer.
        showProgressView();
        RetrofitManager.apiService().commitQuestion(params)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp object) {
                        try {
                            // "1" hands the order's response string to Alipay, "2" hands the order
                            // data to WeChat, and any other code treats the order as already paid.
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(object.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                openWX(object.getOrder().getDat());
                            } else {
                                hideProgressView();
                                onPaySuccess();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the order, for example a missing nested
                            // object, hides the overlay and reports a payment failure.
                            e.printStackTrace();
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

    private void openZFB(String orderInfo) {
        // Runs the Alipay call with the shared scheduler and only shows a toast for either Boolean
        // result.
        PayUtils.alipay(this, orderInfo)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        try {
                            hideProgressView();
                            if (aBoolean) {
                                LawyerToast.show("支付成功");
                            } else {
                                LawyerToast.show("支付失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    /**
     * Subscribes and observes on the main thread. It only hides the progress; WeChat's result
     * arrives later in onWxPayEvent.
     */
    private void openWX(WxObject object) {
        // Registering before the payment starts lets the result event be delivered; the check
        // avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PayUtils.wechatPay(this, object)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        try {
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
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
        // Unregistering on the first event handles one result per payment; openWX registers again
        // for the next one.
        EventBus.getDefault().unregister(this);
        if (event.isSuccess()) {
            onPaySuccess();
        } else {
            LawyerToast.show("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters on teardown for the case where no WeChat result ever arrived.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only confirming this dialog hides the question form.
     */
    private void onPaySuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("支付成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCommitSuccess();//隐藏提交按钮
            }
        });
        builder.create().show();
    }

    /**
     * 提交成功后隐藏提问区域和提交按钮
     */
    private void onCommitSuccess() {
        mAskGroup.setVisibility(View.GONE);
        mCommitView.setVisibility(View.GONE);
    }

}
