/*
 * Connects ThirdPartyActivity's annotated fields to views in its layout and routes clicks on the
 * back, captcha and confirm views to onViewClicked. The constructor looks each view up by id and
 * casts it to the field's type. It keeps the three clickable views so unbind can detach their
 * listeners and null every field. unbind works once; a second call throws.
 */
package me.master.lawyerdd.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ThirdPartyActivity_ViewBinding implements Unbinder {
    private ThirdPartyActivity target;

    private View leftClickView;
    private View captchaActionClickView;
    private View confirmClickView;

    public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target) {
        // The one-argument form searches the window's decor view, so it must be called after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and castView throws if the
        // view is not the expected class; the description strings name the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // DebouncingOnClickListener passes one click and drops those arriving before it resets, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
        target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onViewClicked'");
        target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
        captchaActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ThirdPartyActivity target = this.target;
        // A null target means unbind already ran; clearing target right after the check makes any
        // later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mAvatarView = null;
        target.mUsernameView = null;
        target.mPhoneView = null;
        target.mCaptchaView = null;
        target.mCaptchaActionView = null;
        target.mConfirmView = null;
        target.mProgressView = null;

        // Removing the listeners drops their reference, held through the anonymous click classes,
        // to the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        captchaActionClickView.setOnClickListener(null);
        captchaActionClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
