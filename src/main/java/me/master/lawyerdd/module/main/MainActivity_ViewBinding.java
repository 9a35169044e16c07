/*
 * Binds MainActivity's views. The single-argument constructor uses the activity's window decor
 * view as the search root and delegates to the two-argument one. That constructor fills the view
 * pager, the tab icons and labels, the three tab groups and the progress overlay, and gives each
 * tab group a debouncing listener that calls onViewClicked. unbind reverses this: it nulls the ten
 * activity fields, detaches the three listeners, and throws if called twice.
 */
package me.master.lawyerdd.module.main;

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
import me.master.lawyerdd.view.ScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private MainActivity target;

    /**
     * Only the three tab groups carry click handlers, so only they are kept for listener removal.
     */
    private View tabGroup1View;
    private View tabGroup2View;
    private View tabGroup3View;


    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view spans the whole window, so ids anywhere in the activity's content are
        // found. It must be built after the content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType combines lookup and cast. It throws with the quoted field name if
        // the id is missing or the view has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollableViewPager.class);
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'mImageView1'", AppCompatImageView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'mTextView1'", AppCompatTextView.class);
        // Tab groups use findRequiredView plus castView instead, because the untyped view is also
        // needed to attach the listener and to keep for unbind.
        View view = Utils.findRequiredView(source, R.id.tab_group_1, "field 'mTabGroup1' and method 'onViewClicked'");
        target.mTabGroup1 = Utils.castView(view, R.id.tab_group_1, "field 'mTabGroup1'", LinearLayout.class);
        tabGroup1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tab 2 binds only an image; no text view is looked up for it here.
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'mImageView2'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tab_group_2, "field 'mTabGroup2' and method 'onViewClicked'");
        target.mTabGroup2 = Utils.castView(view, R.id.tab_group_2, "field 'mTabGroup2'", LinearLayout.class);
        tabGroup2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'mImageView3'", AppCompatImageView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view_3, "field 'mTextView3'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tab_group_3, "field 'mTabGroup3' and method 'onViewClicked'");
        target.mTabGroup3 = Utils.castView(view, R.id.tab_group_3, "field 'mTabGroup3'", LinearLayout.class);
        tabGroup3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        MainActivity target = this.target;
        // Guards against a second unbind. Without it, the listener removals below would throw
        // NullPointerException on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
        target.mImageView1 = null;
        target.mTextView1 = null;
        target.mTabGroup1 = null;
        target.mImageView2 = null;
        target.mTabGroup2 = null;
        target.mImageView3 = null;
        target.mTextView3 = null;
        target.mTabGroup3 = null;
        target.mProgressView = null;

        // Clearing the listeners breaks the link from these views back to the activity through the
        // anonymous listener classes.
        tabGroup1View.setOnClickListener(null);
        tabGroup1View = null;
        tabGroup2View.setOnClickListener(null);
        tabGroup2View = null;
        tabGroup3View.setOnClickListener(null);
        tabGroup3View = null;

    }

}
