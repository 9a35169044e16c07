/*
 * Connects a MyFaqActivity to its layout. The back icon, the list, the progress overlay and the
 * refresh layout are found by id and cast into the activity's fields. Clicks on the back icon
 * reach the activity's onViewClicked, which takes no arguments. unbind sets those four fields to
 * null, detaches that one listener and refuses to run twice.
 */
package me.master.lawyerdd.module.myfaq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyFaqActivity_ViewBinding implements Unbinder {
  private MyFaqActivity target;

  private View view2131296607;

  @UiThread
  public MyFaqActivity_ViewBinding(MyFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFaqActivity_ViewBinding(final MyFaqActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because this activity's handler takes no parameter, and
        // left_view is the only view wired to it.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // Bound before onCreate goes on to initData, which sets the refresh listener. A missing id
    // therefore fails at bind time instead of as a null field later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFaqActivity target = this.target;
    // target works as the bound flag: non-null means the bindings are still in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mRefreshLayout = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
