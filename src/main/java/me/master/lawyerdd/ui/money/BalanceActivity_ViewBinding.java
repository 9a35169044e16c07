/*
 * Binds BalanceActivity's views to its fields and sends their clicks to the activity, as
 * ButterKnife binding code. The constructor finds each required view by id under the given root,
 * casts it to the field's type and assigns it. Four of them, the back icon, the right text, the
 * recharge row and the deposit row, get debounced listeners that all call onViewClicked with the
 * clicked view. Those four views are also kept here so unbind can detach their listeners after
 * nulling the activity's fields, and unbind may run only once.
 */
package me.master.lawyerdd.ui.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses null to reject a second call.
     */
    private BalanceActivity target;

    /**
     * This field and the next three exist only so unbind can take the click listeners off again.
     */
    private View viewLeftView;

    private View viewRightView;

    private View viewRechargeGroup;

    private View viewDepositGroup;

    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, and appears in the error raised
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        viewLeftView = view;
        // All four listeners lead to the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        viewRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Not clickable, so it is only found and cast, and no reference is kept for unbind.
        target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_group, "field 'mRechargeGroup' and method 'onViewClicked'");
        target.mRechargeGroup = Utils.castView(view, R.id.recharge_group, "field 'mRechargeGroup'", LinearLayout.class);
        viewRechargeGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_group, "field 'mDepositGroup' and method 'onViewClicked'");
        target.mDepositGroup = Utils.castView(view, R.id.deposit_group, "field 'mDepositGroup'", LinearLayout.class);
        viewDepositGroup = view;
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
        BalanceActivity target = this.target;
        // Guards against running unbind twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mBalanceView = null;
        target.mRechargeGroup = null;
        target.mDepositGroup = null;
        target.mProgressView = null;

        // Each listener holds the activity, so it is removed before its view reference is dropped.
        viewLeftView.setOnClickListener(null);
        viewLeftView = null;
        viewRightView.setOnClickListener(null);
        viewRightView = null;
        viewRechargeGroup.setOnClickListener(null);
        viewRechargeGroup = null;
        viewDepositGroup.setOnClickListener(null);
        viewDepositGroup = null;
    }
}
