/*
 * Connects LoginExtraActivity's annotated view fields and its click handler to the views of its
 * layout, and later removes those links. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. The back icon and the extra button also get
 * a debouncing click listener that forwards to onViewClicked. Those two clickable views are kept
 * in their own fields so unbind can detach their listeners after it clears the target's
 * references.
 */
package me.master.lawyerdd.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LoginExtraActivity_ViewBinding implements Unbinder {
    private LoginExtraActivity target;

    private View view2131296607;
    private View view2131296513;

    @UiThread
    public LoginExtraActivity_ViewBinding(LoginExtraActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginExtraActivity_ViewBinding(final LoginExtraActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id; the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap is less likely to fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", AppCompatEditText.class);
        target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatEditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.extra_view, "field 'mExtraView' and method 'onViewClicked'");
        target.mExtraView = Utils.castView(view, R.id.extra_view, "field 'mExtraView'", AppCompatButton.class);
        view2131296513 = view;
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
        LoginExtraActivity target = this.target;
        // A second unbind throws instead of passing silently, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mNicknameView = null;
        target.mCompanyView = null;
        target.mPasswordView = null;
        target.mExtraView = null;
        target.mProgressView = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
    }
}
