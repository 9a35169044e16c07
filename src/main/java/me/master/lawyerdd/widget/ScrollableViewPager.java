/*
 * A ViewPager whose swiping can be switched off with setScrollable(false). When disabled, both
 * touch handlers return false before reaching ViewPager, so touches pass to the child views and no
 * page drag starts. setCurrentItem calls still change pages.
 */
package me.master.lawyerdd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager
 */
public class ScrollableViewPager extends ViewPager {

    private boolean mScrollable = true;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely, so ViewPager records no partial drag state while
        // scrolling is disabled.
        return mScrollable && super.onTouchEvent(ev);
    }
}
