/*
 * Shows one question with its answers, lets the asker adopt an answer, and makes the asker pay to
 * see the answers once one is adopted. Each resume calls onDetailRequest. Its reply fills the
 * header through updateQuestionData and the list and pay controls through onUpdateAnswerData. That
 * path may call onMySetMealRequest, which either pays at once or asks for confirmation. Payment
 * goes through onPayForRequest using the way stored in mPayWay. Adoption is a chain of dialogs
 * that stores mAnswerId before onAnswerAdoptedRequest reads it.
 */
package me.master.lawyerdd.module.myfaq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.QuestionResp;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.user.SetMealBuyModel;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.answer_number_view)
    AppCompatTextView mAnswerNumberView;
    @BindView(R.id.answer_view)
    AppCompatButton mAnswerView;
    @BindView(R.id.pay_price_view)
    AppCompatTextView mPayPriceView;
    @BindView(R.id.pay_cancel_view)
    AppCompatTextView mPayCancelView;
    @BindView(R.id.pay_pay_view)
    AppCompatTextView mPayPayView;
    @BindView(R.id.pay_group)
    LinearLayout mPayGroup;

    /**
     * Question id taken from the "param_id" extra. It is sent with the detail and payment requests
     * and passed to AnswerActivity, and it is null when the extra is absent.
     */
    private String mId;
    /**
     * State copied from the last detail reply. "3" marks an adopted answer and makes
     * onAnswerClicked ignore taps. It is null until the first reply arrives.
     */
    private String mFaqState;
    /**
     * Publisher id from the last detail reply, forwarded to AnswerActivity together with mId.
     */
    private String mFaqUserId;
    /**
     * Id of the tapped answer, set in onAnswerClicked and read only after two dialogs by
     * onAnswerAdoptedRequest.
     */
    private String mAnswerId;
    /**
     * Starts as an empty list so the adapter can be built in initData before any reply.
     * updateAnswerData replaces it, possibly with null.
     */
    private List<AnswerModel> mModels = Collections.emptyList();
    private AnswerAdapter mAdapter;
    /**
     * 支付方式
     * 1支付宝
     * 2微信
     * 3余额
     * 4年费会员
     * 5问答套餐
     */
    private String mPayWay;
    /**
     * Items for showPayWayView. The chosen position plus one becomes mPayWay, so this dialog can
     * only produce "1" to "3"; "4" and "5" come from onMySetMealResult.
     */
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};
    /**
     * Index 0 starts adoption; index 1 closes the dialog without doing anything.
     */
    private String[] mAnswerActions = new String[]{"采纳为满意答案", "取消"};

    /**
     * Launches the screen for a question id under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MyFaqDetailActivity.class);
        starter.putExtra("param_id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_faq_detail);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("param_id");
        }
        // Only wires the list here; data first arrives from onResume, which always follows
        // onCreate.
        initData();
        // Stays registered until onDestroy, so a WeChat result posted while the activity is paused
        // is still delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a return from AnswerActivity or a payment screen shows
        // fresh state without extra code.
        onDetailRequest();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null && event.isSuccess()) {
            onPaySuccess();
        }
    }

    private void initData() {
        mAdapter = new AnswerAdapter(mModels);
        mAdapter.setEnableLoadMore(false);
        // The item is looked up in the adapter's current data, so a tap always maps to the list
        // that setNewData last installed.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> onAnswerClicked((AnswerModel) adapter1.getData().get(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows the progress view, fetches the question for mId and the current user, and hides the
     * progress view on both reply and error.
     */
    private void onDetailRequest() {
        showProgressView();
        Retrofits.apiService().faqDetail(mId, Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<QuestionResp>() {
                    @Override
                    public void onNext(QuestionResp data) {
                        try {
                            hideProgressView();
                            // The question is applied first so that mFaqState and mFaqUserId are
                            // current before the answers become tappable. An exception in either
                            // step is only printed, which can leave the screen half updated.
                            updateQuestionData(data.getQuestion());
                            onUpdateAnswerData(data);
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

    public void updateQuestionData(MyFaqDetailModel model) {
        // These two values are the only parts of the question kept for later clicks; everything
        // else goes straight into the views.
        mFaqState = model.getSte();
        mFaqUserId = model.getPub_id();
        // A circular crop with the default avatar covers both the loading time and a failed or
        // missing photo URL.
        Glide.with(this)
                .load(model.getPub_photo())
                .apply(RequestOptions
                        .circleCropTransform()
                        .placeholder(R.drawable.user_profile_avatar)
                        .error(R.drawable.user_profile_avatar))
                .into(mAvatarView);
        mNameView.setText(model.getPub_nme());
        mTypeView.setText(model.getTye_text());
        mTitleView.setText(model.getTit());
        mDetailView.setText(model.getCon());
        mDateView.setText(model.getReadNumberAndDate());
        mPriceView.setText(model.getFormatPrice());
    }

    private void onUpdateAnswerData(QuestionResp data) {
        // State "3" means an answer was adopted. For any other state, lawyers get the answer
        // button. Once adopted, the button is hidden again.
        if (!TextUtils.equals("3", data.getQuestion().getSte())) {
            // 没采纳
            if (DDs.isLawyer(Prefs.getUserType())) {
                // 作为律师，可以我回答
                mAnswerView.setVisibility(View.VISIBLE);
            }
        } else {
            mAnswerView.setVisibility(View.GONE);
        }
        // The pay gate applies only to non-lawyers viewing an adopted question. Example: state
        // "3", a non-lawyer user and isBuy 0 hide the list, show the pay group with buy_price in
        // the text, and start the set-meal check. Any other isBuy value shows the list.
        if (TextUtils.equals("3", data.getQuestion().getSte())
                && !DDs.isLawyer(Prefs.getUserType())) {
            // 已经被采纳
            if (data.getQuestion().getIsBuy() == 0) {
                // 没支付
                mPayGroup.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mPayPriceView.setText(String.format("您需要支付%s元才可以查看律师的答案哦~", data.getQuestion().getBuy_price()));
                // This runs on every detail load while the question is unpaid, so each resume
                // repeats the VIP auto-payment or the unlock dialog.
                onMySetMealRequest();
            } else {
                // 支付过了
                mPayGroup.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // The list is filled even while it is hidden behind the pay group, so it is ready as soon
        // as the purchase shows.
        updateAnswerData(data.getAnswer());
    }

    public void updateAnswerData(List<AnswerModel> models) {
        mModels = models;
        // Null and empty take the same path: the empty layout is shown, the adapter is cleared and
        // the count reads 0.
        if (mModels == null || mModels.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_my_answer, mRecyclerView);
            mAdapter.setNewData(null);
            mAnswerNumberView.setText(getAnswerNumber(0));
        } else {
            mAnswerNumberView.setText(getAnswerNumber(mModels.size()));
            mAdapter.setNewData(mModels);
        }
    }

    /**
     * Example: a size of 3 gives "3个回答".
     */
    public String getAnswerNumber(int size) {
        return String.format("%s个回答", String.valueOf(size));
    }

    @OnClick({R.id.left_view, R.id.pay_cancel_view, R.id.pay_pay_view, R.id.answer_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
            // Falls through, so closing the pay group leaves the screen exactly like the back
            // arrow does.
            case R.id.pay_cancel_view:
                onBackPressed();
                break;
            case R.id.pay_pay_view:
                // 支付
                showPayWayView();
                break;
            case R.id.answer_view:
                // 我回答
                AnswerActivity.start(view.getContext(), mFaqUserId, mId);
                break;
        }
    }

    /**
     * Asks the server for the user's package status. Only onUpdateAnswerData calls this, for an
     * unpaid adopted question.
     */
    private void onMySetMealRequest() {
        showProgressView();
        Retrofits.apiService().buySetMeal(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel data) {
                        try {
                            hideProgressView();
                            onMySetMealResult(data);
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
     * A VIP user is charged with way "4" at once, with no question asked. Everyone else gets way
     * "5" and must confirm it in onUnlockDialog.
     */
    private void onMySetMealResult(SetMealBuyModel model) {
        // 检查是否年费会员
        if (model.isVip()) {
            // 自动支付
            mPayWay = "4";
            Toasts.show("年费会员，已为您自动解锁");
            onPayForRequest();
        } else {
            // The remaining count is shown as the server sends it and is not checked here. A count
            // of zero still opens the same dialog.
            String count = model.getCount().getCnt_buy();
            mPayWay = "5";
            onUnlockDialog(count);
        }
    }

    /**
     * Cancelling only closes the dialog and keeps mPayWay at "5". The pay group stays visible, so
     * the pay button can still choose another way.
     */
    private void onUnlockDialog(String count) {
        String msg = String.format("您的问答套餐剩余%s次", count);
        new AlertDialog.Builder(this)
                .setTitle("确认解锁吗？")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPayForRequest();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Overwrites mPayWay with the picked way before sending, replacing any "4" or "5" left from
     * onMySetMealResult.
     */
    private void showPayWayView() {
        new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: tapping "微信" at position 1 gives "2", which onPayForRequest
                        // routes to openWX.
                        mPayWay = String.valueOf(which + 1);
                        onPayForRequest();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends the payment for mId with the current mPayWay. The reply is interpreted by that same
     * field, so it must not change while the request is in flight.
     */
    private void onPayForRequest() {
        showProgressView();
        Retrofits.apiService().payForFaq(Prefs.getUserId(), mId, mPayWay)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp data) {
                        try {
                            // For Alipay and WeChat the progress view stays up until openZFB or
                            // openWX hides it. Every other way ("3", "4", "5") treats the server
                            // reply as the completed payment and opens the success dialog straight
                            // away.
                            if (TextUtils.equals("1", mPayWay)) {
                                // 支付宝
                                openZFB(data.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                // 微信
                                openWX(data.getOrder().getDat());
                            } else {
                                hideProgressView();
                                // 余额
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
     * Passes the order string to Pays.alipay and reports the outcome only with a toast. Unlike the
     * other ways, it does not call onPaySuccess.
     */
    private void openZFB(String response) {
        Pays.alipay(this, response)
                .compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        try {
                            hideProgressView();
                            if (data) {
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

    /**
     * Uses the main thread for both subscribing and observing instead of RxJavas.scheduler(), so
     * the WeChat call starts on the UI thread.
     */
    private void openWX(WxObject wxObject) {
        Pays.wechatPay(this, wxObject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        try {
                            // 支付结果由 WxPayEvent 通知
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
     * The detail reloads only after the user taps OK. The next onUpdateAnswerData then shows the
     * answers if the server reports the question as bought.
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
     * Ignores taps once the question is adopted, and ignores taps from lawyers. Before the first
     * reply mFaqState is null, so the state check passes.
     */
    private void onAnswerClicked(AnswerModel model) {
        if (TextUtils.equals("3", mFaqState)) {
            // 已经被采纳
            return;
        }
        if (DDs.isLawyer(Prefs.getUserType())) {
            // 律师不能采纳
            return;
        }
        mAnswerId = model.getId();
        showAnswerActionView();
    }

    private void showAnswerActionView() {
        new AlertDialog.Builder(this)
                .setTitle("请选择操作")
                .setItems(mAnswerActions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any other index, which is only "取消", just closes the dialog.
                        if (which == 0) {
                            onAdoptConfirmDialog();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * The second confirmation exists because adoption moves the reward to the answerer, as the
     * message says.
     */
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
     * Sends the adoption for mAnswerId. On success it reloads the detail, so the state returned by
     * the server then hides the answer button and blocks further taps.
     */
    private void onAnswerAdoptedRequest() {
        showProgressView();
        Retrofits.apiService().adoptAnswer(mAnswerId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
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
