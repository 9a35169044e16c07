/*
 * Connects an UnableCouponActivity to its layout: the constructor looks up the refresh layout, the
 * left view, the recycler view and the progress view under a root view and stores them on the
 * activity's fields. It also sends clicks on the left view to the activity's onViewClicked through
 * a debouncing listener. unbind undoes all of it, so it may run only once, after construction.
 */
package me.master.lawyerdd.ui.coupon;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class UnableCouponActivity_ViewBinding implements Unbinder {
  private UnableCouponActivity target;

  /**
   * Keeps the left view so unbind can remove its click listener after the activity's fields have
   * been cleared.
   */
  private View view7f0902ca;

  @UiThread
  public UnableCouponActivity_ViewBinding(UnableCouponActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnableCouponActivity_ViewBinding(UnableCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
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
  @CallSuper
  public void unbind() {
    UnableCouponActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing later on
    // view7f0902ca.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
