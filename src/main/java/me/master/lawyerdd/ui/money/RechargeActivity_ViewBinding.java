/*
 * Connects RechargeActivity's nine view fields to views found under a root view. Four of them, the
 * back image, the two payment rows and the action button, get debounced click listeners that all
 * forward the clicked view to onViewClicked, where the view id picks the action. The one-argument
 * constructor searches the activity window's decor view; the two-argument constructor does the
 * lookups. unbind nulls every field, detaches the four listeners, and may run only once.
 */
package me.master.lawyerdd.ui.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * These four fields hold the clickable views so unbind can remove their listeners; the other
     * five views are only assigned to the activity.
     */
    private View view7f0902ca;
    private View view7f09006f;
    private View view7f090646;
    private View view7f090056;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The decor view holds the content set by setContentView, so the layout must be inflated
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // For a clickable view, the view is fetched once, cast into the field, remembered, and
        // given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because the activity's single handler switches on
                // its id.
                target.onViewClicked(p0);
            }
        });
        // Views that are not clicked are fetched and type-checked in one call; a missing id or a
        // wrong class stops binding there.
        target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatEditText.class);
        target.mAlipayRadio = Utils.findRequiredViewAsType(source, R.id.alipay_radio, "field 'mAlipayRadio'", AppCompatRadioButton.class);
        view = Utils.findRequiredView(source, R.id.alipay_group, "field 'mAlipayGroup' and method 'onViewClicked'");
        target.mAlipayGroup = Utils.castView(view, R.id.alipay_group, "field 'mAlipayGroup'", LinearLayout.class);
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWechatRadio = Utils.findRequiredViewAsType(source, R.id.wechat_radio, "field 'mWechatRadio'", AppCompatRadioButton.class);
        view = Utils.findRequiredView(source, R.id.wechat_group, "field 'mWechatGroup' and method 'onViewClicked'");
        target.mWechatGroup = Utils.castView(view, R.id.wechat_group, "field 'mWechatGroup'", LinearLayout.class);
        view7f090646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view, "field 'mActionView' and method 'onViewClicked'");
        target.mActionView = Utils.castView(view, R.id.action_view, "field 'mActionView'", AppCompatButton.class);
        view7f090056 = view;
        // This button's click is the one that starts the permission request and then the payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind finds null and throws instead of running twice.
        this.target = null;

        target.mLeftView = null;
        target.mMoneyView = null;
        target.mAlipayRadio = null;
        target.mAlipayGroup = null;
        target.mWechatRadio = null;
        target.mWechatGroup = null;
        target.mActionView = null;
        target.mProgressView = null;
        target.mRecyclerView = null;

        // Listeners are removed as well as the fields, so the views no longer call back into the
        // activity after unbind.
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090646.setOnClickListener(null);
        view7f090646 = null;
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
    }
}
