/*
 * Connects SalerHomeFragment's annotated fields to its layout and routes clicks from six views to
 * its single onViewClicked, handing over the clicked view so the fragment can switch on its id.
 * Each clickable view is also kept in a private field so unbind can remove its listener. The
 * refresh layout is not handled here, because the fragment looks it up itself.
 */
package me.master.lawyerdd.ui.sales;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SalerHomeFragment_ViewBinding implements Unbinder {
  private SalerHomeFragment target;

  private View salerGroupView;

  private View clientGroupView;

  private View newsView;

  private View refreshView;

  private View shareView;

  private View boxsView;

  public SalerHomeFragment_ViewBinding(final SalerHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with a message naming the field and method if the id
    // is missing, so a layout change shows up on the first inflate.
    view = Utils.findRequiredView(source, R.id.saler_group, "field 'mSalerGroup' and method 'onViewClicked'");
    target.mSalerGroup = Utils.castView(view, R.id.saler_group, "field 'mSalerGroup'", LinearLayout.class);
    salerGroupView = view;
    // The debouncing listener filters rapid repeat taps before the fragment's handler sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_group, "field 'mClientGroup' and method 'onViewClicked'");
    target.mClientGroup = Utils.castView(view, R.id.client_group, "field 'mClientGroup'", LinearLayout.class);
    clientGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_view, "field 'mNewsView' and method 'onViewClicked'");
    target.mNewsView = Utils.castView(view, R.id.news_view, "field 'mNewsView'", AppCompatTextView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView' and method 'onViewClicked'");
    target.mRefreshView = Utils.castView(view, R.id.refresh_view, "field 'mRefreshView'", AppCompatTextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The news list needs only a field, so it is looked up and cast in one step with no listener.
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onViewClicked'");
    target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // boxs_view has a click handler but no field in the fragment, so only the view reference is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.boxs_view, "method 'onViewClicked'");
    boxsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalerHomeFragment target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after onDestroyView, then the listeners,
    // each of which captures the fragment, are removed from their views.
    target.mSalerGroup = null;
    target.mClientGroup = null;
    target.mNewsView = null;
    target.mRefreshView = null;
    target.mNewsRecyclerView = null;
    target.mShareView = null;

    salerGroupView.setOnClickListener(null);
    salerGroupView = null;
    clientGroupView.setOnClickListener(null);
    clientGroupView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    boxsView.setOnClickListener(null);
    boxsView = null;
  }
}
