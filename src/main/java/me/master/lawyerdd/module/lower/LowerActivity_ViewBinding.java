/*
 * Connects LowerActivity's annotated fields and its click method to views found under the given
 * root view, and detaches them again in unbind. The one-argument constructor uses the window's
 * decor view as root. Every lookup is required and typed, so a missing id or a view of another
 * class fails at bind time with a message naming the field. The three clickable views are kept in
 * their own fields so unbind can still remove their listeners after the target's fields are
 * cleared.
 */
package me.master.lawyerdd.module.lower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LowerActivity_ViewBinding implements Unbinder {
  private LowerActivity target;

  private View view2131296607;

  private View view2131296842;

  private View view2131296841;

  @UiThread
  public LowerActivity_ViewBinding(LowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowerActivity_ViewBinding(final LowerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRightView is bound without a listener, so it gets no click handling here.
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sales_type_sales, "field 'mSalesTypeSales' and method 'onViewClicked'");
    target.mSalesTypeSales = Utils.castView(view, R.id.sales_type_sales, "field 'mSalesTypeSales'", AppCompatTextView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_type_employee, "field 'mSalesTypeEmployee' and method 'onViewClicked'");
    target.mSalesTypeEmployee = Utils.castView(view, R.id.sales_type_employee, "field 'mSalesTypeEmployee'", AppCompatTextView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LowerActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mSalesTypeSales = null;
    target.mSalesTypeEmployee = null;

    // Listeners are removed through the stored views, because the target's view fields are already
    // null at this point.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
