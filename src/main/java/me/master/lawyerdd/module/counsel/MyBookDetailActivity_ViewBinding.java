/*
 * Wires MyBookDetailActivity's layout views into its fields and sends clicks on four of them to
 * the activity's onViewClicked, then undoes all of it in unbind. Each lookup searches the given
 * source view by resource id and fails with the quoted description if the view is missing or of
 * another type. The four clickable views are also kept in this object so unbind can detach their
 * listeners after clearing the target's fields. The constructor must run after the activity's
 * content view is set, and unbind may be called only once.
 */
package me.master.lawyerdd.module.counsel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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

public class MyBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields; once it is null the binding is spent.
   */
  private MyBookDetailActivity target;

  /**
   * Kept with the three view fields below so unbind can remove the listener set on it; in order
   * they hold the views bound to mLeftView, mRefuseView, mAgreeView and mConfirmView.
   */
  private View view2131296607;

  private View view2131296818;

  private View view2131296308;

  private View view2131296402;

  @UiThread
  public MyBookDetailActivity_ViewBinding(MyBookDetailActivity target) {
    // Binds against the window's decor view, so the search covers the whole activity layout; the
    // content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookDetailActivity_ViewBinding(final MyBookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when no
    // view with this id exists, so a layout without left_view stops binding here.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageView and throws if the layout declares
    // another type; the target's fields are assigned directly, so they cannot be private.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued reset,
    // so a rapid double tap reaches onViewClicked once; the clicked view is passed on so one
    // handler can tell the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show data use findRequiredViewAsType, which does the lookup and type check
    // in one call and leaves no listener to track.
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
    // refuse_view, agree_view and confirm_view repeat the left_view steps: required lookup, cast,
    // keep the view, attach a debouncing listener that calls the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.refuse_view, "field 'mRefuseView' and method 'onViewClicked'");
    target.mRefuseView = Utils.castView(view, R.id.refuse_view, "field 'mRefuseView'", AppCompatButton.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_view, "field 'mAgreeView' and method 'onViewClicked'");
    target.mAgreeView = Utils.castView(view, R.id.agree_view, "field 'mAgreeView'", AppCompatButton.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLawyerActionGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_action_group, "field 'mLawyerActionGroup'", LinearLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so a second call finds null and throws instead of clearing
    // twice.
    MyBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its layout views.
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

    // Each anonymous listener holds the activity as target, so the listeners are removed from the
    // kept views before those fields are nulled too.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
