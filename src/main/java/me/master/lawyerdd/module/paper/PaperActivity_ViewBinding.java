/*
 * Connects a PaperActivity to the views of its layout. The two-argument constructor looks up each
 * view by id and stores it in the activity's matching field. For nine clickable views it also
 * installs a listener that forwards the click to the activity's onViewClicked. Lookups are
 * required, so a layout that lacks an id, or holds a view of another type, fails while this object
 * is built rather than later. The nine clickable views are also kept in this object's own fields
 * so unbind can detach their listeners. unbind clears the activity's fields and may run only once
 * per binding.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class PaperActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set in the constructor and nulled by unbind, which uses null as its
     * marker that the bindings were already cleared.
     */
    private PaperActivity target;

    /**
     * Views that got a click listener, held here only so unbind can remove those listeners; views
     * bound without a listener are not kept in this object.
     */
    private View leftViewRef;
    private View paperEditViewRef;
    private View paperDraftViewRef;
    private View lawyerLetterViewRef;
    private View confirmViewRef;
    private View audioActionRef;
    private View fileActionRef;
    private View fileDeleteViewRef;
    private View audioDeleteViewRef;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window
     * content; the activity's layout must already be set, or the required lookups throw.
     */
    @UiThread
    public PaperActivity_ViewBinding(PaperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is looked up with findRequiredView, cast to the declared field type with
     * castView, remembered in its Ref field and given a listener. Views with no click handler use
     * findRequiredViewAsType, which does the lookup and cast in one step. Must run on the UI
     * thread.
     */
    @UiThread
    public PaperActivity_ViewBinding(final PaperActivity target, View source) {
        this.target = target;

        // Scratch holder reused for every clickable view; at each step it is the view that gets
        // the listener and is stored in the Ref field.
        View view;
        // The description string only feeds the exception message thrown when the id is missing
        // from the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftViewRef = view;
        // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled
        // on the main thread, so a fast double tap calls onViewClicked once. All nine listeners
        // call the same method, which must tell views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_edit_view, "field 'mPaperEditView' and method 'onViewClicked'");
        target.mPaperEditView = Utils.castView(view, R.id.paper_edit_view, "field 'mPaperEditView'", AppCompatTextView.class);
        paperEditViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_draft_view, "field 'mPaperDraftView' and method 'onViewClicked'");
        target.mPaperDraftView = Utils.castView(view, R.id.paper_draft_view, "field 'mPaperDraftView'", AppCompatTextView.class);
        paperDraftViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lawyer_letter_view, "field 'mLawyerLetterView' and method 'onViewClicked'");
        target.mLawyerLetterView = Utils.castView(view, R.id.lawyer_letter_view, "field 'mLawyerLetterView'", AppCompatTextView.class);
        lawyerLetterViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit fields, groups, radio buttons and price view from here on get no listener, so
        // they have no Ref field and unbind only nulls the activity's field for them.
        target.mPaperTitleView = Utils.findRequiredViewAsType(source, R.id.paper_title_view, "field 'mPaperTitleView'", AppCompatEditText.class);
        target.mPaperDetailView = Utils.findRequiredViewAsType(source, R.id.paper_detail_view, "field 'mPaperDetailView'", AppCompatEditText.class);
        target.mPaperPhoneView = Utils.findRequiredViewAsType(source, R.id.paper_phone_view, "field 'mPaperPhoneView'", AppCompatEditText.class);
        target.mPhoneGroup = Utils.findRequiredViewAsType(source, R.id.phone_group, "field 'mPhoneGroup'", LinearLayout.class);
        target.mPaperAddressView = Utils.findRequiredViewAsType(source, R.id.paper_address_view, "field 'mPaperAddressView'", AppCompatEditText.class);
        target.mAddressGroup = Utils.findRequiredViewAsType(source, R.id.address_group, "field 'mAddressGroup'", LinearLayout.class);
        target.mProxyAView = Utils.findRequiredViewAsType(source, R.id.proxy_a_view, "field 'mProxyAView'", RadioButton.class);
        target.mProxyBView = Utils.findRequiredViewAsType(source, R.id.proxy_b_view, "field 'mProxyBView'", RadioButton.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
        // The confirm button is bound like the clickable views above, and its clicks go to the
        // same onViewClicked as every other clickable view.
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
        confirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.audio_action, "field 'mAudioAction' and method 'onViewClicked'");
        target.mAudioAction = Utils.castView(view, R.id.audio_action, "field 'mAudioAction'", AppCompatTextView.class);
        audioActionRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_action, "field 'mFileAction' and method 'onViewClicked'");
        target.mFileAction = Utils.castView(view, R.id.file_action, "field 'mFileAction'", AppCompatTextView.class);
        fileActionRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name_view, "field 'mFileNameView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.file_delete_view, "field 'mFileDeleteView' and method 'onViewClicked'");
        target.mFileDeleteView = Utils.castView(view, R.id.file_delete_view, "field 'mFileDeleteView'", AppCompatTextView.class);
        fileDeleteViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFileGroup = Utils.findRequiredViewAsType(source, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
        target.mAudioTimeView = Utils.findRequiredViewAsType(source, R.id.audio_time_view, "field 'mAudioTimeView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.audio_delete_view, "field 'mAudioDeleteView' and method 'onViewClicked'");
        target.mAudioDeleteView = Utils.castView(view, R.id.audio_delete_view, "field 'mAudioDeleteView'", AppCompatTextView.class);
        audioDeleteViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAudioGroup = Utils.findRequiredViewAsType(source, R.id.audio_group, "field 'mAudioGroup'", LinearLayout.class);
        target.mVipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'mVipView'", AppCompatTextView.class);
        target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    }

    /**
     * this.target is nulled before anything else, so the check above throws IllegalStateException
     * on any later call to unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code in the activity must not touch
        // them once unbind has run.
        target.mLeftView = null;
        target.mPaperEditView = null;
        target.mPaperDraftView = null;
        target.mLawyerLetterView = null;
        target.mPaperTitleView = null;
        target.mPaperDetailView = null;
        target.mPaperPhoneView = null;
        target.mPhoneGroup = null;
        target.mPaperAddressView = null;
        target.mAddressGroup = null;
        target.mProxyAView = null;
        target.mProxyBView = null;
        target.mPriceView = null;
        target.mConfirmView = null;
        target.mProgressView = null;
        target.mAudioAction = null;
        target.mFileAction = null;
        target.mFileNameView = null;
        target.mFileDeleteView = null;
        target.mFileGroup = null;
        target.mAudioTimeView = null;
        target.mAudioDeleteView = null;
        target.mAudioGroup = null;
        target.mVipView = null;
        target.mPriceLayout = null;

        // Each anonymous listener captures target, so removing the listener drops that reference
        // from the view; the Ref field is then nulled as well.
        leftViewRef.setOnClickListener(null);
        leftViewRef = null;
        paperEditViewRef.setOnClickListener(null);
        paperEditViewRef = null;
        paperDraftViewRef.setOnClickListener(null);
        paperDraftViewRef = null;
        lawyerLetterViewRef.setOnClickListener(null);
        lawyerLetterViewRef = null;
        confirmViewRef.setOnClickListener(null);
        confirmViewRef = null;
        audioActionRef.setOnClickListener(null);
        audioActionRef = null;
        fileActionRef.setOnClickListener(null);
        fileActionRef = null;
        fileDeleteViewRef.setOnClickListener(null);
        fileDeleteViewRef = null;
        audioDeleteViewRef.setOnClickListener(null);
        audioDeleteViewRef = null;
    }
}
