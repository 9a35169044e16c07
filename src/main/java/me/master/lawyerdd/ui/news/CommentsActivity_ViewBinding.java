/*
 * Connects CommentsActivity to its layout. The constructor assigns the refresh layout and the list
 * to the activity and routes the left_view, tv_content and tv_cancel views to its onClick. It
 * keeps those three views so unbind can clear their listeners along with the fields. A missing id
 * fails at lookup with the quoted description.
 */
package me.master.lawyerdd.ui.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  /**
   * Kept only so unbind can detach the listener from left_view; the next two fields do the same
   * for tv_content and tv_cancel.
   */
  private View view7f0902ca;

  private View view7f09058c;

  private View view7f090583;

  /**
   * Searches from the window's decor view, which covers the whole activity layout.
   */
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view7f0902ca = view;
    // Debouncing listeners drop a click that comes in the same frame as one already handled, so
    // onClick runs once per rapid tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onClick'");
    view7f09058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel is also wired to onClick, where it reaches the default branch.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once; a second call throws. Clearing the fields and listeners removes the views'
   * references back to the activity.
   */
  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09058c.setOnClickListener(null);
    view7f09058c = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}
