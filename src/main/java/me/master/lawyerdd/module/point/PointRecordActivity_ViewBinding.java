/*
 * Connects PointRecordActivity's back button, recycler and progress views to its fields. The back
 * button gets a debouncing click listener that calls the no-argument onViewClicked. unbind clears
 * the fields and that listener, and it can succeed only once.
 */
package me.master.lawyerdd.module.point;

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

public class PointRecordActivity_ViewBinding implements Unbinder {
  private PointRecordActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131296607;

  @UiThread
  public PointRecordActivity_ViewBinding(PointRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointRecordActivity_ViewBinding(final PointRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PointRecordActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
