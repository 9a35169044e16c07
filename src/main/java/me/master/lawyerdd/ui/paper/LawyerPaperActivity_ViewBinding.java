/*
 * Binds LawyerPaperActivity's back view, tab layout, recycler view and progress overlay from its
 * layout, and forwards debounced clicks on the back view to onViewClicked(), which takes no
 * argument. unbind() clears the fields and the one listener, and it throws if called twice.
 */
package me.master.lawyerdd.ui.paper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import me.master.lawyerdd.R;

public class LawyerPaperActivity_ViewBinding implements Unbinder {
  private LawyerPaperActivity target;

  /**
   * Held only so unbind() can detach the back view's click listener.
   */
  private View view2131296607;

  @UiThread
  public LawyerPaperActivity_ViewBinding(LawyerPaperActivity target) {
    // The decor view is the root searched for every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerPaperActivity_ViewBinding(final LawyerPaperActivity target, View source) {
    this.target = target;

    View view;
    // Throws if left_view is missing from the layout; the string names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerPaperActivity target = this.target;
    // target becomes null on the first unbind, so a null here marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
