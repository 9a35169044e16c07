/*
 * Connects WithdrawActivity's view fields and click handler to the inflated layout, and later
 * releases them. The constructor finds each required view by id, casts it to the field's type, and
 * routes clicks on the back icon, the all-balance action and the submit button to onViewClicked
 * through debouncing listeners. unbind nulls every field, detaches all three listeners and throws
 * if called a second time.
 */
package me.master.lawyerdd.ui.money;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Each of these three fields keeps one clickable view so that unbind can remove its listener
   * later.
   */
  private View view7f0902ca;

  private View view7f090072;

  private View view7f090056;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the described field and method, not later as a null field.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input and label views get no click listener, so they are looked up and cast in one step.
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatEditText.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.all_action, "field 'mAllAction' and method 'onViewClicked'");
    target.mAllAction = Utils.castView(view, R.id.all_action, "field 'mAllAction'", AppCompatTextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'mAccountView'", AppCompatEditText.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
    target.mActionView = Utils.castView(view, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // touching views that are already released.
    this.target = null;

    target.mLeftView = null;
    target.mMoneyView = null;
    target.mBalanceView = null;
    target.mAllAction = null;
    target.mAccountView = null;
    target.mNameView = null;
    target.mActionView = null;
    target.mProgressView = null;

    // Removes each listener before dropping its view reference, so the views no longer reach the
    // activity through the listener.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
