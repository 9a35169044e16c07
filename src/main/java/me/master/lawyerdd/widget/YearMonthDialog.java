/*
 * Shows an AlertDialog with five NumberPickers for year, month, day, hour and minute, all
 * mirroring one Calendar that starts at the current time. Every picker change moves that Calendar
 * by the difference through Calendar.add, and then updateSpinners rewrites all five pickers from
 * it so that carries into other fields show up. Pressing the positive button hands the Calendar to
 * the listener set through setOnCalendarListener, if one was set by then.
 */
package me.master.lawyerdd.widget;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.other.OnCalendarListener;

/**
 * 时间对话框
 */
public class YearMonthDialog extends DialogFragment {

    private OnCalendarListener mOnCalendarListener;

    private NumberPicker mYearSpinner;
    private NumberPicker mMonthSpinner;
    private NumberPicker mDaySpinner;
    private NumberPicker mHourSpinner;
    private NumberPicker mMinuteSpinner;
    private Calendar mCurrentDate;

    public static YearMonthDialog newInstance() {
        Bundle args = new Bundle();

        YearMonthDialog fragment = new YearMonthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCalendarListener(OnCalendarListener listener) {
        mOnCalendarListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_year_month, null);

        mYearSpinner = view.findViewById(R.id.year);
        mMonthSpinner = view.findViewById(R.id.month);
        mDaySpinner = view.findViewById(R.id.day);
        mHourSpinner = view.findViewById(R.id.hour);
        mMinuteSpinner = view.findViewById(R.id.minute);

        // Must follow the findViewById calls, since it configures those pickers.
        initDateTime();
        return new AlertDialog.Builder(getActivity())
                .setTitle("请选择")
                .setView(view)
                .setPositiveButton("确定", (dialogInterface, i) -> sendResult())
                .create();
    }

    private void sendResult() {
        if (mOnCalendarListener != null) {
            // Passes this dialog's own Calendar object, not a copy, with -1 as the first argument.
            mOnCalendarListener.onCalendar(-1, mCurrentDate);
        }
    }

    private void initDateTime() {
        // On first use the field is null, so a new Calendar for Locale.CHINA is made; otherwise a
        // new one at the same instant replaces it.
        mCurrentDate = getCalendarForLocale(mCurrentDate, Locale.CHINA);

        mYearSpinner.setMinValue(1970);
        mYearSpinner.setMaxValue(2048);
        mYearSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> onValueChange(picker, oldVal, newVal));

        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> onValueChange(picker, oldVal, newVal));

        mDaySpinner.setOnValueChangedListener((picker, oldVal, newVal) -> onValueChange(picker, oldVal, newVal));

        mHourSpinner.setMinValue(0);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> onValueChange(picker, oldVal, newVal));

        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> onValueChange(picker, oldVal, newVal));

        // Any earlier value is overwritten with the current time before the pickers are filled.
        mCurrentDate.setTimeInMillis(System.currentTimeMillis());
        updateSpinners();
    }

    private void updateSpinners() {
        // The range is set before the values below because month length varies, e.g. February 2023
        // gives 1 to 28.
        mDaySpinner.setMinValue(mCurrentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setMaxValue(mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setWrapSelectorWheel(true);

        mYearSpinner.setValue(mCurrentDate.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1 for a 1 to 12 picker.
        mMonthSpinner.setValue(mCurrentDate.get(Calendar.MONTH) + 1);
        mDaySpinner.setValue(mCurrentDate.get(Calendar.DAY_OF_MONTH));
        mHourSpinner.setValue(mCurrentDate.get(Calendar.HOUR_OF_DAY));
        mMinuteSpinner.setValue(mCurrentDate.get(Calendar.MINUTE));
    }

    private Calendar getCalendarForLocale(Calendar oldCalendar, Locale locale) {
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        } else {
            final long currentTimeMillis = oldCalendar.getTimeInMillis();
            Calendar newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(currentTimeMillis);
            return newCalendar;
        }
    }

    private void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mYearSpinner) {
            mCurrentDate.add(Calendar.YEAR, newVal - oldVal);
        } else if (picker == mMonthSpinner) {
            // A wrap from 12 to 1 would give -11 as a difference. Treating it as one step forward
            // moves December 2023 to January 2024, and the year picker follows after the refresh.
            if (oldVal == 12 && newVal == 1) {
                mCurrentDate.add(Calendar.MONTH, 1);
            } else if (oldVal == 1 && newVal == 12) {
                mCurrentDate.add(Calendar.MONTH, -1);
            } else {
                mCurrentDate.add(Calendar.MONTH, newVal - oldVal);
            }
        } else if (picker == mDaySpinner) {
            // The maximum comes from the month shown before the change, so in a 31-day month a
            // move from 31 to 1 adds one day and lands on the 1st of the next month.
            int maxDayOfMonth = mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (oldVal == maxDayOfMonth && newVal == 1) {
                mCurrentDate.add(Calendar.DAY_OF_MONTH, 1);
            } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                mCurrentDate.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                mCurrentDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        } else if (picker == mHourSpinner) {
            // Same wrap handling as for months: 23 to 0 moves into the next day rather than back
            // 23 hours.
            if (oldVal == 23 && newVal == 0) {
                mCurrentDate.add(Calendar.HOUR_OF_DAY, 1);
            } else if (oldVal == 0 && newVal == 23) {
                mCurrentDate.add(Calendar.HOUR_OF_DAY, -1);
            } else {
                mCurrentDate.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
            }
        } else if (picker == mMinuteSpinner) {
            if (oldVal == 59 && newVal == 0) {
                mCurrentDate.add(Calendar.MINUTE, 1);
            } else if (oldVal == 0 && newVal == 59) {
                mCurrentDate.add(Calendar.MINUTE, -1);
            } else {
                mCurrentDate.add(Calendar.MINUTE, newVal - oldVal);
            }
        } else {
            // Only the five pickers above register this callback, so any other picker is rejected.
            throw new IllegalArgumentException();
        }
        // All pickers are refreshed because add can shift other fields, e.g. January 31, 2023 plus
        // one month is February 28, and that month's day range differs.
        updateSpinners();
    }

}
