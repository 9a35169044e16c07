/*
 * Connects WithdrawRecordActivity's back button, list and progress overlay to its fields under a
 * given root view. Back clicks go to onViewClicked() through a debouncing listener. unbind clears
 * those fields and the listener, and throws if it is called twice.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {

    private WithdrawRecordActivity target;

    private View leftView;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
        this.target = target;

        View leftItem = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(leftItem, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftView = leftItem;
        leftItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // leftView is kept only so its listener can be removed here.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
