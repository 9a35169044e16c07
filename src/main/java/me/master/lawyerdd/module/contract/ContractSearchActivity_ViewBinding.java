/*
 * Links ContractSearchActivity's fields to views in the layout and sends clicks on the left and
 * right views to onViewClicked, passing the clicked view. Each required view is found by id under
 * the given root and cast to the field's type. The two clickable views are kept so unbind can
 * remove their listeners and clear the fields. unbind can run only once.
 */
package me.master.lawyerdd.module.contract;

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

/**
 * @Description: 合同搜索
 */
public class ContractSearchActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private ContractSearchActivity target;

    /**
     * Left view kept so unbind can remove its click listener.
     */
    private View view2131296607;
    /**
     * Right view kept so unbind can remove its click listener.
     */
    private View view2131296828;

    @UiThread
    public ContractSearchActivity_ViewBinding(ContractSearchActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractSearchActivity_ViewBinding(final ContractSearchActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error if the id is missing from the layout; the description string names
        // the field and method for that message.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // The debouncing listener ignores clicks that come too close after one another, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        ContractSearchActivity target = this.target;
        // A second unbind throws instead of failing on the views that have already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mSearchView = null;
        target.mRightView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Removing the listeners lets the views stop holding a reference back to the activity.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
