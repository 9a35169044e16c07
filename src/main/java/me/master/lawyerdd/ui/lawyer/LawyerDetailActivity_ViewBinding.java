/*
 * Connects LawyerDetailActivity to its inflated layout. The constructor looks up each required
 * view by resource id, casts it to the declared widget type and writes it into the activity's
 * fields. For five views it also installs a click listener that forwards to the activity's
 * onViewClicked, and it keeps those five views in private fields so unbind can detach their
 * listeners later. The constructor must run after the activity's content view is set, because each
 * lookup fails if its id is absent. Only the first unbind call succeeds; it clears the activity's
 * view fields and the listeners.
 */
package me.master.lawyerdd.ui.lawyer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class LawyerDetailActivity_ViewBinding implements Unbinder {
  private LawyerDetailActivity target;

  /**
   * Views that got click listeners are kept only so unbind can remove those listeners; the last
   * two of them have no matching field on the activity.
   */
  private View leftViewRef;

  private View collectViewRef;

  private View discountViewRef;

  private View phoneApplyViewRef;

  private View textApplyViewRef;

  @UiThread
  public LawyerDetailActivity_ViewBinding(LawyerDetailActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerDetailActivity_ViewBinding(final LawyerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the quoted description names the field and
    // method so the failure message points at what needed the view.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // The cast is a separate step from the lookup because the same View object is also needed as a
    // plain View for the listener and the stored reference.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewRef = view;
    // DebouncingOnClickListener uses a shared flag that a runnable posted to the view turns back
    // on, so a second click that arrives before that runnable runs is dropped, on this or any
    // other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the combined find-and-cast helper, and this binding keeps
    // no reference to them.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mOnlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'mOnlineIcon'", AppCompatImageView.class);
    target.mOnlineText = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'mOnlineText'", AppCompatTextView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.collect_view, "field 'mCollectView' and method 'onViewClicked'");
    target.mCollectView = Utils.castView(view, R.id.collect_view, "field 'mCollectView'", AppCompatTextView.class);
    collectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWorkAgeView = Utils.findRequiredViewAsType(source, R.id.work_age_view, "field 'mWorkAgeView'", AppCompatTextView.class);
    target.mPracticeView = Utils.findRequiredViewAsType(source, R.id.practice_view, "field 'mPracticeView'", AppCompatTextView.class);
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", AppCompatTextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainerGroup = Utils.findRequiredViewAsType(source, R.id.container_group, "field 'mContainerGroup'", LinearLayout.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'mScoreView'", AppCompatTextView.class);
    target.mCounselNumberView = Utils.findRequiredViewAsType(source, R.id.counsel_number_view, "field 'mCounselNumberView'", AppCompatTextView.class);
    target.mDetailInfoView = Utils.findRequiredViewAsType(source, R.id.detail_info_view, "field 'mDetailInfoView'", AppCompatTextView.class);
    target.mPhonePriceView = Utils.findRequiredViewAsType(source, R.id.phone_price_view, "field 'mPhonePriceView'", AppCompatTextView.class);
    target.mCallUnitView = Utils.findRequiredViewAsType(source, R.id.call_unit_view, "field 'mCallUnitView'", AppCompatTextView.class);
    target.mCallGroup = Utils.findRequiredViewAsType(source, R.id.call_group, "field 'mCallGroup'", LinearLayout.class);
    target.mChatPriceView = Utils.findRequiredViewAsType(source, R.id.chat_price_view, "field 'mChatPriceView'", AppCompatTextView.class);
    target.mChatGroup = Utils.findRequiredViewAsType(source, R.id.chat_group, "field 'mChatGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.discount_group, "field 'mDiscountGroup' and method 'onViewClicked'");
    target.mDiscountGroup = Utils.castView(view, R.id.discount_group, "field 'mDiscountGroup'", FrameLayout.class);
    discountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // These three are bound as plain View with no cast, so any widget type at these ids is
    // accepted.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mLineText = Utils.findRequiredView(source, R.id.place_wenzi, "field 'mLineText'");
    target.mLinePhone = Utils.findRequiredView(source, R.id.place_phone, "field 'mLinePhone'");
    // Bound only for its click; the activity has no field for this view, so the reference stored
    // here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_phone_apply, "method 'onViewClicked'");
    phoneApplyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_apply, "method 'onViewClicked'");
    textApplyViewRef = view;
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
    // Reading target into a local and nulling the field first makes a second unbind fail with
    // IllegalStateException instead of touching cleared state.
    LawyerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds the views after unbind; reading one
    // of them afterwards yields null.
    target.mLeftView = null;
    target.mAvatarView = null;
    target.mOnlineIcon = null;
    target.mOnlineText = null;
    target.mUsernameView = null;
    target.mCollectView = null;
    target.mWorkAgeView = null;
    target.mPracticeView = null;
    target.mAreaView = null;
    target.mCompanyView = null;
    target.mRecyclerView = null;
    target.mContainerGroup = null;
    target.mScoreView = null;
    target.mCounselNumberView = null;
    target.mDetailInfoView = null;
    target.mPhonePriceView = null;
    target.mCallUnitView = null;
    target.mCallGroup = null;
    target.mChatPriceView = null;
    target.mChatGroup = null;
    target.mDiscountGroup = null;
    target.mProgressView = null;
    target.mLine = null;
    target.mLineText = null;
    target.mLinePhone = null;

    // Each listener is an anonymous class that captures the activity, so removing it breaks the
    // view-to-activity reference; the stored refs are then nulled too.
    leftViewRef.setOnClickListener(null);
    leftViewRef = null;
    collectViewRef.setOnClickListener(null);
    collectViewRef = null;
    discountViewRef.setOnClickListener(null);
    discountViewRef = null;
    phoneApplyViewRef.setOnClickListener(null);
    phoneApplyViewRef = null;
    textApplyViewRef.setOnClickListener(null);
    textApplyViewRef = null;
  }
}
