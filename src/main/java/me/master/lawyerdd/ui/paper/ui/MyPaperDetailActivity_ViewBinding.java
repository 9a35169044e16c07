/*
 * Connects an activity's fields to views in its layout and sends seven tappable views to the
 * activity's single click handler. The constructor looks up each view by resource id, type-checks
 * it and stores it in a field on the target; for the tappable ones it also keeps the view locally
 * and attaches a debouncing listener. unbind() reverses this: it clears every target field and
 * detaches each listener, and it may run only once per instance, because the target reference
 * doubles as the "still bound" flag.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.widget.avloading.AVLoadingIndicatorView;

public class MyPaperDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value means the bindings were already
     * cleared, and a second unbind() call fails on that check.
     */
    private MyPaperDetailActivity target;

    /**
     * Only views that got a click listener are kept here, so unbind() can remove the listener
     * without looking the view up again through the target.
     */
    private View leftClickView;
    private View cancelClickView;
    private View fileGroupClickView;
    private View audioGroupClickView;
    private View confirmClickView;
    private View echoGroupClickView;
    private View rightClickView;

    /**
     * Searches the activity's whole window decor view, so the content view must already be set;
     * otherwise the first required lookup finds nothing and throws.
     */
    public MyPaperDetailActivity_ViewBinding(MyPaperDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and the first missing or wrongly typed view throws, leaving the
     * fields before it assigned and those after it unset.
     */
    public MyPaperDetailActivity_ViewBinding(final MyPaperDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source; the description string only feeds that exception
        // message, naming both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        // Casts the already-found view and throws if it is not an AppCompatImageView, so a layout
        // change to another widget class fails here at binding rather than later at use.
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click's re-enable step is still queued on the main thread, so a rapid double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call this same method with the tapped view, so the activity
                // must branch on v's id to tell the cancel, file, audio, confirm, echo, left and
                // right taps apart.
                target.onViewClicked(v);
            }
        });
        // Combines the lookup and the cast in one call for views that need a field but no
        // listener; it fails the same way when the id is absent or the class differs.
        target.mProImageView = Utils.findRequiredViewAsType(source, R.id.pro_image_view, "field 'mProImageView'", AppCompatImageView.class);
        target.mProNameView = Utils.findRequiredViewAsType(source, R.id.pro_name_view, "field 'mProNameView'", AppCompatTextView.class);
        target.mProTipsView = Utils.findRequiredViewAsType(source, R.id.pro_tips_view, "field 'mProTipsView'", AppCompatTextView.class);
        target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", AppCompatImageView.class);
        target.mCounselTitleView = Utils.findRequiredViewAsType(source, R.id.counsel_title_view, "field 'mCounselTitleView'", AppCompatTextView.class);
        target.mCounselDateView = Utils.findRequiredViewAsType(source, R.id.counsel_date_view, "field 'mCounselDateView'", AppCompatTextView.class);
        // The cancel view is bound as a plain TextView, unlike the neighbouring AppCompat types,
        // so only TextView methods can be used on mTvCancel without a further cast.
        view = Utils.findRequiredView(source, R.id.cancel_view, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.cancel_view, "field 'mTvCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
        target.mBookStateGroup = Utils.findRequiredViewAsType(source, R.id.book_state_group, "field 'mBookStateGroup'", LinearLayout.class);
        target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
        target.mBookLawyerGroup = Utils.findRequiredViewAsType(source, R.id.book_lawyer_group, "field 'mBookLawyerGroup'", LinearLayout.class);
        target.mDemandTitleView = Utils.findRequiredViewAsType(source, R.id.demand_title_view, "field 'mDemandTitleView'", AppCompatTextView.class);
        target.mDemandView = Utils.findRequiredViewAsType(source, R.id.demand_view, "field 'mDemandView'", AppCompatTextView.class);
        target.mProxyView = Utils.findRequiredViewAsType(source, R.id.proxy_view, "field 'mProxyView'", AppCompatTextView.class);
        target.mCostView = Utils.findRequiredViewAsType(source, R.id.cost_view, "field 'mCostView'", AppCompatTextView.class);
        target.mCostGroup = Utils.findRequiredViewAsType(source, R.id.cost_group, "field 'mCostGroup'", LinearLayout.class);
        // Whole LinearLayout groups are made clickable here, so a tap anywhere inside the file
        // group, not only on its text, reaches onViewClicked with the group as v.
        view = Utils.findRequiredView(source, R.id.file_group, "field 'mFileGroup' and method 'onViewClicked'");
        target.mFileGroup = Utils.castView(view, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
        fileGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDownloadFileView = Utils.findRequiredViewAsType(source, R.id.download_file_view, "field 'mDownloadFileView'", AppCompatTextView.class);
        // The audio group is tappable as a whole, like the file group; the handler receives the
        // group itself, not the image or indicator views bound further down.
        view = Utils.findRequiredView(source, R.id.audio_group, "field 'mAudioGroup' and method 'onViewClicked'");
        target.mAudioGroup = Utils.castView(view, R.id.audio_group, "field 'mAudioGroup'", LinearLayout.class);
        audioGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFileListGroup = Utils.findRequiredViewAsType(source, R.id.file_list_group, "field 'mFileListGroup'", LinearLayout.class);
        target.mRecordLabelView = Utils.findRequiredViewAsType(source, R.id.record_label_view, "field 'mRecordLabelView'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
        target.mRatingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRatingImage'", AppCompatImageView.class);
        target.mRatingContentView = Utils.findRequiredViewAsType(source, R.id.rating_content_view, "field 'mRatingContentView'", AppCompatEditText.class);
        target.mRatingGroup = Utils.findRequiredViewAsType(source, R.id.rating_group, "field 'mRatingGroup'", LinearLayout.class);
        // The confirm button gets its own listener while its container, mConfirmGroup, is bound
        // below without one, so hiding or showing is done on the group while taps go to the
        // button.
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mConfirmGroup = Utils.findRequiredViewAsType(source, R.id.confirm_group, "field 'mConfirmGroup'", FrameLayout.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AppCompatTextView.class);
        target.mAddressGroup = Utils.findRequiredViewAsType(source, R.id.address_group, "field 'mAddressGroup'", LinearLayout.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatTextView.class);
        target.mPhoneGroup = Utils.findRequiredViewAsType(source, R.id.phone_group, "field 'mPhoneGroup'", LinearLayout.class);
        // The echo group is the sixth clickable view; like the file and audio groups it is a
        // LinearLayout, and its listener is removed again in unbind() through echoGroupClickView.
        view = Utils.findRequiredView(source, R.id.echo_group, "field 'mEchoGroup' and method 'onViewClicked'");
        target.mEchoGroup = Utils.castView(view, R.id.echo_group, "field 'mEchoGroup'", LinearLayout.class);
        echoGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNameGroup = Utils.findRequiredViewAsType(source, R.id.name_group, "field 'mNameGroup'", LinearLayout.class);
        target.mMoneyGroup = Utils.findRequiredViewAsType(source, R.id.money_group, "field 'mMoneyGroup'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mTvName'", AppCompatTextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mTvMoney'", AppCompatTextView.class);
        // The right view is bound as an AppCompatTextView, not an image like the left view, so
        // both header ends share one handler but differ in widget class.
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvAudioLeft = Utils.findRequiredViewAsType(source, R.id.iv_audio_left, "field 'mIvAudioLeft'", AppCompatImageView.class);
        // Needs the app's own AVLoadingIndicatorView class; a plain View or another indicator
        // under this id fails the cast.
        target.mAvAudioLeft = Utils.findRequiredViewAsType(source, R.id.av_audio_left, "field 'mAvAudioLeft'", AVLoadingIndicatorView.class);
        target.mRecyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recycler_view_file, "field 'mRecyclerViewFile'", RecyclerView.class);
        // Field and id names differ here (mLayoutOurGroup from our_name_group, mLayoutReceiveGroup
        // from receive_name_group), so a search by field name alone will not find the layout
        // entry.
        target.mLayoutOurGroup = Utils.findRequiredViewAsType(source, R.id.our_name_group, "field 'mLayoutOurGroup'", LinearLayout.class);
        target.mTvOurName = Utils.findRequiredViewAsType(source, R.id.our_name_view, "field 'mTvOurName'", AppCompatTextView.class);
        target.mLayoutReceiveGroup = Utils.findRequiredViewAsType(source, R.id.receive_name_group, "field 'mLayoutReceiveGroup'", LinearLayout.class);
        target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.receive_name_view, "field 'mTvReceiveName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local and nulling the field before any other step makes a
        // repeated call hit the exception instead of clearing again.
        MyPaperDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release its views; any activity code that touches
        // these fields after unbind() receives null.
        target.mLeftView = null;
        target.mProImageView = null;
        target.mProNameView = null;
        target.mProTipsView = null;
        target.mBookImageView = null;
        target.mCounselTitleView = null;
        target.mCounselDateView = null;
        target.mTvCancel = null;
        target.mStateView = null;
        target.mBookStateGroup = null;
        target.mLawyerView = null;
        target.mBookLawyerGroup = null;
        target.mDemandTitleView = null;
        target.mDemandView = null;
        target.mProxyView = null;
        target.mCostView = null;
        target.mCostGroup = null;
        target.mFileGroup = null;
        target.mDownloadFileView = null;
        target.mAudioGroup = null;
        target.mFileListGroup = null;
        target.mRecordLabelView = null;
        target.mRecyclerView = null;
        target.mRatingBar = null;
        target.mRatingImage = null;
        target.mRatingContentView = null;
        target.mRatingGroup = null;
        target.mConfirmView = null;
        target.mConfirmGroup = null;
        target.mProgressView = null;
        target.mAddressView = null;
        target.mAddressGroup = null;
        target.mPhoneView = null;
        target.mPhoneGroup = null;
        target.mEchoGroup = null;
        target.mNameGroup = null;
        target.mMoneyGroup = null;
        target.mTvName = null;
        target.mTvMoney = null;
        target.mRightView = null;
        target.mIvAudioLeft = null;
        target.mAvAudioLeft = null;
        target.mRecyclerViewFile = null;
        target.mLayoutOurGroup = null;
        target.mTvOurName = null;
        target.mLayoutReceiveGroup = null;
        target.mTvReceiveName = null;

        // Each listener is set to null before its reference is dropped, because the anonymous
        // listener captures the activity, and a view still holding it would keep the activity
        // reachable.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        fileGroupClickView.setOnClickListener(null);
        fileGroupClickView = null;
        audioGroupClickView.setOnClickListener(null);
        audioGroupClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        echoGroupClickView.setOnClickListener(null);
        echoGroupClickView = null;
        // The right view is the last of the seven; any new clickable binding added to the
        // constructor needs its own field and a matching detach here, or its listener stays
        // attached.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
