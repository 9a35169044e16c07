/*
 * Links the list screen's fields to views in the given root and sends clicks on the left, right
 * and two area views to onViewClicked. It also keeps each of those four clickable views so unbind
 * can remove its listener. The activity constructor uses the window's decor view as the root. Any
 * missing view makes binding fail at once.
 */
package me.master.lawyerdd.ui.cases;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.master.lawyerdd.R;

public class OutLawyerActivity_ViewBinding implements Unbinder {
  private OutLawyerActivity target;

  /**
   * Holds the left_view view, so unbind can detach its click listener.
   */
  private View view7f0902ca;

  /**
   * Holds the right_view view, so unbind can detach its click listener.
   */
  private View view7f09046e;

  /**
   * Holds the jiang_su_view view, so unbind can detach its click listener.
   */
  private View view7f090277;

  /**
   * Holds the an_hui_view view, so unbind can detach its click listener.
   */
  private View view7f090075;

  public OutLawyerActivity_ViewBinding(OutLawyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutLawyerActivity_ViewBinding(final OutLawyerActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This one lookup both fills mLeftView and gets the click handler, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // The debouncing listener drops a repeat click that comes right after another. This stops, for
    // example, a second invite request from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", TextView.class);
    view7f09046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.jiang_su_view, "field 'mJiangSuView' and method 'onViewClicked'");
    target.mJiangSuView = Utils.castView(view, R.id.jiang_su_view, "field 'mJiangSuView'", AppCompatTextView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.an_hui_view, "field 'mAnHuiView' and method 'onViewClicked'");
    target.mAnHuiView = Utils.castView(view, R.id.an_hui_view, "field 'mAnHuiView'", AppCompatTextView.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", CoordinatorLayout.class);
  }

  /**
   * Can be called only once, because the second call finds target null and throws. It clears every
   * bound field on the activity, then removes the four click listeners it set.
   */
  @Override
  public void unbind() {
    OutLawyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mTabLayout = null;
    target.mJiangSuView = null;
    target.mAnHuiView = null;
    target.mLayoutRoot = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
