/*
 * Binds an FAQ screen's layout views to the activity's fields and connects five of them to the
 * activity's single click handler. unbind undoes this. The two-argument constructor looks up each
 * id under the given root view. A missing view or a view of the wrong type throws at bind time,
 * with a message naming the field. Each clickable view is also kept in a private field so unbind
 * can detach its listener. unbind may run only once, because it clears the target reference that
 * it checks first.
 */
package me.master.lawyerdd.module.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class FaqActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FaqActivity target;

  /**
   * These views are held only so unbind can remove the click listeners set on them.
   */
  private View leftClickView;

  private View searchClickView;

  private View rightClickView;

  private View askTypeClickView;

  private View commitClickView;

  @UiThread
  public FaqActivity_ViewBinding(FaqActivity activity) {
    // Uses the window's decor view as the lookup root, so every id is searched for across the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when the id is missing, naming both the
    // field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // The left, search, right, ask-type and commit views all route to the same onViewClicked,
    // which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAskGroup gets no type check and is stored as a plain View.
    target.mAskGroup = Utils.findRequiredView(source, R.id.ask_group, "field 'mAskGroup'");
    target.mAskTitleView = Utils.findRequiredViewAsType(source, R.id.ask_title_view, "field 'mAskTitleView'", AppCompatEditText.class);
    target.mAskDetailView = Utils.findRequiredViewAsType(source, R.id.ask_detail_view, "field 'mAskDetailView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ask_type_view, "field 'mAskTypeView' and method 'onViewClicked'");
    target.mAskTypeView = Utils.castView(view, R.id.ask_type_view, "field 'mAskTypeView'", AppCompatTextView.class);
    askTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAskMoneyView = Utils.findRequiredViewAsType(source, R.id.ask_money_view, "field 'mAskMoneyView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
    target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHotFaqs = Utils.findRequiredViewAsType(source, R.id.hot_faqs, "field 'mHotFaqs'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before doing any work, so a second call
    // reaches the exception instead of clearing the fields again.
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mAskGroup = null;
    target.mAskTitleView = null;
    target.mAskDetailView = null;
    target.mAskTypeView = null;
    target.mAskMoneyView = null;
    target.mCommitView = null;
    target.mHotFaqs = null;
    target.mProgressView = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from being
    // reachable through these views.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    askTypeClickView.setOnClickListener(null);
    askTypeClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
