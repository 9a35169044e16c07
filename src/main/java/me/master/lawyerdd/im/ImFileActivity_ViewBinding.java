/*
 * Connects ImFileActivity's annotated fields to views in its layout and wires clicks on the back
 * view to onViewClicked. Building it from the activity alone searches the window's decor view.
 * unbind undoes all of this and may run only once.
 */
package me.master.lawyerdd.im;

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

public class ImFileActivity_ViewBinding implements Unbinder {
    private ImFileActivity target;

    private View leftView;

    @UiThread
    public ImFileActivity_ViewBinding(ImFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImFileActivity_ViewBinding(final ImFileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and its message names the
        // field. The click listener is a debouncing one, so taps in quick succession trigger
        // onViewClicked only once.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImFileActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared before the views
        // are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }

}
