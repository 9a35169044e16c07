/*
 * Links MyContractActivity's back icon, list and progress overlay to its fields by id, and routes
 * back-icon clicks to the no-argument onViewClicked. Lookups fail if an id is missing or a view
 * has the wrong type. unbind clears the fields and the listener once; a second call throws.
 */
package me.master.lawyerdd.ui.contract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * @Description: 我的合同
 */
public class MyContractActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind.
     */
    private MyContractActivity target;

    /**
     * Back icon kept so its listener can be removed in unbind.
     */
    private View view2131296607;

    @UiThread
    public MyContractActivity_ViewBinding(MyContractActivity target) {
        // The decor view is the root for the lookups, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyContractActivity_ViewBinding(final MyContractActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        // Clicks that come too close after one another are ignored by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyContractActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Removing the listener drops the view's reference back to the activity.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
    }
}
