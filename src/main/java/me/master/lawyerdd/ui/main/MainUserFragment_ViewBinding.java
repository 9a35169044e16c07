/*
 * Binds the views of the user fragment's layout into the fragment's fields and wires their clicks,
 * then undoes both in unbind. The constructor finds each required view in the source layout by
 * resource id, casts it to the field's widget type and stores it on the target. Views that also
 * take clicks are kept in a private field here so their listeners can be removed later. Clicks go
 * to one of three handlers on the target (onAvatarClicked, onBusinessClicked or onMenuClicked),
 * each given the clicked view so it can branch on its id. unbind must come after the constructor
 * and may run only once.
 */
package me.master.lawyerdd.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * Implements Unbinder so the owner can release, in one call, every reference held here and in the
 * fragment once the fragment's view is gone.
 */
public class MainUserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
   * already cleared.
   */
  private MainUserFragment target;

  /**
   * Each of these click-view fields holds a view that got a listener, so unbind can detach it;
   * they are written only in the constructor and nulled only in unbind.
   */
  private View avatarClickView;

  private View usernameClickView;

  private View lawyerOnlineGroupClickView;

  private View imageGroupClickView;

  private View counselGroupClickView;

  private View writerGroupClickView;

  private View contractGroupClickView;

  private View faqGroupClickView;

  private View moneyGroupClickView;

  private View accountGroupClickView;

  private View setMealGroupClickView;

  private View consumeGroupClickView;

  private View earningGroupClickView;

  private View pointGroupClickView;

  private View collectGroupClickView;

  private View userShareGroupClickView;

  private View settingGroupClickView;

  private View testGroupClickView;

  private View serviceGroupClickView;

  private View couponGroupClickView;

  private View caseGroupClickView;

  /**
   * source must be the inflated layout that contains every id used below; findRequiredView throws
   * if one is missing, so a layout that drops an id fails here instead of with a null later. The
   * quoted descriptions only feed that error message.
   */
  public MainUserFragment_ViewBinding(final MainUserFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onAvatarClicked'");
    // castView checks the widget's class and throws if the layout declares a different type than
    // the field expects.
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked(p0);
      }
    });
    // The username text shares the avatar handler, so tapping either one calls onAvatarClicked;
    // the handler can tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.username_view, "field 'mUsernameView' and method 'onAvatarClicked'");
    target.mUsernameView = Utils.castView(view, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    usernameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked(p0);
      }
    });
    // Display-only views like this one get a field but no listener, so unbind only nulls them and
    // has no click view to detach.
    target.mLawyerOnlineView = Utils.findRequiredViewAsType(source, R.id.lawyer_online_view, "field 'mLawyerOnlineView'", AppCompatTextView.class);
    // The lawyer-online group also routes to onAvatarClicked, the third view to share that
    // handler.
    view = Utils.findRequiredView(source, R.id.lawyer_online_group, "field 'mLawyerOnlineGroup' and method 'onAvatarClicked'");
    target.mLawyerOnlineGroup = Utils.castView(view, R.id.lawyer_online_group, "field 'mLawyerOnlineGroup'", LinearLayout.class);
    lawyerOnlineGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked(p0);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    // From the image group through the FAQ group, every group click goes to onBusinessClicked.
    view = Utils.findRequiredView(source, R.id.image_group, "field 'mImageGroup' and method 'onBusinessClicked'");
    target.mImageGroup = Utils.castView(view, R.id.image_group, "field 'mImageGroup'", LinearLayout.class);
    imageGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onBusinessClicked'");
    target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", LinearLayout.class);
    counselGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
    // Count texts sit between the groups they belong to and are display-only.
    target.mCounselCountText = Utils.findRequiredViewAsType(source, R.id.counsel_count_text, "field 'mCounselCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onBusinessClicked'");
    target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
    writerGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
    target.mPaperCountText = Utils.findRequiredViewAsType(source, R.id.paper_count_text, "field 'mPaperCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.contract_group, "field 'mContractGroup' and method 'onBusinessClicked'");
    target.mContractGroup = Utils.castView(view, R.id.contract_group, "field 'mContractGroup'", LinearLayout.class);
    contractGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_group, "field 'mFaqGroup' and method 'onBusinessClicked'");
    target.mFaqGroup = Utils.castView(view, R.id.faq_group, "field 'mFaqGroup'", LinearLayout.class);
    faqGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
    target.mFaqCountText = Utils.findRequiredViewAsType(source, R.id.faq_count_text, "field 'mFaqCountText'", AppCompatTextView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
    // From the money group down to the coupon group, every group click goes to onMenuClicked.
    view = Utils.findRequiredView(source, R.id.money_group, "field 'mMoneyGroup' and method 'onMenuClicked'");
    target.mMoneyGroup = Utils.castView(view, R.id.money_group, "field 'mMoneyGroup'", LinearLayout.class);
    moneyGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onMenuClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    accountGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_meal_group, "field 'mSetMealGroup' and method 'onMenuClicked'");
    target.mSetMealGroup = Utils.castView(view, R.id.set_meal_group, "field 'mSetMealGroup'", LinearLayout.class);
    setMealGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_group, "field 'mConsumeGroup' and method 'onMenuClicked'");
    target.mConsumeGroup = Utils.castView(view, R.id.consume_group, "field 'mConsumeGroup'", LinearLayout.class);
    consumeGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earning_group, "field 'mEarningGroup' and method 'onMenuClicked'");
    target.mEarningGroup = Utils.castView(view, R.id.earning_group, "field 'mEarningGroup'", LinearLayout.class);
    earningGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_group, "field 'mPointGroup' and method 'onMenuClicked'");
    target.mPointGroup = Utils.castView(view, R.id.point_group, "field 'mPointGroup'", LinearLayout.class);
    pointGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_group, "field 'mCollectGroup' and method 'onMenuClicked'");
    target.mCollectGroup = Utils.castView(view, R.id.collect_group, "field 'mCollectGroup'", LinearLayout.class);
    collectGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_group, "field 'mUserShareGroup' and method 'onMenuClicked'");
    target.mUserShareGroup = Utils.castView(view, R.id.user_share_group, "field 'mUserShareGroup'", LinearLayout.class);
    userShareGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_group, "field 'mSettingGroup' and method 'onMenuClicked'");
    target.mSettingGroup = Utils.castView(view, R.id.setting_group, "field 'mSettingGroup'", LinearLayout.class);
    settingGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_group, "field 'mTestGroup' and method 'onMenuClicked'");
    target.mTestGroup = Utils.castView(view, R.id.test_group, "field 'mTestGroup'", LinearLayout.class);
    testGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    // Unlike the other text fields, mUserVip is bound as a plain TextView, so the field's declared
    // type must stay compatible with that cast.
    target.mUserVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'mUserVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_group, "field 'mServiceGroup' and method 'onMenuClicked'");
    target.mServiceGroup = Utils.castView(view, R.id.service_group, "field 'mServiceGroup'", LinearLayout.class);
    serviceGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_group, "field 'mCouponGroup' and method 'onMenuClicked'");
    target.mCouponGroup = Utils.castView(view, R.id.coupon_group, "field 'mCouponGroup'", LinearLayout.class);
    couponGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    // The case group gets a listener but no fragment field, so it is looked up only to attach
    // onBusinessClicked, and unbind nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.case_group, "method 'onBusinessClicked'");
    caseGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClicked(p0);
      }
    });
  }

  /**
   * Detaches everything the constructor set up; the fragment's fields read null afterwards, so
   * code touching them after unbind must check first.
   */
  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before any other work makes a second call
    // fail fast with IllegalStateException.
    MainUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on.
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mLawyerOnlineView = null;
    target.mLawyerOnlineGroup = null;
    target.mImageView = null;
    target.mImageGroup = null;
    target.mCounselGroup = null;
    target.mCounselCountText = null;
    target.mWriterGroup = null;
    target.mPaperCountText = null;
    target.mContractGroup = null;
    target.mFaqGroup = null;
    target.mFaqCountText = null;
    target.mMoneyView = null;
    target.mMoneyGroup = null;
    target.mAccountGroup = null;
    target.mSetMealGroup = null;
    target.mConsumeGroup = null;
    target.mEarningGroup = null;
    target.mPointGroup = null;
    target.mCollectGroup = null;
    target.mUserShareGroup = null;
    target.mSettingGroup = null;
    target.mTestGroup = null;
    target.mUserVip = null;
    target.mServiceGroup = null;
    target.mCouponGroup = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    usernameClickView.setOnClickListener(null);
    usernameClickView = null;
    lawyerOnlineGroupClickView.setOnClickListener(null);
    lawyerOnlineGroupClickView = null;
    imageGroupClickView.setOnClickListener(null);
    imageGroupClickView = null;
    counselGroupClickView.setOnClickListener(null);
    counselGroupClickView = null;
    writerGroupClickView.setOnClickListener(null);
    writerGroupClickView = null;
    contractGroupClickView.setOnClickListener(null);
    contractGroupClickView = null;
    faqGroupClickView.setOnClickListener(null);
    faqGroupClickView = null;
    moneyGroupClickView.setOnClickListener(null);
    moneyGroupClickView = null;
    accountGroupClickView.setOnClickListener(null);
    accountGroupClickView = null;
    setMealGroupClickView.setOnClickListener(null);
    setMealGroupClickView = null;
    consumeGroupClickView.setOnClickListener(null);
    consumeGroupClickView = null;
    earningGroupClickView.setOnClickListener(null);
    earningGroupClickView = null;
    pointGroupClickView.setOnClickListener(null);
    pointGroupClickView = null;
    collectGroupClickView.setOnClickListener(null);
    collectGroupClickView = null;
    userShareGroupClickView.setOnClickListener(null);
    userShareGroupClickView = null;
    settingGroupClickView.setOnClickListener(null);
    settingGroupClickView = null;
    testGroupClickView.setOnClickListener(null);
    testGroupClickView = null;
    serviceGroupClickView.setOnClickListener(null);
    serviceGroupClickView = null;
    couponGroupClickView.setOnClickListener(null);
    couponGroupClickView = null;
    caseGroupClickView.setOnClickListener(null);
    caseGroupClickView = null;
  }
}
