/*
 * Wires SearchActivity's views to its fields and routes their clicks to it, as ButterKnife binding
 * code. The constructor looks up each view by id under the given root, casts it to the declared
 * widget type and stores it straight into the activity's fields. The left and right views also get
 * debounced click listeners that both call the activity's onViewClicked. The binding keeps the
 * activity and those two clickable views so that unbind can later clear every field and detach
 * both listeners, and unbind may run only once per binding.
 */
package me.master.lawyerdd.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SearchActivity target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View viewLeftView;

    private View viewRightView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description when no view with this id exists under the root,
        // rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        viewLeftView = view;
        // Both clickable views share one handler, so onViewClicked must tell them apart by the
        // clicked view's id; the debouncing base class drops a repeat click that arrives before
        // the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looks up and casts in one call, so a view of another type fails here instead of at first
        // use.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        viewRightView = view;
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
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity stop holding its views once the binding is
        // released.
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

        // The listeners capture the activity, so they are removed before the saved view references
        // are dropped.
        viewLeftView.setOnClickListener(null);
        viewLeftView = null;
        viewRightView.setOnClickListener(null);
        viewRightView = null;
    }
}
