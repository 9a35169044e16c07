/*
 * Connects LowerActivity's annotated view fields to the views in its layout and sends clicks on
 * the back button and both tabs to onViewClicked. The constructor looks up each required view and
 * casts it to the field's type. It stores the three clickable views so that unbind can detach
 * their listeners later. unbind clears every field and listener, and it may run only once per
 * binding.
 */
package me.master.lawyerdd.ui.lower;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LowerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the binding has already been cleared.
     */
    private LowerActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners, which hold a reference to
     * the target.
     */
    private View leftClickView;
    private View salesTypeSalesClickView;
    private View salesTypeEmployeeClickView;

    @UiThread
    public LowerActivity_ViewBinding(LowerActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LowerActivity_ViewBinding(final LowerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // DebouncingOnClickListener folds rapid repeated clicks into one, so a double tap does not
        // start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // right_view is bound to a field but gets no click listener.
        target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.sales_type_sales, "field 'mSalesTypeSales' and method 'onViewClicked'");
        target.mSalesTypeSales = Utils.castView(view, R.id.sales_type_sales, "field 'mSalesTypeSales'", AppCompatTextView.class);
        salesTypeSalesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_type_employee, "field 'mSalesTypeEmployee' and method 'onViewClicked'");
        target.mSalesTypeEmployee = Utils.castView(view, R.id.sales_type_employee, "field 'mSalesTypeEmployee'", AppCompatTextView.class);
        salesTypeEmployeeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LowerActivity target = this.target;
        // A second unbind fails fast here instead of trying to clear fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;
        target.mSalesTypeSales = null;
        target.mSalesTypeEmployee = null;

        // Removing each listener drops the anonymous class's captured reference to the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        salesTypeSalesClickView.setOnClickListener(null);
        salesTypeSalesClickView = null;
        salesTypeEmployeeClickView.setOnClickListener(null);
        salesTypeEmployeeClickView = null;
    }
}
