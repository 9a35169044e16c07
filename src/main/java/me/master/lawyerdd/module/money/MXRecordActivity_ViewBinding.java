/*
 * Connects MXRecordActivity to its layout. The constructor finds the back image, tab layout,
 * recycler view and progress overlay under the given root view and stores them in the activity's
 * fields. It also routes taps on the back image to the activity's no-argument onViewClicked.
 * unbind undoes all of this once, clearing the fields and the one listener.
 */
package me.master.lawyerdd.module.money;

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

public class MXRecordActivity_ViewBinding implements Unbinder {
  private MXRecordActivity target;

  private View viewSource;

  @UiThread
  public MXRecordActivity_ViewBinding(MXRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MXRecordActivity_ViewBinding(final MXRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no left_view, and castView fails the same
    // way if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    // Kept so unbind can detach the listener, which holds the activity through target.
    viewSource = view;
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
    MXRecordActivity target = this.target;
    // A second call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
