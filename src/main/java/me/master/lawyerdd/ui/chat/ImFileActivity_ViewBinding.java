/*
 * Connects ImFileActivity's fields to views in its layout and routes clicks on the back arrow to
 * onViewClicked. The constructor looks up each required view and throws if one is missing or has
 * the wrong type. unbind clears the fields and the listener and may run only once.
 */
package me.master.lawyerdd.ui.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ImFileActivity_ViewBinding implements Unbinder {
  private ImFileActivity target;

  private View mLeftViewRef;

  public ImFileActivity_ViewBinding(ImFileActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImFileActivity_ViewBinding(final ImFileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    mLeftViewRef = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails the null check above instead of
    // running again.
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    mLeftViewRef.setOnClickListener(null);
    mLeftViewRef = null;
  }
}
