/*
 * Connects ShareActivity's four view fields to views in its layout, and routes clicks on the left
 * and right views to onViewClicked through debouncing listeners. The constructor does all the
 * lookups and listener setup in one pass. unbind reverses it, clearing the fields and listeners so
 * the views no longer reference the activity.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View leftViewClick;
  private View rightViewClick;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without these views fails at bind
    // time instead of later.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewClick = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not open the
    // share board or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    rightViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mImageView = null;
    target.mProgressView = null;

    // The clicked views are kept so their listeners, which capture the activity, can be removed
    // here.
    leftViewClick.setOnClickListener(null);
    leftViewClick = null;
    rightViewClick.setOnClickListener(null);
    rightViewClick = null;
  }
}
