/*
 * Connects LevelActivity to its layout using ButterKnife's helpers. The constructor looks up
 * thirteen views by id under a root view and casts each into the activity field of matching type.
 * It then gives seven views a debounced click listener that forwards the tapped view to
 * onViewClicked, where the activity branches on its id. The silver and gold images take part only
 * through clicks and get no field. Each clicked view is kept here so that unbind, which may run
 * once per instance, can detach its listener and drop the activity's view references.
 */
package me.master.lawyerdd.ui.point;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  /**
   * References to the seven click targets, held so unbind can detach their listeners; for
   * silver_image and gold_image these are the only references the binding keeps.
   */
  private View clickableActionView1;

  private View clickableActionView2;

  private View clickableActionView3;

  private View clickableActionView4;

  private View clickableLeftView;

  private View clickableSilverImage;

  private View clickableGoldImage;

  public LevelActivity_ViewBinding(LevelActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first, as
    // LevelActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, if the id
    // is missing or the view is not of the field's type, so layout mismatches surface at bind
    // time.
    target.mMonthPointView = Utils.findRequiredViewAsType(source, R.id.month_point_view, "field 'mMonthPointView'", AppCompatTextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mTotalPointView = Utils.findRequiredViewAsType(source, R.id.total_point_view, "field 'mTotalPointView'", AppCompatTextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", AppCompatTextView.class);
    target.mDiffPointView = Utils.findRequiredViewAsType(source, R.id.diff_point_view, "field 'mDiffPointView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    target.mImageGroup = Utils.findRequiredViewAsType(source, R.id.image_group, "field 'mImageGroup'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_view_1, "field 'mActionView1' and method 'onViewClicked'");
    target.mActionView1 = Utils.castView(view, R.id.action_view_1, "field 'mActionView1'", AppCompatTextView.class);
    clickableActionView1 = view;
    // The anonymous listener holds the final target, so the activity stays reachable until unbind
    // removes the listener. The debouncing base ignores a second tap on any debounced view that
    // arrives before the first tap's posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_2, "field 'mActionView2' and method 'onViewClicked'");
    target.mActionView2 = Utils.castView(view, R.id.action_view_2, "field 'mActionView2'", AppCompatTextView.class);
    clickableActionView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_3, "field 'mActionView3' and method 'onViewClicked'");
    target.mActionView3 = Utils.castView(view, R.id.action_view_3, "field 'mActionView3'", AppCompatTextView.class);
    clickableActionView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_4, "field 'mActionView4' and method 'onViewClicked'");
    target.mActionView4 = Utils.castView(view, R.id.action_view_4, "field 'mActionView4'", AppCompatTextView.class);
    clickableActionView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    clickableLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // The description names only the method, so no field is assigned; the view is kept solely in
    // clickableSilverImage.
    view = Utils.findRequiredView(source, R.id.silver_image, "method 'onViewClicked'");
    clickableSilverImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_image, "method 'onViewClicked'");
    clickableGoldImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    // target is cleared first, so a repeat call throws here rather than dereferencing listener
    // fields that were set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonthPointView = null;
    target.mAvatarView = null;
    target.mTotalPointView = null;
    target.mLevelView = null;
    target.mDiffPointView = null;
    target.mImageView = null;
    target.mImageGroup = null;
    target.mActionView1 = null;
    target.mActionView2 = null;
    target.mActionView3 = null;
    target.mActionView4 = null;
    target.mLeftView = null;
    target.mProgressView = null;

    // Detaching the listeners releases their captured activity reference, and nulling each field
    // afterward leaves nothing for a later call to act on.
    clickableActionView1.setOnClickListener(null);
    clickableActionView1 = null;
    clickableActionView2.setOnClickListener(null);
    clickableActionView2 = null;
    clickableActionView3.setOnClickListener(null);
    clickableActionView3 = null;
    clickableActionView4.setOnClickListener(null);
    clickableActionView4 = null;
    clickableLeftView.setOnClickListener(null);
    clickableLeftView = null;
    clickableSilverImage.setOnClickListener(null);
    clickableSilverImage = null;
    clickableGoldImage.setOnClickListener(null);
    clickableGoldImage = null;
  }
}
