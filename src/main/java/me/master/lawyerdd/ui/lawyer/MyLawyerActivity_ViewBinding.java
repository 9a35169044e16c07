/*
 * Connects MyLawyerActivity's back button, list and progress overlay to its fields, and routes
 * back-button clicks to onViewClicked. unbind clears those fields and the click listener, and it
 * may run only once per binding.
 */
package me.master.lawyerdd.ui.lawyer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyLawyerActivity_ViewBinding implements Unbinder {
  private MyLawyerActivity target;

  /**
   * The back-button view is kept so that unbind can remove its click listener.
   */
  private View view7f0800fe;

  public MyLawyerActivity_ViewBinding(MyLawyerActivity target) {
    // Uses the window's decor view as the root in which all views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MyLawyerActivity_ViewBinding(final MyLawyerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if left_view is missing from the layout; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0800fe = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    MyLawyerActivity target = this.target;
    // A second unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
  }
}
