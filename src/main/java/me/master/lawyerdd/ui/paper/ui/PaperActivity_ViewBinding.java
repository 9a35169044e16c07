/*
 * Connects the views in PaperActivity's layout to its fields and routes their click and text
 * events to the activity, then undoes all of this in unbind. The two-argument constructor looks up
 * each view id under source, casts it to the field's type and stores it on target. Views that
 * react to input are also kept in private fields here, with a DebouncingOnClickListener forwarding
 * to target.onViewClicked, or, for the detail editor, a TextWatcher forwarding to
 * target.onTextChanged. unbind nulls the target fields, detaches each stored listener and drops
 * the references. It works only once per instance and only after construction.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

/**
 * Holds the target plus every view that received a listener, because unbind needs those exact
 * views to detach their listeners after the target's fields have been cleared.
 */
public class PaperActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is what unbind
   * treats as already cleared.
   */
  private PaperActivity target;

  /**
   * Each View field of this kind holds a view with a click listener attached. It is kept only so
   * unbind can call setOnClickListener(null) on it.
   */
  private View view7f0902ca;

  private View view7f0903b0;

  private View view7f0903af;

  private View view7f090282;

  private View view7f0903ae;

  /**
   * The watcher instance is kept because removeTextChangedListener in unbind must be given the
   * same object that was added.
   */
  private TextWatcher view7f0903aeTextWatcher;

  private View view7f09040e;

  private View view7f09040f;

  private View view7f090125;

  private View view7f09008f;

  private View view7f0901d9;

  private View view7f0901da;

  private View view7f090090;

  private View view7f09017f;

  /**
   * Searches the whole window from its decor view, so the activity must already have set its
   * content view. Otherwise the required lookups find nothing and fail.
   */
  public PaperActivity_ViewBinding(PaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from source the ButterKnife helper throws, and
   * the quoted description string names the field in that error.
   */
  public PaperActivity_ViewBinding(final PaperActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TextView.class);
    // The view is fetched as a plain View first and then cast separately, because the uncast
    // reference is needed for the listener field and for unbind.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // forwards a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here forwards to this one method with the clicked view, so target
        // must tell the sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_edit_view, "field 'mPaperEditView' and method 'onViewClicked'");
    target.mPaperEditView = Utils.castView(view, R.id.paper_edit_view, "field 'mPaperEditView'", AppCompatTextView.class);
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_draft_view, "field 'mPaperDraftView' and method 'onViewClicked'");
    target.mPaperDraftView = Utils.castView(view, R.id.paper_draft_view, "field 'mPaperDraftView'", AppCompatTextView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lawyer_letter_view, "field 'mLawyerLetterView' and method 'onViewClicked'");
    target.mLawyerLetterView = Utils.castView(view, R.id.lawyer_letter_view, "field 'mLawyerLetterView'", AppCompatTextView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title editor is bound without any listener, so its edits reach the activity only when
    // the activity reads the field.
    target.mPaperTitleView = Utils.findRequiredViewAsType(source, R.id.paper_title_view, "field 'mPaperTitleView'", AppCompatEditText.class);
    target.mPaperDetailLabel = Utils.findRequiredViewAsType(source, R.id.paper_detail_label, "field 'mPaperDetailLabel'", AppCompatTextView.class);
    // Only the detail editor gets a text listener; its binding keeps the view in view7f0903ae and
    // the watcher in view7f0903aeTextWatcher.
    view = Utils.findRequiredView(source, R.id.paper_detail_view, "field 'mPaperDetailView' and method 'onTextChanged'");
    target.mPaperDetailView = Utils.castView(view, R.id.paper_detail_view, "field 'mPaperDetailView'", AppCompatEditText.class);
    view7f0903ae = view;
    // Only onTextChanged is forwarded, with the same four arguments (text, start, before count,
    // added count); the other two callbacks do nothing.
    view7f0903aeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903aeTextWatcher);
    target.mPaperPhoneView = Utils.findRequiredViewAsType(source, R.id.paper_phone_view, "field 'mPaperPhoneView'", AppCompatEditText.class);
    target.mPhoneGroup = Utils.findRequiredViewAsType(source, R.id.phone_group, "field 'mPhoneGroup'", LinearLayout.class);
    target.mPaperAddressView = Utils.findRequiredViewAsType(source, R.id.paper_address_view, "field 'mPaperAddressView'", AppCompatEditText.class);
    target.mAddressGroup = Utils.findRequiredViewAsType(source, R.id.address_group, "field 'mAddressGroup'", LinearLayout.class);
    // The two radio buttons each get their own click listener forwarding to the same handler; this
    // binding does not tie their checked states to each other.
    view = Utils.findRequiredView(source, R.id.proxy_a_view, "field 'mProxyAView' and method 'onViewClicked'");
    target.mProxyAView = Utils.castView(view, R.id.proxy_a_view, "field 'mProxyAView'", RadioButton.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proxy_b_view, "field 'mProxyBView' and method 'onViewClicked'");
    target.mProxyBView = Utils.castView(view, R.id.proxy_b_view, "field 'mProxyBView'", RadioButton.class);
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price view is plain display: no listener, so it has no entry among the fields unbind
    // detaches.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", AppCompatTextView.class);
    // The confirm button uses the same shared click path as the navigation and tab-like text views
    // above.
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress overlay is bound as a FrameLayout with no listener.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    // The audio action and file action text views both forward clicks to the shared handler, next
    // to their matching name/time and delete views.
    view = Utils.findRequiredView(source, R.id.audio_action, "field 'mAudioAction' and method 'onViewClicked'");
    target.mAudioAction = Utils.castView(view, R.id.audio_action, "field 'mAudioAction'", AppCompatTextView.class);
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_action, "field 'mFileAction' and method 'onViewClicked'");
    target.mFileAction = Utils.castView(view, R.id.file_action, "field 'mFileAction'", AppCompatTextView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name_view, "field 'mFileNameView'", AppCompatTextView.class);
    // The file delete view and the audio delete view further down are separate click sources, each
    // with its own stored field for unbind.
    view = Utils.findRequiredView(source, R.id.file_delete_view, "field 'mFileDeleteView' and method 'onViewClicked'");
    target.mFileDeleteView = Utils.castView(view, R.id.file_delete_view, "field 'mFileDeleteView'", AppCompatTextView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileGroup = Utils.findRequiredViewAsType(source, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
    target.mAudioTimeView = Utils.findRequiredViewAsType(source, R.id.audio_time_view, "field 'mAudioTimeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.audio_delete_view, "field 'mAudioDeleteView' and method 'onViewClicked'");
    target.mAudioDeleteView = Utils.castView(view, R.id.audio_delete_view, "field 'mAudioDeleteView'", AppCompatTextView.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioGroup = Utils.findRequiredViewAsType(source, R.id.audio_group, "field 'mAudioGroup'", LinearLayout.class);
    target.mVipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'mVipView'", AppCompatTextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    // A FrameLayout is made clickable here by attaching the listener to the whole container, so a
    // tap anywhere inside it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.discount_group, "field 'mDiscountGroup' and method 'onViewClicked'");
    target.mDiscountGroup = Utils.castView(view, R.id.discount_group, "field 'mDiscountGroup'", FrameLayout.class);
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are bound without listeners; they are still required, so the layout
    // must contain every one of these ids or construction throws.
    target.mTvPaperHint = Utils.findRequiredViewAsType(source, R.id.tv_paper_hint, "field 'mTvPaperHint'", TextView.class);
    target.mLayoutDaili = Utils.findRequiredViewAsType(source, R.id.layout_daili, "field 'mLayoutDaili'", LinearLayout.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.name_group, "field 'mLayoutName'", LinearLayout.class);
    target.mEtNameView = Utils.findRequiredViewAsType(source, R.id.paper_name_view, "field 'mEtNameView'", AppCompatEditText.class);
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.money_group, "field 'mLayoutMoney'", LinearLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.paper_money_view, "field 'mEtMoney'", AppCompatEditText.class);
    target.mLayoutOurNameGroup = Utils.findRequiredViewAsType(source, R.id.our_name_group, "field 'mLayoutOurNameGroup'", LinearLayout.class);
    target.mLayoutReceiveNameGroup = Utils.findRequiredViewAsType(source, R.id.receive_name_group, "field 'mLayoutReceiveNameGroup'", LinearLayout.class);
    target.mEtOurNameGroup = Utils.findRequiredViewAsType(source, R.id.paper_our_name_view, "field 'mEtOurNameGroup'", AppCompatEditText.class);
    target.mEtReceiveNameGroup = Utils.findRequiredViewAsType(source, R.id.paper_receive_name_view, "field 'mEtReceiveNameGroup'", AppCompatEditText.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", LinearLayout.class);
    target.mRecyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recycler_view_file, "field 'mRecyclerViewFile'", RecyclerView.class);
  }

  /**
   * Clears both directions of reference: the activity's view fields, and the listeners that
   * capture the final target parameter.
   */
  @Override
  public void unbind() {
    PaperActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding cleared even before the rest of the method runs.
    this.target = null;

    // After this block any code in the activity that touches these fields gets null; it must not
    // use them past unbind.
    target.mTitleBar = null;
    target.mLeftView = null;
    target.mPaperEditView = null;
    target.mPaperDraftView = null;
    target.mLawyerLetterView = null;
    target.mPaperTitleView = null;
    target.mPaperDetailLabel = null;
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
    target.mDiscountGroup = null;
    target.mTvPaperHint = null;
    target.mLayoutDaili = null;
    target.mLayoutName = null;
    target.mEtNameView = null;
    target.mLayoutMoney = null;
    target.mEtMoney = null;
    target.mLayoutOurNameGroup = null;
    target.mLayoutReceiveNameGroup = null;
    target.mEtOurNameGroup = null;
    target.mEtReceiveNameGroup = null;
    target.mLayoutTab = null;
    target.mRecyclerViewFile = null;

    // Detaching matters because each anonymous listener captured target; a view outliving unbind
    // would otherwise keep the activity reachable.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    ((TextView) view7f0903ae).removeTextChangedListener(view7f0903aeTextWatcher);
    // The watcher was removed just above using this same instance; only after that can both
    // references be dropped.
    view7f0903aeTextWatcher = null;
    view7f0903ae = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
  }
}
