/*
 * Connects the views in AccountActivity's layout to its fields and sends clicks on the left, right
 * and create views to onViewClicked. The one-argument constructor looks everything up under the
 * window's decor view, while the two-argument one accepts any root view. Views that also get a
 * click listener are kept in fields so unbind can detach that listener later; the recycler and
 * progress views need no such field. unbind clears the activity's fields and listeners once and
 * throws if it is called again.
 */
package me.master.lawyerdd.module.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View view2131296607;

  private View view2131296828;

  private View view2131296437;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Requires setContentView to have run first, otherwise the lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // missing, so a layout that lacks a view fails at bind time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // DebouncingOnClickListener blocks clicks on every debounced view until the main thread
    // re-enables them after the current click, so a quick double tap opens just one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_view, "field 'mCreateView' and method 'onViewClicked'");
    target.mCreateView = Utils.castView(view, R.id.create_view, "field 'mCreateView'", AppCompatButton.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, because these views
    // need no listener and no field of their own.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // target is set to null just below, so a second call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mCreateView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
