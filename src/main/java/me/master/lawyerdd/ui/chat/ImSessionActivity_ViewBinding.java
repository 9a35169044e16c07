/*
 * Binds the tab layout and pager of `ImSessionActivity` for ButterKnife and clears both in
 * `unbind`. Both views are required: a missing id or a wrong type fails during binding. The lookup
 * searches the window's decor view, so `setContentView` must come first.
 */
package me.master.lawyerdd.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.widget.tablayout.TabLayout;

public class ImSessionActivity_ViewBinding implements Unbinder {
  private ImSessionActivity target;

  @UiThread
  public ImSessionActivity_ViewBinding(ImSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImSessionActivity_ViewBinding(ImSessionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImSessionActivity target = this.target;
    // A repeat `unbind` throws, since `target` was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
