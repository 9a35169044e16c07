/*
 * Connects LocationActivity's fields and click handler to the views of its layout. The
 * constructors look up each required view under the given root, assign it to the matching field,
 * and route clicks on the left and right views to onViewClicked. unbind reverses this by clearing
 * the fields and both click listeners.
 */
package me.master.lawyerdd.module.amap;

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

import com.amap.api.maps.MapView;

import me.master.lawyerdd.R;

/**
 * Class: {@link LocationActivity_ViewBinding}.
 *
 */

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View viewClickable, viewClickable1;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // The single-argument form binds against the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, using the description string to name the
        // field and method in the message; castView checks the view's type the same way.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        viewClickable = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap on the right view cannot post twice.
        viewClickable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        viewClickable1 = view;
        viewClickable1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mMapGroup = Utils.findRequiredViewAsType(source, R.id.map_group, "field 'mMapGroup'", LinearLayout.class);
        target.mResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_recycler_view, "field 'mResultRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLeftView = null;
        target.mRightView = null;
        target.mSearchView = null;
        target.mMapView = null;
        target.mProgressView = null;
        target.mRecyclerView = null;
        target.mMapGroup = null;
        target.mResultRecyclerView = null;
        // Removing the listeners means the views no longer hold a reference back to the activity
        // through the anonymous click classes.
        viewClickable.setOnClickListener(null);
        viewClickable = null;
        viewClickable1.setOnClickListener(null);
        viewClickable1 = null;
    }
}
