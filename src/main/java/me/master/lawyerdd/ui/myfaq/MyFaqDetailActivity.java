/*
 * Shows one question by its id with its answers, and lets the viewer answer it, pay to unlock its
 * answers, or adopt an answer. Each resume reloads the detail: the response fills the header
 * views, then onUpdateAnswerData decides which of the answer button, pay group and answer list are
 * visible. For a buyer it may also query the user's package so the answers can be unlocked without
 * paying. Payment runs through showPayDialog, an optional coupon round trip via onActivityResult,
 * and onPayForRequest, which hands off to Alipay or WeChat or, for other ways, shows the success
 * dialog. mPayWay is shared state written before every pay request and read again when its
 * response arrives; a confirmed payment, a WeChat success event or an adopted answer all reload
 * the detail.
 */
package me.master.lawyerdd.ui.myfaq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.QuestionResp;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the view fields in onCreate, so none of them may be used before that call.
 */
public class MyFaqDetailActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.name_view)
    AppCompatTextView mNameView;
    @BindView(R.id.type_view)
    AppCompatTextView mTypeView;
    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;
    @BindView(R.id.detail_view)
    AppCompatTextView mDetailView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;
    @BindView(R.id.answer_number_view)
    AppCompatTextView mAnswerNumberView;
    @BindView(R.id.answer_view)
    AppCompatButton mAnswerView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.pay_group)
    LinearLayout mPayGroup;
    @BindView(R.id.pay_cancel_view)
    AppCompatTextView mPayCancelView;
    @BindView(R.id.pay_pay_view)
    AppCompatTextView mPayPayView;
    @BindView(R.id.pay_price_view)
    AppCompatTextView mPayPriceView;

    /**
     * Question id from the "param_id" extra, or null if the extra is absent; it is sent with every
     * detail and payment request and passed to AnswerActivity.
     */
    private String mId;
    private AnswerAdapter mAdapter;
    /**
     * Starts as an immutable empty list so the adapter has data before the first response; each
     * answer list from the server replaces it.
     */
    private List<AnswerModel> mModels = Collections.emptyList();
    /**
     * State and publisher id copied from the last detail response; onAnswerClicked reads the
     * state, and the answer button passes the publisher id on.
     */
    private String mFaqState;
    private String mFaqUserId;
    /**
     * Unlock price as text, used by the pay dialog and parsed as a double for the coupon limit
     * check; it keeps "0.00" until a response shows the pay group.
     */
    private String myPayPrice = "0.00";

    /**
     * Only entry point that supplies the id; the extra key must match the one read in onCreate.
     */
    public static void start(Context context, final String id) {
        Intent intent = new Intent(context, MyFaqDetailActivity.class);
        intent.putExtra("param_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_faq_detail);
        initStatusBarWhite();
        // Binding must come before initData, which touches mRecyclerView.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("param_id");
        }
        initData();
        // Registered here and unregistered in onDestroy, so WeChat results reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes state and answers after returning from
        // AnswerActivity or the coupon chooser.
        onDetailRequest();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A WeChat payment reports its result through this event rather than through openWX's
     * observer; only a success opens the dialog that reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null && event.isSuccess()) {
            onPaySuccess();
        }
    }

    private void initData() {
        mAdapter = new AnswerAdapter(mModels);
        // All answers arrive in one response, so paging is switched off.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // The item is read from the adapter's current data, which is the list last passed to
        // setNewInstance.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAnswerClicked((AnswerModel) adapter.getData().get(position));
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * AutoDispose disposes the request at the lifecycle event matching the one it started in, for
     * example onPause for the call made in onResume, so late results don't reach a paused screen.
     */
    private void onDetailRequest() {
        showProgressView();
        RetrofitManager.apiService()
            .faqDetail(mId, Prefs.getUserId())
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<QuestionResp>() {
                @Override
                public void onNext(QuestionResp questionResp) {
                    // The spinner is hidden before the views are filled, so it goes away even when
                    // filling throws; such exceptions are only printed.
                    try {
                        hideProgressView();
                        updateQuestionData(questionResp.getQuestion());
                        onUpdateAnswerData(questionResp);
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

    public void updateQuestionData(MyFaqDetailModel data) {
        mFaqState = data.getSte();
        mFaqUserId = data.getPub_id();
        GlideApp.with(this).load(data.getPub_photo())
            .apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_profile_avatar)
                .error(R.drawable.user_profile_avatar)
            ).into(mAvatarView);
        mNameView.setText(data.getPub_nme());
        mTypeView.setText(data.getTye_text());
        mTitleView.setText(data.getTit());
        mDetailView.setText(data.getCon());
        mDateView.setText(data.getReadNumberAndDate());
        mPriceView.setText(data.getFormatPrice());
        // Set first so an empty answer_num leaves "0个回答" rather than a count from an earlier load;
        // answer_num "4" becomes "4个回答".
        mAnswerNumberView.setText("0个回答");
        if (StringUtils.isEmpty(data.answer_num)) {
            return;
        }
        mAnswerNumberView.setText(String.format("%s个回答", data.answer_num));
    }

    /**
     * Any state other than "3" shows the answer button to lawyers and leaves it untouched for
     * others, while state "3" hides it. A non-lawyer on state "3" with getIsBuy() 0 gets the pay
     * group instead of the list and a package check; if already bought, the list shows again.
     */
    private void onUpdateAnswerData(QuestionResp questionResp) {
        if (!TextUtils.equals("3", questionResp.getQuestion().getSte())) {
            if (AppConfig.isLawyer(Prefs.getUserType())) {
                mAnswerView.setVisibility(View.VISIBLE);
            }
        } else {
            mAnswerView.setVisibility(View.GONE);
        }
        if (TextUtils.equals("3", questionResp.getQuestion().getSte()) && !AppConfig.isLawyer(Prefs.getUserType())) {
            if (questionResp.getQuestion().getIsBuy() == 0) {
                mPayGroup.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                // Stored as text for the pay dialog, the coupon chooser and the coupon limit
                // check.
                myPayPrice = String.valueOf(questionResp.getQuestion().getBuy_price());
                mPayPriceView.setText(String.format("您需要支付%s元才可以查看律师的答案哦~", questionResp.getQuestion().getBuy_price()));
                onMySetMealRequest();
            } else {
                mPayGroup.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Runs in every case, so answers are loaded into the adapter even while the pay group
        // hides the list.
        updateAnswerData(questionResp.getAnswer());
    }

    /**
     * Null or empty data shows the empty layout and clears the adapter; otherwise the list
     * replaces the adapter's data.
     */
    public void updateAnswerData(List<AnswerModel> data) {
        this.mModels = data;
        if (mModels == null || mModels.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_my_answer);
            mAdapter.setNewInstance(null);
            return;
        }
        mAdapter.setNewInstance(mModels);
    }

    /**
     * Formats a count the same way as the header, e.g. 3 gives "3个回答".
     */
    public String getAnswerNumber(int number) {
        return String.format("%s个回答", String.valueOf(number));
    }

    @OnClick({
        R.id.left_view,
        R.id.answer_view,
        R.id.pay_cancel_view,
        R.id.pay_pay_view,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.answer_view:
                // Uses the publisher id from the last detail load, which is null until one has
                // finished.
                AnswerActivity.start(view.getContext(), mFaqUserId, mId);
                break;
            case R.id.pay_cancel_view:
                onBackPressed();
                break;
            case R.id.pay_pay_view:
                // Opens the pay dialog without a coupon; a chosen coupon comes back through
                // onActivityResult, which opens a new dialog.
                showPayDialog(myPayPrice, "", "");
                break;
        }
    }

    // 1 Alipay, 2 WeChat, 3 balance, 4 annual membership, 5 Q&A package
    private String mPayWay;
    /**
     * Order matters: showPayWayView turns item index 0, 1, 2 into pay ways "1", "2", "3".
     */
    private String[] mPayWays = new String[]{
        "支付宝",
        "微信",
        "余额"
    };

    /**
     * Runs only after the pay group has been shown, to find out whether the user can unlock
     * without paying.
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
                public void onNext(SetMealBuyModel setMealResp) {
                    try {
                        hideProgressView();
                        onMySetMealResult(setMealResp);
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
     * A member unlocks at once with pay way "4" and no coupon. Otherwise a package count that is
     * neither empty nor "0" sets pay way "5" and asks first; count "2" gives the message
     * "您的问答套餐剩余2次". With no count left, the pay group stays as the only way to unlock.
     */
    private void onMySetMealResult(SetMealBuyModel setMealResp) {
        if (setMealResp.isVip()) {
            mPayWay = "4";
            LawyerToast.show("年费会员，已为您自动解锁");
            onPayForRequest(null);
            return;
        }
        String cnt_buy = setMealResp.getCount().getCnt_buy();
        if (StringUtils.isEmpty(cnt_buy)) {
            return;
        }
        if (cnt_buy.equals("0")) {
            return;
        }
        mPayWay = "5";
        onUnlockDialog(cnt_buy);
    }

    /**
     * Cancel only closes the dialog; mPayWay stays "5" until the pay dialog or the pay way list
     * writes another value.
     */
    private void onUnlockDialog(String buyTime) {
        String message = String.format("您的问答套餐剩余%s次", buyTime);
        new AlertDialog.Builder(this)
            .setTitle("确认解锁吗？")
            .setMessage(message)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPayForRequest(null);
                }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
    }

    /**
     * Picking item which sends pay way which + 1 with no coupon, so the second item gives "2".
     */
    private void showPayWayView() {
        new AlertDialog.Builder(this)
            .setTitle("请选择支付方式")
            .setItems(mPayWays, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPayWay = String.valueOf(which + 1);
                    onPayForRequest(null);
                }
            })
            .create()
            .show();
    }

    /**
     * Handles the coupon chooser started with request code 110. The coupon is kept only when the
     * unlock price is above its limit: price 20.00 with limit 10 reopens the pay dialog with the
     * coupon, while limit 20 reopens it without one. Missing coupon fields show the error toast
     * and open nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data no dialog reopens, so the user has to tap pay again.
        if (data == null) {
            return;
        }
        if (requestCode == 110 && resultCode == RESULT_OK) {
            final String couponId = data.getStringExtra("coupon_id");
            final String couponPrice = data.getStringExtra("coupon_price");
            final String limitPrice = data.getStringExtra("coupon_limit");
            String paPrice = myPayPrice;
            if (paPrice == null) {
                ToastUtils.show("系统异常");
                return;
            }
            double price = Double.valueOf(paPrice);
            if (TextUtils.isEmpty(limitPrice) || TextUtils.isEmpty(couponId) || TextUtils.isEmpty(couponPrice)) {
                ToastUtils.show("系统异常");
                return;
            }
            double limit = Double.valueOf(limitPrice);
            // The coupon only applies when the price exceeds its limit
            if (price > limit) {
                showPayDialog(myPayPrice, couponId, couponPrice);
            } else {
                showPayDialog(myPayPrice, "", "");
            }
        }
    }

    /**
     * Each dialog keeps its own coupon id; the chosen pay way is written to mPayWay before the
     * request, and an empty coupon id is sent as null.
     */
    private void showPayDialog(String paPrice, final String couponId, String couponPrice) {
        new PayDialog.Builder(this, paPrice, couponId, couponPrice)
            .setListener(new PayDialog.OnClickListener() {
                @Override
                public void onChoosed(int payWay, String payPrice) {
                    mPayWay = String.valueOf(payWay);
                    if (TextUtils.isEmpty(couponId)) {
                        onPayForRequest(null);
                    } else {
                        onPayForRequest(couponId);
                    }
                }

                @Override
                public void onYouHuiChooes() {
                    Intent intent = new Intent(MyFaqDetailActivity.this, ChooseCouponActivity.class);
                    intent.putExtra("price", paPrice);
                    startActivityForResult(intent, 110);
                }
            })
            .show();
    }

    /**
     * Sends the unlock with the current mPayWay and optional coupon id. For "1" and "2" the
     * spinner stays up and the order data goes to the Alipay or WeChat handler; any other way
     * counts as paid at once and shows the success dialog. A malformed order response is caught
     * and reported as a failed payment.
     */
    private void onPayForRequest(String id) {
        showProgressView();
        RetrofitManager.apiService()
            .payForFaq(Prefs.getUserId(), mId, mPayWay, id)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.baseMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<RechargeResp>() {
                @Override
                public void onNext(RechargeResp rechargeResp) {
                    try {
                        if (TextUtils.equals("1", mPayWay)) {
                            openZFB(rechargeResp.getOrder().getDat().getResponse());
                            return;
                        }
                        if (TextUtils.equals("2", mPayWay)) {
                            openWX(rechargeResp.getOrder().getDat());
                            return;
                        }
                        hideProgressView();
                        onPaySuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressView();
                        LawyerToast.show("支付失败");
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
     * The Alipay result only hides the spinner and shows a toast; no detail reload is started
     * here.
     */
    private void openZFB(String content) {
        PayUtils.alipay(this, content)
            .compose(RxJavaHelper.scheduler())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<Boolean>() {
                @Override
                public void onNext(Boolean success) {
                    try {
                        hideProgressView();
                        if (success) {
                            LawyerToast.show("支付成功");
                        } else {
                            LawyerToast.show("支付失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideProgressView();
                    LawyerToast.show("支付失败");
                }
            });
    }

    /**
     * Subscribed and observed on the main thread; this observer only hides the spinner, because
     * success is handled in onWxPayEvent.
     */
    private void openWX(WxObject wxObject) {
        PayUtils.wechatPay(this, wxObject)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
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
     * The reload waits for the user to confirm, and then shows the answers with the unlock
     * applied.
     */
    private void onPaySuccess() {
        new AlertDialog.Builder(this)
            .setMessage("支付成功")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onDetailRequest();
                }
            })
            .create()
            .show();
    }

    /**
     * Id of the answer tapped last; set just before the action list opens and read by the adopt
     * request.
     */
    private String mAnswerId;
    /**
     * Only index 0 acts; the cancel item just closes the list.
     */
    private String[] mAnswerActions = new String[]{
        "采纳为满意答案",
        "取消"
    };

    /**
     * Adopting is offered only to non-lawyers and only while the state is not "3".
     */
    private void onAnswerClicked(AnswerModel data) {
        if (TextUtils.equals("3", mFaqState)) {
            return;
        }
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            return;
        }
        mAnswerId = data.getId();
        showAnswerActionView();
    }

    private void showAnswerActionView() {
        new AlertDialog.Builder(this)
            .setTitle("请选择操作")
            .setItems(mAnswerActions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        onAdoptConfirmDialog();
                    }
                }
            })
            .create()
            .show();
    }

    private void onAdoptConfirmDialog() {
        new AlertDialog.Builder(this)
            .setTitle("确定采纳答案吗？")
            .setMessage("采纳之后，您的悬赏金币将会进入对方账户")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAnswerAdoptedRequest();
                }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
    }

    /**
     * Mapped with selfMapper, unlike the other requests here; on success the detail reloads so the
     * state and answers reflect the adoption.
     */
    private void onAnswerAdoptedRequest() {
        showProgressView();
        RetrofitManager.apiService()
            .adoptAnswer(mAnswerId)
            .compose(RxJavaHelper.scheduler())
            .compose(RxJavaHelper.selfMapper())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new HttpObserver<SelfResp>() {
                @Override
                public void onNext(SelfResp selfResp) {
                    try {
                        hideProgressView();
                        onDetailRequest();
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
}
