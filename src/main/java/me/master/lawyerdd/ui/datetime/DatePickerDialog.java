/*
 * Shows a dialog with a date picker set to the Date given to newInstance. When the user confirms,
 * it builds a Date from the picked day and hands it to the listener as the "extra_date" extra of
 * an Intent, with RESULT_OK. Call newInstance and then setListener before the dialog is shown;
 * without a listener the choice is dropped.
 */
package me.master.lawyerdd.ui.datetime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.other.OnResultListener;

public class DatePickerDialog extends DialogFragment {
    /**
     * Set by setListener and read only in sendResult; it is a plain field, not a fragment
     * argument.
     */
    private OnResultListener mListener;
    private DatePicker mDatePicker;

    public static DatePickerDialog newInstance(Date date){
        Bundle args = new Bundle();
        args.putSerializable("arg_date",date);
        DatePickerDialog fragment = new DatePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }
    public void setListener(OnResultListener listener){
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Date date = null;
        if (getArguments() != null) date = (Date) getArguments().getSerializable("arg_date");
        Calendar calendar = Calendar.getInstance();
        // Requires a non-null "arg_date" argument, because Calendar.setTime reads the date it is
        // given.
        calendar.setTime(date);
        final int initYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, which is the form DatePicker.init expects, so March is
        // passed as 2 with no conversion.
        final int initMonth = calendar.get(Calendar.MONTH);
        final int initDay = calendar.get(Calendar.DATE);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker,null);
        mDatePicker = view.findViewById(R.id.datePicker);

        mDatePicker.init(initYear, initMonth, initDay, null);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    int year = mDatePicker.getYear();
                    int month = mDatePicker.getMonth();
                    int day = mDatePicker.getDayOfMonth();
                    // The picker's month is zero-based too, so year 2000, month 2, day 5 becomes 5
                    // March 2000 at midnight in the default time zone.
                    Date date1 = new GregorianCalendar(year,month,day).getTime();
                    sendResult(Activity.RESULT_OK,date1);
                }).create();
    }

    private void sendResult(int resultCode, Date date) {
        // A null listener means the result goes nowhere and nothing signals it.
        if (mListener != null){
            Intent intent = new Intent();
            intent.putExtra("extra_date",date);
            mListener.onResult(resultCode,intent);
        }
    }
}
