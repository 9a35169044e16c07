/*
 * Connects PointRecordActivity's annotated fields and its back-button click to the views in its
 * layout, and undoes both in unbind. Each lookup fails with a message naming the field when a
 * required view is absent.
 */
package me.master.lawyerdd.ui.point;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class PointRecordActivity_ViewBinding implements Unbinder {
  private PointRecordActivity target;

  private View clickedLeftView;

  public PointRecordActivity_ViewBinding(PointRecordActivity activity) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  public PointRecordActivity_ViewBinding(final PointRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    clickedLeftView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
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
  public void unbind() {
    PointRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing; nulling target first marks the bindings as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    clickedLeftView.setOnClickListener(null);
    clickedLeftView = null;
  }
}
