/*
 * Looks up the detail screen's views under a root view and stores them in the activity's fields.
 * Clicks on the back, answer, pay-cancel and pay-confirm views all go to the activity's single
 * onViewClicked(View) handler. Construct this only after the activity's content view is set,
 * because every lookup is required and fails if an id is absent. unbind() undoes the work exactly
 * once: it nulls the activity fields and detaches the four listeners whose views it kept.
 */
package me.master.lawyerdd.ui.myfaq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyFaqDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value afterwards marks the binding as already cleared.
   */
  private MyFaqDetailActivity target;

  /**
   * The four clickable views are kept apart from the activity's fields so unbind() can still
   * remove their listeners after those fields are nulled.
   */
  private View leftClickView;

  private View answerClickView;

  private View payCancelClickView;

  private View payPayClickView;

  public MyFaqDetailActivity_ViewBinding(MyFaqDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MyFaqDetailActivity_ViewBinding(final MyFaqDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.left_view is absent, and the description string names the
    // field and method in that error. castView then checks the view against the field's type and
    // fails with a similar message on a mismatch.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The clicked view is passed on so
    // onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are found and type-checked in one call.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", AppCompatTextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mAnswerNumberView = Utils.findRequiredViewAsType(source, R.id.answer_number_view, "field 'mAnswerNumberView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.answer_view, "field 'mAnswerView' and method 'onViewClicked'");
    target.mAnswerView = Utils.castView(view, R.id.answer_view, "field 'mAnswerView'", AppCompatButton.class);
    answerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayPriceView = Utils.findRequiredViewAsType(source, R.id.pay_price_view, "field 'mPayPriceView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_cancel_view, "field 'mPayCancelView' and method 'onViewClicked'");
    target.mPayCancelView = Utils.castView(view, R.id.pay_cancel_view, "field 'mPayCancelView'", AppCompatTextView.class);
    payCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pay_view, "field 'mPayPayView' and method 'onViewClicked'");
    target.mPayPayView = Utils.castView(view, R.id.pay_pay_view, "field 'mPayPayView'", AppCompatTextView.class);
    payPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'mPayGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFaqDetailActivity target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.mTypeView = null;
    target.mTitleView = null;
    target.mDetailView = null;
    target.mDateView = null;
    target.mPriceView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mAnswerNumberView = null;
    target.mAnswerView = null;
    target.mPayPriceView = null;
    target.mPayCancelView = null;
    target.mPayPayView = null;
    target.mPayGroup = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures the
    // activity, from views that may outlive it.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    answerClickView.setOnClickListener(null);
    answerClickView = null;
    payCancelClickView.setOnClickListener(null);
    payCancelClickView = null;
    payPayClickView.setOnClickListener(null);
    payPayClickView = null;
  }
}
