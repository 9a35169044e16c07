/*
 * Links MyLawyerActivity's three annotated fields to views found by id under a root view. The back
 * view's clicks go to the no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls the fields and detaches the listener. A second
 * call throws because the target is cleared first.
 */
package me.master.lawyerdd.module.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyLawyerActivity_ViewBinding implements Unbinder {
  private MyLawyerActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131296607;

  @UiThread
  public MyLawyerActivity_ViewBinding(MyLawyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLawyerActivity_ViewBinding(final MyLawyerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener drops repeat clicks in quick succession. It calls onViewClicked
    // without the view, matching that method's empty parameter list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyLawyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
