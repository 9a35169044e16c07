/*
 * Sizes a frame to the full width its parent offers and to a height of 1.4 times that width, then
 * lets FrameLayout measure its children inside that fixed box.
 */
package me.master.lawyerdd.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 合同布局
 */
public class ContractLayout extends FrameLayout {

    public ContractLayout(@NonNull Context context) {
        super(context);
    }

    public ContractLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContractLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A minimum of 0 means the spec's size is used for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, which then yields a 0 by 0 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int totalParentWidth = getMeasuredWidth();
        int parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(totalParentWidth, MeasureSpec.EXACTLY);
        double ratio = 1.4;
        // The cast truncates, so 1000 px wide gives 1400 px high and 333 px gives 466.
        int parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (totalParentWidth * ratio), MeasureSpec.EXACTLY);
        super.onMeasure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

}
