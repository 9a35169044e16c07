/*
 * Binds a BookRatingActivity's views to its fields and sends clicks on the back view and the
 * commit view to its onViewClicked method. The constructor looks up every view by id under a root
 * view. It fails at once if a required view is missing or has the wrong type. The listener views
 * are kept so unbind can clear them later. unbind clears every field and listener and may be
 * called only once per binding.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BookRatingActivity_ViewBinding implements Unbinder {
  private BookRatingActivity target;

  private View viewLeft;

  private View viewCommit;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before binding.
   */
  public BookRatingActivity_ViewBinding(BookRatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookRatingActivity_ViewBinding(final BookRatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string only
    // labels the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewLeft = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling doClick, so
    // a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
    target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
    target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  /**
   * Clearing the target first makes a second call throw instead of silently running again.
   */
  @Override
  public void unbind() {
    BookRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRatingBar = null;
    target.mRatingImage = null;
    target.mRatingContentView = null;
    target.mCommitView = null;
    target.mProgressView = null;

    // The stored view references are needed here because the target's own fields were already
    // nulled above.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
