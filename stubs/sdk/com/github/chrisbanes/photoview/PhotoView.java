/* Stand-in for PhotoView (com.github.chrisbanes.photoview): an image view reporting taps with their position (no zoom). */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private OnViewTapListener viewTapListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    /**
     * Unlike PhotoView, which takes taps from its own gesture detection, here any performClick,
     * even one made in code, fires onViewTap at the last touch position.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, lastX, lastY);
            return true;
        }
        return handled;
    }
}
