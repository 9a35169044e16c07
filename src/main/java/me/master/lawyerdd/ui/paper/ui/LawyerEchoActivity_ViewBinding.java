/*
 * Connects LawyerEchoActivity's annotated fields and click handler to views found by resource id.
 * A required view that is missing or of the wrong type makes the Utils lookup fail with a message
 * naming the field. Five clickable views get debouncing listeners that forward to onViewClicked.
 * Each of those views is kept in a field so unbind can detach its listener. unbind clears
 * everything and may run only once.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LawyerEchoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null.
   */
  private LawyerEchoActivity target;

  /**
   * Views carrying click listeners, kept so unbind can remove them; audio_group has no field on
   * the activity, so audioGroupClick is its only reference here.
   */
  private View leftViewClick;
  private View addGroupClick;
  private View confirmViewClick;
  private View deleteAudioClick;
  private View audioGroupClick;

  public LawyerEchoActivity_ViewBinding(LawyerEchoActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LawyerEchoActivity_ViewBinding(final LawyerEchoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or
    // mis-typed.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftViewClick = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has processed its
    // posted reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler need only the combined lookup and cast.
    target.mPaperTitleView = Utils.findRequiredViewAsType(source, R.id.paper_title_view, "field 'mPaperTitleView'", AppCompatEditText.class);
    target.mPaperDetailView = Utils.findRequiredViewAsType(source, R.id.paper_detail_view, "field 'mPaperDetailView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.add_group, "field 'mAddGroup' and method 'onViewClicked'");
    target.mAddGroup = Utils.castView(view, R.id.add_group, "field 'mAddGroup'", LinearLayout.class);
    addGroupClick = view;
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
    confirmViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mIvAudioAdd = Utils.findRequiredViewAsType(source, R.id.iv_audio_add, "field 'mIvAudioAdd'", AppCompatImageView.class);
    target.mTvAddAudio = Utils.findRequiredViewAsType(source, R.id.tv_add_audio, "field 'mTvAddAudio'", AppCompatTextView.class);
    target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'mTvAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_audio, "field 'mTvDeleteAudio' and method 'onViewClicked'");
    target.mTvDeleteAudio = Utils.castView(view, R.id.tv_delete_audio, "field 'mTvDeleteAudio'", TextView.class);
    deleteAudioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // audio_group is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.audio_group, "method 'onViewClicked'");
    audioGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerEchoActivity target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity stops holding those views.
    target.mLeftView = null;
    target.mPaperTitleView = null;
    target.mPaperDetailView = null;
    target.mAddGroup = null;
    target.mFileNameView = null;
    target.mFileGroup = null;
    target.mConfirmView = null;
    target.mProgressView = null;
    target.mIvAudioAdd = null;
    target.mTvAddAudio = null;
    target.mTvAudio = null;
    target.mTvDeleteAudio = null;

    // Detaches each listener, since each one captures target, then drops the view reference.
    leftViewClick.setOnClickListener(null);
    leftViewClick = null;
    addGroupClick.setOnClickListener(null);
    addGroupClick = null;
    confirmViewClick.setOnClickListener(null);
    confirmViewClick = null;
    deleteAudioClick.setOnClickListener(null);
    deleteAudioClick = null;
    audioGroupClick.setOnClickListener(null);
    audioGroupClick = null;
  }
}
