/*
 * Binds LawyerFaqActivity's three view fields from a root view and sends clicks on the left view
 * to onViewClicked. unbind nulls those fields and detaches the click listener.
 */
package me.master.lawyerdd.module.faq;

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

public class LawyerFaqActivity_ViewBinding implements Unbinder {
	private LawyerFaqActivity target;

  private View leftClickView;

  @UiThread
	public LawyerFaqActivity_ViewBinding(LawyerFaqActivity target) {
		// Uses the activity window's decor view as the root to search.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LawyerFaqActivity_ViewBinding(final LawyerFaqActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the string names the field and method in
		// that error.
		view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
		target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
		leftClickView = view;
		// A DebouncingOnClickListener ignores a second click that arrives while the first is still
		// being handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LawyerFaqActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLeftView = null;
		target.mRecyclerView = null;
		target.mProgressView = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;

	}
}
