/*
 * Connects an AnswerActivity to its layout. Four views are found by id and cast into the
 * activity's fields. The back icon and the right-hand text view both forward clicks to
 * onViewClicked, which tells them apart by view id. unbind clears those fields, detaches both
 * listeners and throws if it is called a second time.
 */
package me.master.lawyerdd.module.myfaq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View view2131296607;

  private View view2131296828;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Searching from the decor view requires that setContentView has already run, which is why the
    // activity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the clicked view through. That lets one onViewClicked switch on
    // left_view versus right_view.
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // answer_view and progress_view have no click handling, so each is found and cast in one step
    // and no reference is kept for unbind.
    target.mAnswerView = Utils.findRequiredViewAsType(source, R.id.answer_view, "field 'mAnswerView'", AppCompatEditText.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mAnswerView = null;
    target.mProgressView = null;

    // The listeners are detached through the kept references, because the activity's own fields
    // have just been set to null.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
