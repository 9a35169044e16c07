/*
 * Looks up every view that MyPhoneDetailActivity declares and assigns each to its field. Taps on
 * the back, recharge and confirm views all go to the single onViewClicked(View), which switches on
 * the view id. unbind reverses this: it clears the fields and removes the three listeners. A
 * lookup throws if its id is missing from the layout or has the wrong type, so the layout and the
 * field types must stay in step.
 */
package me.master.lawyerdd.module.counsel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyPhoneDetailActivity_ViewBinding implements Unbinder {
  private MyPhoneDetailActivity target;

  /**
   * Each of these three fields holds one clickable view, so unbind can detach exactly the listener
   * attached during binding.
   */
  private View view2131296607;

  private View view2131296807;

  private View view2131296402;

  @UiThread
  public MyPhoneDetailActivity_ViewBinding(MyPhoneDetailActivity target) {
    // The lookups need the layout already in place; onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhoneDetailActivity_ViewBinding(final MyPhoneDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is absent, naming both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along so onViewClicked can tell the three sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", AppCompatTextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
    target.mPhoneTimeView = Utils.findRequiredViewAsType(source, R.id.phone_time_view, "field 'mPhoneTimeView'", AppCompatTextView.class);
    target.mPhoneDurationView = Utils.findRequiredViewAsType(source, R.id.phone_duration_view, "field 'mPhoneDurationView'", AppCompatTextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_view, "field 'mRechargeView' and method 'onViewClicked'");
    target.mRechargeView = Utils.castView(view, R.id.recharge_view, "field 'mRechargeView'", AppCompatTextView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
    target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatTextView.class);
    target.mRatingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'mRatingGroup'", LinearLayout.class);
    // Confirm button: its tap leads to paying or rating, depending on the activity's mState.
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // Each lookup stands alone, so the order of these assignments has no effect.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhoneDetailActivity target = this.target;
    // Fails loudly on a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mCompanyView = null;
    target.mTimeView = null;
    target.mStateView = null;
    target.mPhoneTimeView = null;
    target.mPhoneDurationView = null;
    target.mBalanceView = null;
    target.mRechargeView = null;
    target.mRatingBar = null;
    target.mRatingImage = null;
    target.mRatingContentView = null;
    target.mRatingGroup = null;
    target.mConfirmView = null;
    target.mConfirmGroup = null;
    target.mProgressView = null;
    target.mPriceView = null;

    // Each listener captures the activity, so removing it stops these views from keeping the
    // activity reachable after unbind.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
