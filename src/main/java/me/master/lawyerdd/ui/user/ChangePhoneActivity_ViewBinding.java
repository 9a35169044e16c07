/*
 * Wires ChangePhoneActivity's back, captcha and commit views to its onViewClicked method through
 * debouncing click listeners. Only listeners are set here, no fields, and each view is kept so
 * unbind() can remove its listener.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view7f0902ca;

  private View view7f0900ee;

  private View view7f09011e;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The one-argument form uses the activity's decor view as the root, so the lookups see the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The string only appears in the exception that is thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.captcha_action_view, "method 'onViewClicked'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_view, "method 'onViewClicked'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind() is one-shot: target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the captured activity reference that it holds.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
