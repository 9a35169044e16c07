/*
 * Connects ThirdPartyActivity to its layout: the constructor looks up each annotated view by id
 * and casts it into the matching field. It also routes clicks on the back, code and confirm views
 * to onViewClicked through debouncing listeners. unbind undoes this by nulling the fields and
 * removing the listeners, and can run only once.
 */
package me.master.lawyerdd.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ThirdPartyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private ThirdPartyActivity target;
    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * target's fields are nulled.
     */
    private View leftClickView;
    private View captchaActionClickView;
    private View confirmClickView;

    @UiThread
    public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdPartyActivity_ViewBinding(final ThirdPartyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using this description, if the id is absent from the layout,
        // and castView throws if the view has a different type.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers need only a lookup and a cast, done in a single call.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
        target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onViewClicked'");
        target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
        captchaActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyActivity target = this.target;
        // A second unbind fails immediately instead of clearing references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mAvatarView = null;
        target.mUsernameView = null;
        target.mPhoneView = null;
        target.mCaptchaView = null;
        target.mCaptchaActionView = null;
        target.mPasswordView = null;
        target.mConfirmView = null;
        target.mProgressView = null;

        // Clearing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        captchaActionClickView.setOnClickListener(null);
        captchaActionClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
