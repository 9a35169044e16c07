/*
 * Binds SalerUserFragment's view fields to an inflated layout and sends clicks back to it. The
 * constructor looks up each required view, casts it to the field's type and stores it in the
 * target. For the nine clickable views it also attaches a debouncing listener that forwards to
 * target.onViewClicked, and keeps the view in a field of its own. unbind undoes all of this once:
 * it clears the target's fields, detaches the listeners and drops its own references.
 */
package me.master.lawyerdd.module.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SalerUserFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the binding as already released.
   */
  private SalerUserFragment target;

  /**
   * These fields hold the clickable views apart from the target, so unbind can still detach their
   * listeners after it has cleared the target's fields.
   */
  private View view2131296339;

  private View view2131297048;

  private View view2131296879;

  private View view2131296839;

  private View view2131296388;

  private View view2131296677;

  private View view2131296267;

  private View view2131297045;

  private View view2131296877;

  @UiThread
  public SalerUserFragment_ViewBinding(final SalerUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and the method for that error message.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onViewClicked'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    view2131296339 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_view, "field 'mUsernameView' and method 'onViewClicked'");
    target.mUsernameView = Utils.castView(view, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onViewClicked'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatImageView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saler_group, "field 'mSalerGroup' and method 'onViewClicked'");
    target.mSalerGroup = Utils.castView(view, R.id.saler_group, "field 'mSalerGroup'", LinearLayout.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_group, "field 'mClientGroup' and method 'onViewClicked'");
    target.mClientGroup = Utils.castView(view, R.id.client_group, "field 'mClientGroup'", LinearLayout.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only show values and get no listener, so they need no extra field and
    // nothing to detach in unbind.
    target.mSalesNumberView = Utils.findRequiredViewAsType(source, R.id.sales_number_view, "field 'mSalesNumberView'", AppCompatTextView.class);
    target.mClientNumberView = Utils.findRequiredViewAsType(source, R.id.client_number_view, "field 'mClientNumberView'", AppCompatTextView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.money_group, "field 'mMoneyGroup' and method 'onViewClicked'");
    target.mMoneyGroup = Utils.castView(view, R.id.money_group, "field 'mMoneyGroup'", LinearLayout.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onViewClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_group, "field 'mUserShareGroup' and method 'onViewClicked'");
    target.mUserShareGroup = Utils.castView(view, R.id.user_share_group, "field 'mUserShareGroup'", LinearLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_group, "field 'mSettingGroup' and method 'onViewClicked'");
    target.mSettingGroup = Utils.castView(view, R.id.setting_group, "field 'mSettingGroup'", LinearLayout.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalerUserFragment target = this.target;
    // Guards against a second unbind, for example onDestroyView running twice for one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above catches any later
    // call.
    this.target = null;

    // Nulling the fragment's fields stops it holding views after they are destroyed; late network
    // callbacks then hit these nulls, which the fragment's try blocks catch.
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mShareView = null;
    target.mSalerGroup = null;
    target.mClientGroup = null;
    target.mSalesNumberView = null;
    target.mClientNumberView = null;
    target.mMoneyView = null;
    target.mMoneyGroup = null;
    target.mAccountGroup = null;
    target.mUserShareGroup = null;
    target.mSettingGroup = null;

    // Removing each listener cuts the link from the view back to the fragment through
    // target.onViewClicked.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
