/*
 * Draws a pill-shaped toggle that keeps a single boolean state. A click goes through performClick
 * to toggle, which calls setChecked. setChecked ignores an unchanged value; otherwise it stores
 * the state, redraws and notifies the listener. The listener therefore fires only on real changes,
 * including changes made from code. onDraw paints the track green or gray and places the white
 * knob at the right end when checked and the left end when not.
 */
package me.master.lawyerdd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击切换，开为绿色、关为灰色
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // super.performClick still runs after the state has flipped, so any OnClickListener sees
        // the new value.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mChecked ? Color.rgb(76, 217, 100) : Color.rgb(200, 200, 200));
        canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob radius is 2 px less than half the height, leaving a ring of track around it.
        // For a height of 60, the radius is 28 and the knob centre is at 30 or at width minus 30.
        float radius = height / 2 - 2;
        float cx = mChecked ? getWidth() - height / 2 : height / 2;
        canvas.drawCircle(cx, height / 2, radius, mPaint);
    }
}
