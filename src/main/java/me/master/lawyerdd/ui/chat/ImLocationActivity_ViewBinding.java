/*
 * Wires `ImLocationActivity` to its layout for ButterKnife. The constructor looks up the two
 * required views, stores them in the activity's fields and routes clicks on both to
 * `onViewClicked` through debouncing listeners. `unbind` undoes this once, clearing the activity's
 * fields and removing the listeners.
 */
package me.master.lawyerdd.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ImLocationActivity_ViewBinding implements Unbinder {
  private ImLocationActivity target;

  private View view7f0902ca;

  private View view7f09046e;

  @UiThread
  public ImLocationActivity_ViewBinding(ImLocationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // `onCreate` does with `setContentView` before `ButterKnife.bind`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImLocationActivity_ViewBinding(final ImLocationActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with the quoted field and method names when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    // The view is kept here so `unbind` can remove its listener after the activity's field has
    // been cleared.
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    view7f09046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImLocationActivity target = this.target;
    // A second `unbind` finds `target` already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
  }
}
