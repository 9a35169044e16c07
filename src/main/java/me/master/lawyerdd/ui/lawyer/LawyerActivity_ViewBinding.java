/*
 * Connects LawyerActivity's annotated fields to views found by id and routes clicks on five of
 * them to onViewClicked. The constructor looks up each view, casts it to the field's type and
 * keeps a reference to every view given a listener. unbind later nulls the activity's fields and
 * removes those listeners, and it may run only once per binding.
 */
package me.master.lawyerdd.ui.lawyer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerActivity_ViewBinding implements Unbinder {
  private LawyerActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed here.
   */
  private View leftClickView;
  private View searchClickView;
  private View rightClickView;
  private View jiangSuClickView;
  private View anHuiClickView;

  @UiThread
  public LawyerActivity_ViewBinding(LawyerActivity target) {
    // Binding against the decor view lets ids anywhere in the activity's content be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerActivity_ViewBinding(final LawyerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view is not the
    // field's type; both messages name the field.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener suppresses a click that follows too closely on an earlier one, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views take no clicks, so each is found and cast in one step and no reference is
    // stored.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.jiang_su_view, "field 'mJiangSuView' and method 'onViewClicked'");
    target.mJiangSuView = Utils.castView(view, R.id.jiang_su_view, "field 'mJiangSuView'", AppCompatTextView.class);
    jiangSuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.an_hui_view, "field 'mAnHuiView' and method 'onViewClicked'");
    target.mAnHuiView = Utils.castView(view, R.id.an_hui_view, "field 'mAnHuiView'", AppCompatTextView.class);
    anHuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerActivity target = this.target;
    // A second unbind fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mTabLayout = null;
    target.mJiangSuView = null;
    target.mAnHuiView = null;

    // Removing the listeners drops their hold on target, so the views no longer reach the activity
    // after unbind.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    jiangSuClickView.setOnClickListener(null);
    jiangSuClickView = null;
    anHuiClickView.setOnClickListener(null);
    anHuiClickView = null;
  }
}
