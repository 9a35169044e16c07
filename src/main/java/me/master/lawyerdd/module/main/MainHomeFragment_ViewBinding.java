/*
 * Binds the home screen fragment to its inflated layout. The constructor looks up each required
 * view by id in the source view and stores it, type-checked, into the fragment's fields. It gives
 * sixteen of those views a debounced click listener, and all sixteen forward to the fragment's
 * single onViewClicked method. Each clickable view is also kept in a private field of this binder
 * so unbind can later detach its listener. unbind reverses the constructor by nulling the
 * fragment's twenty-five view fields, removing every listener and dropping the binder's own
 * references, and it succeeds only once per binder.
 */
package me.master.lawyerdd.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats a
   * null value here as proof that it has already run.
   */
  private MainHomeFragment target;

  /**
   * Each ...ClickTarget field holds a view that received a listener. It is kept apart from the
   * fragment's field so unbind can still reach the view and remove its listener after the
   * fragment's fields have been nulled.
   */
  private View searchViewClickTarget;
  private View msgGroupClickTarget;
  private View counselGroupClickTarget;
  private View writerGroupClickTarget;
  private View contractGroupClickTarget;
  private View sessionGroupClickTarget;
  private View faqGroupClickTarget;
  private View lawsuitGroupClickTarget;
  private View faqViewClickTarget;
  private View faqRefreshViewClickTarget;
  private View askGroupClickTarget;
  private View lawyerViewClickTarget;
  private View lawyerRefreshViewClickTarget;
  private View shareViewClickTarget;
  private View newsViewClickTarget;
  private View contractViewClickTarget;

  /**
   * Must run on the main thread because it touches views. Any id missing from source, or bound to
   * a view whose class differs from its field's type, makes the lookup throw, and the quoted field
   * and method names appear in the message. So a layout edit that drops one of these ids fails
   * here at bind time rather than later.
   */
  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found once as a plain View,
    // then cast into the fragment field and given its listener, so no second lookup is needed.
    View view;
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    searchViewClickTarget = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run the handler twice. The anonymous class captures the constructor's
    // target parameter, which is why unbind must remove these listeners to stop the views holding
    // a reference to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler and passes itself as the argument, so the
        // fragment can tell taps apart only by the view it receives.
        target.onViewClicked(v);
      }
    });
    // A view with no click handling is looked up and type-checked in one call. It gets no field in
    // the binder because unbind has nothing to detach from it.
    target.mMsgCountText = Utils.findRequiredViewAsType(source, R.id.msg_count_text, "field 'mMsgCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.msg_group, "field 'mMsgGroup' and method 'onViewClicked'");
    target.mMsgGroup = Utils.castView(view, R.id.msg_group, "field 'mMsgGroup'", FrameLayout.class);
    msgGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'mSearchGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onViewClicked'");
    target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", FrameLayout.class);
    counselGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onViewClicked'");
    target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
    writerGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_group, "field 'mContractGroup' and method 'onViewClicked'");
    target.mContractGroup = Utils.castView(view, R.id.contract_group, "field 'mContractGroup'", LinearLayout.class);
    contractGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLawyerCountText = Utils.findRequiredViewAsType(source, R.id.lawyer_count_text, "field 'mLawyerCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.session_group, "field 'mSessionGroup' and method 'onViewClicked'");
    target.mSessionGroup = Utils.castView(view, R.id.session_group, "field 'mSessionGroup'", FrameLayout.class);
    sessionGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_group, "field 'mFaqGroup' and method 'onViewClicked'");
    target.mFaqGroup = Utils.castView(view, R.id.faq_group, "field 'mFaqGroup'", FrameLayout.class);
    faqGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lawsuit_group, "field 'mLawsuitGroup' and method 'onViewClicked'");
    target.mLawsuitGroup = Utils.castView(view, R.id.lawsuit_group, "field 'mLawsuitGroup'", LinearLayout.class);
    lawsuitGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_view, "field 'mFaqView' and method 'onViewClicked'");
    target.mFaqView = Utils.castView(view, R.id.faq_view, "field 'mFaqView'", AppCompatTextView.class);
    faqViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh view sits next to faq_view but still routes to the same onViewClicked as every
    // other clickable view. Giving it distinct behaviour means handling its view inside the
    // fragment's handler, not adding a new method here.
    view = Utils.findRequiredView(source, R.id.faq_refresh_view, "field 'mFaqRefreshView' and method 'onViewClicked'");
    target.mFaqRefreshView = Utils.castView(view, R.id.faq_refresh_view, "field 'mFaqRefreshView'", AppCompatTextView.class);
    faqRefreshViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The FAQ list's recycler and its enclosing group are bound without listeners. In this section
    // only faq_view and faq_refresh_view take clicks.
    target.mFaqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'mFaqRecyclerView'", RecyclerView.class);
    target.mFaqListGroup = Utils.findRequiredViewAsType(source, R.id.faq_list_group, "field 'mFaqListGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ask_group, "field 'mAskGroup' and method 'onViewClicked'");
    target.mAskGroup = Utils.castView(view, R.id.ask_group, "field 'mAskGroup'", LinearLayout.class);
    askGroupClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lawyer_view, "field 'mLawyerView' and method 'onViewClicked'");
    target.mLawyerView = Utils.castView(view, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
    lawyerViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lawyer_refresh_view, "field 'mLawyerRefreshView' and method 'onViewClicked'");
    target.mLawyerRefreshView = Utils.castView(view, R.id.lawyer_refresh_view, "field 'mLawyerRefreshView'", AppCompatTextView.class);
    lawyerRefreshViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLawyerRecyclerView = Utils.findRequiredViewAsType(source, R.id.lawyer_recycler_view, "field 'mLawyerRecyclerView'", RecyclerView.class);
    target.mLawyerListGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_list_group, "field 'mLawyerListGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onViewClicked'");
    // The share view is the only image view bound here, and the cast fails if the layout declares
    // it as some other class.
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatImageView.class);
    shareViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_view, "field 'mNewsView' and method 'onViewClicked'");
    target.mNewsView = Utils.castView(view, R.id.news_view, "field 'mNewsView'", AppCompatTextView.class);
    newsViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contract_view, "field 'mContractView' and method 'onViewClicked'");
    target.mContractView = Utils.castView(view, R.id.contract_view, "field 'mContractView'", AppCompatTextView.class);
    contractViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding, so once the constructor returns, all twenty-five fragment view
    // fields and all sixteen click target fields are non-null.
    target.mContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_recycler_view, "field 'mContractRecyclerView'", RecyclerView.class);
  }

  /**
   * A subclass that overrides this must call through to it, or the fields and listeners set by
   * this class stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // Because this.target is cleared right after this check, a second call on the same binder
    // throws IllegalStateException here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the clearing below, while the binder itself
    // already counts as unbound.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment object lives on. Fragment code that reads these fields after unbind will see null.
    target.mSearchView = null;
    target.mMsgCountText = null;
    target.mMsgGroup = null;
    target.mSearchGroup = null;
    target.mCounselGroup = null;
    target.mWriterGroup = null;
    target.mContractGroup = null;
    target.mLawyerCountText = null;
    target.mSessionGroup = null;
    target.mFaqGroup = null;
    target.mLawsuitGroup = null;
    target.mFaqView = null;
    target.mFaqRefreshView = null;
    target.mFaqRecyclerView = null;
    target.mFaqListGroup = null;
    target.mAskGroup = null;
    target.mLawyerView = null;
    target.mLawyerRefreshView = null;
    target.mLawyerRecyclerView = null;
    target.mLawyerListGroup = null;
    target.mShareView = null;
    target.mNewsView = null;
    target.mNewsRecyclerView = null;
    target.mContractView = null;
    target.mContractRecyclerView = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous class, and dropping the stored view means the binder keeps no view alive. None of
    // these fields can be null at this point, since the constructor sets all of them and the check
    // above stops a second pass.
    searchViewClickTarget.setOnClickListener(null);
    searchViewClickTarget = null;
    msgGroupClickTarget.setOnClickListener(null);
    msgGroupClickTarget = null;
    counselGroupClickTarget.setOnClickListener(null);
    counselGroupClickTarget = null;
    writerGroupClickTarget.setOnClickListener(null);
    writerGroupClickTarget = null;
    contractGroupClickTarget.setOnClickListener(null);
    contractGroupClickTarget = null;
    sessionGroupClickTarget.setOnClickListener(null);
    sessionGroupClickTarget = null;
    faqGroupClickTarget.setOnClickListener(null);
    faqGroupClickTarget = null;
    lawsuitGroupClickTarget.setOnClickListener(null);
    lawsuitGroupClickTarget = null;
    faqViewClickTarget.setOnClickListener(null);
    faqViewClickTarget = null;
    faqRefreshViewClickTarget.setOnClickListener(null);
    faqRefreshViewClickTarget = null;
    askGroupClickTarget.setOnClickListener(null);
    askGroupClickTarget = null;
    lawyerViewClickTarget.setOnClickListener(null);
    lawyerViewClickTarget = null;
    lawyerRefreshViewClickTarget.setOnClickListener(null);
    lawyerRefreshViewClickTarget = null;
    shareViewClickTarget.setOnClickListener(null);
    shareViewClickTarget = null;
    newsViewClickTarget.setOnClickListener(null);
    newsViewClickTarget = null;
    contractViewClickTarget.setOnClickListener(null);
    // Sixteen listeners are removed in total, matching the sixteen setOnClickListener calls in the
    // constructor. A new clickable binding needs its own field, a listener in the constructor and
    // a matching clear-and-null pair here.
    contractViewClickTarget = null;
  }
}
