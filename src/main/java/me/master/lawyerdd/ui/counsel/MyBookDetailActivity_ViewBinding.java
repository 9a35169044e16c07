/*
 * Connects an activity's layout to its fields and click handling. The constructor looks up each
 * view by ID under a root view, checks its type and stores it in a field of the target activity.
 * It sends clicks on the left, refuse, agree and confirm views to the target's single
 * onViewClicked method. unbind later clears every stored field and removes the four listeners, and
 * it may run only once per binding.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private MyBookDetailActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can detach their listeners
   * once the target's fields are cleared.
   */
  private View viewRequired;

  private View viewRequired2;

  private View viewRequired3;

  private View viewRequired4;

  /**
   * Searches the activity's whole window hierarchy, so the activity's content view must already
   * hold every required ID, or the lookups below throw.
   */
  public MyBookDetailActivity_ViewBinding(MyBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws an IllegalStateException if the ID is missing under source,
   * and castView throws if the view has a different class. The quoted text names the field in that
   * error message, so one absent or mistyped view stops the whole binding.
   */
  public MyBookDetailActivity_ViewBinding(final MyBookDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewRequired = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners route to the same handler, which must tell the buttons apart by the
        // clicked view's ID.
        target.onViewClicked(clicked);
      }
    });
    // These views are only stored; they get no listener and so need no cleanup in unbind beyond
    // clearing the field.
    target.mProImageView = Utils.findRequiredViewAsType(source, R.id.pro_image_view, "field 'mProImageView'", AppCompatImageView.class);
    target.mProNameView = Utils.findRequiredViewAsType(source, R.id.pro_name_view, "field 'mProNameView'", AppCompatTextView.class);
    target.mProTipsView = Utils.findRequiredViewAsType(source, R.id.pro_tips_view, "field 'mProTipsView'", AppCompatTextView.class);
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", AppCompatImageView.class);
    target.mCounselTitleView = Utils.findRequiredViewAsType(source, R.id.counsel_title_view, "field 'mCounselTitleView'", AppCompatTextView.class);
    target.mCounselDateView = Utils.findRequiredViewAsType(source, R.id.counsel_date_view, "field 'mCounselDateView'", AppCompatTextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
    target.mBookStateGroup = Utils.findRequiredViewAsType(source, R.id.book_state_group, "field 'mBookStateGroup'", LinearLayout.class);
    target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
    target.mBookLawyerGroup = Utils.findRequiredViewAsType(source, R.id.book_lawyer_group, "field 'mBookLawyerGroup'", LinearLayout.class);
    target.mBookAreaView = Utils.findRequiredViewAsType(source, R.id.book_area_view, "field 'mBookAreaView'", AppCompatTextView.class);
    target.mBookAreaGroup = Utils.findRequiredViewAsType(source, R.id.book_area_group, "field 'mBookAreaGroup'", LinearLayout.class);
    target.mBookDateView = Utils.findRequiredViewAsType(source, R.id.book_date_view, "field 'mBookDateView'", AppCompatTextView.class);
    target.mBookDateGroup = Utils.findRequiredViewAsType(source, R.id.book_date_group, "field 'mBookDateGroup'", LinearLayout.class);
    target.mBookCostView = Utils.findRequiredViewAsType(source, R.id.book_cost_view, "field 'mBookCostView'", AppCompatTextView.class);
    target.mBookCostGroup = Utils.findRequiredViewAsType(source, R.id.book_cost_group, "field 'mBookCostGroup'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
    target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatEditText.class);
    target.mRatingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'mRatingGroup'", LinearLayout.class);
    // The refuse, agree and confirm buttons follow the same pattern as the left view, each stored
    // in its own field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.refuse_view, "field 'mRefuseView' and method 'onViewClicked'");
    target.mRefuseView = Utils.castView(view, R.id.refuse_view, "field 'mRefuseView'", AppCompatButton.class);
    viewRequired2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_view, "field 'mAgreeView' and method 'onViewClicked'");
    target.mAgreeView = Utils.castView(view, R.id.agree_view, "field 'mAgreeView'", AppCompatButton.class);
    viewRequired3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLawyerActionGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_action_group, "field 'mLawyerActionGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    viewRequired4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
    // Runs last, so every earlier lookup has already succeeded when this field is set.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled so the target's fields can still be cleared
    // below.
    MyBookDetailActivity target = this.target;
    // A second unbind, or one after the constructor failed partway, finds a null target and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code touching them after unbind fails
    // with a NullPointerException.
    target.mLeftView = null;
    target.mProImageView = null;
    target.mProNameView = null;
    target.mProTipsView = null;
    target.mBookImageView = null;
    target.mCounselTitleView = null;
    target.mCounselDateView = null;
    target.mStateView = null;
    target.mBookStateGroup = null;
    target.mLawyerView = null;
    target.mBookLawyerGroup = null;
    target.mBookAreaView = null;
    target.mBookAreaGroup = null;
    target.mBookDateView = null;
    target.mBookDateGroup = null;
    target.mBookCostView = null;
    target.mBookCostGroup = null;
    target.mRatingBar = null;
    target.mRatingImage = null;
    target.mRatingContentView = null;
    target.mRatingGroup = null;
    target.mRefuseView = null;
    target.mAgreeView = null;
    target.mLawyerActionGroup = null;
    target.mConfirmView = null;
    target.mConfirmGroup = null;
    target.mProgressView = null;

    // Each anonymous listener captures the final target, so removing them stops the views from
    // keeping the activity reachable.
    viewRequired.setOnClickListener(null);
    viewRequired = null;
    viewRequired2.setOnClickListener(null);
    viewRequired2 = null;
    viewRequired3.setOnClickListener(null);
    viewRequired3 = null;
    viewRequired4.setOnClickListener(null);
    viewRequired4 = null;
  }
}
