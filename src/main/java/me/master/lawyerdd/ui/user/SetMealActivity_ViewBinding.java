/*
 * Wires SetMealActivity's annotated fields to the views in its layout. The one-argument
 * constructor uses the window's decor view as the root. Each id is looked up as a required view
 * and cast to the field's type, and the back view gets a debounced listener that calls
 * onViewClicked. unbind reverses this by nulling the fields and removing that listener.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SetMealActivity_ViewBinding implements Unbinder {
  private SetMealActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0902ca;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type, so layout changes must keep these ids and types.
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
    // A second unbind fails fast because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mCompanyView = null;
    target.mLevelView = null;
    target.mSetMealView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
