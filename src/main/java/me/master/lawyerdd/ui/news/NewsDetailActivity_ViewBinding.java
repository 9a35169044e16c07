/*
 * Binds the news detail screen's views to the activity's fields and routes clicks on three views
 * to its onViewClicked(View) handler, then undoes all of it in unbind. The constructor looks up
 * each required view under the given root and keeps the three clickable views in fields so unbind
 * can later detach their listeners. unbind nulls the activity's view fields and those three views.
 * It can run only once per binding, because a second call finds target already null and throws.
 */
package me.master.lawyerdd.ui.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * These three view fields hold the clickable views only so unbind can clear their listeners; the
   * other bound views need no such handle.
   */
  private View view7f0902ca;

  private View view7f0902b0;

  private View view7f090297;

  /**
   * Uses the window's decor view as the search root, so views are looked up across the activity's
   * whole content.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // All three listeners call the same onViewClicked(View) and pass the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mTvCommentNumbers = Utils.findRequiredViewAsType(source, R.id.tv_comment_numbers, "field 'mTvCommentNumbers'", TextView.class);
    target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'mLayoutWebView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onViewClicked'");
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Target is cleared just below, so any later call to unbind lands in this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTitleView = null;
    target.mDateView = null;
    target.mProgressView = null;
    target.mTvCommentNumbers = null;
    target.mLayoutWebView = null;

    // Removing each listener drops the anonymous object that holds the captured target activity.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
