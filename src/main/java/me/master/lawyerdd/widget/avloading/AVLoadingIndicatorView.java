/*
 * A ProgressBar set to indeterminate mode in its constructor, so it shows an ongoing animation
 * rather than a progress value.
 */
package me.master.lawyerdd.widget.avloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中指示器
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
