/*
 * A dialog fragment that shows a DatePicker preset to the Date passed to newInstance. On the
 * positive button it reports the picked day to the listener as RESULT_OK with an "extra_date"
 * extra. newInstance stores the date as a serializable argument. onCreateDialog reads that date
 * back and splits it into year, month and day to initialise the picker. The picker is kept in a
 * field so the button handler can read the final selection.
 */
package me.master.lawyerdd.module.datetime;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.listener.OnResultListener;

public class DatePickerDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog and read only inside the positive-button handler, which runs
     * after it is set.
     */
    private DatePicker mDatePicker;

    private OnResultListener mListener;

    /**
     * The date is stored under "arg_date", the same key onCreateDialog reads.
     */
    public static DatePickerDialog newInstance(Date date){
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_date",date);
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnResultListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Date date = null;
        if (getArguments() != null){
            date = (Date) getArguments().getSerializable("arg_date");
        }

        // The date is split into fields using the default time zone, so the day shown is the local
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as is the month DatePicker.init expects, so no adjustment
        // is needed. March gives 2 in both.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //用于载入布局
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker, null);
        mDatePicker = (DatePicker) v.findViewById(R.id.datePicker);
        // Without a change listener, the selection is read only when the positive button is
        // pressed.
        mDatePicker.init(year, month, day, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = mDatePicker.getYear();
                        int month = mDatePicker.getMonth();
                        int day = mDatePicker.getDayOfMonth();
                        // Building the date from year, month and day alone gives midnight of that
                        // local day. A start value of 15:30 on 5 March comes back as 00:00 on 5
                        // March.
                        Date date = new GregorianCalendar(year, month, day).getTime();
                        sendResult(Activity.RESULT_OK, date);
                    }
                }).create();
        return dialog;
    }

    /**
     * Only the positive button calls this. Dismissing the dialog in any other way sends no result
     * at all.
     */
    private void sendResult(int resultCode, Date date) {
        if (mListener != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_date", date);
            mListener.onResult(resultCode, intent);
        }
    }
}
