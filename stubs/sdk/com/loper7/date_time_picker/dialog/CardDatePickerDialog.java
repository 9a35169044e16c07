/*
 * Stand-in for the date-time picker library (com.loper7.date_time_picker): a dialog with a title, a
 * DatePicker and a 24-hour TimePicker kept within the min/max time; the choose button hands the picked
 * time (epoch millis) to the Function1 given to setOnChoose.
 */
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a plain Dialog from the platform DatePicker and a 24-hour TimePicker, where the library
 * shows a bottom-sheet card with wheel columns, so none of the library's display-type, wheel or
 * theme options exist in this stub.
 */
public class CardDatePickerDialog extends Dialog {

    private final Builder builder;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.title);
        title.setVisibility(TextUtils.isEmpty(builder.title) ? TextView.GONE : TextView.VISIBLE);
        column.addView(title);

        datePicker = new DatePicker(context);
        if (builder.maxTime > 0) {
            datePicker.setMaxDate(builder.maxTime);
        }
        if (builder.minTime > 0 && (builder.maxTime <= 0 || builder.minTime <= builder.maxTime)) {
            datePicker.setMinDate(builder.minTime);
        }
        column.addView(datePicker);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        column.addView(timePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (builder.backNow) {
            Button now = new Button(context);
            now.setText("回到当前");
            now.setOnClickListener(v -> showTime(System.currentTimeMillis()));
            buttons.addView(now);
        }
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        Button choose = new Button(context);
        choose.setId(android.R.id.button1);
        choose.setText(builder.chooseText);
        choose.setOnClickListener(v -> {
            long picked = clamp(pickedTime());
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.invoke(picked);
            }
        });
        buttons.addView(choose);
        column.addView(buttons);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        setContentView(scroll);
        showTime(System.currentTimeMillis());
    }

    private void showTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(clamp(millis));
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    private long pickedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        return calendar.getTimeInMillis();
    }

    private long clamp(long millis) {
        if (builder.minTime > 0 && millis < builder.minTime) {
            millis = builder.minTime;
        }
        if (builder.maxTime > 0 && millis > builder.maxTime) {
            millis = builder.maxTime;
        }
        return millis;
    }

    public static class Builder {

        private final Context context;
        private long minTime;
        private long maxTime;
        private String title;
        private boolean backNow = true;
        private String chooseText = "确定";
        private Function1<? super Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMinTime(long millis) {
            minTime = millis;
            return this;
        }

        public Builder setMaxTime(long millis) {
            maxTime = millis;
            return this;
        }

        public Builder setTitle(String value) {
            title = value;
            return this;
        }

        public Builder showBackNow(boolean value) {
            backNow = value;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            if (!TextUtils.isEmpty(text)) {
                chooseText = text;
            }
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
