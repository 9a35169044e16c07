/*
 * Connects SYRecordActivity's view fields and click handler to the inflated layout, and later
 * releases them. The constructor finds each required view by id in the source view, casts it to
 * the field's type, and routes clicks on left_view and date_group to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and it can run only once.
 */
package me.master.lawyerdd.ui.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SYRecordActivity_ViewBinding implements Unbinder {
  private SYRecordActivity target;

  /**
   * Keeps a reference to the clickable view so unbind can detach its listener; the field after it
   * serves the date group in the same way.
   */
  private View view7f0902ca;

  private View view7f09015b;

  public SYRecordActivity_ViewBinding(SYRecordActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SYRecordActivity_ViewBinding(final SYRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
    target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
    view7f09015b = view;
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
  public void unbind() {
    SYRecordActivity target = this.target;
    // Because target is cleared straight after this check, a second unbind throws instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mDateView = null;
    target.mDateGroup = null;
    target.mPriceView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
  }
}
