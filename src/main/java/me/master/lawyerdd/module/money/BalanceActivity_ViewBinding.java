/*
 * Binds six of BalanceActivity's view fields from its layout and wires click handling for four of
 * them, then reverses both on unbind. The constructor that takes a source view finds each view by
 * id, casts it to the field type and stores it. The back, right-hand, recharge and deposit views
 * also get a debouncing listener that forwards each click to onViewClicked, where the activity
 * branches on the view id. Those four views are kept in their own fields so unbind can detach
 * their listeners after the target's fields are cleared.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private BalanceActivity target;

    /**
     * This and the three view fields below exist only so unbind can detach each listener.
     */
    private View view2131296607;

    private View view2131296828;

    private View view2131296806;

    private View view2131296456;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Roots the lookups at the decor view, so any id in the activity's window can be found
        // once its content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing, so a layout without
        // any bound id fails at bind time.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
        // Bound even though the activity hides this group for lawyers; a view set to GONE is still
        // in the hierarchy, so the lookup succeeds.
        view = Utils.findRequiredView(source, R.id.recharge_group, "field 'mRechargeGroup' and method 'onViewClicked'");
        target.mRechargeGroup = Utils.castView(view, R.id.recharge_group, "field 'mRechargeGroup'", LinearLayout.class);
        view2131296806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_group, "field 'mDepositGroup' and method 'onViewClicked'");
        target.mDepositGroup = Utils.castView(view, R.id.deposit_group, "field 'mDepositGroup'", LinearLayout.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The progress overlay is bound as a field only and gets no click listener.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mBalanceView = null;
        target.mRechargeGroup = null;
        target.mDepositGroup = null;
        target.mProgressView = null;

        // Removing the listeners releases the anonymous classes that hold target, so the views
        // stop referencing the activity.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
        view2131296806.setOnClickListener(null);
        view2131296806 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
    }
}
