/*
 * Connects CompanyActivity's annotated fields and click handler to the views of its layout, and
 * later undoes that. The constructor finds each required view in the source view, checks its type
 * and stores it in the activity. Each clickable view also gets a debounced listener that forwards
 * to onViewClicked and is kept in a field here. unbind clears the activity's fields and these
 * listeners, and can succeed only once per instance.
 */
package me.master.lawyerdd.ui.company;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CompanyActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind sets it to null and uses that null to reject a second call.
     */
    private CompanyActivity target;

    /**
     * Views that got a click listener, kept so unbind can detach each one. The RecyclerView has no
     * listener and is not kept.
     */
    private View leftClickView;
    private View timeView1ClickView;
    private View timeView2ClickView;
    private View timeView3ClickView;
    private View numberView1ClickView;
    private View numberView2ClickView;
    private View numberView3ClickView;
    private View moneyView1ClickView;
    private View moneyView2ClickView;
    private View moneyView3ClickView;
    private View okClickView;

    /**
     * Binds against the window's decor view, which holds the content set by setContentView, so the
     * layout must already be set.
     */
    public CompanyActivity_ViewBinding(CompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each block follows one pattern. findRequiredView throws with the given description if the id
     * is absent from source, castView checks the type, the view is kept for unbind, and a
     * DebouncingOnClickListener forwards clicks to onViewClicked.
     */
    public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
        this.target=target;

        // The description names both the field and the method, so a missing left_view reports both
        // in the exception.
        View left = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(left, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = left;
        // DebouncingOnClickListener drops clicks that arrive before an earlier click's posted
        // re-enable has run, so a fast double tap reaches onViewClicked only once.
        left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Time row: the three views go through the same lookup, cast, store and listener steps as
        // left_view.
        View timeView1 = Utils.findRequiredView(source, R.id.time_view_1, "field 'mTimeView1' and method 'onViewClicked'");
        target.mTimeView1 = Utils.castView(timeView1, R.id.time_view_1, "field 'mTimeView1'", AppCompatTextView.class);
        timeView1ClickView = timeView1;
        timeView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View timeView2 = Utils.findRequiredView(source, R.id.time_view_2, "field 'mTimeView2' and method 'onViewClicked'");
        target.mTimeView2 = Utils.castView(timeView2, R.id.time_view_2, "field 'mTimeView2'", AppCompatTextView.class);
        timeView2ClickView = timeView2;
        timeView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View timeView3 = Utils.findRequiredView(source, R.id.time_view_3, "field 'mTimeView3' and method 'onViewClicked'");
        target.mTimeView3 = Utils.castView(timeView3, R.id.time_view_3, "field 'mTimeView3'", AppCompatTextView.class);
        timeView3ClickView = timeView3;
        timeView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Number row, bound the same way; clicks reach onCompanyPersonInfo through onViewClicked.
        View numberView1 = Utils.findRequiredView(source, R.id.number_view_1, "field 'mNumberView1' and method 'onViewClicked'");
        target.mNumberView1 = Utils.castView(numberView1, R.id.number_view_1, "field 'mNumberView1'", AppCompatTextView.class);
        numberView1ClickView = numberView1;
        numberView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View numberView2 = Utils.findRequiredView(source, R.id.number_view_2, "field 'mNumberView2' and method 'onViewClicked'");
        target.mNumberView2 = Utils.castView(numberView2, R.id.number_view_2, "field 'mNumberView2'", AppCompatTextView.class);
        numberView2ClickView = numberView2;
        numberView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View numberView3 = Utils.findRequiredView(source, R.id.number_view_3, "field 'mNumberView3' and method 'onViewClicked'");
        target.mNumberView3 = Utils.castView(numberView3, R.id.number_view_3, "field 'mNumberView3'", AppCompatTextView.class);
        numberView3ClickView = numberView3;
        numberView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Money row, bound the same way; clicks reach onCompanyMoneyInfo through onViewClicked.
        View moneyView1 = Utils.findRequiredView(source, R.id.money_view_1, "field 'mMoneyView1' and method 'onViewClicked'");
        target.mMoneyView1 = Utils.castView(moneyView1, R.id.money_view_1, "field 'mMoneyView1'", AppCompatTextView.class);
        moneyView1ClickView = moneyView1;
        moneyView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View moneyView2 = Utils.findRequiredView(source, R.id.money_view_2, "field 'mMoneyView2' and method 'onViewClicked'");
        target.mMoneyView2 = Utils.castView(moneyView2, R.id.money_view_2, "field 'mMoneyView2'", AppCompatTextView.class);
        moneyView2ClickView = moneyView2;
        moneyView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View moneyView3 = Utils.findRequiredView(source, R.id.money_view_3, "field 'mMoneyView3' and method 'onViewClicked'");
        target.mMoneyView3 = Utils.castView(moneyView3, R.id.money_view_3, "field 'mMoneyView3'", AppCompatTextView.class);
        moneyView3ClickView = moneyView3;
        moneyView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The list only needs a typed lookup, since it gets no listener and no stored reference
        // here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // Save button, bound like the others; its clicks reach attemptSave through onViewClicked.
        View okView = Utils.findRequiredView(source, R.id.ok_view, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(okView, R.id.ok_view, "field 'mOkView'", AppCompatButton.class);
        okClickView= okView;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * target is cleared before the fields, so a second unbind hits the null check and throws
     * IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        CompanyActivity activity = target;
        if (activity==null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target=null;

        // Drops the activity's references to the bound views so they are not reached through it
        // after unbinding.
        activity.mLeftView=null;
        activity.mTimeView1=null;
        activity.mTimeView2=null;
        activity.mTimeView3=null;
        activity.mNumberView1=null;
        activity.mNumberView2=null;
        activity.mNumberView3=null;
        activity.mMoneyView1=null;
        activity.mMoneyView2=null;
        activity.mMoneyView3=null;
        activity.mRecyclerView=null;
        activity.mOkView=null;

        // Detaches each listener and forgets its view, so a later click cannot call onViewClicked
        // on the unbound activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        timeView1ClickView.setOnClickListener(null);
        timeView1ClickView = null;
        timeView2ClickView.setOnClickListener(null);
        timeView2ClickView = null;
        timeView3ClickView.setOnClickListener(null);
        timeView3ClickView = null;
        numberView1ClickView.setOnClickListener(null);
        numberView1ClickView = null;
        numberView2ClickView.setOnClickListener(null);
        numberView2ClickView = null;
        numberView3ClickView.setOnClickListener(null);
        numberView3ClickView = null;
        moneyView1ClickView.setOnClickListener(null);
        moneyView1ClickView = null;
        moneyView2ClickView.setOnClickListener(null);
        moneyView2ClickView = null;
        moneyView3ClickView.setOnClickListener(null);
        moneyView3ClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;
    }
}
