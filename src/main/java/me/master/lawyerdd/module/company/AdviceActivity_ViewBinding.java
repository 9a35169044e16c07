/*
 * Connects AdviceActivity's annotated fields and click handler to the views of a layout.
 * ButterKnife.bind(this) in the activity reaches this class, whose constructor looks up each
 * required view by id and stores it in the matching activity field. For the back, skip and five
 * action views it also installs a listener that forwards to onViewClicked. Those seven clickable
 * views are kept in private fields so that unbind can detach their listeners later. unbind then
 * clears every activity field and may run only once per instance.
 */
package me.master.lawyerdd.module.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound; it is set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private AdviceActivity target;

    private View leftViewRef;
    private View skipViewRef;
    private View actionViewRef1;
    private View actionViewRef2;
    private View actionViewRef3;
    private View actionViewRef4;
    private View actionViewRef5;

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target) {
        // With only an activity given, the search root is the window's decor view, so the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an error naming the field and method when the id is missing from the
        // layout, so a layout without this view breaks binding at once instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftViewRef = view;
        // The debouncing listener drops a click that comes right after another one, so a quick
        // double tap calls onViewClicked once; the view passed on lets the switch in onViewClicked
        // choose its branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_view, "field 'mSkipView' and method 'onViewClicked'");
        target.mSkipView = Utils.castView(view, R.id.skip_view, "field 'mSkipView'", AppCompatTextView.class);
        skipViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view_1, "field 'mActionView1' and method 'onViewClicked'");
        target.mActionView1 = Utils.castView(view, R.id.action_view_1, "field 'mActionView1'", AppCompatTextView.class);
        actionViewRef1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view_2, "field 'mActionView2' and method 'onViewClicked'");
        target.mActionView2 = Utils.castView(view, R.id.action_view_2, "field 'mActionView2'", AppCompatTextView.class);
        actionViewRef2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view_3, "field 'mActionView3' and method 'onViewClicked'");
        target.mActionView3 = Utils.castView(view, R.id.action_view_3, "field 'mActionView3'", AppCompatTextView.class);
        actionViewRef3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view_4, "field 'mActionView4' and method 'onViewClicked'");
        target.mActionView4 = Utils.castView(view, R.id.action_view_4, "field 'mActionView4'", AppCompatTextView.class);
        actionViewRef4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_view_5, "field 'mActionView5' and method 'onViewClicked'");
        target.mActionView5 = Utils.castView(view, R.id.action_view_5, "field 'mActionView5'", AppCompatTextView.class);
        actionViewRef5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get fields but no listener, which matches the activity's click list,
        // since that list leaves them out.
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'mTextView1'", AppCompatTextView.class);
        target.mResultView1 = Utils.findRequiredViewAsType(source, R.id.result_view_1, "field 'mResultView1'", AppCompatTextView.class);
        target.mResultView3 = Utils.findRequiredViewAsType(source, R.id.result_view_3, "field 'mResultView3'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdviceActivity target = this.target;
        // A second call finds target already null and throws, instead of clearing the views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is cleared before the field resets, so the guard above trips on any later call.
        this.target = null;

        target.mLeftView = null;
        target.mSkipView = null;
        target.mActionView1 = null;
        target.mActionView2 = null;
        target.mActionView3 = null;
        target.mActionView4 = null;
        target.mActionView5 = null;
        target.mTextView1 = null;
        target.mResultView1 = null;
        target.mResultView3 = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so views that
        // outlive the activity no longer keep it reachable.
        leftViewRef.setOnClickListener(null);
        leftViewRef = null;
        skipViewRef.setOnClickListener(null);
        skipViewRef = null;
        actionViewRef1.setOnClickListener(null);
        actionViewRef1 = null;
        actionViewRef2.setOnClickListener(null);
        actionViewRef2 = null;
        actionViewRef3.setOnClickListener(null);
        actionViewRef3 = null;
        actionViewRef4.setOnClickListener(null);
        actionViewRef4 = null;
        actionViewRef5.setOnClickListener(null);
        actionViewRef5 = null;
    }
}
