/*
 * Binds ChooseCouponActivity's views: the constructor finds four required views into the
 * activity's fields and gives left_view and right_view debounced click listeners that call
 * onViewClicked. right_view is only given a listener, never stored in a field. unbind clears the
 * four fields and both listeners and may run only once.
 */
package me.master.lawyerdd.ui.coupon;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ChooseCouponActivity target;

    private View leftClickView;
    private View rightClickView;

    /**
     * This form searches the whole window from the decor view, so setContentView must have run
     * before binding.
     */
    @UiThread
    public ChooseCouponActivity_ViewBinding(ChooseCouponActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        // Looked up without a cast because no field holds it; only the listener and unbind use it.
        view = Utils.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
        rightClickView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCouponActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
