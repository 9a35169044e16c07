/*
 * Connects the activity's fields to views in its layout and sends taps on the back view to
 * onViewClicked through a debouncing listener; unbind reverses this. The content view must already
 * be set, because each view is looked up as required and a missing one fails the binding.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyPaperActivity_ViewBinding implements Unbinder {
  private MyPaperActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296607;

  @UiThread
  public MyPaperActivity_ViewBinding(MyPaperActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaperActivity_ViewBinding(final MyPaperActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
