/*
 * Runs the booking screen for one lawyer, whose details arrive as a serialized intent extra and
 * are shown with the stored price. At start it asks the server for the user's membership status,
 * which sets isVip or isSetMeal and a preset pay-way code. Pressing book first fetches the user's
 * unfinished orders and offers the oldest one instead of booking while any remain. Otherwise it
 * validates the date and address, picks a pay-way code, sends the booking and branches on that
 * code into Alipay, WeChat or an immediate success dialog. EventBus is registered from onCreate to
 * onDestroy, and map and WeChat-pay events arrive on the main thread.
 */
package me.master.lawyerdd.ui.counsel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.MapEvent;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.OnResultListener;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.datetime.DatePickerDialog;
import me.master.lawyerdd.ui.lawyer.LawyerDetailModel;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookActivity extends BaseActivity {

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view) AppCompatImageView mAvatarView;
    @BindView(R.id.username_view) AppCompatTextView mUsernameView;
    @BindView(R.id.area_view) AppCompatTextView mAreaView;
    @BindView(R.id.company_view) AppCompatTextView mCompanyView;
    @BindView(R.id.date_view) AppCompatTextView mDateView;
    @BindView(R.id.date_group) LinearLayout mDateGroup;

    @BindView(R.id.location_group) LinearLayout mLocationGroup;
    @BindView(R.id.location_view) AppCompatEditText mLocationView;

    @BindView(R.id.money_view) AppCompatTextView mMoneyView;
    @BindView(R.id.vip_view) AppCompatTextView mVipView;
    @BindView(R.id.book_view) AppCompatButton mBookView;

    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Both are captured by attemptBook just before a booking is sent, so onBookRequest sends the
     * values that passed validation.
     */
    private String mBookDate;
    private String mBookAddress;

    private LawyerDetailModel mModel;
    /**
     * Set only by onMySetMealResult; if the status request fails, both stay false and the user is
     * asked to choose a payment method.
     */
    private boolean isVip = false;
    private boolean isSetMeal = false;

    /**
     * Pay-way code sent with the booking: "1" to "3" come from the payment dialog, "4" marks an
     * annual member and "5" a bought package; it stays null until one of these paths sets it.
     */
    private String mPayWay;
    /**
     * Order matters: the dialog index plus one becomes the code, so index 0 gives "1" (Alipay), 1
     * gives "2" (WeChat) and 2 gives "3" (balance).
     */
    private String[] mPayWays = new String[]{"支付宝", "微信", "余额"};

    /**
     * The model travels as a Serializable extra under the same key that onCreate reads back.
     */
    public static void start(Context context, LawyerDetailModel model) {
        Intent starter = new Intent(context, BookActivity.class);
        starter.putExtra("lawyer_detail_model", model);
        context.startActivity(starter);
    }

    /**
     * Views must be bound before initData, because initData writes into them; the status request
     * starts right away so the pay-way is usually known before the user presses book.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book);
        initStatusBarWhite();

        ButterKnife.bind(this);

        if (getIntent() != null) {
            mModel = (LawyerDetailModel) getIntent().getSerializableExtra("lawyer_detail_model");
        }

        initData();
        onMySetMealRequest();

        // Needed so onMapCheckedEvent and onWxPayEvent are delivered; the matching unregister in
        // onDestroy keeps the bus from holding on to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick({R.id.left_view, R.id.date_group, R.id.location_group, R.id.book_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.date_group:
                showDateView();
                break;
            case R.id.location_group:
                break;
            // Booking never starts directly: the unfinished-order check runs first and calls
            // attemptBook only when its list is empty.
            case R.id.book_view:
                onUnCompleteOrderRequest();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapCheckedEvent(MapEvent event) {
        if (event != null) {
            mLocationView.setText(event.getAddress());
        }
    }

    /**
     * WeChat payment reports its outcome asynchronously through this event; only a successful
     * result shows the success dialog, and any other result is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null && event.isSuccess()) {
            onPaySuccess();
        }
    }

    /**
     * Returns early without a model, leaving the views as laid out; the avatar is loaded only for
     * a non-empty photo URL, cropped to a circle, with the default avatar as placeholder and error
     * image.
     */
    private void initData() {
        if (mModel == null) {
            return;
        }

        if (!StringUtils.isEmpty(mModel.getPhoto())) {
            GlideApp.with(this)
                    .load(mModel.getPhoto())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.user_account_avatar)
                            .error(R.drawable.user_account_avatar))
                    .into(mAvatarView);
        }

        mUsernameView.setText(mModel.getNme());
        mAreaView.setText(mModel.getRegion());
        mCompanyView.setText(mModel.getCompany());
        // The price shown comes from stored preferences, not from the lawyer model.
        mMoneyView.setText(Prefs.getBookPrice());
    }

    /**
     * The picker opens at the current date and hands its result to onDateData through the
     * listener.
     */
    private void showDateView() {
        DatePickerDialog dialog = DatePickerDialog.newInstance(new Date());
        dialog.setListener(new OnResultListener() {
            @Override public void onResult(int resultCode, Intent data) {
                onDateData(resultCode, data);
            }
        });
        dialog.show(getSupportFragmentManager(), "DateTag");
    }

    private void onDateData(int resultCode, Intent data) {
        // Only RESULT_OK updates the text; attemptBook later reads this formatted text back as the
        // booking date, so what is shown is exactly what is sent.
        if (resultCode == RESULT_OK) {
            Date mDate = (Date) data.getSerializableExtra("extra_date");
            mDateView.setText(AppConfig.formatDate(mDate));
        }
    }

    // 我的状态
    private void onMySetMealRequest() {
        showProgressView();

        RetrofitManager.apiService()
                .buySetMeal(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    // Exceptions while updating the UI are caught and logged so a late or
                    // malformed response does not crash the screen.
                    @Override public void onNext(SetMealBuyModel value) {
                        try {
                            hideProgressView();
                            onMySetMealResult(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Membership is checked first, so a member never looks at the package count; otherwise a
     * package counts as active whenever cnt_yy is anything but "0", e.g. "2" sets isSetMeal and
     * code "5", while "0" leaves both the flag and mPayWay unset.
     */
    private void onMySetMealResult(SetMealBuyModel model) {
        this.isVip = model.isVip();
        if (isVip) {
            mPayWay = "4";
            mVipView.setVisibility(View.VISIBLE);
            mVipView.setText("您是年费会员，会员期间可享受免费服务");
        } else {
            this.isSetMeal = !TextUtils.equals("0", model.getCount().getCnt_yy());
            if (isSetMeal) {
                mPayWay = "5";
                mVipView.setVisibility(View.VISIBLE);
                mVipView.setText("您已购买套餐，本次服务免费");
            }
        }
    }

    // 是否完成订单
    private void onUnCompleteOrderRequest() {
        showProgressView();

        RetrofitManager.apiService().unCompleteOrder(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override public void onNext(List<PhoneChatOrderModel> value) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    // On empty data only the progress view is hidden; attemptBook is reached
                    // solely through onNext.
                    @Override public void onDataEmpty() {
                        try {
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty list means nothing is pending, so booking proceeds; otherwise only the first order
     * is offered, and the dialog's single button opens it.
     */
    private void onUnCompleteOrderResult(final List<PhoneChatOrderModel> value) {
        if (value.size() == 0) {
            attemptBook();
        } else {
            final PhoneChatOrderModel phoneModel = value.get(0);

            new AlertDialog
                    .Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            gotoOrderDetailView(phoneModel);
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Type "1" is a phone order and opens its detail page; any other type is an image-text order,
     * which opens the live chat with the lawyer when ste is "0" and the chat detail page
     * otherwise.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel model) {
        if (TextUtils.equals("1", model.getType())) { // 电话
            MyPhoneDetailActivity.start(this, model.getOrderid());
        } else { // 图文
            if (TextUtils.equals("0", model.getSte())) {
                ImChatActivity.start(this, model.getLs_id(), model.getOrderid());
            } else {
                MyChatDetailActivity.start(this, model.getOrderid());
            }
        }
    }

    /**
     * Date is checked before address, and each failure shows a toast and stops; a missing address
     * also moves focus to the field.
     */
    private void attemptBook() {
        mBookDate = mDateView.getText().toString();
        if (TextUtils.isEmpty(mBookDate)) {
            LawyerToast.show("请选择时间");
            return;
        }

        // Throws if the edit text returns null text rather than an empty Editable.
        Editable editable = Objects.requireNonNull(mLocationView.getText());
        mBookAddress = editable.toString();
        if (TextUtils.isEmpty(mBookAddress)) {
            LawyerToast.show("请输入地点");
            mLocationView.requestFocus();
            return;
        }

        // Members and package holders skip the dialog and book with the code preset by
        // onMySetMealResult.
        if (!isVip && !isSetMeal) {
            showPayWayView();
        } else {
            onBookRequest();
        }
    }

    private void showPayWayView() {
        new AlertDialog
                .Builder(this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based: picking the second item (which = 1) gives "2", the
                        // WeChat code.
                        mPayWay = String.valueOf(which + 1);
                        onBookRequest();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends the user id, the lawyer's reg value, the validated date and address, and mPayWay; the
     * pay-way then decides how the response is handled.
     */
    private void onBookRequest() {
        showProgressView();

        RetrofitManager.counselService()
                .addBookRecord(Prefs.getUserId(), mModel.getReg(), mBookDate, mBookAddress, mPayWay)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override public void onNext(RechargeResp value) {
                        try {
                            // For "1" and "2" the progress view stays visible until the payment
                            // flow hides it; every other code ("3", "4", "5") is treated as paid
                            // as soon as the server accepts the booking.
                            if (TextUtils.equals("1", mPayWay)) { // 支付宝
                                openZFB(value.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) { // 微信
                                openWX(value.getOrder().getDat());
                            } else { // 余额、会员或套餐
                                hideProgressView();
                                onPaySuccess();
                            }
                        } catch (Exception e) {
                            // Any exception here, such as missing order data in the response,
                            // hides the progress view and reports a failed payment.
                            e.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("支付失败");
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * The Boolean result only picks a toast; onPaySuccess is not called on this path, so the
     * activity stays open afterwards.
     */
    private void openZFB(String body) {
        PayUtils.alipay(this, body)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override public void onNext(Boolean value) {
                        try {
                            hideProgressView();

                            if (value) {
                                LawyerToast.show("支付成功");
                            } else {
                                LawyerToast.show("支付失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        LawyerToast.show("支付失败");
                    }
                });
    }

    /**
     * onNext only hides the progress view; the success dialog on this path comes from
     * onWxPayEvent.
     */
    private void openWX(WxObject value) {
        PayUtils.wechatPay(this, value)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override public void onNext(Boolean value) {
                        try {
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Confirming the dialog finishes the activity, ending the booking flow.
     */
    private void onPaySuccess() {
        new AlertDialog.Builder(this)
                .setMessage("支付成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
