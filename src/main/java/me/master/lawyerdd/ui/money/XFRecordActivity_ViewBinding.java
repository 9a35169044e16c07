/*
 * Links XFRecordActivity's six view fields to views in a given root and routes clicks from two of
 * them to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * that root. Each lookup fails when the view is missing or has the wrong type. The two clickable
 * views are kept in view2131296970 and view2131296603, so unbind can remove their listeners.
 * unbind nulls every bound field and can run only once.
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

public class XFRecordActivity_ViewBinding implements Unbinder {
  private XFRecordActivity target;

  /**
   * Back view, kept so unbind can remove its click listener.
   */
  private View view2131296970;

  /**
   * Date group view, kept for the same reason.
   */
  private View view2131296603;

  @androidx.annotation.UiThread
  public XFRecordActivity_ViewBinding(XFRecordActivity target) {
    // Uses the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public XFRecordActivity_ViewBinding(final XFRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296970 = view;
    // Passes the clicked view itself, which onViewClicked uses to choose the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
    target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
    view2131296603 = view;
    // Same handler as the back view; the id of p0 tells the two apart.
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
  @androidx.annotation.CallSuper
  public void unbind() {
    XFRecordActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mDateView = null;
    target.mDateGroup = null;
    target.mPriceView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Clearing both listeners stops the views from holding on to the activity after unbind.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
