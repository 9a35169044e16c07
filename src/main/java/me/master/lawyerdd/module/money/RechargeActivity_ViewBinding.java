/*
 * Binds RechargeActivity's eight view fields to the layout. Taps on the back image, both payment
 * rows and the action button go to the activity's onViewClicked with the tapped view, so its id
 * can pick the branch. Each clickable view is also kept in its own source field because unbind
 * must detach those listeners. The money field, radio buttons and progress overlay are only looked
 * up. unbind works once and clears every field it set.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View leftViewSource;
  private View alipayGroupSource;
  private View wechatGroupSource;
  private View actionViewSource;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, and castView fails the same
    // way if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewSource = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap on the action button starts one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatEditText.class);
    target.mAlipayRadio = Utils.findRequiredViewAsType(source, R.id.alipay_radio, "field 'mAlipayRadio'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.alipay_group, "field 'mAlipayGroup' and method 'onViewClicked'");
    target.mAlipayGroup = Utils.castView(view, R.id.alipay_group, "field 'mAlipayGroup'", LinearLayout.class);
    alipayGroupSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWechatRadio = Utils.findRequiredViewAsType(source, R.id.wechat_radio, "field 'mWechatRadio'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.wechat_group, "field 'mWechatGroup' and method 'onViewClicked'");
    target.mWechatGroup = Utils.castView(view, R.id.wechat_group, "field 'mWechatGroup'", LinearLayout.class);
    wechatGroupSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
    target.mActionView = Utils.castView(view, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
    actionViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mMoneyView = null;
    target.mAlipayRadio = null;
    target.mAlipayGroup = null;
    target.mWechatRadio = null;
    target.mWechatGroup = null;
    target.mActionView = null;
    target.mProgressView = null;

    // Removing the listeners releases the anonymous classes, each of which holds the activity
    // through target.
    leftViewSource.setOnClickListener(null);
    leftViewSource = null;
    alipayGroupSource.setOnClickListener(null);
    alipayGroupSource = null;
    wechatGroupSource.setOnClickListener(null);
    wechatGroupSource = null;
    actionViewSource.setOnClickListener(null);
    actionViewSource = null;
  }
}
