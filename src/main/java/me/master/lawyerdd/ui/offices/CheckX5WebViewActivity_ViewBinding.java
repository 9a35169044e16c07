/*
 * Binds the preview screen's back button and WebView to the activity's fields, and routes clicks
 * on the back and download views to onViewClicked() and onViewClick(). unbind reverses this once:
 * it nulls the fields, detaches both listeners and throws if called again.
 */
package me.master.lawyerdd.ui.offices;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CheckX5WebViewActivity_ViewBinding implements Unbinder {
  private CheckX5WebViewActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View view7f0902ca;

  private View view7f090598;

  public CheckX5WebViewActivity_ViewBinding(CheckX5WebViewActivity target) {
    // The decor view is used as the lookup root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CheckX5WebViewActivity_ViewBinding(final CheckX5WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, and the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClick'");
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    CheckX5WebViewActivity target = this.target;
    // Target is nulled right after this check, so a second unbind always takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mWebView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
  }
}
