/*
 * Binds the search screen's views from its layout into SearchActivity's fields and wires click
 * handling, then undoes both on unbind. The two-argument constructor finds each view by id under a
 * source view, casts it to the field's type and stores it. The back view and the right-hand text
 * view also get a debouncing listener that forwards to onViewClicked. Those two views are kept in
 * their own fields so unbind can detach their listeners after clearing the target's fields.
 * Binding must come after the layout is set, and unbind may run only once.
 */
package me.master.lawyerdd.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null here to detect a second call.
     */
    private SearchActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View view2131296607;

    private View view2131296828;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Roots every lookup at the window's decor view, so setContentView must already have run
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, if the id is
        // absent under source. A layout missing any bound id therefore fails at bind time rather
        // than later through a null field.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share one handler; the activity tells them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // Lookup and cast in one call; a view of another type also fails with
        // IllegalStateException.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFaqView = Utils.findRequiredViewAsType(source, R.id.faq_view, "field 'mFaqView'", AppCompatTextView.class);
        target.mFaqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'mFaqRecyclerView'", RecyclerView.class);
        target.mFaqListGroup = Utils.findRequiredViewAsType(source, R.id.faq_list_group, "field 'mFaqListGroup'", LinearLayout.class);
        target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
        target.mLawyerRecyclerView = Utils.findRequiredViewAsType(source, R.id.lawyer_recycler_view, "field 'mLawyerRecyclerView'", RecyclerView.class);
        target.mLawyerListGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_list_group, "field 'mLawyerListGroup'", LinearLayout.class);
        target.mContractView = Utils.findRequiredViewAsType(source, R.id.contract_view, "field 'mContractView'", AppCompatTextView.class);
        target.mContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_recycler_view, "field 'mContractRecyclerView'", RecyclerView.class);
        target.mContractListGroup = Utils.findRequiredViewAsType(source, R.id.contract_list_group, "field 'mContractListGroup'", LinearLayout.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails here instead of quietly nulling an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mSearchView = null;
        target.mRightView = null;
        target.mFaqView = null;
        target.mFaqRecyclerView = null;
        target.mFaqListGroup = null;
        target.mLawyerView = null;
        target.mLawyerRecyclerView = null;
        target.mLawyerListGroup = null;
        target.mContractView = null;
        target.mContractRecyclerView = null;
        target.mContractListGroup = null;
        target.mProgressView = null;

        // Detaching the listeners releases the anonymous classes that capture target, so views
        // that outlive the activity stop referencing it.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
