/*
 * Centered dialog with fields for a hearing time and a judge's name, phone and address. Tapping
 * the time field opens a date picker limited to the range from now to 720 days ahead, and the
 * chosen day is written as yyyy-MM-dd. The add button checks the four fields in order and shows a
 * toast for the first one that fails.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseDialogFragment;
import me.master.lawyerdd.http.data.CaseDetailModel;

public final class KaiDialog {

    public interface OnClickListener {
        void onUploadSuccess();
    }


    public static final class Builder extends BaseDialogFragment.Builder<Builder> {
        private TextView mTvTime;
        private EditText mEtPerson;
        private EditText mEtPhone;
        private EditText mEtAddress;

        /**
         * setContentView comes first because the findViewById calls below look up views in that
         * layout.
         */
        public Builder(FragmentActivity activity, CaseDetailModel model) {
            super(activity);
            setContentView(R.layout.dialog_kaiting);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);


            mTvTime = findViewById(R.id.tv_time);
            mTvTime.setOnClickListener(view -> chooseReminderTime());

            mEtPerson = findViewById(R.id.et_name);
            mEtPhone = findViewById(R.id.et_phone);
            mEtAddress = findViewById(R.id.et_address);


            findViewById(R.id.btn_add).setOnClickListener((view) -> {

                // The checks stop at the first failure, so only one toast shows at a time. The
                // phone must be exactly 11 characters and its content is not checked, so a
                // 10-character entry fails while 11 letters pass.
                if (mTvTime.getText().toString().length() < 1) {
                    ToastUtils.show("请设置开庭时间");
                    return;
                }

                if (mEtPerson.getText().toString().length() < 1) {
                    ToastUtils.show("请输入法官姓名");
                    return;
                }

                if (mEtPhone.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的法官电话");
                    return;
                }

                if (mEtAddress.getText().toString().length() < 1) {
                    ToastUtils.show("请输入开庭地址");
                    return;
                }

            });
        }

        public OnClickListener mListener;

        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;

        }


        private void chooseReminderTime() {
            long nowTime = System.currentTimeMillis();
            // 720 * 24 * 3600 is 62,208,000, which fits an int; multiplying by the long 1000 makes
            // the product, 62,208,000,000, a long, a value an int could not hold.
            long maxTime = nowTime + 720 * 24 * 3600 * (long) 1000;
            new CardDatePickerDialog.Builder(getContext())
                    .setMinTime(nowTime)
                    .setMaxTime(maxTime)
                    .setTitle("请选择要重复提醒的时间")
                    .showBackNow(false)
                    .setOnChoose("确定", time -> {
                        mTvTime.setText(timeToDate(time));
                        // The picker's callback type requires a return value, so null is returned.
                        return null;
                    })
                    .build()
                    .show();


        }

        /**
         * Formats epoch milliseconds as a day in the device's default time zone and drops the time
         * of day; a new SimpleDateFormat is created on each call.
         */
        public static String timeToDate(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(calendar.getTime());
        }
    }
}
