/*
 * Connects LowerDetailActivity's eight annotated view fields to views under the given root and
 * routes clicks on the back view to onViewClicked; unbind reverses this. The one-argument form
 * uses the window's decor view as root. Every lookup is required and typed, so a missing id or a
 * view of another class fails as soon as binding runs, with a message naming the field.
 */
package me.master.lawyerdd.module.lower;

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

public class LowerDetailActivity_ViewBinding implements Unbinder {
  private LowerDetailActivity target;

  private View view2131296607;

  @UiThread
  public LowerDetailActivity_ViewBinding(LowerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowerDetailActivity_ViewBinding(final LowerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    target.mClientNumberView = Utils.findRequiredViewAsType(source, R.id.client_number_view, "field 'mClientNumberView'", AppCompatTextView.class);
    target.mLowerNumberView = Utils.findRequiredViewAsType(source, R.id.lower_number_view, "field 'mLowerNumberView'", AppCompatTextView.class);
    target.mTotalEarningsView = Utils.findRequiredViewAsType(source, R.id.total_earnings_view, "field 'mTotalEarningsView'", AppCompatTextView.class);
    target.mMyEarningsView = Utils.findRequiredViewAsType(source, R.id.my_earnings_view, "field 'mMyEarningsView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // Debounced, so repeat taps that come before the listener re-enables itself reach
    // onViewClicked only once.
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
    LowerDetailActivity target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mClientNumberView = null;
    target.mLowerNumberView = null;
    target.mTotalEarningsView = null;
    target.mMyEarningsView = null;
    target.mRecyclerView = null;
    target.mLeftView = null;

    // The back view's listener is removed through the stored reference, because mLeftView on the
    // target is already null.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
