/*
 * Connects LevelActivity's fields and click handling to its views. The two-argument constructor
 * looks up each required view under the source root and assigns it to the activity's field. It
 * also gives the seven clickable views a debouncing listener that forwards to onViewClicked. The
 * view2131296… fields keep those seven views so that unbind can detach their listeners. unbind
 * then clears every field it set, and it can succeed only once per binding.
 */
package me.master.lawyerdd.module.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and checks for null to detect a second call.
   */
  private LevelActivity target;

  /**
   * This field and the six like it are kept only so unbind can remove the click listeners; they
   * are not read anywhere else.
   */
  private View view2131296291;

  private View view2131296292;

  private View view2131296293;

  private View view2131296294;

  private View view2131296543;

  private View view2131296607;

  private View view2131296884;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // LevelActivity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // from the layout or the view has a different type.
    target.mMonthPointView = Utils.findRequiredViewAsType(source, R.id.month_point_view, "field 'mMonthPointView'", AppCompatTextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mTotalPointView = Utils.findRequiredViewAsType(source, R.id.total_point_view, "field 'mTotalPointView'", AppCompatTextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", AppCompatTextView.class);
    target.mDiffPointView = Utils.findRequiredViewAsType(source, R.id.diff_point_view, "field 'mDiffPointView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    target.mImageGroup = Utils.findRequiredViewAsType(source, R.id.image_group, "field 'mImageGroup'", FrameLayout.class);
    // Looking up and casting in separate steps lets the same reference serve both the field and
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.action_view_1, "field 'mActionView1' and method 'onViewClicked'");
    target.mActionView1 = Utils.castView(view, R.id.action_view_1, "field 'mActionView1'", AppCompatTextView.class);
    view2131296291 = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has been posted to
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_2, "field 'mActionView2' and method 'onViewClicked'");
    target.mActionView2 = Utils.castView(view, R.id.action_view_2, "field 'mActionView2'", AppCompatTextView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_3, "field 'mActionView3' and method 'onViewClicked'");
    target.mActionView3 = Utils.castView(view, R.id.action_view_3, "field 'mActionView3'", AppCompatTextView.class);
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view_4, "field 'mActionView4' and method 'onViewClicked'");
    target.mActionView4 = Utils.castView(view, R.id.action_view_4, "field 'mActionView4'", AppCompatTextView.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // progress_view is bound to a field only; it gets no click listener.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // silver_image has no field in LevelActivity, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.silver_image, "method 'onViewClicked'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gold_image, like silver_image, is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.gold_image, "method 'onViewClicked'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LevelActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so the activity no longer holds the views after
    // unbinding.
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

    // Detaches each listener before dropping the reference, because each listener captures target.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
