/*
 * Extends the Material TabLayout so that selecting a tab moves the attached ViewPager. Whether the
 * move is animated depends on mNeedSwitchAnimation, which starts false. setupWithViewPager stores
 * the pager after calling super, and until then the listener does nothing.
 * setIndicatorWidthWrapContent passes the inverse to setTabIndicatorFullWidth, so true makes the
 * indicator match the tab content width.
 */
package me.master.lawyerdd.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 标签栏：指示器可随文字宽度，切换页面时可关闭滑动动画
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private boolean mNeedSwitchAnimation;
    private ViewPager mViewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (mViewPager != null) {
                    // The second argument of setCurrentItem turns the slide animation on or off
                    // for this jump.
                    mViewPager.setCurrentItem(tab.getPosition(), mNeedSwitchAnimation);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        mNeedSwitchAnimation = needSwitchAnimation;
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        setTabIndicatorFullWidth(!wrapContent);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Stored only after super has finished wiring the pager. Passing null clears it and stops
        // the listener from moving pages.
        mViewPager = viewPager;
    }
}
