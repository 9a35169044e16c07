/*
 * Gives grid items of a RecyclerView even horizontal gaps of one fixed pixel size, at both outer
 * edges as well, plus that gap below each item and none above.
 */
package me.master.lawyerdd.view;

import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 律师列表
 */
public class LawyerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of columns; it must not be 0, since getItemOffsets divides by it.
     */
    private int spanCount;
    private int dimensionPixelSize;
    
    public LawyerDecoration(int spanCount, int dimensionPixelSize) {
        this.spanCount = spanCount;
        this.dimensionPixelSize = dimensionPixelSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        int column = position % spanCount;

        outRect.top = 0;
        // With 3 columns and a 30 px gap, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20,
        // 30, so every neighbouring pair sums to 30 and both edges get 30. The product is taken
        // before dividing, so rounding loses under a pixel.
        outRect.left = dimensionPixelSize - column * dimensionPixelSize / spanCount;
        outRect.right = (column + 1) * dimensionPixelSize / spanCount;
        outRect.bottom = dimensionPixelSize;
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
        // With spanCount 3 this is true for positions 2, 5, 8 and so on.
        return (position + 1) % spanCount == 0;
    }

}
