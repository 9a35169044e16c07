/*
 * Wires a BookRatingActivity's view fields to views in its layout and routes clicks on the left
 * view and the commit view to the activity's onViewClicked. The constructor looks up each view by
 * id and fails if any is absent or of the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears the activity's fields and those listeners, and
 * may run only once per binding.
 */
package me.master.lawyerdd.module.counsel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BookRatingActivity_ViewBinding implements Unbinder {
  private BookRatingActivity target;

  /**
   * Holds the left view so that unbind can remove its click listener.
   */
  private View view2131296607;

  /**
   * Holds the commit view for the same reason.
   */
  private View view2131296397;

  @UiThread
  public BookRatingActivity_ViewBinding(BookRatingActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRatingActivity_ViewBinding(final BookRatingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // Both clickable views share onViewClicked, which receives the clicked view to tell them
    // apart; the debouncing listener keeps rapid repeated taps from each running the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
    target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
    target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
    view2131296397 = view;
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
    BookRatingActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRatingBar = null;
    target.mRatingImage = null;
    target.mRatingContentView = null;
    target.mCommitView = null;
    target.mProgressView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
