/*
 * Binds FaqActivity's annotated view fields and click handler to views found under a given root
 * view, and undoes this in unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it on the activity. For the three clickable views it also installs a
 * debounced listener that forwards to onViewClicked, and it keeps those views so unbind can remove
 * their listeners. unbind clears the activity fields and may run only once.
 */
package me.master.lawyerdd.ui.faqs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.master.lawyerdd.R;

public class FaqActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks the bindings as already released.
     */
    private FaqActivity target;

    private View mLeftClickView;
    private View mSearchClickView;
    private View mRightClickView;

    public FaqActivity_ViewBinding(FaqActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        mLeftClickView = view;
        // The debounced listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        mSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
        mRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHotFaqs = Utils.findRequiredViewAsType(source, R.id.hot_faqs, "field 'mHotFaqs'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FaqActivity target = this.target;
        // A second unbind call fails here instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mSearchView = null;
        target.mRightView = null;
        target.mRefreshLayout = null;
        target.mHotFaqs = null;
        target.mProgressView = null;

        // Listeners are removed so the views stop calling into the released activity.
        mLeftClickView.setOnClickListener(null);
        mLeftClickView = null;
        mSearchClickView.setOnClickListener(null);
        mSearchClickView = null;
        mRightClickView.setOnClickListener(null);
        mRightClickView = null;
    }
}
