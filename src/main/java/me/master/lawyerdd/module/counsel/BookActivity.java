/*
 * Drives booking an appointment with one lawyer. It shows the lawyer passed in through the start
 * intent and, on creation, asks the server whether the user is a member or holds a package. The
 * user then picks a date and a place. Tapping book first asks the server for an unfinished order,
 * and either points the user to it or validates the form and submits the booking. Members and
 * package holders book without paying, while others choose a pay way, and the booking reply
 * decides whether Alipay, WeChat Pay or an immediate success dialog follows. The membership flags,
 * pay way, date and address fields carry state between these asynchronous steps.
 */
package me.master.lawyerdd.module.counsel;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.app.Pays;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.RechargeResp;
import me.master.lawyerdd.data.WxObject;
import me.master.lawyerdd.event.MapEvent;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.im.ImChatActivity;
import me.master.lawyerdd.listener.OnResultListener;
import me.master.lawyerdd.module.amap.LocationActivity;
import me.master.lawyerdd.module.datetime.DatePickerDialog;
import me.master.lawyerdd.module.lawyer.LawyerDetailModel;
import me.master.lawyerdd.module.user.SetMealBuyModel;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 预约页面
 */
public class BookActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.area_view)
    AppCompatTextView mAreaView;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.date_group)
    LinearLayout mDateGroup;
    @BindView(R.id.location_group)
    LinearLayout mLocationGroup;
    @BindView(R.id.location_view)
    AppCompatEditText mLocationView;
    @BindView(R.id.money_view)
    AppCompatTextView mMoneyView;
    @BindView(R.id.vip_view)
    AppCompatTextView mVipView;
    @BindView(R.id.book_view)
    AppCompatButton mBookView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Set from the membership reply. When isVip or isSetMeal is true, attemptBook skips the
     * pay-way dialog. Both stay false if that request fails or has not returned yet, so the user
     * is then asked to choose a pay way.
     */
    private boolean isVip = false;
    private boolean isSetMeal = false;

    private LawyerDetailModel mModel;
    private String mBookDate;
    private String mBookAddress;
    /**
     * Pay-way code sent with the booking: "4" for members and "5" for other users once the
     * membership reply arrives, then "1" to "3" when the user picks an entry of mPayWays, which
     * overwrites any earlier value.
     */
    private String mPayWay;
    /**
     * Labels for the pay-way dialog. An entry's index plus one becomes the code, so index 0 gives
     * "1", index 1 gives "2" and index 2 gives "3". Reordering them changes the codes that the
     * server and onBookRequest's branch receive.
     */
    private String[] mPayWays = {"支付宝", "微信", "余额"};

    /**
     * Launches the screen with the lawyer to book. The model travels as a Serializable extra under
     * the key that onCreate reads back, so both keys must match.
     */
    public static void start(Context context, LawyerDetailModel model) {
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("lawyer_detail_model", model);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_book);
        ButterKnife.bind(this);

        // mModel has to be in place before initData, which reads its photo, name, region and
        // company.
        if (getIntent() != null) {
            mModel = (LawyerDetailModel) getIntent().getSerializableExtra("lawyer_detail_model");
        }
        initData();
        // Runs once per creation. Its result sets isVip, isSetMeal and mPayWay, which attemptBook
        // relies on later.
        onMySetMealRequest();

        // Registered for the whole lifetime so that a place chosen in LocationActivity and the
        // WeChat Pay outcome, both delivered as events, reach this screen. onDestroy unregisters
        // before the activity goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the place picked on the map screen on the main thread and fills the address field,
     * which the user can still edit afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapCheckedEvent(MapEvent event) {
        if (event != null) {
            mLocationView.setText(event.getAddress());
        }
    }

    /**
     * WeChat Pay reports its result through this event rather than through openWX's observer, so
     * for that pay way the success dialog is shown only here. An event without success produces no
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null && event.isSuccess()) { // 支付成功
            onPaySuccess();
        }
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
            case R.id.location_group:   // 选择地点
                LocationActivity.start(view.getContext());
                break;
            case R.id.book_view:        // 预约律师
                // Booking always starts with the unfinished-order check. Form validation runs only
                // after the server returns an empty order list.
                onUnCompleteOrderRequest();
                break;
            default:
                break;
        }
    }

    private void initData() {
        Glide.with(this)
                .load(mModel.getPhoto())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.user_account_avatar)
                        .error(R.drawable.user_account_avatar))
                .into(mAvatarView);
        mUsernameView.setText(mModel.getNme());
        mAreaView.setText(mModel.getRegion());
        mCompanyView.setText(mModel.getCompany());
        // The displayed price comes from a stored preference, not from the lawyer model.
        mMoneyView.setText(Prefs.getBookPrice());
    }

    private void showDateView() {
        // The picker opens on today's date, and its result comes back through onDateData in the
        // style of an activity result.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new Date());
        dialog.setListener(new OnResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                onDateData(resultCode, data);
            }
        });
        dialog.show(getSupportFragmentManager(), "DateTag");
    }

    /**
     * 回调结果
     *
     * @param resultCode    resultCode
     * @param data          Intent
     */
    private void onDateData(int resultCode, Intent data) {
        // Only an OK result updates the label, so a cancelled picker leaves any earlier date in
        // place. The formatted label text is what attemptBook later sends as the booking date.
        if (resultCode == Activity.RESULT_OK) {
            Date date = (Date) data.getSerializableExtra("extra_date");
            mDateView.setText(DDs.formatDate(date));
        }
    }

    /**
     * Loads the user's membership and package status. The progress overlay is hidden on both
     * success and error, and any exception while applying the result is only printed.
     */
    private void onMySetMealRequest() {
        showProgressView();
        Retrofits.apiService()
                .buySetMeal(Prefs.getUserId())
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
     * Members get code "4" and the member notice. For others the package count field decides: any
     * value other than "0", for example "2", marks a package holder and shows the free-service
     * notice, while "0" leaves the notice hidden. Non-members get code "5" in either case.
     */
    private void onMySetMealResult(SetMealBuyModel model) {
        isVip = model.isVip();
        if (isVip) {
            mPayWay = "4";

            mVipView.setVisibility(View.VISIBLE);
            mVipView.setText("您是年费会员，会员期间可享受免费服务");
        } else {
            isSetMeal = !TextUtils.equals("0", model.getCount().getCnt_yy());
            mPayWay = "5";

            if (isSetMeal) {
                mVipView.setVisibility(View.VISIBLE);
                mVipView.setText("您已购买套餐，本次服务免费");
            }
        }
    }

    /**
     * Checks for unfinished orders before a new booking may go ahead. The overlay is hidden on
     * data, error and empty replies alike.
     */
    private void onUnCompleteOrderRequest() {
        showProgressView();
        Retrofits.apiService()
                .unCompleteOrder(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> data) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(data);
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

    /**
     * With at least one open order, only the first is offered, through a dialog whose single
     * button opens its detail, and no booking is submitted. An empty list proceeds to attemptBook.
     */
    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> data) {
        if (data.size() != 0) {
            final PhoneChatOrderModel orderModel = data.get(0);
            new AlertDialog.Builder(BookActivity.this)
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
            attemptBook();
        }
    }

    /**
     * Routes by order fields: type "1" opens the phone-consult detail. Any other type opens the
     * live chat with the lawyer when ste is "0" and the chat detail screen otherwise.
     */
    private void gotoOrderDetailView(PhoneChatOrderModel model) {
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
     * Validates the date first and then the place, stopping at the first missing one with a toast.
     * The values are kept in fields because onBookRequest reads them, possibly only after the pay
     * dialog returns.
     */
    private void attemptBook() {
        mBookDate = mDateView.getText().toString();
        if (TextUtils.isEmpty(mBookDate)) {
            Toasts.show("请选择时间");
            return;
        }
        // requireNonNull throws at once if the edit text returns a null editable, instead of
        // failing later on toString.
        mBookAddress = Objects.requireNonNull(mLocationView.getText()).toString();
        if (TextUtils.isEmpty(mBookAddress)) {
            Toasts.show("请输入地点");
            mLocationView.requestFocus();
            return;
        }

        // Members and package holders submit straight away with the code set in onMySetMealResult.
        // Everyone else must choose a pay way first.
        if (isVip || isSetMeal) {
            onBookRequest();
        } else {
            showPayWayView();
        }
    }

    private void showPayWayView() {
        new AlertDialog.Builder(BookActivity.this)
                .setTitle("请选择支付方式")
                .setItems(mPayWays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based index of the tapped label, so tapping the second
                        // entry gives "2". Dismissing the dialog without a choice submits nothing.
                        mPayWay = String.valueOf(which + 1);
                        onBookRequest();
                    }
                })
                .create()
                .show();
    }

    /**
     * Submits the booking with the lawyer's reg value, the date label, the address and the pay
     * way. The reply's order payload is used only for pay ways "1" and "2".
     */
    private void onBookRequest() {
        showProgressView();
        Retrofits.counselService()
                .addBookRecord(Prefs.getUserId(),
                        mModel.getReg(),
                        mBookDate,
                        mBookAddress,
                        mPayWay)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp data) {
                        try {
                            // For codes "1" and "2" the overlay stays up until the pay flow's
                            // observer hides it. For any other code the booking itself counts as
                            // paid and the success dialog appears at once.
                            if (TextUtils.equals("1", mPayWay)) {
                                openZFB(data.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                openWX(data.getOrder().getDat());
                            } else {
                                hideProgressView();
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
     * Hands the order string from the booking reply to Pays.alipay and reports the Boolean outcome
     * with a toast only. This path neither opens the success dialog nor closes the screen.
     */
    private void openZFB(String data) {
        Pays.alipay(this, data).compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        try {
                            hideProgressView();
                            if (isSuccess) {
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
     * Starts WeChat Pay on the main thread. This observer only clears the overlay, because the
     * payment result arrives later as a WxPayEvent.
     */
    private void openWX(WxObject data) {
        Pays.wechatPay(this, data)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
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
     * Confirmation dialog whose button finishes the activity and ends the booking flow. It is
     * reached from the direct-pay branch and from a successful WxPayEvent.
     */
    private void onPaySuccess() {
        new AlertDialog.Builder(BookActivity.this)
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
