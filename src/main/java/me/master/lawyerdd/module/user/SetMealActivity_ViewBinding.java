/*
 * Looks up the set-meal screen's views inside a source view and stores them in the
 * SetMealActivity's fields, so the activity can use them directly. The back image is the only
 * clickable view, and it forwards clicks to the activity's no-argument onViewClicked. unbind must
 * run once, when the views are no longer needed; it clears every field and detaches the listener,
 * and a second call throws.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * 套餐规格
 */
public class SetMealActivity_ViewBinding implements Unbinder {
  private SetMealActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131296607;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    // With no source given, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the source, so a
    // layout missing left_view stops binding here.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views get no listener and are found and cast in one call, which fails if a
    // view has the wrong type.
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", AppCompatImageView.class);
    target.mSetMealView = Utils.findRequiredViewAsType(source, R.id.set_meal_view, "field 'mSetMealView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so this guard rejects a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mCompanyView = null;
    target.mLevelView = null;
    target.mSetMealView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Dropping the listener releases the anonymous class, which still holds the activity through
    // the captured target.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
