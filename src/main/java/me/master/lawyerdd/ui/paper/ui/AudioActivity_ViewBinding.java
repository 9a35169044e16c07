/*
 * Connects AudioActivity to its layout. The constructor looks up each required view and casts it
 * into the activity's field. For the four clickable views it also installs a listener that
 * forwards to onViewClicked. Those four views are kept so unbind can detach their listeners and
 * null every field it set, after which the binding cannot be used again.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AudioActivity_ViewBinding implements Unbinder {
    private AudioActivity target;

    private View leftView;
    private View rightView;
    private View stateImage;
    private View actionView;

    public AudioActivity_ViewBinding(AudioActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the layout
        // must already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AudioActivity_ViewBinding(final AudioActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws, naming the quoted field and method, when the id is
        // missing from the layout; castView likewise fails if the view is not the expected class.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftView = view;
        // ButterKnife's debouncing listener passes the tapped view along, so onViewClicked tells
        // the four views apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The time and progress views have no click handler, so each is bound by type in one call
        // and not kept for unbind.
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.state_image, "field 'mStateImage' and method 'onViewClicked'");
        target.mStateImage = Utils.castView(view, R.id.state_image, "field 'mStateImage'", AppCompatImageView.class);
        stateImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
        target.mActionView = Utils.castView(view, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AudioActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mTimeView = null;
        target.mStateImage = null;
        target.mActionView = null;
        target.mProgressView = null;

        // Listeners are removed before the saved views are dropped, so the views no longer hold a
        // path back to the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        stateImage.setOnClickListener(null);
        stateImage = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
