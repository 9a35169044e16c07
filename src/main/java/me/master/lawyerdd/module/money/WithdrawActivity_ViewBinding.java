/*
 * Connects WithdrawActivity's views to its fields under a given root view, in the shape
 * ButterKnife.bind expects. Each required view is found, cast into the activity field, and the
 * three clickable ones are wired to onViewClicked through debouncing listeners. Those three views
 * are also kept here so unbind can detach their listeners. unbind nulls every activity field and
 * may run only once.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class WithdrawActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and unbind checks it to detect a second call.
     */
    private WithdrawActivity target;

    private View leftView;
    private View allActionView;
    private View actionView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        // findRequiredView throws with this description if the id is absent from the layout, and
        // castView reports a view of the wrong type the same way.
        View leftItem = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(leftItem, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftView = leftItem;
        // The debouncing listener ignores a repeat click that arrives before the current one has
        // been handled, so a fast double tap is dispatched once.
        leftItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatEditText.class);
        target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);

        View allActionItem = Utils.findRequiredView(source, R.id.all_action, "field 'mAllAction' and method 'onViewClicked'");
        target.mAllAction = Utils.castView(allActionItem, R.id.all_action, "field 'mAllAction'", AppCompatTextView.class);
        allActionView = allActionItem;
        allActionItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'mAccountView'", AppCompatEditText.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatEditText.class);

        View actionItem = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
        target.mActionView = Utils.castView(actionItem, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
        actionView = actionItem;
        actionItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mMoneyView = null;
        target.mBalanceView = null;
        target.mAllAction = null;
        target.mAccountView = null;
        target.mNameView = null;
        target.mActionView = null;
        target.mProgressView = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // classes.
        leftView.setOnClickListener(null);
        leftView = null;
        allActionView.setOnClickListener(null);
        allActionView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
