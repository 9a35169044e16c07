/*
 * Connects MyPhoneDetailActivity's annotated fields and its click handler to views in its layout,
 * and later disconnects them. The constructor looks up each id under the source view, checks the
 * view's type and stores it in the activity's field. The three clickable views also get a listener
 * that forwards to onViewClicked, and they are kept in view7f0902ca, view7f090449 and view7f090125
 * so that unbind can detach those listeners. unbind clears the target, every field and the three
 * listeners, and a second call throws.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyPhoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MyPhoneDetailActivity target;

  /**
   * Holds the left_view instance so unbind can remove its click listener.
   */
  private View view7f0902ca;

  /**
   * Holds the recharge_view instance so unbind can remove its click listener.
   */
  private View view7f090449;

  /**
   * Holds the confirm_view instance so unbind can remove its click listener.
   */
  private View view7f090125;

  /**
   * Searches the whole window through its decor view, so setContentView must already have run;
   * onCreate calls it before ButterKnife.bind.
   */
  public MyPhoneDetailActivity_ViewBinding(MyPhoneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPhoneDetailActivity_ViewBinding(final MyPhoneDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView checks that the found view is an AppCompatImageView before assigning it to the
    // field.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on confirm_view does not open two pay dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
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
    view7f090449 = view;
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
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
    target.mLawyerMoneyGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_money_group, "field 'mLawyerMoneyGroup'", FrameLayout.class);
    target.mLawyerMoneyView = Utils.findRequiredViewAsType(source, R.id.lawyer_money_view, "field 'mLawyerMoneyView'", AppCompatTextView.class);
    target.mConsumeGroup = Utils.findRequiredViewAsType(source, R.id.consume_group, "field 'mConsumeGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPhoneDetailActivity target = this.target;
    // A second unbind fails fast here, because target was already set to null by the first call.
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
    target.mLawyerMoneyGroup = null;
    target.mLawyerMoneyView = null;
    target.mConsumeGroup = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
