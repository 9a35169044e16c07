/*
 * Links LawyerSearchActivity's annotated fields to views found by id under a root view. It also
 * sends clicks on the back and right views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. The string given with each lookup names the field and
 * method, so a failed lookup or cast can report which binding broke. unbind nulls every bound
 * field and detaches both click listeners.
 */
package me.master.lawyerdd.module.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerSearchActivity_ViewBinding implements Unbinder {
    private LawyerSearchActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View view2131296607;

    private View view2131296828;

    @UiThread
    public LawyerSearchActivity_ViewBinding(LawyerSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerSearchActivity_ViewBinding(final LawyerSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // The debouncing listener drops repeat clicks that come in quick succession before it
        // forwards one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search field has no click binding, only a field, so no view reference is kept for
        // it.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LawyerSearchActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mSearchView = null;
        target.mRightView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
