/*
 * Connects OnlineOfficePreviewActivity's views to its fields and click handlers. It finds
 * left_view and web_view in the root view, assigns mLeftView and mWebView, and forwards debounced
 * clicks on left_view and tv_download to onViewClicked and onViewClick. The single-argument
 * constructor uses the activity's window decor view as the root, and unbind clears everything
 * once.
 */
package me.master.lawyerdd.ui.offices;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class OnlineOfficePreviewActivity_ViewBinding implements Unbinder {
  private OnlineOfficePreviewActivity target;

  /**
   * Kept only so unbind can detach the left_view listener.
   */
  private View view7f0902ca;

  /**
   * Kept only so unbind can detach the tv_download listener.
   */
  private View view7f090598;

  public OnlineOfficePreviewActivity_ViewBinding(OnlineOfficePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineOfficePreviewActivity_ViewBinding(final OnlineOfficePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout.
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
    // tv_download has no field and is bound only for its click.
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
    OnlineOfficePreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
