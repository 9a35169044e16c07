/*
 * Connects a MyCounselActivity's views to its fields and sends taps on its back view to the
 * activity's no-argument onViewClicked. unbind undoes all of it. The one-argument constructor
 * searches the window's decor view. The two-argument one does the lookups and keeps the target,
 * which unbind clears, so unbind may run at most once per binding.
 */
package me.master.lawyerdd.module.counsel;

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

public class MyCounselActivity_ViewBinding implements Unbinder {
  private MyCounselActivity target;

  /**
   * Kept so unbind can detach the click listener from the same left view it was attached to.
   */
  private View view2131296607;

  @UiThread
  public MyCounselActivity_ViewBinding(MyCounselActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCounselActivity_ViewBinding(final MyCounselActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener filters rapid repeat clicks, so one double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCounselActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here with
    // IllegalStateException instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mTabLayout = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
