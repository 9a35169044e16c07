/*
 * Builds a bottom-sheet payment dialog that shows the order price, any discount and the account
 * balance, and reports the chosen payment type to a caller-supplied listener. The constructor
 * inflates the layout, starts a balance request and wires every view. Three checkboxes act as a
 * single-choice group by unchecking the other two when one is checked. The pay button turns the
 * checked box into a numeric code and sends it with the order id through OnClickListener. Callers
 * must set that listener through setListener before the user taps any button.
 */
package me.master.lawyerdd.ui.events;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseDialogFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * 支付
 */
public class PayDialog {

    /**
     * Holds the listener that the click handlers wired in the constructor call. The handlers use
     * it without a null check.
     */
    public final static class Builder extends BaseDialogFragment.Builder<Builder> {
        public OnClickListener mListener;

        /**
         * Id is not used here and is passed back unchanged in onChoosed. totalPrice and
         * discountPrice are decimal strings that are only parsed when a discount is present.
         */
        public Builder(FragmentActivity activity, String totalPrice, String Id, String discountPrice) {
            super(activity);

            setContentView(R.layout.dialog_pay);
            setAnimStyle(R.style.BottomAnimStyle);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            TextView tvYuE = findViewById(R.id.tv_yue);
            TextView tvPrice = findViewById(R.id.tv_price);

            ImageView ivClose = findViewById(R.id.iv_close);
            LinearLayout layout_zfb = findViewById(R.id.layout_zfb);
            LinearLayout layout_wx = findViewById(R.id.layout_wx);
            LinearLayout layout_cdb = findViewById(R.id.layout_cdb);
            Button btnPay = findViewById(R.id.btn_pay);
            CheckBox cbZhiFuBao = findViewById(R.id.checkbox_zfb);
            CheckBox cbWeiPay = findViewById(R.id.checkbox_wx);
            CheckBox cbYuE = findViewById(R.id.checkbox_ye);
            FrameLayout layout_youhui = findViewById(R.id.layout_youhui);
            TextView tv_youhui_price = findViewById(R.id.tv_youhui_price);

            // 查询账户余额
            RetrofitManager.apiService().userInfo(Prefs.getUserId())
                    .compose(RxJavaHelper.scheduler())
                    .compose(RxJavaHelper.baseMapper())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                    .subscribe(new HttpObserver<UserResp>() {
                        @Override
                        public void onNext(UserResp userResp) {
                            try {
                                // Until this reply arrives, tvYuE keeps whatever text the layout
                                // gives it.
                                tvYuE.setText("余额（" + userResp.getMoney() + "）");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            layout_youhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands discount selection back to the caller and closes this dialog, so the
                    // caller is expected to show a new one with the chosen discount.
                    mListener.onYouHuiChooes();
                    dismiss();
                }
            });

            // Starts with cbZhiFuBao as the default choice.
            cbZhiFuBao.setChecked(true);
            cbWeiPay.setChecked(false);
            cbYuE.setChecked(false);

            // The discount label is set before parsing, so it still shows even if parsing fails.
            if (!TextUtils.isEmpty(discountPrice)) {
                tv_youhui_price.setText("-￥" + discountPrice);
                try {
                    double discountD = Double.valueOf(discountPrice);
                    // Shows the difference as a double. For example, "100" minus "20" gives
                    // "￥80.0". If either string is not a number, the exception is caught and
                    // tvPrice keeps its layout text.
                    tvPrice.setText("￥" + String.valueOf(Double.valueOf(totalPrice) - discountD));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvPrice.setText("￥" + totalPrice);
            }

            // Checking one box clears the other two. Unchecking does nothing, so all three can end
            // up unchecked.
            cbZhiFuBao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbWeiPay.setChecked(false);
                        cbYuE.setChecked(false);
                    }
                }
            });

            cbWeiPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbZhiFuBao.setChecked(false);
                        cbYuE.setChecked(false);
                    }
                }
            });

            cbYuE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbZhiFuBao.setChecked(false);
                        cbWeiPay.setChecked(false);
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // 去支付
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handles the case where every box has been unchecked: no callback is made and
                    // the dialog stays open.
                    if (cbZhiFuBao.isChecked() || cbWeiPay.isChecked() || cbYuE.isChecked()) {
                        if (cbZhiFuBao.isChecked()) {
                            // Pay-type codes are 1 for cbZhiFuBao, 2 for cbWeiPay and 3 for cbYuE.
                            // When more than one is checked, the first in this order wins.
                            mListener.onChoosed(1, Id);
                        } else if (cbWeiPay.isChecked()) {
                            mListener.onChoosed(2, Id);
                        } else if (cbYuE.isChecked()) {
                            mListener.onChoosed(3, Id);
                        } else {
                            ToastUtils.show("请选择支付方式");
                            return;
                        }

                        // The dialog closes only after a type has been reported.
                        dismiss();
                    } else {
                        ToastUtils.show("请选择支付方式");
                    }
                }
            });
        }

        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnClickListener {

        void onChoosed(int payType, String id);

        void onYouHuiChooes();
    }
}
