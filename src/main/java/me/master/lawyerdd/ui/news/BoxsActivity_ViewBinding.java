/*
 * Binds the news list screen's back button, list and progress view to BoxsActivity's fields.
 * Back-button clicks go to its no-argument onViewClicked(), which calls onBackPressed. unbind()
 * clears those fields and the listener once; calling it again throws IllegalStateException.
 */
package me.master.lawyerdd.ui.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BoxsActivity_ViewBinding implements Unbinder {
  private BoxsActivity target;

  /**
   * Kept so unbind() can detach the listener after mLeftView is nulled.
   */
  private View leftClickView;

  public BoxsActivity_ViewBinding(BoxsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails here with a
   * message naming the field.
   */
  public BoxsActivity_ViewBinding(final BoxsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // Debounced so rapid repeat taps are dropped before they reach the handler.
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
    BoxsActivity target = this.target;
    // The first unbind() nulls target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
