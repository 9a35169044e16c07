/*
 * Wires AccountActivity's layout to its fields and click handler: the constructor finds each
 * required view, stores it in the activity, and routes clicks on left_view, right_view and
 * create_view to onViewClicked. It keeps its own references to those three clickable views so
 * unbind can detach their listeners, and unbind clears every field it set, once only.
 */
package me.master.lawyerdd.ui.account;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the bindings as already cleared.
   */
  private AccountActivity target;

  private View leftView;

  private View rightView;

  private View createView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, so each of these views must exist.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatImageView.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftView = view;
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // turn, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_view, "field 'mCreateView' and method 'onViewClicked'");
    target.mCreateView = Utils.castView(view, R.id.create_view, "field 'mCreateView'", AppCompatButton.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two carry no click handler, so only the field is set and no reference is kept for
    // unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mCreateView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listeners stops the views from holding the inner classes that reference the
    // activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
