/*
 * Assigns ClientListActivity's annotated view fields from the given root view and routes clicks on
 * left_view to onViewClicked. unbind nulls those fields, removes the click listener and throws if
 * called a second time.
 */
package me.master.lawyerdd.ui.client;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  /**
   * Remembers left_view so that unbind can remove the listener set on it.
   */
  private View view7f0902ca;

  public ClientListActivity_ViewBinding(ClientListActivity target) {
    // The decor view is the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public ClientListActivity_ViewBinding(final ClientListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field and the debounced click listener, so they refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if the id is absent or the view has another type, and the field
    // is named in the error.
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClientListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
