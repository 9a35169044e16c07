/*
 * Connects BoxsDetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the activity and routes the three clickable views to
 * onViewClicked. unbind later clears those fields and listeners. A required lookup fails with the
 * quoted field or method description when an id is absent from the layout.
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

public class BoxsDetailActivity_ViewBinding implements Unbinder {
  private BoxsDetailActivity target;

  /**
   * Kept only so unbind can detach the listener from left_view; the next two fields do the same
   * for layout_share and layout_comment.
   */
  private View view7f0902ca;

  private View view7f0902b0;

  private View view7f090297;

  /**
   * Binds against the activity's whole window, so every id is searched from the decor view down.
   */
  public BoxsDetailActivity_ViewBinding(BoxsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoxsDetailActivity_ViewBinding(final BoxsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // Debouncing listeners drop a click that comes in the same frame as one already handled, so a
    // rapid double tap reaches onViewClicked once.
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
    // layout_share gets no field, only a click listener.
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

  /**
   * Can run only once; a second call throws because target is already null. Clearing the fields
   * and listeners stops the views from holding on to the activity.
   */
  @Override
  public void unbind() {
    BoxsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTitleView = null;
    target.mDateView = null;
    target.mProgressView = null;
    target.mTvCommentNumbers = null;
    target.mLayoutWebView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
