/*
 * Binds SYRecordActivity's six view fields to its layout and routes taps on the back image and the
 * date row to onViewClicked with the tapped view. The two clickable views are kept in source
 * fields so unbind can remove their listeners. unbind then nulls every field and refuses a second
 * call.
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

public class SYRecordActivity_ViewBinding implements Unbinder {
  private SYRecordActivity target;

  private View leftViewSource;
  private View dateGroupSource;

  @UiThread
  public SYRecordActivity_ViewBinding(SYRecordActivity target) {
    // Uses the decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SYRecordActivity_ViewBinding(final SYRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewSource = view;
    // Debounced, so a quick double tap on the date row opens one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    // Fails with this description if the layout has no date_group or it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
    target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
    dateGroupSource = view;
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
    SYRecordActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mDateView = null;
    target.mDateGroup = null;
    target.mPriceView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Listeners are removed because each one holds the activity through target.
    leftViewSource.setOnClickListener(null);
    leftViewSource = null;
    dateGroupSource.setOnClickListener(null);
    dateGroupSource = null;
  }
}
