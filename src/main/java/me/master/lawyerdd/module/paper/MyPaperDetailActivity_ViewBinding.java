/*
 * Connects the layout of a MyPaperDetailActivity to the activity's view fields and sends clicks on
 * five of those views to the activity's onViewClicked method. The constructor looks up each id
 * under a root view, casts it to the expected widget class and stores it on the target. The five
 * clickable views are also kept in the viewSource fields so that their listeners can be removed
 * later. unbind may be called only once after construction. It clears every field it set on the
 * activity, detaches the listeners and drops its own references.
 */
package me.master.lawyerdd.module.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MyPaperDetailActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind. After unbind it is null, and that is how a second
   * unbind call is detected.
   */
  private MyPaperDetailActivity target;

  /**
   * viewSource through viewSource4 hold the five views that received click listeners: left_view,
   * file_group, audio_group, confirm_view and echo_group. They are kept only so that unbind can
   * detach those listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  @UiThread
  public MyPaperDetailActivity_ViewBinding(MyPaperDetailActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window are
    // found. The activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaperDetailActivity_ViewBinding(final MyPaperDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The untyped view stays in view because it is needed both for the cast
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewSource = view;
    // All five listeners forward to the same onViewClicked. That method has to tell the views
    // apart by the id of v. The debouncing base class calls doClick rather than onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. A missing id or a view of a
    // different class fails with an exception that names the field.
    target.mProImageView = Utils.findRequiredViewAsType(source, R.id.pro_image_view, "field 'mProImageView'", AppCompatImageView.class);
    target.mProNameView = Utils.findRequiredViewAsType(source, R.id.pro_name_view, "field 'mProNameView'", AppCompatTextView.class);
    target.mProTipsView = Utils.findRequiredViewAsType(source, R.id.pro_tips_view, "field 'mProTipsView'", AppCompatTextView.class);
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", AppCompatImageView.class);
    target.mCounselTitleView = Utils.findRequiredViewAsType(source, R.id.counsel_title_view, "field 'mCounselTitleView'", AppCompatTextView.class);
    target.mCounselDateView = Utils.findRequiredViewAsType(source, R.id.counsel_date_view, "field 'mCounselDateView'", AppCompatTextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", AppCompatTextView.class);
    target.mBookStateGroup = Utils.findRequiredViewAsType(source, R.id.book_state_group, "field 'mBookStateGroup'", LinearLayout.class);
    target.mLawyerView = Utils.findRequiredViewAsType(source, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
    target.mBookLawyerGroup = Utils.findRequiredViewAsType(source, R.id.book_lawyer_group, "field 'mBookLawyerGroup'", LinearLayout.class);
    target.mDemandTitleView = Utils.findRequiredViewAsType(source, R.id.demand_title_view, "field 'mDemandTitleView'", AppCompatTextView.class);
    target.mDemandView = Utils.findRequiredViewAsType(source, R.id.demand_view, "field 'mDemandView'", AppCompatTextView.class);
    target.mProxyView = Utils.findRequiredViewAsType(source, R.id.proxy_view, "field 'mProxyView'", AppCompatTextView.class);
    target.mCostView = Utils.findRequiredViewAsType(source, R.id.cost_view, "field 'mCostView'", AppCompatTextView.class);
    target.mCostGroup = Utils.findRequiredViewAsType(source, R.id.cost_group, "field 'mCostGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.file_group, "field 'mFileGroup' and method 'onViewClicked'");
    target.mFileGroup = Utils.castView(view, R.id.file_group, "field 'mFileGroup'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDownloadFileView = Utils.findRequiredViewAsType(source, R.id.download_file_view, "field 'mDownloadFileView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.audio_group, "field 'mAudioGroup' and method 'onViewClicked'");
    target.mAudioGroup = Utils.castView(view, R.id.audio_group, "field 'mAudioGroup'", LinearLayout.class);
    viewSource2 = view;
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
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'mConfirmView' and method 'onViewClicked'");
    target.mConfirmView = Utils.castView(view, R.id.confirm_view, "field 'mConfirmView'", AppCompatButton.class);
    viewSource3 = view;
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
    view = Utils.findRequiredView(source, R.id.echo_group, "field 'mEchoGroup' and method 'onViewClicked'");
    target.mEchoGroup = Utils.castView(view, R.id.echo_group, "field 'mEchoGroup'", LinearLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied, checked and nulled before anything is cleared, so a repeated call
    // throws IllegalStateException instead of clearing twice.
    MyPaperDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null. Code in the activity that touches them
    // after unbinding must expect null.
    target.mLeftView = null;
    target.mProImageView = null;
    target.mProNameView = null;
    target.mProTipsView = null;
    target.mBookImageView = null;
    target.mCounselTitleView = null;
    target.mCounselDateView = null;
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

    // Listeners are removed before the references are dropped, so the views no longer keep
    // listener objects that point back at the activity.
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
  }
}
