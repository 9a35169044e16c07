/*
 * Binds the pager of `ImRecentSessionActivity` for ButterKnife and releases it in `unbind`. The
 * lookup searches the window's decor view, so the layout must be set first.
 */
package me.master.lawyerdd.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ImRecentSessionActivity_ViewBinding implements Unbinder {
  private ImRecentSessionActivity target;

  @UiThread
  public ImRecentSessionActivity_ViewBinding(ImRecentSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImRecentSessionActivity_ViewBinding(ImRecentSessionActivity target, View source) {
    this.target = target;

    // Fails when `view_pager` is absent or not a `ViewPager`, naming the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImRecentSessionActivity target = this.target;
    // Throws on a second `unbind` because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
