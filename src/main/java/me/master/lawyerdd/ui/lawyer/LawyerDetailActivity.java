/*
 * Shows one lawyer's profile, loaded by the id passed through start, and lets the user favorite
 * the lawyer, open the package screen, or start a phone or text consultation. onCreate fills the
 * prices from Prefs and fires two requests. The detail request stores its result in mModel and
 * draws it through updateData. The package request, for VIP users, shows the place_phone and
 * place_wenzi views and hides the discount group. A consultation needs a login and then checks for
 * unfinished orders: if any exist, a dialog leads to the first one; otherwise a phone or chat
 * record is created from mModel.getReg(). Every request is tied to the activity lifecycle through
 * AutoDispose.
 */
package me.master.lawyerdd.ui.lawyer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.PublicData;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class LawyerDetailActivity extends BaseActivity {
    /**
     * Extra key shared by start, which writes the lawyer id, and onCreate, which reads it back.
     */
    private static final String KEY_ID = "param_id";

    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.online_icon)
    AppCompatImageView mOnlineIcon;
    @BindView(R.id.online_text)
    AppCompatTextView mOnlineText;
    @BindView(R.id.collect_view)
    AppCompatTextView mCollectView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.practice_view)
    AppCompatTextView mPracticeView;
    @BindView(R.id.work_age_view)
    AppCompatTextView mWorkAgeView;
    @BindView(R.id.area_view)
    AppCompatTextView mAreaView;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.score_view)
    AppCompatTextView mScoreView;
    @BindView(R.id.counsel_number_view)
    AppCompatTextView mCounselNumberView;
    @BindView(R.id.detail_info_view)
    AppCompatTextView mDetailInfoView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.phone_price_view)
    AppCompatTextView mPhonePriceView;
    @BindView(R.id.chat_price_view)
    AppCompatTextView mChatPriceView;
    @BindView(R.id.discount_group)
    FrameLayout mDiscountGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.call_unit_view)
    AppCompatTextView mCallUnitView;
    @BindView(R.id.chat_group)
    LinearLayout mChatGroup;
    @BindView(R.id.call_group)
    LinearLayout mCallGroup;
    @BindView(R.id.container_group)
    LinearLayout mContainerGroup;
    @BindView(R.id.view_line)
    View mLine;
    @BindView(R.id.place_phone)
    View mLinePhone;
    @BindView(R.id.place_wenzi)
    View mLineText;
    /**
     * If the intent carries no id extra, this stays null and the requests that use it are sent
     * with null.
     */
    private String mId;
    /**
     * Null until the detail request succeeds. The phone and chat record requests return early
     * while it is null, so tapping apply before the profile loads does nothing.
     */
    private LawyerDetailModel mModel;
    /**
     * Mirrors the last known favorite state and is set only through updateCollectInfo. The collect
     * click sends the opposite of this value.
     */
    private boolean mIsCollected;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LawyerDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(KEY_ID);
        }
        // Prices come from Prefs, not from the lawyer detail. A stored value of "30" is shown as
        // "￥30".
        mPhonePriceView.setText(String.format("￥%s", Prefs.getPhonePrice()));
        mChatPriceView.setText(String.format("￥%s",Prefs.getChatPrice()));
        // Both requests run at once and may finish in either order. This is harmless because they
        // update separate views.
        onDetailRequest();
        onMySetMealRequest();
    }

    private void onDetailRequest() {
        // The progress view is shown before the call and hidden in onNext or onError, so a failed
        // request does not leave the spinner up.
        showProgressView();

        RetrofitManager.apiService()
                .lawyerDetail(Prefs.getUserId(), mId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<LawyerDetailModel>() {
                    @Override
                    public void onNext(LawyerDetailModel data) {
                        // hideProgressView runs first, so the spinner disappears even if binding
                        // throws. Any exception is printed instead of reaching the observer.
                        try {
                            hideProgressView();
                            updateData(data);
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

    private void updateData(LawyerDetailModel data) {
        // The model is stored before anything is drawn, so later consultation taps can read
        // getReg() from it.
        mModel = data;

        GlideApp.with(this)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.user_account_avatar)
                        .error(R.drawable.user_account_avatar))
                .into(mAvatarView);
        // Same rule as the list rows: only "0" means offline.
        if (TextUtils.equals("0", data.getIsline())) {
            mOnlineText.setText("离线");
            mOnlineIcon.setBackgroundResource(R.drawable.lawyer_offline_ic);
        } else {
            mOnlineText.setText("在线");
            mOnlineIcon.setBackgroundResource(R.drawable.lawyer_icon_online);
        }
        updateCollectInfo(data.getIs_collect());
        mUsernameView.setText(data.getNme());
        mPracticeView.setText(data.getPosition());
        mWorkAgeView.setText(data.getWork_num());
        // The divider next to the work-age text is hidden when work_num is null or empty.
        // updateData runs once per screen, so the divider is never re-shown here.
        if (TextUtils.isEmpty(data.getWork_num())){
            mLine.setVisibility(View.GONE);
        }
        mAreaView.setText(data.getRegion());
        mCompanyView.setText(data.getCompany());

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(manager);

        // Unlike the list rows, the label list is not checked for null or empty here.
        LawyerLabelAdapter labelAdapter = new LawyerLabelAdapter(data.getLabel());
        labelAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setAdapter(labelAdapter);

        mScoreView.setText(data.getGood_rate());
        mCounselNumberView.setText(data.getDhzx_cnt());
        // The tip text is parsed as HTML, so markup in it is shown as formatted text rather than
        // as raw tags.
        mDetailInfoView.setText(Html.fromHtml(data.getTip()));
    }

    private void updateCollectInfo(String isCollected) {
        // Only the exact string "1" counts as collected. Null, "0" or any other value shows the
        // collect action text. For example, is_collect "1" sets mIsCollected true and shows the
        // collected label.
        mIsCollected = TextUtils.equals("1", isCollected);
        if (mIsCollected) {
            mCollectView.setText(R.string.app_lawyer_collect_ed);
        } else {
            mCollectView.setText(R.string.app_lawyer_collect_action);
        }
    }

    @OnClick({R.id.left_view, R.id.collect_view, R.id.discount_group,R.id.iv_phone_apply,R.id.iv_text_apply})
    public void onViewClicked(View view) {
        // Routes the five bound click targets. An id outside these cases matches no branch and is
        // ignored.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.collect_view:
                //收藏
                onCollectRequest(mIsCollected ? "0" : "1");
                break;
            case R.id.discount_group://优惠套餐
                SetMealActivity.start(view.getContext());
                break;
            case R.id.iv_phone_apply://电话申请
                onQuickCounselCallback(true);
                break;
            case R.id.iv_text_apply://文字申请
                onQuickCounselCallback(false);
                break;
        }
    }

    /**
     * @param collectTag "1" 收藏，"0" 取消收藏
     */
    private void onCollectRequest(final String collectTag) {
        // The local favorite state changes only after the server call succeeds. On error the label
        // keeps its previous value.
        showProgressView();
        RetrofitManager.apiService()
                .myCollectAction(Prefs.getUserId(), mId, collectTag)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        try {
                            hideProgressView();
                            // The outcome is taken from the tag that was sent, not from the
                            // response body. The response only signals success.
                            if (TextUtils.equals("1", collectTag)) {
                                LawyerToast.show(R.string.app_lawyer_collect_success);
                                updateCollectInfo("1");
                            } else {
                                LawyerToast.show(R.string.app_lawyer_collect_cancel);
                                updateCollectInfo("0");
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
     * 快捷咨询发起呼叫
     *
     * @param isPhoneTag 是否是电话
     */
    private void onQuickCounselCallback(boolean isPhoneTag) {
        // Without a login, only LoginActivity is opened and the unfinished-order check is skipped.
        if (Prefs.isUserLogin()) {
            onUnCompleteOrderRequest(isPhoneTag);
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * This order check comes before any new phone or chat record, so a user with a pending order
     * is sent to that order instead of getting a second one.
     */
    private void onUnCompleteOrderRequest(final boolean isPhoneTag) {
        showProgressView();
        RetrofitManager.apiService()
                .unCompleteOrder(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> data) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(isPhoneTag, data);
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

    private void onUnCompleteOrderResult(boolean isPhoneTag, List<PhoneChatOrderModel> data) {
        // Any pending order opens the reminder dialog. An empty list creates a new record, either
        // a phone record or a chat record depending on isPhoneTag. For example, a list with two
        // orders shows the dialog for the first and creates no new record.
        if (data.size() != 0) {
            onUnCompleteOrderResult(data);
        } else {
            if (isPhoneTag) {
                onLawyerPhoneRequest();
            } else {
                addChatRecordRequest();
            }
        }
    }

    /**
     * This overload handles the non-empty case. It reads only the first order, so a list with
     * several pending orders still shows one dialog.
     */
    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> data) {
        if (data.size() == 0) return;
        final PhoneChatOrderModel orderModel = data.get(0);
        // The dialog has only a view-details button. Dismissing it by any other means leaves the
        // user on this screen with nothing started.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您还有订单未完成")
                .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoOrderDetailView(orderModel);
                    }
                })
                .create();
        dialog.show();
    }

    private void gotoOrderDetailView(PhoneChatOrderModel model) {
        // A type of "1" opens the phone order detail. Any other type is handled as a chat order: a
        // ste of "0" reopens the live chat with getLs_id() and the order id, and any other ste
        // opens the finished chat detail.
        if (TextUtils.equals("1", model.getType())) {
            MyPhoneDetailActivity.start(this, model.getOrderid());
        } else {
            if (TextUtils.equals("0", model.getSte())) {
                ImChatActivity.start(this, model.getLs_id(), model.getOrderid());
            } else {
                MyChatDetailActivity.start(this, model.getOrderid());
            }
        }
    }

    /**
     * Creates a phone consultation record for the lawyer identified by mModel.getReg(). The
     * server's reply supplies the number to dial.
     */
    private void onLawyerPhoneRequest() {
        if (mModel == null) return;
        showProgressView();
        RetrofitManager.counselService()
                .addPhoneRecord(Prefs.getUserId(), mModel.getReg())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData data) {
                        try {
                            hideProgressView();
                            attemptPhone(data.getTel());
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

    protected void attemptPhone(final String phone) {
        // A null or empty number from the server produces a toast and no dialog.
        if (TextUtils.isEmpty(phone)) {
            LawyerToast.show("电话号码为空");
            return;
        }
        // The number is shown in a confirmation dialog, and dialing starts only when the positive
        // button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(phone)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSystemPhoneView(phone);
                    }
                })
                .create();
        dialog.show();
    }

    private void onSystemPhoneView(String phone) {
        // ACTION_DIAL opens the system dialer with the number filled in but does not place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Creates a chat consultation record and then opens the chat. getReg() is passed as the chat
     * partner id, and the returned record id is passed as the order id.
     */
    private void addChatRecordRequest() {
        if (mModel == null) return;
        showProgressView();
        RetrofitManager.counselService()
                .addChatRecord(Prefs.getUserId(), mModel.getReg())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData data) {
                        try {
                            hideProgressView();
                            // mModel is read again inside the callback. It was non-null when the
                            // request started and is only ever assigned in updateData.
                            gotoChatView(mModel.getReg(), data.getId());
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

    private void gotoChatView(String cid, String orderId) {
        ImChatActivity.start(this, cid, orderId);
    }





    /**
     * Runs without the progress view. Only a VIP result changes the layout; a non-VIP result keeps
     * the default views. Errors go to HttpObserver's default onError, since it is not overridden
     * here.
     */
    private void onMySetMealRequest() {
        RetrofitManager.apiService()
                .buySetMeal(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel data) {
                        if (data.isVip()){
                            mLinePhone.setVisibility(View.VISIBLE);
                            mLineText.setVisibility(View.VISIBLE);
                            mDiscountGroup.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
