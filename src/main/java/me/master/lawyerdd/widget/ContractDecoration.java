/*
 * Spaces grid items of a RecyclerView with one fixed pixel gap, split evenly between columns and
 * repeated at both outer edges, plus that gap above each item and none below.
 */
package me.master.lawyerdd.widget;

import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 合同列表框
 */
public class ContractDecoration extends RecyclerView.ItemDecoration {

    /**
     * Column count; getItemOffsets divides by it, so 0 throws ArithmeticException.
     */
    private int spanCount;
    private int dimensionPixelSize;

    public ContractDecoration(int spanCount, int dimensionPixelSize) {
        this.spanCount = spanCount;
        this.dimensionPixelSize = dimensionPixelSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        int column = position % spanCount;

        outRect.top = dimensionPixelSize;
        // For 4 columns and a 40 px gap the lefts are 40, 30, 20, 10 and the rights 10, 20, 30,
        // 40, so each inner gap and each edge comes to 40 px.
        outRect.left = dimensionPixelSize - column * dimensionPixelSize / spanCount;
        outRect.right = (column + 1) * dimensionPixelSize / spanCount;
        outRect.bottom = 0;
    }

    /**
     * 是否是第一行
     *
     * @param position 当前位置
     * @return boolean
     */
    private boolean isFirstRaw(int position) {
        return position < spanCount;
    }

    /**
     * 是否是第一列
     *
     * @param position 当前位置
     * @return boolean
     */
    private boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }

    /**
     * 是否是最后一列
     *
     * @param position 当前位置
     * @return boolean
     */
    private boolean isLastColumn(int position) {
        return (position + 1) % spanCount == 0;
    }

}
