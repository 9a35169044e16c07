/*
 * Connects ContractAssistantActivity's annotated fields to views in its layout and routes taps on
 * left_view to onViewClicked. The constructor fills the fields and attaches a debounced click
 * listener. unbind later clears the fields and detaches the listener, and it may be called only
 * once.
 */
package me.master.lawyerdd.ui.contract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ContractAssistantActivity_ViewBinding implements Unbinder {
	private ContractAssistantActivity target;

	/**
	 * Kept so unbind can detach the click listener from the same view.
	 */
	private View view7f0902ca;

	public ContractAssistantActivity_ViewBinding(ContractAssistantActivity target) {
		// Uses the window's decor view as the root that is searched for the ids.
		this(target, target.getWindow().getDecorView());
	}

	public ContractAssistantActivity_ViewBinding(final ContractAssistantActivity target, View source) {
		this.target = target;

		View view;
		// Fails with a message naming the field if left_view is absent from the layout.
		view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
		target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
		view7f0902ca = view;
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
	public void unbind() {
		ContractAssistantActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLeftView = null;
		target.mRecyclerView = null;
		target.mProgressView = null;

		view7f0902ca.setOnClickListener(null);
		view7f0902ca = null;
	}
}
