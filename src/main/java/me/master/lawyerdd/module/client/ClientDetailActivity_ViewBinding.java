/*
 * Connects the detail screen's views to its fields by id and routes back-button taps to
 * onViewClicked. unbind reverses this: it clears every field and detaches the click listener.
 */
package me.master.lawyerdd.module.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ClientDetailActivity_ViewBinding implements Unbinder {
  private ClientDetailActivity target;

  private View view2131296607;

  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
    // Uses the activity's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDetailActivity_ViewBinding(final ClientDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    target.mRechargeView = Utils.findRequiredViewAsType(source, R.id.recharge_view, "field 'mRechargeView'", AppCompatTextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
    target.mPaperNumberView = Utils.findRequiredViewAsType(source, R.id.paper_number_view, "field 'mPaperNumberView'", AppCompatTextView.class);
    target.mFaqNumberView = Utils.findRequiredViewAsType(source, R.id.faq_number_view, "field 'mFaqNumberView'", AppCompatTextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mPhoneNumberView'", AppCompatTextView.class);
    target.mBookNumberView = Utils.findRequiredViewAsType(source, R.id.book_number_view, "field 'mBookNumberView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is fetched as a plain View first, so the same reference can receive both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    // The back view is kept so unbind can remove its listener without looking the view up again.
    view2131296607 = view;
    // A debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReferrerView = Utils.findRequiredViewAsType(source, R.id.referrer_view, "field 'mReferrerView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here and the view fields below lets the activity's views be released once
    // they are no longer shown.
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mRechargeView = null;
    target.mBalanceView = null;
    target.mPaperNumberView = null;
    target.mFaqNumberView = null;
    target.mPhoneNumberView = null;
    target.mBookNumberView = null;
    target.mRecyclerView = null;
    target.mLeftView = null;
    target.mReferrerView = null;

    // Detaching the listener stops the anonymous class, which holds target, from keeping the
    // activity reachable through the view.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
