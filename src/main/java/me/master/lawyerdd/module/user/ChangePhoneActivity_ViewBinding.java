/*
 * Wires ChangePhoneActivity's annotated fields and its click handler to views found in the layout,
 * and undoes that wiring in unbind. The one-argument constructor searches from the activity's
 * decor view. Both constructors fill the six view fields and give the three clickable views
 * debouncing listeners that all call onViewClicked. Those three views are also kept in their own
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings are already released.
     */
    private ChangePhoneActivity target;

    /**
     * Kept only so unbind can remove the click listener from this same view.
     */
    private View view2131296607;
    private View view2131296374;
    private View view2131296397;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set;
        // ChangePhoneActivity calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted text names the
        // field and method in that error. castView then checks that the view has the expected
        // type.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // The debouncing listener drops a click that comes too soon after one it has just handled,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
        target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onViewClicked'");
        target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
        target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
        view2131296397 = view;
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
        ChangePhoneActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mPhoneView = null;
        target.mCaptchaView = null;
        target.mCaptchaActionView = null;
        target.mCommitView = null;
        target.mProgressView = null;

        // Detaching each listener drops the anonymous class's reference to the activity.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
    }
}
