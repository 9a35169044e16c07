/*
 * Connects GuideActivity's two banners to its fields and routes both guide buttons to its single
 * onClick. unbind reverses this and may run only once per binding.
 */
package me.master.lawyerdd.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import me.master.lawyerdd.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Each button view is kept so that unbind can detach its listener.
   */
  private View view7f0800b3;

  private View view7f0800b4;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root in which all views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
    target.mForegroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'mForegroundBanner'", BGABanner.class);
    // Throws if the button is missing from the layout; the message names the onClick method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "method 'onClick'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick can choose its branch by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_test, "method 'onClick'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same routing as the enter button; only the view id differs.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundBanner = null;
    target.mForegroundBanner = null;

    // Listeners are removed so the buttons no longer call the finished activity.
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
