/*
 * Connects LawyerDetailActivity's view fields and click handler to the inflated layout, and
 * disconnects them again. The constructor looks up every view by id under the given root, failing
 * with an exception that names the field when a view is missing or has the wrong type. It also
 * wires the four clickable views to the activity's onViewClicked. unbind may be called only once;
 * afterwards the activity's view fields are null and the click views no longer hold listeners.
 */
package me.master.lawyerdd.module.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LawyerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the marker that bindings were already cleared.
     */
    private LawyerDetailActivity target;
    /**
     * The four click views are kept only so unbind can remove their listeners.
     */
    private View leftClickView;
    private View collectClickView;
    private View callClickView;
    private View chatClickView;

    @UiThread
    public LawyerDetailActivity_ViewBinding(LawyerDetailActivity target) {
        // Searches from the window's decor view, which contains the activity's content view set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerDetailActivity_ViewBinding(final LawyerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that message.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        // castView checks that the found view really is an AppCompatImageView before assigning it.
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // The debouncing listener drops rapid repeat taps, then hands the view to onViewClicked,
        // which tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and type-checked in a single call.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mOnlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'mOnlineIcon'", AppCompatImageView.class);
        target.mOnlineText = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'mOnlineText'", AppCompatTextView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.collect_view, "field 'mCollectView' and method 'onViewClicked'");
        target.mCollectView = Utils.castView(view, R.id.collect_view, "field 'mCollectView'", AppCompatTextView.class);
        collectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWorkAgeView = Utils.findRequiredViewAsType(source, R.id.work_age_view, "field 'mWorkAgeView'", AppCompatTextView.class);
        target.mPracticeView = Utils.findRequiredViewAsType(source, R.id.practice_view, "field 'mPracticeView'", AppCompatTextView.class);
        target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", AppCompatTextView.class);
        target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mContainerGroup = Utils.findRequiredViewAsType(source, R.id.container_group, "field 'mContainerGroup'", LinearLayout.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'mScoreView'", AppCompatTextView.class);
        target.mCounselNumberView = Utils.findRequiredViewAsType(source, R.id.counsel_number_view, "field 'mCounselNumberView'", AppCompatTextView.class);
        target.mDetailInfoView = Utils.findRequiredViewAsType(source, R.id.detail_info_view, "field 'mDetailInfoView'", AppCompatTextView.class);
        target.mPhonePriceView = Utils.findRequiredViewAsType(source, R.id.phone_price_view, "field 'mPhonePriceView'", AppCompatTextView.class);
        target.mCallUnitView = Utils.findRequiredViewAsType(source, R.id.call_unit_view, "field 'mCallUnitView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.call_group, "field 'mCallGroup' and method 'onViewClicked'");
        target.mCallGroup = Utils.castView(view, R.id.call_group, "field 'mCallGroup'", LinearLayout.class);
        callClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChatPriceView = Utils.findRequiredViewAsType(source, R.id.chat_price_view, "field 'mChatPriceView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.chat_group, "field 'mChatGroup' and method 'onViewClicked'");
        target.mChatGroup = Utils.castView(view, R.id.chat_group, "field 'mChatGroup'", LinearLayout.class);
        chatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here because the first call already cleared target.
        LawyerDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftView = null;
        target.mAvatarView = null;
        target.mOnlineIcon = null;
        target.mOnlineText = null;
        target.mUsernameView = null;
        target.mCollectView = null;
        target.mWorkAgeView = null;
        target.mPracticeView = null;
        target.mAreaView = null;
        target.mCompanyView = null;
        target.mRecyclerView = null;
        target.mContainerGroup = null;
        target.mScoreView = null;
        target.mCounselNumberView = null;
        target.mDetailInfoView = null;
        target.mPhonePriceView = null;
        target.mCallUnitView = null;
        target.mCallGroup = null;
        target.mChatPriceView = null;
        target.mChatGroup = null;
        target.mProgressView = null;

        // Clearing each listener drops the view's reference, through the anonymous listener, to
        // the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        collectClickView.setOnClickListener(null);
        collectClickView = null;
        callClickView.setOnClickListener(null);
        callClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;
    }
}
