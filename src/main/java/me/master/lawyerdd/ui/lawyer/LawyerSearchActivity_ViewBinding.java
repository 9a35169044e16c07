/*
 * Connects LawyerSearchActivity to its layout. The constructor finds five required views by id,
 * casts them into the activity's fields, and routes clicks on the back icon and the right-hand
 * text to onViewClicked. Only the first unbind call succeeds; it clears those fields and
 * listeners.
 */
package me.master.lawyerdd.ui.lawyer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerSearchActivity_ViewBinding implements Unbinder {
  private LawyerSearchActivity target;

  private View leftViewRef;

  private View rightViewRef;

  @UiThread
  public LawyerSearchActivity_ViewBinding(LawyerSearchActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerSearchActivity_ViewBinding(final LawyerSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if left_view is missing; castView then throws if the view is
    // not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewRef = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, so a
    // quick double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    rightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // classes captured.
    leftViewRef.setOnClickListener(null);
    leftViewRef = null;
    rightViewRef.setOnClickListener(null);
    rightViewRef = null;
  }
}
