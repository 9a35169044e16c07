/*
 * Lets the user pick or type a recharge amount, choose a payment method, and pay. onCreate binds
 * the views, fills a three-column grid with six preset amounts and registers on EventBus;
 * onDestroy unregisters. The action button first asks for camera, phone-state and storage
 * permissions, and only when all are granted does it check the amount and post a recharge order
 * with channel "1" for the Alipay radio or "2" otherwise. The order data from the server goes to
 * PayUtils. The Alipay outcome is toasted from its observable, while a WeChat success arrives
 * separately as a WxPayEvent that opens a dialog.
 */
package me.master.lawyerdd.ui.money;

import android.Manifest;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.money_view)
    AppCompatEditText mMoneyView;
    @BindView(R.id.alipay_radio)
    AppCompatRadioButton mAlipayRadio;
    @BindView(R.id.alipay_group)
    LinearLayout mAlipayGroup;
    @BindView(R.id.wechat_radio)
    AppCompatRadioButton mWechatRadio;
    @BindView(R.id.wechat_group)
    LinearLayout mWechatGroup;
    @BindView(R.id.action_view)
    AppCompatButton mActionView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MoneyAdapter mAdapter;
    /**
     * Holds the preset amounts and their selection flags; onItemClickListener changes these items
     * and then has the adapter redraw.
     */
    private List<MoneyData> mDataList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge);
        initStatusBarWhite();
        ButterKnife.bind(this);
        initAdapter();
        // Paired with the unregister in onDestroy; without it the event bus would keep delivering
        // to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // Only successful events react; a null or failed event is ignored, so a failed WeChat
        // payment shows nothing here.
        if (event != null && event.isSuccess()) {
            onRechargeSuccess();
        }
    }

    @OnClick({R.id.left_view, R.id.alipay_group, R.id.wechat_group, R.id.action_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.alipay_group:
                // Both radios are set by hand, so choosing one row always clears the other and
                // only one method stays checked.
                mWechatRadio.setChecked(false);
                mAlipayRadio.setChecked(true);
                break;
            case R.id.wechat_group:
                mAlipayRadio.setChecked(false);
                mWechatRadio.setChecked(true);
                break;
            case R.id.action_view:
                // Payment starts only through the permission request, never directly from the
                // click.
                onPermission();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // All presets start unselected, so no amount is highlighted until the user taps one.
        MoneyData item = new MoneyData("100", false);
        mDataList.add(item);
        MoneyData item1 = new MoneyData("200", false);
        mDataList.add(item1);
        MoneyData item2 = new MoneyData("600", false);
        mDataList.add(item2);
        MoneyData item3 = new MoneyData("1200", false);
        mDataList.add(item3);
        MoneyData item4 = new MoneyData("1500", false);
        mDataList.add(item4);
        MoneyData item5 = new MoneyData("2000", false);
        mDataList.add(item5);
    }

    private void initAdapter() {
        //初始化数据
        initData();

        mAdapter = new MoneyAdapter(mDataList);
        //关闭加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickListener(adapter, view, position));
        // Three columns lay the six presets out as two rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting one keeps a single highlighted preset; tapping
        // position 2 selects "600" and writes 600 into the amount field.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(false);
        }
        mDataList.get(position).setSelect(true);
        // A full refresh redraws both the newly selected row and the one that lost its highlight.
        mAdapter.notifyDataSetChanged();
        String money = mDataList.get(position).getMoney();
        mMoneyView.setText(money);
    }

    private void onPermission() {
        XXPermissions.with(this)
                // 相机权限、电话权限、读写入存储权限
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If only some of the permissions are granted, all is false and nothing
                        // further happens.
                        if (all) {
                            attemptRequest();
                        }
                    }
                });
    }

    private void attemptRequest() {
        Editable editable = Objects.requireNonNull(mMoneyView.getText());
        String money = mMoneyView.getText().toString();
        // Only a zero-length string is rejected; text such as a single space passes and is sent to
        // the server as typed.
        if (TextUtils.isEmpty(money)) {
            LawyerToast.show("请输入充值金额");
            mMoneyView.requestFocus();
            return;
        }
        // When neither radio is checked, the else branch sends the order as a WeChat payment.
        if (mAlipayRadio.isChecked()) {
            onAlipayRequest(money);
        } else {
            onWxPayRequest(money);
        }
    }

    private void onAlipayRequest(String money) {
        // The progress view is shown before the network call and hidden in the error paths below
        // or once the payment step finishes.
        showProgressView();
        RetrofitManager.apiService()
                .recharge(Prefs.getUserId(), "1", money, "充值余额")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {

                    @Override
                    public void onNext(RechargeResp recharge) {
                        try {
                            // The progress view stays up until the Alipay result arrives.
                            // Exceptions from the order chain hide it and report a failure.
                            openZFB(recharge.getOrder().getDat().getResponse());
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("充值失败");
                        }
                    }

                    // Hides the progress view so a failed order request does not leave the screen
                    // blocked.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Hands the server's order string to PayUtils.alipay, whose single Boolean result says whether
     * the payment succeeded.
     */
    private void openZFB(String body) {
        PayUtils.alipay(this, body)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {
                        try {
                            hideProgressView();
                            // Alipay success is reported with a toast only; the success dialog is
                            // reached solely through onWxPayEvent.
                            if (result) {
                                LawyerToast.show("充值成功");
                            } else {
                                LawyerToast.show("充值失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        LawyerToast.show("充值失败");
                    }
                });
    }

    /**
     * Same flow as the Alipay request, except for channel "2" and passing the whole order data
     * object to openWX instead of one string from it.
     */
    private void onWxPayRequest(String money) {
        showProgressView();
        RetrofitManager.apiService()
                .recharge(Prefs.getUserId(), "2", money, "充值余额")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {

                    @Override
                    public void onNext(RechargeResp recharge) {
                        try {
                            openWX(recharge.getOrder().getDat());
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("充值失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void openWX(WxObject wxObject) {
        // The payment call is made on the io scheduler, and results are observed on the main
        // thread, because hideProgressView touches views.
        PayUtils.wechatPay(this, wxObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {
                        try {
                            // The Boolean is not inspected here; the WeChat outcome reaches the
                            // user only through onWxPayEvent.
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

    private void onRechargeSuccess() {
        // The null button listener means the button just dismisses the dialog without further
        // action.
        new AlertDialog.Builder(this)
                .setMessage("充值成功")
                .setPositiveButton("确定", null)
                .create()
                .show();
    }
}
