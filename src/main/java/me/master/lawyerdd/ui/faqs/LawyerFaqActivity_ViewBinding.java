/*
 * Binds LawyerFaqActivity's left view, list and progress view by id and sends clicks on the left
 * view to onViewClicked. unbind clears the fields and the listener, and it throws if called twice.
 * The refresh layout is not among these fields because the activity finds it itself.
 */
package me.master.lawyerdd.ui.faqs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerFaqActivity_ViewBinding implements Unbinder
{
    private LawyerFaqActivity target;

    private View leftClickView;

    @UiThread
    public LawyerFaqActivity_ViewBinding(LawyerFaqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerFaqActivity_ViewBinding(LawyerFaqActivity target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, since onViewClicked here takes no arguments.
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LawyerFaqActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Detaching the listener stops the view from keeping a callback into the activity after
        // unbind.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
    }
}
