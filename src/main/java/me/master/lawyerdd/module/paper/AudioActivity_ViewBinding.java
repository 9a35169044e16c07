/*
 * Connects AudioActivity's fields to views found under a root view and routes clicks on the back,
 * upload, state and discard views to its onViewClicked. unbind undoes both and may run only once.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AudioActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value means the bindings were already removed.
   */
  private AudioActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View mLeftViewClick;
  private View mRightViewClick;
  private View mStateImageClick;
  private View mActionViewClick;

  @UiThread public AudioActivity_ViewBinding(AudioActivity activity) {
    // Searches the activity's whole window, starting from its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public AudioActivity_ViewBinding(final AudioActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description when the layout lacks the id, and castView
    // checks the type the field needs.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    mLeftViewClick = view;
    // Debounced listener, so rapid repeated clicks do not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
    target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
    mRightViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time view and, further down, the progress view are only bound; they get no click
    // listener.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.state_image, "field 'mStateImage' and method 'onViewClicked'");
    target.mStateImage = Utils.castView(view, R.id.state_image, "field 'mStateImage'", AppCompatImageView.class);
    mStateImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
    target.mActionView = Utils.castView(view, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
    mActionViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override @CallSuper public void unbind() {
    AudioActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
    target.mTimeView = null;
    target.mStateImage = null;
    target.mActionView = null;
    target.mProgressView = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // listeners.
    mLeftViewClick.setOnClickListener(null);
    mLeftViewClick = null;
    mRightViewClick.setOnClickListener(null);
    mRightViewClick = null;
    mStateImageClick.setOnClickListener(null);
    mStateImageClick = null;
    mActionViewClick.setOnClickListener(null);
    mActionViewClick = null;
  }
}
