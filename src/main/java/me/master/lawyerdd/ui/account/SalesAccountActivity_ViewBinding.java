/*
 * Connects SalesAccountActivity's layout to its view fields and routes clicks on left_view,
 * right_view and create_view to onViewClicked. The constructor looks each view up, checks its type
 * and stores it in the activity, keeping its own references to the three clickable views. unbind
 * undoes all of this exactly once and detaches those listeners.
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

public class SalesAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once null, a further unbind call throws.
   */
  private SalesAccountActivity target;

  private View leftView;

  private View rightView;

  private View createView;

  /**
   * Binds against the window's decor view, which needs setContentView to have run already.
   */
  public SalesAccountActivity_ViewBinding(SalesAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesAccountActivity_ViewBinding(final SalesAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws when left_view is absent from act_account_sales, with a message naming the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // Throws if the view found is not an AppCompatImageView.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftView = view;
    // Debouncing ignores a repeat click before the main thread's next turn, so one rapid double
    // tap yields a single onViewClicked call.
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
    // Debounced as well, so a double tap on create opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No click handler on these, so only the fields are assigned and unbind needs no extra
    // reference.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SalesAccountActivity target = this.target;
    // Guards against a second unbind, which throws rather than running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mCreateView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Clearing the listeners drops the views' hold on the inner classes that point back to the
    // activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
