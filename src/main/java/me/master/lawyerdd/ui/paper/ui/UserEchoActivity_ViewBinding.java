/*
 * Connects UserEchoActivity to its layout using ButterKnife's helpers. The constructor looks up
 * ten views by id under a root view and casts each to the type of the activity field it fills. It
 * then attaches a debounced click listener to six of them, and each listener hands the tapped view
 * to the activity's onViewClicked. Each clickable view is also kept in a field here so unbind can
 * detach its listener later, and unbind undoes the whole binding and may run only once per
 * instance.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class UserEchoActivity_ViewBinding implements Unbinder {
  private UserEchoActivity target;

  private View clickableLeftView;

  private View clickableAudioAction;

  private View clickableChatAction;

  private View clickableConfirmView;

  /**
   * The file and audio delete views have no field in the activity, so these two references are the
   * only handle unbind has to detach their listeners.
   */
  private View clickableFileDelete;

  private View clickableAudioDelete;

  public UserEchoActivity_ViewBinding(UserEchoActivity target) {
    // Searches the window's decor view, so this form works only after the activity's content view
    // has been set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserEchoActivity_ViewBinding(final UserEchoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description text when the id is
    // missing, so a layout lacking any of these ids fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView checks the found view against the field type and throws with the same description
    // if the layout holds a different class.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    clickableLeftView = view;
    // The listener captures the final target parameter, which is why unbind must clear it before
    // the activity can be released; the debouncing base drops a second tap, on any debounced view,
    // that arrives before the reset posted by the first has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.audio_action, "field 'mAudioAction' and method 'onViewClicked'");
    target.mAudioAction = Utils.castView(view, R.id.audio_action, "field 'mAudioAction'", AppCompatTextView.class);
    clickableAudioAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_action, "field 'mChatAction' and method 'onViewClicked'");
    target.mChatAction = Utils.castView(view, R.id.chat_action, "field 'mChatAction'", AppCompatTextView.class);
    clickableChatAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioTimeView = Utils.findRequiredViewAsType(source, R.id.audio_time_view, "field 'mAudioTimeView'", AppCompatTextView.class);
    target.mAudioGroup = Utils.findRequiredViewAsType(source, R.id.audio_group, "field 'mAudioGroup'", LinearLayout.class);
    target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name_view, "field 'mFileNameView'", AppCompatTextView.class);
    target.mFileGroup = Utils.findRequiredViewAsType(source, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    clickableConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // Bound for clicks only: the description names no field, so nothing is written to the activity
    // for this view.
    view = Utils.findRequiredView(source, R.id.file_delete_view, "method 'onViewClicked'");
    clickableFileDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_delete_view, "method 'onViewClicked'");
    clickableAudioDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEchoActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here with
    // IllegalStateException instead of touching the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mDetailView = null;
    target.mAudioAction = null;
    target.mChatAction = null;
    target.mAudioTimeView = null;
    target.mAudioGroup = null;
    target.mFileNameView = null;
    target.mFileGroup = null;
    target.mConfirmView = null;
    target.mProgressView = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it do not keep it alive.
    clickableLeftView.setOnClickListener(null);
    clickableLeftView = null;
    clickableAudioAction.setOnClickListener(null);
    clickableAudioAction = null;
    clickableChatAction.setOnClickListener(null);
    clickableChatAction = null;
    clickableConfirmView.setOnClickListener(null);
    clickableConfirmView = null;
    clickableFileDelete.setOnClickListener(null);
    clickableFileDelete = null;
    clickableAudioDelete.setOnClickListener(null);
    clickableAudioDelete = null;
  }
}
