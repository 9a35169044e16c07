/*
 * Finds the four views that the activity annotates, by id, in a source view (the window's decor
 * view by default) and assigns them to the activity's fields. unbind clears the fields again and
 * can be called only once.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import me.master.lawyerdd.R;

public class MyPaperActivity_ViewBinding implements Unbinder {
  private MyPaperActivity target;

  public MyPaperActivity_ViewBinding(MyPaperActivity target) {
    // Uses the whole window as the search root, so the views must be in the content already set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPaperActivity_ViewBinding(MyPaperActivity target, View source) {
    this.target = target;

    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyPaperActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds the views.
    target.mLeftView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
  }
}
