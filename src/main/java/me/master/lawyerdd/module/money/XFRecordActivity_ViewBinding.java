/*
 * Wires an XFRecordActivity to its layout. The constructor finds six views by id, casts each to
 * its expected widget type and stores it in the activity's fields. Clicks on the back icon and on
 * the date group both go to the activity's onViewClicked. unbind undoes this by clearing those
 * fields and the two click listeners. It may run only once per binding, and the constructor has to
 * run on the UI thread before the activity uses any of these fields.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class XFRecordActivity_ViewBinding implements Unbinder {
  private XFRecordActivity target;

  private View view2131296607;

  private View view2131296446;

  @UiThread
  public XFRecordActivity_ViewBinding(XFRecordActivity target) {
    // No root view is passed, so views are searched under the window's decor view, and
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XFRecordActivity_ViewBinding(final XFRecordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an error that names the field
    // and method in this string instead of returning null. The view is kept in view2131296607 so
    // that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once. The clicked view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
    target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XFRecordActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mDateView = null;
    target.mDateGroup = null;
    target.mPriceView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
