/*
 * Wires a LawyerEchoActivity to its layout. Each bound field is filled from the view tree, and the
 * left, add-group and confirm views get debounced click listeners that all forward to the
 * activity's onViewClicked(View). Those three views are also kept in fields so unbind() can later
 * detach their listeners and drop every reference. A binding is meant to be created once and
 * unbound once; a second unbind() throws because target is already null.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerEchoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private LawyerEchoActivity target;

  /**
   * Kept only so unbind() can remove the left view's click listener; the two fields below do the
   * same for the add group and the confirm button.
   */
  private View view2131296607;

  private View view2131296304;

  private View view2131296402;

  @UiThread
  public LawyerEchoActivity_ViewBinding(LawyerEchoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerEchoActivity_ViewBinding(final LawyerEchoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so the activity tells them apart by id in one
        // method.
        target.onViewClicked(p0);
      }
    });
    target.mPaperTitleView = Utils.findRequiredViewAsType(source, R.id.paper_title_view, "field 'mPaperTitleView'", AppCompatEditText.class);
    target.mPaperDetailView = Utils.findRequiredViewAsType(source, R.id.paper_detail_view, "field 'mPaperDetailView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.add_group, "field 'mAddGroup' and method 'onViewClicked'");
    target.mAddGroup = Utils.castView(view, R.id.add_group, "field 'mAddGroup'", LinearLayout.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name_view, "field 'mFileNameView'", AppCompatTextView.class);
    target.mFileGroup = Utils.findRequiredViewAsType(source, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerEchoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mLeftView = null;
    target.mPaperTitleView = null;
    target.mPaperDetailView = null;
    target.mAddGroup = null;
    target.mFileNameView = null;
    target.mFileGroup = null;
    target.mConfirmView = null;
    target.mProgressView = null;

    // The listeners are anonymous classes holding target, so they are removed before the view
    // references are dropped.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
