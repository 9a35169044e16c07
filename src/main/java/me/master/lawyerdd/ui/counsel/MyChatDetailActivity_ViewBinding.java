/*
 * Binds the views of the chat detail screen to fields on MyChatDetailActivity and sends clicks on
 * six of them to its single onViewClicked method, then undoes all of it in unbind. Each lookup
 * goes through Butterknife's Utils, which throws as soon as an id is missing from the layout or
 * the view has a different type, using the quoted text to name the field or method in the error.
 * The six viewSource fields keep the clickable views so unbind can remove their listeners after
 * the target's fields are nulled. Unbind may be called only once per binding.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * 我的聊天详情.
 */
public class MyChatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs, and null afterwards marks this binding as cleared.
     */
    private MyChatDetailActivity target;

    /**
     * viewSource through viewSource5 hold left_view, confirm_view, discount_group, layout_chat,
     * layout_chat_1 and layout_chat_2 in that order, and are read only in unbind to detach
     * listeners.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;

    /**
     * Searches from the window's decor view, so the activity's layout must already be in its
     * window or the first required lookup throws.
     */
    public MyChatDetailActivity_ViewBinding(MyChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Field views are assigned in layout-id order, and a failed lookup part way through leaves the
     * earlier fields set and the later ones null.
     */
    public MyChatDetailActivity_ViewBinding(final MyChatDetailActivity target, View source) {
        this.target = target;

        View view;
        // Uses the untyped lookup here, not findRequiredViewAsType, because the plain View is
        // needed both for the listener and for viewSource, and the cast to the field type happens
        // separately.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        viewSource = view;
        // The debouncing listener drops a further click that arrives before the current one has
        // been handled on the main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.mProImageView = Utils.findRequiredViewAsType(source, R.id.pro_image_view, "field 'mProImageView'", AppCompatImageView.class);
        target.mProNameView = Utils.findRequiredViewAsType(source, R.id.pro_name_view, "field 'mProNameView'", AppCompatTextView.class);
        target.mProTipsView = Utils.findRequiredViewAsType(source, R.id.pro_tips_view, "field 'mProTipsView'", AppCompatTextView.class);
        target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", AppCompatImageView.class);
        target.mCounselTitleView = Utils.findRequiredViewAsType(source, R.id.counsel_title_view, "field 'mCounselTitleView'", AppCompatTextView.class);
        target.mCounselDateView = Utils.findRequiredViewAsType(source, R.id.counsel_date_view, "field 'mCounselDateView'", AppCompatTextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
        target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
        target.mBookLawyerGroup = Utils.findRequiredViewAsType(source, R.id.book_lawyer_group, "field 'mBookLawyerGroup'", LinearLayout.class);
        target.mLawyerTextNumberView = Utils.findRequiredViewAsType(source, R.id.lawyer_text_number_view, "field 'mLawyerTextNumberView'", AppCompatTextView.class);
        target.mUserTextNumberView = Utils.findRequiredViewAsType(source, R.id.user_text_number_view, "field 'mUserTextNumberView'", AppCompatTextView.class);
        target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'mStartTimeView'", AppCompatTextView.class);
        target.mStopTimeView = Utils.findRequiredViewAsType(source, R.id.stop_time_view, "field 'mStopTimeView'", AppCompatTextView.class);
        target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
        target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
        target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatTextView.class);
        target.mRatingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'mRatingGroup'", LinearLayout.class);
        // confirm_view is bound both as a field and as a click source, while its parent
        // confirm_group below is a field only.
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.discount_group, "field 'mDiscountGroup' and method 'onViewClicked'");
        target.mDiscountGroup = Utils.castView(view, R.id.discount_group, "field 'mDiscountGroup'", FrameLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        // layout_chat and the two views after it have no field on the activity, only a click
        // listener, yet they are still kept in viewSource fields so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.layout_chat, "method 'onViewClicked'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_chat_1, "method 'onViewClicked'");
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_chat_2, "method 'onViewClicked'");
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyChatDetailActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing views that
        // are no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that target is already null if anything below throws, and a
        // retry then fails at the check above.
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views, and code that
        // reads them after unbind sees null.
        target.mLeftView = null;
        target.mProImageView = null;
        target.mProNameView = null;
        target.mProTipsView = null;
        target.mBookImageView = null;
        target.mCounselTitleView = null;
        target.mCounselDateView = null;
        target.mStateView = null;
        target.mLawyerView = null;
        target.mBookLawyerGroup = null;
        target.mLawyerTextNumberView = null;
        target.mUserTextNumberView = null;
        target.mStartTimeView = null;
        target.mStopTimeView = null;
        target.mPriceLayout = null;
        target.mPriceView = null;
        target.mRatingBar = null;
        target.mRatingImage = null;
        target.mRatingContentView = null;
        target.mRatingGroup = null;
        target.mConfirmView = null;
        target.mConfirmGroup = null;
        target.mDiscountGroup = null;
        target.mProgressView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which refers to the target activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
    }
}
