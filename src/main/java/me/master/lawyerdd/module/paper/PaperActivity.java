/*
 * Builds and submits an order for a legal-document service. The user picks one of three paper
 * types, which changes the price and whether the phone and address fields show, fills in a title
 * and requirements, and can attach an uploaded file and a recorded audio clip. On creation it asks
 * the server for the user's membership and package status. VIP or package holders get a fixed
 * pay_type code and skip the payment dialog. Submitting runs in order: an unfinished-order check,
 * then field validation, then order creation, then Alipay, WeChat or an immediate success dialog,
 * chosen by mPayWay. EventBus brings audio results and WeChat payment outcomes back to this
 * screen.
 */
package me.master.lawyerdd.module.paper;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.FileData;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImChatActivity;
import me.master.lawyerdd.module.counsel.MyChatDetailActivity;
import me.master.lawyerdd.module.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.module.login.LoginActivity;
import me.master.lawyerdd.module.user.SetMealBuyModel;
import me.master.lawyerdd.util.PathUtils;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文书获取
 */
public class PaperActivity extends BaseActivity {
    /**
     * Set from the membership response. Together with isSetMeal it decides whether attemptPublish
     * skips the pay-way dialog.
     */
    private boolean isVip = false;
    /**
     * Only evaluated for non-VIP users. It is true when the package's document count is not the
     * string "0".
     */
    private boolean isSetMeal = false;
    /**
     * Order matters: showPayWayView adds 1 to the picked index, so 支付宝 becomes "1", 微信 "2" and 余额
     * "3". createOrderRequest compares against "1" and "2" to choose the payment path.
     */
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};
    /**
     * mPayWay stays null until the membership response or the pay-way dialog sets it. mFilePath is
     * recorded when an upload starts.
     */
    private String mPayWay, mFilePath;
    /**
     * Filled by onAudioEvent. mAudioName is shown in the label and sent as chat_time.
     */
    private String mAudioName, mAudioUrl, mAudioPath;
    /**
     * mFileUrl is only set once the upload returns. createOrderRequest sends the file only when
     * both name and URL are non-null.
     */
    private String mFileName, mFileUrl;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    @BindView(R.id.vip_view)
    AppCompatTextView mVipView;

    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;

    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;

    @BindView(R.id.paper_edit_view)
    AppCompatTextView mPaperEditView;

    @BindView(R.id.paper_draft_view)
    AppCompatTextView mPaperDraftView;

    @BindView(R.id.lawyer_letter_view)
    AppCompatTextView mLawyerLetterView;

    @BindView(R.id.paper_title_view)
    AppCompatEditText mPaperTitleView;

    @BindView(R.id.paper_detail_view)
    AppCompatEditText mPaperDetailView;

    @BindView(R.id.paper_phone_view)
    AppCompatEditText mPaperPhoneView;

    @BindView(R.id.paper_address_view)
    AppCompatEditText mPaperAddressView;

    @BindView(R.id.proxy_a_view)
    RadioButton mProxyAView;

    @BindView(R.id.proxy_b_view)
    RadioButton mProxyBView;

    @BindView(R.id.file_group)
    LinearLayout mFileGroup;

    @BindView(R.id.file_name_view)
    AppCompatTextView mFileNameView;

    @BindView(R.id.file_action)
    AppCompatTextView mFileAction;

    @BindView(R.id.file_delete_view)
    AppCompatTextView mFileDeleteView;

    @BindView(R.id.audio_group)
    LinearLayout mAudioGroup;

    @BindView(R.id.audio_time_view)
    AppCompatTextView mAudioTimeView;

    @BindView(R.id.audio_action)
    AppCompatTextView mAudioAction;

    @BindView(R.id.audio_delete_view)
    AppCompatTextView mAudioDeleteView;

    @BindView(R.id.phone_group)
    LinearLayout mPhoneGroup;

    @BindView(R.id.address_group)
    LinearLayout mAddressGroup;

    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Takes no extras; all screen state is built in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.act_paper);
        // Binding must come before onPaperTypeChanged, because that method reads and changes the
        // bound views. Type 1 is the default selection.
        ButterKnife.bind(this);
        onPaperTypeChanged(1);
        // Writes the type-1 price again and starts the membership query, which shows the progress
        // overlay.
        init();
        // Registered after the views are set up and unregistered in onDestroy, so the bus drops
        // its reference to this activity when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent event) {
        // Each event replaces any earlier clip's URL and name and makes the audio row visible
        // again.
        if (event != null) {
            mAudioGroup.setVisibility(View.VISIBLE);
            mAudioUrl = event.getAudioUrl();
            mAudioName = event.getAudioName();
            mAudioTimeView.setText(String.format("语音：%s", mAudioName));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // Only successful events act here. The dialog shown is the same one the other payment
        // paths end in.
        if (event != null && event.isSuccess()) {
            onPaySuccess();
        }
    }

    private void init() {
        // For example, the modify price from Prefs is formatted by DDs.formatMoney and prefixed
        // with ￥.
        String price = String.format("￥%s", DDs.formatMoney(Prefs.getPaperModifyPrice()));
        mPriceView.setText(price);
        // The file and audio rows stay hidden until something is attached.
        mFileGroup.setVisibility(View.GONE);
        mAudioGroup.setVisibility(View.GONE);
        onMySetMealRequest();
    }

    @OnClick({R.id.left_view, R.id.paper_edit_view, R.id.paper_draft_view, R.id.lawyer_letter_view,
            R.id.confirm_view, R.id.file_action, R.id.file_delete_view,
            R.id.audio_action, R.id.audio_delete_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;

            case R.id.paper_edit_view:
                onPaperTypeChanged(1);
                break;

            case R.id.paper_draft_view:
                onPaperTypeChanged(2);
                break;

            case R.id.lawyer_letter_view:
                onPaperTypeChanged(3);
                break;

            case R.id.confirm_view:
                // The login check runs before any network call. A logged-out user only gets the
                // login screen.
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // Starts the submit chain: unfinished orders, then validation, then order and
                // payment.
                onUnCompleteOrderRequest();
                break;

            case R.id.file_action:
                onFileSelector();
                break;

            case R.id.file_delete_view:
                onFileClear();
                break;

            case R.id.audio_action:
                // The recording screen reports back through AudioEvent, not through
                // onActivityResult.
                AudioActivity.start(view.getContext());
                break;

            case R.id.audio_delete_view:
                onAudioClear();
                break;
        }
    }

    /**
     * 1：文书修改，2：文书起草，3：律师函
     */
    private void onPaperTypeChanged(int type) {
        // Types 1 and 2 hide phone and address. Any other value, in practice 3, shows them.
        if (type == 1 || type == 2) {
            mPhoneGroup.setVisibility(View.GONE);
            mAddressGroup.setVisibility(View.GONE);
        } else {
            mPhoneGroup.setVisibility(View.VISIBLE);
            mAddressGroup.setVisibility(View.VISIBLE);
        }

        // For types 1 to 3 exactly one view is selected. attemptPublish and createOrderRequest
        // read these selection flags later to know the type.
        mPaperEditView.setSelected(type == 1);
        mPaperDraftView.setSelected(type == 2);
        mLawyerLetterView.setSelected(type == 3);

        // Each type reads its own price from Prefs.
        if (type == 1) {
            String price = String.format("￥%s", DDs.formatMoney(Prefs.getPaperModifyPrice()));
            mPriceView.setText(price);
        }

        if (type == 2) {
            String price = String.format("￥%s", DDs.formatMoney(Prefs.getPaperDraftPrice()));
            mPriceView.setText(price);
        }

        if (type == 3) {
            String price = String.format("￥%s", DDs.formatMoney(Prefs.getPaperLetterPrice()));
            mPriceView.setText(price);
        }
    }

    /**
     * 文件选择器
     */
    private void onFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type. CATEGORY_OPENABLE restricts results to content that can be opened
        // as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 255 is matched in onActivityResult to route the result to onFileResult.
        startActivityForResult(intent, 255);
    }

    /**
     * 清除文件
     */
    private void onFileClear() {
        // Clearing mFileUrl too keeps createOrderRequest from sending a file the user removed.
        mFileGroup.setVisibility(View.GONE);
        mFileName = null;
        mFilePath = null;
        mFileUrl = null;
    }

    /**
     * 清除语音
     */
    private void onAudioClear() {
        // Mirrors onFileClear for the audio attachment.
        mAudioGroup.setVisibility(View.GONE);
        mAudioName = null;
        mAudioPath = null;
        mAudioUrl = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns before the switch, so super only sees OK results with other
        // request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 255:
                onFileResult(data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void onFileResult(Intent data) {
        // A missing intent or URI leaves the current attachment untouched.
        if (data == null || data.getData() == null) {
            return;
        }
        // If PathUtils yields an empty path, nothing is shown and no upload starts.
        String realPath = PathUtils.getPath(this, data.getData());
        if (!TextUtils.isEmpty(realPath)) {
            onFileUploadRequest(realPath);
        }
    }

    /**
     * 文件上传
     */
    private void onFileUploadRequest(final String path) {
        File file = new File(path);
        // The name shows right away, before the upload finishes.
        mFileName = file.getName();
        mFilePath = file.getPath();
        mFileGroup.setVisibility(View.VISIBLE);
        mFileNameView.setText(mFileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        // The part is sent under form field "fle", and the service call also carries the user id
        // and "wscl".
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", file.getName(), requestBody);
        Retrofits.paperService().upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData data) {
                        // The returned URL is kept and sent later in the order as "fle".
                        mFileUrl = data.getUrl();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed upload wipes the file state and hides its row, so the order
                        // goes out without a file.
                        try {
                            super.onError(t);
                            hideProgressView();
                            onFileClear();
                            Toasts.show("文件上传失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 套餐查询
     */
    private void onMySetMealRequest() {
        // Progress is hidden on both success and error.
        showProgressView();
        Retrofits.apiService().buySetMeal(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel model) {
                        try {
                            hideProgressView();
                            onMySetMealResult(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }

    private void onMySetMealResult(SetMealBuyModel model) {
        // VIP status wins: the package count is not looked at when isVip is true.
        isVip = model.isVip();
        if (isVip) {
            // A fixed pay_type code is set here, so no dialog is needed.
            mPayWay = "4";
            mVipView.setVisibility(View.VISIBLE);
            mVipView.setText("您是年费会员，会员期间可享受免费服务");
            mPriceLayout.setVisibility(View.GONE);
        } else {
            SetMealBuyModel.CountModel count = model.getCount();
            if (count != null) {
                // Example: cnt_doc "2" gives isSetMeal true and pay code "5". cnt_doc "0" gives
                // false, and the price row stays visible.
                isSetMeal = !TextUtils.equals("0", count.getCnt_doc());
                if (isSetMeal) {
                    mPayWay = "5";
                    mVipView.setVisibility(View.VISIBLE);
                    mVipView.setText("您已购买套餐，本次服务免费");
                    mPriceLayout.setVisibility(View.GONE);
                } else {
                    mVipView.setVisibility(View.GONE);
                    mPriceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mVipView.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 未完成订单查询
     */
    private void onUnCompleteOrderRequest() {
        // Runs before validation, so an unfinished order blocks submission even when the form is
        // incomplete.
        showProgressView();
        Retrofits.apiService().unCompleteOrder(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> models) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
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

    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> models) {
        // Any non-empty list blocks submission. Only the first order can be opened, and the dialog
        // offers no other action.
        if (models.size() != 0) {
            final PhoneChatOrderModel model = models.get(0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    gotoOrderDetailView(model);
                                }
                            })
                    .create();
            dialog.show();
            return;
        }

        attemptPublish();
    }

    private void gotoOrderDetailView(PhoneChatOrderModel model) {
        // Type "1" opens the phone-order detail. Otherwise ste "0" opens the IM chat with the
        // lawyer id, and any other ste opens the chat detail.
        if (TextUtils.equals(model.getType(), "1")) {
            MyPhoneDetailActivity.start(this, model.getOrderid());
        } else {
            if (TextUtils.equals(model.getSte(), "0")) {
                ImChatActivity.start(this, model.getLs_id(), model.getOrderid());
            } else {
                MyChatDetailActivity.start(this, model.getOrderid());
            }
        }
    }

    /**
     * 尝试提交
     */
    private void attemptPublish() {
        // requireNonNull throws if getText returns null. Empty text only toasts and focuses the
        // field.
        String paperTitle = Objects.requireNonNull(mPaperTitleView.getText()).toString();
        if (TextUtils.isEmpty(paperTitle)) {
            Toasts.show("请输入文书标题");
            mPaperTitleView.requestFocus();
            return;
        }

        String paperDetail = Objects.requireNonNull(mPaperDetailView.getText()).toString();
        if (TextUtils.isEmpty(paperDetail)) {
            Toasts.show("请输入您的要求");
            mPaperDetailView.requestFocus();
            return;
        }

        // Phone and address are required only when the lawyer-letter view is selected.
        if (mLawyerLetterView.isSelected()) {
            String paperPhone = Objects.requireNonNull(mPaperPhoneView.getText()).toString();
            if (TextUtils.isEmpty(paperPhone)) {
                Toasts.show("请输入您的号码");
                mPaperPhoneView.requestFocus();
                return;
            }

            String paperAddress = Objects.requireNonNull(mPaperAddressView.getText()).toString();
            if (TextUtils.isEmpty(paperAddress)) {
                Toasts.show("请输入收货地址");
                mPaperAddressView.requestFocus();
                return;
            }
        }

        // Members skip the dialog because mPayWay was already set to "4" or "5" from the
        // membership response.
        if (isVip || isSetMeal) {
            createOrderRequest();
            return;
        }

        showPayWayView();
    }


    private void showPayWayView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A picked index of 0 to 2 becomes "1" to "3".
                        mPayWay = String.valueOf(which + 1);
                        createOrderRequest();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 创建订单
     */
    private void createOrderRequest() {
        Map<String, String> body = new HashMap<>();
        body.put("mem_id", Prefs.getUserId());
        body.put("pay_type", mPayWay);

        // If neither of the first two views is selected, the order falls through to "3".
        if (mPaperEditView.isSelected()) {
            body.put("tye", "1");
        } else if (mPaperDraftView.isSelected()) {
            body.put("tye", "2");
        } else {
            body.put("tye", "3");
        }

        // Proxy A checked gives 甲方. Otherwise, including when neither option is checked, it gives
        // 乙方.
        if (mProxyAView.isChecked()) {
            body.put("dlf", "甲方");
        } else {
            body.put("dlf", "乙方");
        }

        // The text is read again here; attemptPublish validated it just before.
        String paperTitle = Objects.requireNonNull(mPaperTitleView.getText()).toString();
        String paperDetail = Objects.requireNonNull(mPaperDetailView.getText()).toString();
        body.put("nme", paperTitle);
        body.put("mod_req", paperDetail);

        if (mLawyerLetterView.isSelected()) {
            String paperPhone = Objects.requireNonNull(mPaperPhoneView.getText()).toString();
            String paperAddress = Objects.requireNonNull(mPaperAddressView.getText()).toString();
            body.put("phe", paperPhone);
            body.put("adr", paperAddress);
        }

        if (mFileName != null && mFileUrl != null) {
            body.put("fle", mFileUrl);
            body.put("fle_name", mFileName);
        }

        // Audio is sent only when both name and URL arrived through AudioEvent.
        if (mAudioName != null && mAudioUrl != null) {
            body.put("chat", mAudioUrl);
            body.put("chat_time", mAudioName);
        }

        // The overlay stays up on the Alipay and WeChat paths until those calls report back.
        showProgressView();
        Retrofits.paperService().commitPaper(body)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp resp) {
                        try {
                            // "1" goes to Alipay with the response string and "2" goes to WeChat.
                            // Any other code, such as "3", "4" or "5", shows the success dialog at
                            // once.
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }

    /**
     * 调起支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void openZFB(String orderInfo) {
        // A true result toasts and opens the success dialog. A false result only toasts failure,
        // and the screen stays open.
        Pays.alipay(this, orderInfo)
                .compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean verified) {
                        try {
                            hideProgressView();
                            if (verified) {
                                Toasts.show("支付成功");
                                onPaySuccess();
                                return;
                            }
                            Toasts.show("支付失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                        Toasts.show("支付失败");
                    }
                });
    }

    /**
     * 调起微信支付
     *
     * @param object 订单信息
     */
    private void openWX(WxObject object) {
        // onNext here only hides progress. Success is signalled separately through WxPayEvent,
        // which onWxPayEvent handles.
        Pays.wechatPay(this, object)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        try {
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }


    /**
     * The screen finishes only on the confirm button. Cancel dismisses the dialog and leaves the
     * filled form in place.
     */
    private void onPaySuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setMessage("支付成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }
}
