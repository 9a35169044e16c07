/*
 * Binds CouponActivity's views and click handlers. The constructor looks up each required view in
 * the source, casts it into the activity's fields and attaches debounced listeners that forward to
 * onViewClicked; unbind reverses all of it. The two clicked views are kept in fields so their
 * listeners can be removed later.
 */
package me.master.lawyerdd.ui.coupon;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View mLeftViewClick;
    private View mRightViewClick;

    public CouponActivity_ViewBinding(CouponActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // The description string goes into the error thrown when the view is missing or of the
        // wrong type.
        View view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        mLeftViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        // This view needs only a listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
        mRightViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Removing the listeners drops their references to the activity.
        mLeftViewClick.setOnClickListener(null);
        mLeftViewClick = null;
        mRightViewClick.setOnClickListener(null);
        mRightViewClick = null;
    }
}
