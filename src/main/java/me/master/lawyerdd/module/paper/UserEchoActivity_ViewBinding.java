/*
 * Connects a UserEchoActivity to its layout. The constructor finds each view by id and casts it
 * into the activity's field. For the four clickable views it also installs a listener that
 * forwards to onViewClicked. Those four views are kept here as well, so unbind can remove their
 * listeners before dropping the references. unbind nulls the activity's fields and may be called
 * only once.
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

public class UserEchoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind, which treats null as meaning the bindings were
     * already cleared.
     */
    private UserEchoActivity target;

    /**
     * Only views that received a click listener are kept, so unbind can remove those listeners.
     */
    private View leftViewRef;
    private View audioActionRef;
    private View chatActionRef;
    private View confirmViewRef;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    @UiThread
    public UserEchoActivity_ViewBinding(UserEchoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserEchoActivity_ViewBinding(final UserEchoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw IllegalStateException when the id is missing from
        // the layout or the view is not the declared type. A layout change that drops an id
        // therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftViewRef = view;
        // The debouncing listener ignores a repeat click that arrives before clicks are re-enabled
        // on the main thread; every clickable view calls the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A view with no click handler is found and cast in one step and gets no Ref field.
        target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.audio_action, "field 'mAudioAction' and method 'onViewClicked'");
        target.mAudioAction = Utils.castView(view, R.id.audio_action, "field 'mAudioAction'", AppCompatTextView.class);
        audioActionRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_action, "field 'mChatAction' and method 'onViewClicked'");
        target.mChatAction = Utils.castView(view, R.id.chat_action, "field 'mChatAction'", AppCompatTextView.class);
        chatActionRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAudioTimeView = Utils.findRequiredViewAsType(source, R.id.audio_time_view, "field 'mAudioTimeView'", AppCompatTextView.class);
        target.mFileGroup = Utils.findRequiredViewAsType(source, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        confirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    /**
     * this.target is cleared first, so any second call hits the check above and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserEchoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mDetailView = null;
        target.mAudioAction = null;
        target.mChatAction = null;
        target.mAudioTimeView = null;
        target.mFileGroup = null;
        target.mConfirmView = null;
        target.mProgressView = null;

        // Removing each listener drops the anonymous listener, and with it the captured target,
        // from the view before the Ref field is nulled.
        leftViewRef.setOnClickListener(null);
        leftViewRef = null;
        audioActionRef.setOnClickListener(null);
        audioActionRef = null;
        chatActionRef.setOnClickListener(null);
        chatActionRef = null;
        confirmViewRef.setOnClickListener(null);
        confirmViewRef = null;
    }
}
