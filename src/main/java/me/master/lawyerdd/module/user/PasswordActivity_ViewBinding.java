/*
 * Binds PasswordActivity's five view fields from its layout and sends taps on the back and commit
 * views to onViewClicked through debouncing listeners. unbind clears the fields, detaches both
 * listeners, and may run only once. The two clickable views are also kept in their own fields so
 * their listeners can be removed later.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    private View view2131296607;
    private View view2131296397;

    @UiThread
    public PasswordActivity_ViewBinding(PasswordActivity target) {
        // Searches from the decor view, so it must run after setContentView, as
        // PasswordActivity.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout; the quoted text is used only in that error
        // message.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three password fields are bound by type but get no listener; PasswordActivity reads
        // them when commit is tapped.
        target.mOldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'mOldPasswordView'", AppCompatEditText.class);
        target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'mNewPasswordView'", AppCompatEditText.class);
        target.mAgainPasswordView = Utils.findRequiredViewAsType(source, R.id.again_password_view, "field 'mAgainPasswordView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
        target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordActivity target = this.target;
        // Throws on a second unbind instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mOldPasswordView = null;
        target.mNewPasswordView = null;
        target.mAgainPasswordView = null;
        target.mCommitView = null;

        // Removing the listeners releases the reference they hold to the activity.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
    }
}
