/*
 * Binds MainActivity's layout views into its fields and sends clicks on the three tab groups and
 * three guide images to the activity's onViewClicked method. The constructor looks up each view by
 * id under a source view, casts it to the field's type and stores it on the activity. The six
 * clickable views are also kept in this binding so that unbind can detach their listeners. unbind
 * may run only once: it clears the activity's view fields, then removes each stored listener.
 */
package me.master.lawyerdd.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.widget.ScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, and that null is how a second
     * unbind call is caught.
     */
    private MainActivity target;

    /**
     * Holds one clickable view so that unbind can still reach it and remove its listener after the
     * activity's matching field has been nulled; the other View fields below do the same for the
     * other clickable views.
     */
    private View view2131296450;

    private View view2131296454;

    private View view2131296456;

    private View view2131296363;

    private View view2131296364;

    private View view2131296365;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the layout's views are found only after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is not under source or the view is not of the
        // requested class; the quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollableViewPager.class);
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'mImageView1'", AppCompatImageView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'mTextView1'", AppCompatTextView.class);
        // A clickable view is first found untyped so that the same instance can be cast into the
        // field, stored in this binding and given a listener.
        view = Utils.findRequiredView(source, R.id.tab_group_1, "field 'mTabGroup1' and method 'onViewClicked'");
        target.mTabGroup1 = Utils.castView(view, R.id.tab_group_1, "field 'mTabGroup1'", LinearLayout.class);
        this.view2131296450 = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click's
        // re-enable has run on the main thread, so a fast double tap reaches onViewClicked once.
        // All six clickable views share that one handler, so the activity must tell them apart by
        // clickedView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'mImageView2'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tab_group_2, "field 'mTabGroup2' and method 'onViewClicked'");
        target.mTabGroup2 = Utils.castView(view, R.id.tab_group_2, "field 'mTabGroup2'", LinearLayout.class);
        this.view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'mImageView3'", AppCompatImageView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view_3, "field 'mTextView3'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tab_group_3, "field 'mTabGroup3' and method 'onViewClicked'");
        target.mTabGroup3 = Utils.castView(view, R.id.tab_group_3, "field 'mTabGroup3'", LinearLayout.class);
        this.view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        target.mLayoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'mLayoutGuide'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.image_view_guide_1, "field 'mGuide1' and method 'onViewClicked'");
        target.mGuide1 = Utils.castView(view, R.id.image_view_guide_1, "field 'mGuide1'", ImageView.class);
        this.view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_guide_2, "field 'mGuide2' and method 'onViewClicked'");
        target.mGuide2 = Utils.castView(view, R.id.image_view_guide_2, "field 'mGuide2'", ImageView.class);
        this.view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_guide_3, "field 'mGuide3' and method 'onViewClicked'");
        target.mGuide3 = Utils.castView(view, R.id.image_view_guide_3, "field 'mGuide3'", ImageView.class);
        this.view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that still reads one of these view fields
        // gets a NullPointerException.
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
        target.mLayoutGuide = null;
        target.mGuide1 = null;
        target.mGuide2 = null;
        target.mGuide3 = null;

        // Clearing each listener detaches the anonymous listener, which holds the activity, from
        // the view.
        this.view2131296450.setOnClickListener(null);
        this.view2131296450 = null;
        this.view2131296454.setOnClickListener(null);
        this.view2131296454 = null;
        this.view2131296456.setOnClickListener(null);
        this.view2131296456 = null;
        this.view2131296363.setOnClickListener(null);
        this.view2131296363 = null;
        this.view2131296364.setOnClickListener(null);
        this.view2131296364 = null;
        this.view2131296365.setOnClickListener(null);
        this.view2131296365 = null;
    }
}
