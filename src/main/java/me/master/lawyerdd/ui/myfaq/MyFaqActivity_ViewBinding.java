/*
 * Binds MyFaqActivity's four annotated views from its layout and sends left_view clicks to the
 * no-argument onViewClicked. unbind clears those fields and the one listener the constructor
 * attached, and it throws if called a second time.
 */
package me.master.lawyerdd.ui.myfaq;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.master.lawyerdd.R;

public class MyFaqActivity_ViewBinding implements Unbinder {
  private MyFaqActivity target;

  private View viewLeft;

  /**
   * Lookups go through the window's decor view, so the layout must already be inflated.
   */
  public MyFaqActivity_ViewBinding(MyFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFaqActivity_ViewBinding(final MyFaqActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewLeft = view;
    // Clicks are debounced, so several quick taps on left_view call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mRefreshLayout = null;

    // left_view is the only view given a listener, so it is the only one detached here.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
