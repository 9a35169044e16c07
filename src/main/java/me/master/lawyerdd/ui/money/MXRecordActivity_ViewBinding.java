/*
 * Connects MXRecordActivity's view fields to views found under a root view, and attaches a
 * debounced click handler to the back image that calls the activity's no-argument onViewClicked.
 * The one-argument constructor uses the activity window's decor view as the root, and the
 * two-argument constructor does the lookups. unbind reverses the work and may run only once,
 * because it clears target before anything else.
 */
package me.master.lawyerdd.ui.money;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import me.master.lawyerdd.R;

public class MXRecordActivity_ViewBinding implements Unbinder {
    private MXRecordActivity target;

    /**
     * Kept so unbind can detach the click listener that the constructor attached to the back view.
     */
    private View view7f0902ca;

    public MXRecordActivity_ViewBinding(MXRecordActivity target) {
        // Passing the decor view means the lookups search the whole window, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MXRecordActivity_ViewBinding(final MXRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string labels the failure if the id is missing; the same view is then
        // cast and also given a listener.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view7f0902ca = view;
        // The debouncing wrapper drops taps that arrive in quick succession, so a double tap does
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MXRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind call hits the check above and throws instead of
        // nulling fields again.
        this.target = null;

        target.mLeftView = null;
        target.mTabLayout = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
    }
}
