/*
 * Ties the views in SalesAccountActivity's layout to its fields and sends clicks on the left,
 * right and create views to onViewClicked. With only a target, lookups start at the window's decor
 * view; the second constructor takes an explicit root. The three clickable views are also stored
 * here so unbind can remove their listeners; the recycler and progress views are only assigned.
 * unbind nulls the activity's fields and detaches the listeners, and a second call throws.
 */
package me.master.lawyerdd.module.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SalesAccountActivity_ViewBinding implements Unbinder {
  private SalesAccountActivity target;

  private View view2131296607;

  private View view2131296828;

  private View view2131296437;

  @UiThread
  public SalesAccountActivity_ViewBinding(SalesAccountActivity target) {
    // Can only work after setContentView, since the decor view must already contain the layout
    // being searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesAccountActivity_ViewBinding(final SalesAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description, so
    // the fault surfaces during binding rather than as a later null.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener keeps clicks on every debounced view disabled until the main thread
    // re-enables them, so rapid taps give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_view, "field 'mCreateView' and method 'onViewClicked'");
    target.mCreateView = Utils.castView(view, R.id.create_view, "field 'mCreateView'", AppCompatButton.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two need no click listener and so no stored view; findRequiredViewAsType looks the
    // view up and checks its type together.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesAccountActivity target = this.target;
    // Because target is cleared right after, any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mCreateView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listeners means these views can no longer reach the activity once it is
    // unbound.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
