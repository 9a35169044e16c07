/*
 * Connects an ActivitysDetailActivity to its layout. The constructor finds the left view, title,
 * date, WebView and progress views under a root view and stores them on the activity. It also
 * sends clicks on the left view to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and it may run only once.
 */
package me.master.lawyerdd.ui.events;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ActivitysDetailActivity_ViewBinding implements Unbinder {
  private ActivitysDetailActivity target;

  /**
   * Keeps the left view so unbind can remove the click listener it set.
   */
  private View view7f0902ca;

  @UiThread
  public ActivitysDetailActivity_ViewBinding(ActivitysDetailActivity target) {
    // Without a given root, the lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitysDetailActivity_ViewBinding(ActivitysDetailActivity target, View source) {
    this.target = target;

    View view;
    // The left view is found once and then used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not call
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitysDetailActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTitleView = null;
    target.mDateView = null;
    target.mWebView = null;
    target.mProgressView = null;

    // The listener is cleared last, after the fields, and view7f0902ca is set to null so the view
    // is released.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
