/*
 * Binds the views of MyChatDetailActivity's layout into the activity's fields and connects three
 * of them to its onViewClicked handler through Butter Knife's Utils lookups. The constructor looks
 * up each id under a root view, checks it against the field's declared type and stores it on the
 * activity. The three clickable views are also kept in this object so that unbind can detach their
 * listeners later. unbind reverses all of this and may run only once per binding; afterwards every
 * bound field on the activity is null.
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

public class MyChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private MyChatDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View view7f0900b0;

  private View view7f0900b6;

  private View view7f090091;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set, or the required lookups fail.
   */
  @UiThread
  public MyChatDetailActivity_ViewBinding(MyChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source. Each required lookup throws if the id is missing or the
   * view has the wrong type, and the quoted string names the field in that error.
   */
  @UiThread
  public MyChatDetailActivity_ViewBinding(final MyChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped View
    // so the listener can be attached to it and the view stored below.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0900b0 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. The clicked view is passed on so the single onViewClicked can tell the back, confirm
    // and discount views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on have no click handling; only the type check and the field assignment are
    // done.
    target.mProImageView = Utils.findRequiredViewAsType(source, R.id.pro_image_view, "field 'mProImageView'", AppCompatImageView.class);
    target.mProNameView = Utils.findRequiredViewAsType(source, R.id.pro_name_view, "field 'mProNameView'", AppCompatTextView.class);
    target.mProTipsView = Utils.findRequiredViewAsType(source, R.id.pro_tips_view, "field 'mProTipsView'", AppCompatTextView.class);
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", AppCompatImageView.class);
    target.mCounselTitleView = Utils.findRequiredViewAsType(source, R.id.counsel_title_view, "field 'mCounselTitleView'", AppCompatTextView.class);
    target.mCounselDateView = Utils.findRequiredViewAsType(source, R.id.counsel_date_view, "field 'mCounselDateView'", AppCompatTextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
    target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
    target.mBookLawyerGroup = Utils.findRequiredViewAsType(source, R.id.book_lawyer_group, "field 'mBookLawyerGroup'", LinearLayout.class);
    target.mLawyerTextNumberView = Utils.findRequiredViewAsType(source, R.id.lawyer_text_number_view, "field 'mLawyerTextNumberView'", AppCompatTextView.class);
    target.mUserTextNumberView = Utils.findRequiredViewAsType(source, R.id.user_text_number_view, "field 'mUserTextNumberView'", AppCompatTextView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'mStartTimeView'", AppCompatTextView.class);
    target.mStopTimeView = Utils.findRequiredViewAsType(source, R.id.stop_time_view, "field 'mStopTimeView'", AppCompatTextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
    target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatTextView.class);
    target.mRatingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'mRatingGroup'", LinearLayout.class);
    // Same pattern as the left view: the confirm button's field is set, the view is stored and its
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
    // The whole discount FrameLayout takes the click, not a child inside it.
    view = Utils.findRequiredView(source, R.id.discount_group, "field 'mDiscountGroup' and method 'onViewClicked'");
    target.mDiscountGroup = Utils.castView(view, R.id.discount_group, "field 'mDiscountGroup'", FrameLayout.class);
    view7f090091 = view;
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
    MyChatDetailActivity target = this.target;
    // A second unbind fails here with a clear message instead of a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity holding these views after unbind; any later use of
    // them in the activity sees null.
    target.mLeftView = null;
    target.mProImageView = null;
    target.mProNameView = null;
    target.mProTipsView = null;
    target.mBookImageView = null;
    target.mCounselTitleView = null;
    target.mCounselDateView = null;
    target.mStateView = null;
    target.mLawyerView = null;
    target.mBookLawyerGroup = null;
    target.mLawyerTextNumberView = null;
    target.mUserTextNumberView = null;
    target.mStartTimeView = null;
    target.mStopTimeView = null;
    target.mPriceLayout = null;
    target.mPriceView = null;
    target.mRatingBar = null;
    target.mRatingImage = null;
    target.mRatingContentView = null;
    target.mRatingGroup = null;
    target.mConfirmView = null;
    target.mConfirmGroup = null;
    target.mDiscountGroup = null;
    target.mProgressView = null;

    // Each listener captures target, so removing them leaves the views with no path back to the
    // activity through a listener.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
