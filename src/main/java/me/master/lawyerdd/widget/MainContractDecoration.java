/*
 * Adds horizontal spacing to RecyclerView items: every item gets the gap on its right, only
 * adapter position 0 also gets it on its left, and there is no vertical offset.
 */
package me.master.lawyerdd.widget;

import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 合同列表框
 */
public class MainContractDecoration extends RecyclerView.ItemDecoration {

    private int dimensionPixelSize;

    public MainContractDecoration(int dimensionPixelSize) {
        this.dimensionPixelSize = dimensionPixelSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        outRect.top = 0;
        outRect.bottom = 0;
        outRect.right = dimensionPixelSize;

        // Only the first item takes a left gap, because each earlier item's right gap already
        // separates the rest. With 16 px, item 0 gets 16 and 16 and item 1 gets 0 and 16.
        if (isFirstColumn(position)) {
            outRect.left = dimensionPixelSize;
        } else {
            outRect.left = 0;
        }
    }

    /**
     * 是否是第一列
     *
     * @param position 当前位置
     * @return boolean
     */
    private boolean isFirstColumn(int position) {
        return position == 0;
    }

}
