/*
 * Binds the search screen's views to its fields and sends clicks on the left and right header
 * views to onViewClicked. unbind reverses this, and it may run only once. Lookup starts at the
 * given root view, and a missing id or wrong view type throws at bind time with a message naming
 * the field. The search box, list and progress view are bound without listeners.
 */
package me.master.lawyerdd.module.faq;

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

public class FaqSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are gone, so a second unbind throws.
   */
  private FaqSearchActivity target;

  private View leftClickView;

  private View rightClickView;

  @UiThread
  public FaqSearchActivity_ViewBinding(FaqSearchActivity activity) {
    // The decor view root covers the whole window's layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FaqSearchActivity_ViewBinding(final FaqSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // Both header views share this handler, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box gets no click listener here; the activity handles its editor action instead.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listeners drops the references from these views back to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
