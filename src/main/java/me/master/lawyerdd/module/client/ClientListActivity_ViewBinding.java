/*
 * Connects the client list screen's views to its fields by id and sends back-button taps to
 * onViewClicked. unbind clears those fields and detaches the listener.
 */
package me.master.lawyerdd.module.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  private View view2131296607;

  @UiThread
  public ClientListActivity_ViewBinding(ClientListActivity target) {
    // Searches the activity's whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientListActivity_ViewBinding(final ClientListActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped so the same view can serve as both the field and the click source. A missing
    // id throws with the description as the message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required views that are absent or of the wrong type make binding throw.
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // captured target.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
