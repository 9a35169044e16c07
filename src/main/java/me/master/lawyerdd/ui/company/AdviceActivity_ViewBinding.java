/*
 * Connects AdviceActivity to its layout by looking up each view by id, storing it in the
 * activity's matching field, and attaching click listeners that forward to onViewClicked. It must
 * be constructed after the activity's content view is set, because every lookup is required and a
 * missing or wrongly typed view aborts binding. It keeps its own references to the seven clickable
 * views so unbind can detach their listeners. unbind nulls those references and all fifteen
 * activity fields, and it works only once per instance.
 */
package me.master.lawyerdd.ui.company;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private AdviceActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove the listeners that point
     * back to the activity.
     */
    private View leftViewRef;
    private View skipViewRef;
    private View actionViewRef1;
    private View actionViewRef2;
    private View actionViewRef3;
    private View actionViewRef4;
    private View actionViewRef5;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's layout
     * are found.
     */
    public AdviceActivity_ViewBinding(AdviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message, if
        // the id is absent. castView does the same if the view is not of the expected class.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftViewRef = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked only once.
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
        // Display-only views need no listener, so each is looked up and cast in one step.
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'mTextView1'", AppCompatTextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.text_view_2, "field 'mTextView2'", AppCompatTextView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view_3, "field 'mTextView3'", AppCompatTextView.class);
        target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.text_View_4, "field 'mTextView4'", AppCompatTextView.class);
        target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.text_View_5, "field 'mTextView5'", AppCompatTextView.class);
        target.mResultView1 = Utils.findRequiredViewAsType(source, R.id.result_view_1, "field 'mResultView1'", AppCompatTextView.class);
        target.mResultView2 = Utils.findRequiredViewAsType(source, R.id.result_view_2, "field 'mResultView2'", AppCompatTextView.class);
        target.mResultView3 = Utils.findRequiredViewAsType(source, R.id.result_view_3, "field 'mResultView3'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call fail with
        // IllegalStateException before it touches references that are already cleared.
        AdviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its hold on the view tree. Any later code in
        // the activity that uses these fields will see null.
        target.mLeftView = null;
        target.mSkipView = null;
        target.mActionView1 = null;
        target.mActionView2 = null;
        target.mActionView3 = null;
        target.mActionView4 = null;
        target.mActionView5 = null;
        target.mTextView1 = null;
        target.mTextView2 = null;
        target.mTextView3 = null;
        target.mTextView4 = null;
        target.mTextView5 = null;
        target.mResultView1 = null;
        target.mResultView2 = null;
        target.mResultView3 = null;

        // Removing each listener breaks the link from the view back to the activity; the saved
        // reference is then dropped as well.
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
