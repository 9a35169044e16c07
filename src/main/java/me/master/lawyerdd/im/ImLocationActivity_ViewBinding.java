/*
 * Ties ImLocationActivity's fields and click handler to its layout. The two-argument constructor
 * finds left_view, right_view and map_view under the given root, casts each view to its field's
 * type and assigns it. Both clickable views get a debouncing listener that forwards to
 * onViewClicked. The one-argument form uses the window's decor view as the root. unbind undoes
 * this once, clearing the target, the three fields and both listeners; a second call throws
 * IllegalStateException.
 */
package me.master.lawyerdd.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import me.master.lawyerdd.R;

public class ImLocationActivity_ViewBinding implements Unbinder {
    private ImLocationActivity target;

    /**
     * Kept so unbind can detach the listeners from these views after the activity's fields are set
     * to null.
     */
    private View view2131296607;
    private View view2131296828;

    @UiThread
    public ImLocationActivity_ViewBinding(ImLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImLocationActivity_ViewBinding(final ImLocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mMapView = null;

        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
