/*
 * Connects SalerMainActivity's annotated fields to views in a source view and sends clicks on the
 * three tab groups to its onViewClicked; unbind undoes all of it. The constructor looks up each
 * view by id and fails at bind time if a required view is missing or has the wrong type. The three
 * tab views are also kept in this object so unbind can remove their listeners, and clearing the
 * target marks the binding as released.
 */
package me.master.lawyerdd.ui.sales;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.widget.ScrollableViewPager;

public class SalerMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private SalerMainActivity target;

  /**
   * The first tab group's view, kept so unbind can remove its click listener. The next two fields
   * do the same for the other tab groups.
   */
  private View view7f0904fa;

  private View view7f0904fb;

  private View view7f0904fc;

  @UiThread
  public SalerMainActivity_ViewBinding(SalerMainActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalerMainActivity_ViewBinding(final SalerMainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollableViewPager.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'mImageView1'", AppCompatImageView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'mTextView1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tab_group_1, "field 'mTabGroup1' and method 'onViewClicked'");
    target.mTabGroup1 = Utils.castView(view, R.id.tab_group_1, "field 'mTabGroup1'", LinearLayout.class);
    view7f0904fa = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which picks a page by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'mImageView2'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_group_2, "field 'mTabGroup2' and method 'onViewClicked'");
    target.mTabGroup2 = Utils.castView(view, R.id.tab_group_2, "field 'mTabGroup2'", LinearLayout.class);
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'mImageView3'", AppCompatImageView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view_3, "field 'mTextView3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tab_group_3, "field 'mTabGroup3' and method 'onViewClicked'");
    target.mTabGroup3 = Utils.castView(view, R.id.tab_group_3, "field 'mTabGroup3'", LinearLayout.class);
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalerMainActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no views after unbind.
    target.mViewPager = null;
    target.mImageView1 = null;
    target.mTextView1 = null;
    target.mTabGroup1 = null;
    target.mImageView2 = null;
    target.mTabGroup2 = null;
    target.mImageView3 = null;
    target.mTextView3 = null;
    target.mTabGroup3 = null;
    target.mProgressView = null;

    // Removes the listeners from the kept tab views, so clicks no longer reach the activity.
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
  }
}
