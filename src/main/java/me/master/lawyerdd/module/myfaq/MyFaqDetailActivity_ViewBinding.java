/*
 * Connects MyFaqDetailActivity to its layout for ButterKnife.bind. The constructor looks up each
 * required view by id, checks its type and stores it in the activity's field. It attaches a
 * debouncing click listener to four views, and each listener forwards to onViewClicked. Those four
 * views are kept so that unbind can remove their listeners and clear every field. unbind works
 * only once.
 */
package me.master.lawyerdd.module.myfaq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyFaqDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; it being null is what marks the binding as already released.
     */
    private MyFaqDetailActivity target;

    /**
     * The click views are held only so unbind can detach their listeners later.
     */
    private View leftViewClickSource;
    private View payPayViewClickSource;
    private View payCancelViewClickSource;
    private View answerViewClickSource;

    @UiThread
    public MyFaqDetailActivity_ViewBinding(MyFaqDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFaqDetailActivity_ViewBinding(final MyFaqDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view is of another type. A layout edit therefore breaks at
        // bind time rather than later.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftViewClickSource = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, which stops double taps from, for example, opening two payment
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are looked up and type-checked in a single call.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", AppCompatTextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
        target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatTextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        target.mAnswerNumberView = Utils.findRequiredViewAsType(source, R.id.answer_number_view, "field 'mAnswerNumberView'", AppCompatTextView.class);
        // The answer button, pay cancel and pay buttons are wired the same way as the back arrow,
        // each sharing the single onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.answer_view, "field 'mAnswerView' and method 'onViewClicked'");
        target.mAnswerView = Utils.castView(view, R.id.answer_view, "field 'mAnswerView'", AppCompatButton.class);
        answerViewClickSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPayPriceView = Utils.findRequiredViewAsType(source, R.id.pay_price_view, "field 'mPayPriceView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.pay_cancel_view, "field 'mPayCancelView' and method 'onViewClicked'");
        target.mPayCancelView = Utils.castView(view, R.id.pay_cancel_view, "field 'mPayCancelView'", AppCompatTextView.class);
        payCancelViewClickSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_pay_view, "field 'mPayPayView' and method 'onViewClicked'");
        target.mPayPayView = Utils.castView(view, R.id.pay_pay_view, "field 'mPayPayView'", AppCompatTextView.class);
        payPayViewClickSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'mPayGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFaqDetailActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a failure later in this method still counts the binding as
        // released.
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.mLeftView = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mTypeView = null;
        target.mTitleView = null;
        target.mDetailView = null;
        target.mDateView = null;
        target.mPriceView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;
        target.mAnswerNumberView = null;
        target.mAnswerView = null;
        target.mPayPriceView = null;
        target.mPayCancelView = null;
        target.mPayPayView = null;
        target.mPayGroup = null;

        // Listeners are removed from the stored views, since those views could outlive the
        // binding.
        leftViewClickSource.setOnClickListener(null);
        leftViewClickSource = null;
        answerViewClickSource.setOnClickListener(null);
        answerViewClickSource = null;
        payCancelViewClickSource.setOnClickListener(null);
        payCancelViewClickSource = null;
        payPayViewClickSource.setOnClickListener(null);
        payPayViewClickSource = null;
    }
}
