/*
 * Binds MyCounselActivity's views by id into its fields and sends back-arrow clicks to
 * onViewClicked, then clears them again on unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor performs each lookup, and each lookup fails
 * if a required view is missing or has another type. unbind can run only once: a second call finds
 * target null and throws.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import me.master.lawyerdd.R;

public class MyCounselActivity_ViewBinding implements Unbinder {
  private MyCounselActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSource;

  public MyCounselActivity_ViewBinding(MyCounselActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public MyCounselActivity_ViewBinding(final MyCounselActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewSource = view;
    // The debouncing listener filters rapid repeated clicks on the back arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyCounselActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mTabLayout = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
