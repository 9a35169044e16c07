/*
 * Connects a SalerUserFragment to its layout by looking up views under a root view and storing
 * them in the fragment's fields. Ten of those views also get a click listener that forwards to the
 * fragment's onViewClicked. The constructor must run with the inflated root before any field is
 * read or any click can arrive. unbind() reverses the work: it nulls every field it set, then
 * removes each listener. It may be called only once per binding.
 */
package me.master.lawyerdd.ui.sales;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind() when its
 * views go away.
 */
public class SalerUserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; set to null by unbind(), and that null is how a second unbind()
   * is detected.
   */
  private SalerUserFragment target;

  /**
   * This field and the nine like it hold the clickable views so that unbind() can detach their
   * listeners later; views without a listener are not kept here.
   */
  private View view7f09009b;

  private View view7f09060f;

  private View view7f0904bb;

  private View view7f090485;

  private View view7f090114;

  private View view7f090344;

  private View view7f09003c;

  private View view7f09060b;

  private View view7f0904b8;

  private View view7f09014b;

  /**
   * Every lookup searches below source; Utils.findRequiredView throws, quoting the description
   * string, when an id is not found, so a layout missing any of these ids fails here rather than
   * later with a null field.
   */
  public SalerUserFragment_ViewBinding(final SalerUserFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable block follows the same order: find the view, cast it to the field's declared
    // type, keep it for unbind(), then attach a listener.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onViewClicked'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    view7f09009b = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same fragment method with the clicked view, so that method
        // has to tell them apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_view, "field 'mUsernameView' and method 'onViewClicked'");
    target.mUsernameView = Utils.castView(view, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onViewClicked'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatImageView.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saler_group, "field 'mSalerGroup' and method 'onViewClicked'");
    target.mSalerGroup = Utils.castView(view, R.id.saler_group, "field 'mSalerGroup'", LinearLayout.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_group, "field 'mClientGroup' and method 'onViewClicked'");
    target.mClientGroup = Utils.castView(view, R.id.client_group, "field 'mClientGroup'", LinearLayout.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are only displayed, never clicked, so they are assigned straight to
    // fields and no reference is kept in this class.
    target.mSalesNumberView = Utils.findRequiredViewAsType(source, R.id.sales_number_view, "field 'mSalesNumberView'", AppCompatTextView.class);
    target.mClientNumberView = Utils.findRequiredViewAsType(source, R.id.client_number_view, "field 'mClientNumberView'", AppCompatTextView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.money_group, "field 'mMoneyGroup' and method 'onViewClicked'");
    target.mMoneyGroup = Utils.castView(view, R.id.money_group, "field 'mMoneyGroup'", LinearLayout.class);
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onViewClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    view7f09003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_group, "field 'mUserShareGroup' and method 'onViewClicked'");
    target.mUserShareGroup = Utils.castView(view, R.id.user_share_group, "field 'mUserShareGroup'", LinearLayout.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_group, "field 'mSettingGroup' and method 'onViewClicked'");
    target.mSettingGroup = Utils.castView(view, R.id.setting_group, "field 'mSettingGroup'", LinearLayout.class);
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_group, "field 'mCouponGroup' and method 'onViewClicked'");
    target.mCouponGroup = Utils.castView(view, R.id.coupon_group, "field 'mCouponGroup'", LinearLayout.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be cleared before the fragment's fields
    // are nulled.
    SalerUserFragment target = this.target;
    // A second unbind() finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after they are gone; a field
    // read after this point is null.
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
    target.mCouponGroup = null;

    // Each listener's anonymous class captures the fragment, so removing it breaks the link from
    // the view back to the fragment before the reference is dropped.
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
    view7f09003c.setOnClickListener(null);
    view7f09003c = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
