/*
 * Shows one lawyer's profile and starts a paid phone or chat consultation with that lawyer. On
 * creation it reads the lawyer id from the launching intent, requests the detail from the server
 * and fills the views in updateData, keeping the result in mModel for later requests. Taps arrive
 * in onViewClicked. The collect button sends the opposite of mIsCollected and relabels itself once
 * the request succeeds. Call and chat first require a login, then check for unfinished orders, and
 * only when there are none do they register a new phone or chat record and go on to the dialer or
 * the chat screen.
 */
package me.master.lawyerdd.module.lawyer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.PublicData;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImChatActivity;
import me.master.lawyerdd.module.counsel.MyChatDetailActivity;
import me.master.lawyerdd.module.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

public class LawyerDetailActivity extends BaseActivity {

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view) AppCompatImageView mAvatarView;
    @BindView(R.id.online_icon) AppCompatImageView mOnlineIcon;
    @BindView(R.id.online_text) AppCompatTextView mOnlineText;
    @BindView(R.id.username_view) AppCompatTextView mUsernameView;
    @BindView(R.id.collect_view) AppCompatTextView mCollectView;
    @BindView(R.id.work_age_view) AppCompatTextView mWorkAgeView;
    @BindView(R.id.practice_view) AppCompatTextView mPracticeView;
    @BindView(R.id.area_view) AppCompatTextView mAreaView;
    @BindView(R.id.company_view) AppCompatTextView mCompanyView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.container_group) LinearLayout mContainerGroup;
    @BindView(R.id.score_view) AppCompatTextView mScoreView;
    @BindView(R.id.counsel_number_view) AppCompatTextView mCounselNumberView;
    @BindView(R.id.detail_info_view) AppCompatTextView mDetailInfoView;
    @BindView(R.id.phone_price_view) AppCompatTextView mPhonePriceView;
    @BindView(R.id.call_unit_view) AppCompatTextView mCallUnitView;
    @BindView(R.id.call_group) LinearLayout mCallGroup;
    @BindView(R.id.chat_price_view) AppCompatTextView mChatPriceView;
    @BindView(R.id.chat_group) LinearLayout mChatGroup;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Lawyer id from the "param_id" extra, sent with the detail and collect requests; it stays
     * null if the intent lacks that extra.
     */
    private String mId;
    /**
     * True only when the last detail load or successful toggle reported "1"; it decides which
     * action the next tap on the collect button sends.
     */
    private boolean mIsCollected;
    /**
     * Null until the detail response arrives; the call and chat requests return early while it is
     * null because both need its reg value.
     */
    private LawyerDetailModel mModel;

    /**
     * The extra key written here must match the one read in onCreate, or mId stays null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LawyerDetailActivity.class);
        intent.putExtra("param_id", id);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_detail);
        ButterKnife.bind(this);
        if (getIntent() != null)
            mId = getIntent().getStringExtra("param_id");
        // Prices come from stored preferences rather than from the detail response, so they are
        // filled in before the detail request has even been sent.
        mPhonePriceView.setText(Prefs.getPhonePrice());
        mChatPriceView.setText(Prefs.getChatPrice());
        onDetailRequest();
    }

    private void onDetailRequest() {
        showProgressView();
        Retrofits.apiService().lawyerDetail(Prefs.getUserId(), mId)
                 .compose(RxJavas.scheduler())
                 .compose(RxJavas.<LawyerDetailModel>baseMapper())
                 .subscribe(new HttpObserver<LawyerDetailModel>() {
                     @Override public void onNext(LawyerDetailModel model) {
                         // The overlay is hidden before updateData, so an exception while filling
                         // the views (caught and only printed) still leaves the screen usable.
                         try {
                             hideProgressView();
                             updateData(model);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }

                     @Override public void onError(Throwable throwable) {
                         super.onError(throwable);
                         hideProgressView();
                     }
                 });
    }

    /**
     * Copies the detail into the views and keeps it as mModel; the avatar is circle-cropped and
     * uses the default avatar both while loading and when loading fails.
     */
    private void updateData(LawyerDetailModel model) {
        mModel = model;
        Glide.with(this).load(model.getPhoto())
             .apply(RequestOptions.circleCropTransform()
                                  .placeholder(R.drawable.user_account_avatar)
                                  .error(R.drawable.user_account_avatar)
             ).into(mAvatarView);

        // Only the exact string "0" counts as offline; any other value, including null, shows the
        // online text and icon.
        if (TextUtils.equals("0", model.getIsline())) {
            mOnlineText.setText("离线");
            mOnlineIcon.setBackgroundResource(R.drawable.lawyer_offline_ic);
        } else {
            mOnlineText.setText("在线");
            mOnlineIcon.setBackgroundResource(R.drawable.lawyer_icon_online);
        }

        updateCollectInfo(model.getIs_collect());
        mUsernameView.setText(model.getNme());
        mWorkAgeView.setText(model.getWork_num());
        mPracticeView.setText(model.getPosition());
        mAreaView.setText(model.getRegion());
        mCompanyView.setText(model.getCompany());

        // The label chips are laid out in rows from the left, and a chip that does not fit on the
        // current row wraps to a new row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(manager);
        LawyerLabelAdapter adapter = new LawyerLabelAdapter(model.getLabel());
        // Load-more is switched off because the whole label list arrives in the one detail
        // response.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);

        mScoreView.setText(model.getGood_rate());
        mCounselNumberView.setText(model.getDhzx_cnt());
        // The tip is rendered as HTML markup instead of being shown as raw text.
        mDetailInfoView.setText(Html.fromHtml(model.getTip()));
    }

    /**
     * Only "1" means collected; for example "0", "" or null all show the collect-action label.
     */
    private void updateCollectInfo(String isCollected) {
        mIsCollected = TextUtils.equals("1", isCollected);
        if (mIsCollected) {
            mCollectView.setText(R.string.app_lawyer_collect_ed);
        } else {
            mCollectView.setText(R.string.app_lawyer_collect_action);
        }
    }

    @OnClick({R.id.left_view, R.id.collect_view, R.id.call_group, R.id.chat_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.collect_view:
                // Sends "0" to un-collect when currently collected, otherwise "1" to collect.
                onCollectRequest(mIsCollected ? "0" : "1");
                break;
            case R.id.call_group:
                onQuickCounselCallback(true);
                break;
            case R.id.chat_group:
                onQuickCounselCallback(false);
                break;
            default:break;
        }
    }

    private void onCollectRequest(final String action) {
        showProgressView();
        Retrofits.apiService().myCollectAction(Prefs.getUserId(), mId, action)
                 .compose(RxJavas.scheduler())
                 .compose(RxJavas.<SelfResp>selfMapper())
                 .subscribe(new HttpObserver<SelfResp>() {
                     @Override public void onNext(SelfResp resp) {
                         try {
                             hideProgressView();
                             // The new state is taken from the requested action, not read back
                             // from the response, so mIsCollected flips only after the call
                             // succeeds and keeps its old value on error.
                             if (TextUtils.equals("1", action)) {
                                 Toasts.show(R.string.app_lawyer_collect_success);
                                 updateCollectInfo("1");
                             } else {
                                 Toasts.show(R.string.app_lawyer_collect_cancel);
                                 updateCollectInfo("0");
                             }
                         } catch (Exception ex) {
                             ex.printStackTrace();
                         }
                     }

                     @Override public void onError(Throwable throwable) {
                         super.onError(throwable);
                         hideProgressView();
                     }
                 });
    }

    /**
     * When not logged in it only opens the login screen; nothing remembers the pending call or
     * chat, so the user must tap again afterwards.
     */
    private void onQuickCounselCallback(boolean isCall) {
        if (Prefs.isUserLogin()) {
            onUnCompleteOrderRequest(isCall);
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Fetches the user's unfinished orders; a new phone or chat consultation is started only when
     * this list comes back empty.
     */
    private void onUnCompleteOrderRequest(final boolean isCall) {
        showProgressView();
        Retrofits.apiService().unCompleteOrder(Prefs.getUserId())
                 .compose(RxJavas.scheduler())
                 .compose(RxJavas.<List<PhoneChatOrderModel>>baseMapper())
                 .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                     @Override public void onNext(List<PhoneChatOrderModel> models) {
                         try {
                             hideProgressView();
                             onUnCompleteOrderResult(isCall, models);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }

                     @Override public void onError(Throwable throwable) {
                         super.onError(throwable);
                         hideProgressView();
                     }

                     // On an empty-data result only the overlay is hidden; no phone or chat
                     // request follows on this path.
                     @Override public void onDataEmpty() {
                         try {
                             hideProgressView();
                         } catch (Exception ex) {
                             ex.printStackTrace();
                         }
                     }
                 });
    }

    /**
     * A non-empty list shows the reminder dialog and starts nothing new; an empty list registers a
     * phone record when isCall is true, otherwise a chat record.
     */
    private void onUnCompleteOrderResult(boolean isCall, List<PhoneChatOrderModel> models) {
        if (models.size() != 0)
            onUnCompleteOrderResult(models);
        else if (isCall)
            onLawyerPhoneRequest();
        else
            addChatRecordRequest();
    }

    /**
     * Only the first order in the list is offered. The dialog has a single button, so dismissing
     * it leaves the user on this screen.
     */
    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> models) {
        if (models.size() != 0) {
            final PhoneChatOrderModel orderModel = models.get(0);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            gotoOrderDetailView(orderModel);
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Type "1" opens the phone order detail. Any other type is treated as a chat order: ste "0"
     * reopens the chat with the order's ls_id, while any other ste shows the chat order detail.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel orderModel) {
        if (TextUtils.equals("1", orderModel.getType())) {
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
     * Registers a phone record for this lawyer's reg; the number to dial comes back as the
     * response's tel.
     */
    private void onLawyerPhoneRequest() {
        if (mModel == null) return;
        showProgressView();
        Retrofits.counselService()
                 .addPhoneRecord(Prefs.getUserId(), mModel.getReg())
                 .compose(RxJavas.scheduler())
                 .compose(RxJavas.<PublicData>baseMapper())
                 .subscribe(new HttpObserver<PublicData>() {
                     @Override public void onNext(PublicData publicData) {
                         try {
                             hideProgressView();
                             attemptPhone(publicData.getTel());
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }

                     @Override public void onError(Throwable throwable) {
                         super.onError(throwable);
                         hideProgressView();
                     }
                 });
    }

    /**
     * A null or empty number only shows a toast. Otherwise the number is shown in a dialog, and
     * only the positive button goes on to the dialer.
     */
    protected void attemptPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toasts.show("电话号码为空");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(phone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onSystemPhoneView(phone);
                    }
                })
                .create();
        dialog.show();
    }

    private void onSystemPhoneView(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Registers a chat record for this lawyer's reg; the id in the response is passed with that
     * reg to the chat screen.
     */
    private void addChatRecordRequest() {
        if (mModel == null) return;
        showProgressView();
        Retrofits.counselService()
                 .addChatRecord(Prefs.getUserId(), mModel.getReg())
                 .compose(RxJavas.scheduler())
                 .compose(RxJavas.<PublicData>baseMapper())
                 .subscribe(new HttpObserver<PublicData>() {
                     @Override public void onNext(PublicData publicData) {
                         try {
                             hideProgressView();
                             gotoChatView(mModel.getReg(), publicData.getId());
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }

                     @Override public void onError(Throwable throwable) {
                         super.onError(throwable);
                         hideProgressView();
                     }
                 });
    }

    private void gotoChatView(String ls_id, String id) {
        ImChatActivity.start(this, ls_id, id);
    }
}
