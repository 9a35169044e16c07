/*
 * Connects ContractSearchActivity's annotated fields and click method to the views of its layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches click listeners to the left and right views that forward to
 * onViewClicked. The two View fields keep those views so unbind can detach their listeners. unbind
 * clears the activity's fields and may succeed only once.
 */
package me.master.lawyerdd.ui.contract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ContractSearchActivity_ViewBinding implements Unbinder {
  private ContractSearchActivity target;

  private View view2131296970;

  private View view2131297390;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ContractSearchActivity_ViewBinding(ContractSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractSearchActivity_ViewBinding(final ContractSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing, so a layout
    // without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296970 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContractSearchActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mRightView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
