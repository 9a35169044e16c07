/*
 * Binds FeedbackActivity's six view fields from a root view. Clicks on both left_view and
 * commit_view go to onViewClicked(View), which switches on the view id. unbind nulls every field
 * and detaches both click listeners.
 */
package me.master.lawyerdd.ui.feedback;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
	private FeedbackActivity target;

  private View leftClickView;

  private View commitClickView;

  @UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target) {
		// Uses the activity window's decor view as the root to search.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the string names the field and method in
		// that error.
		view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
		target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
		leftClickView = view;
		// Passes the clicked view through so onViewClicked can tell the back view from the commit
		// button by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatEditText.class);
		target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatEditText.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		// The commit button needs both the field and the click handler, so it is found by id and
		// then cast, like left_view.
		view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
		target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
		commitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FeedbackActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLeftView = null;
		target.mTitleView = null;
		target.mDetailView = null;
		target.mRecyclerView = null;
		target.mCommitView = null;
		target.mProgressView = null;

    // Both click listeners are detached so neither view keeps a reference to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;

	}
}
