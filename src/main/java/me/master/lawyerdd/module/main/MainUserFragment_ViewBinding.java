/*
 * Binds the views of the user fragment's layout to fields of a MainUserFragment and sends clicks
 * on seventeen of those views to three of its handlers, then undoes all of it on unbind. The
 * constructor looks up each id in the source view, casts it to the declared widget type and stores
 * it on the fragment. Views that also take clicks are kept in this class's own fields and given a
 * debouncing listener. The avatar, username and lawyer-online group call onAvatarClicked, five
 * business groups call onBusinessClicked, and nine menu groups call onMenuClicked, each with the
 * clicked view. unbind is meant to follow the constructor exactly once: it clears the fragment's
 * fields, detaches every listener and drops the stored views, and a second call throws.
 */
package me.master.lawyerdd.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * Holds the link between one fragment and one inflated view tree from construction until unbind;
 * its constructor runs the lookups and wiring, and unbind reverses them.
 */
public class MainUserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MainUserFragment target;

  /**
   * Views that have a click listener, kept here rather than read back from the fragment. unbind
   * nulls the fragment's fields before it removes listeners, so it needs this separate reference
   * to reach each view.
   */
  private View avatarClick;
  private View usernameClick;
  private View lawyerOnlineGroupClick;
  private View imageGroupClick;
  private View counselGroupClick;
  private View writerGroupClick;
  private View contractGroupClick;
  private View faqGroupClick;
  private View moneyGroupClick;
  private View accountGroupClick;
  private View setMealGroupClick;
  private View consumeGroupClick;
  private View earningGroupClick;
  private View pointGroupClick;
  private View collectGroupClick;
  private View userShareGroupClick;
  private View settingGroupClick;

  @UiThread
  public MainUserFragment_ViewBinding(final MainUserFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the handler so that a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onAvatarClicked'");
    // castView checks that the found view is an AppCompatImageView and fails with the same kind of
    // descriptive error if the layout declares another type.
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    avatarClick = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // second tap on any bound view is dropped until the main thread runs its re-enable post. This
    // keeps two rows from firing together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target parameter, not the field, so it still calls the
        // fragment even after unbind has nulled this.target. That is why unbind must also detach
        // the listeners.
        target.onAvatarClicked(clicked);
      }
    });
    // The username uses the same handler as the avatar, so onAvatarClicked receives the clicked
    // view and can tell the two sources apart.
    view = Utils.findRequiredView(source, R.id.username_view, "field 'mUsernameView' and method 'onAvatarClicked'");
    target.mUsernameView = Utils.castView(view, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    usernameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClicked(clicked);
      }
    });
    // This view only needs a field and no listener, so findRequiredViewAsType does the lookup and
    // the cast in one step and the view is not kept in this class.
    target.mLawyerOnlineView = Utils.findRequiredViewAsType(source, R.id.lawyer_online_view, "field 'mLawyerOnlineView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lawyer_online_group, "field 'mLawyerOnlineGroup' and method 'onAvatarClicked'");
    target.mLawyerOnlineGroup = Utils.castView(view, R.id.lawyer_online_group, "field 'mLawyerOnlineGroup'", LinearLayout.class);
    lawyerOnlineGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAvatarClicked(clicked);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    // The first of five groups routed to onBusinessClicked: image, counsel, writer, contract and
    // FAQ.
    view = Utils.findRequiredView(source, R.id.image_group, "field 'mImageGroup' and method 'onBusinessClicked'");
    target.mImageGroup = Utils.castView(view, R.id.image_group, "field 'mImageGroup'", LinearLayout.class);
    imageGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onBusinessClicked'");
    target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", LinearLayout.class);
    counselGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessClicked(clicked);
      }
    });
    // The count and money text views in this part are display-only fields placed between the
    // clickable groups. They get no listener and are cleared only through the fragment's fields.
    target.mCounselCountText = Utils.findRequiredViewAsType(source, R.id.counsel_count_text, "field 'mCounselCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onBusinessClicked'");
    target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
    writerGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessClicked(clicked);
      }
    });
    target.mPaperCountText = Utils.findRequiredViewAsType(source, R.id.paper_count_text, "field 'mPaperCountText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.contract_group, "field 'mContractGroup' and method 'onBusinessClicked'");
    target.mContractGroup = Utils.castView(view, R.id.contract_group, "field 'mContractGroup'", LinearLayout.class);
    contractGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_group, "field 'mFaqGroup' and method 'onBusinessClicked'");
    target.mFaqGroup = Utils.castView(view, R.id.faq_group, "field 'mFaqGroup'", LinearLayout.class);
    faqGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessClicked(clicked);
      }
    });
    target.mFaqCountText = Utils.findRequiredViewAsType(source, R.id.faq_count_text, "field 'mFaqCountText'", AppCompatTextView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
    // The first of nine groups routed to onMenuClicked: money, account, set meal, consume,
    // earning, point, collect, user share and setting.
    view = Utils.findRequiredView(source, R.id.money_group, "field 'mMoneyGroup' and method 'onMenuClicked'");
    target.mMoneyGroup = Utils.castView(view, R.id.money_group, "field 'mMoneyGroup'", LinearLayout.class);
    moneyGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onMenuClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    accountGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_meal_group, "field 'mSetMealGroup' and method 'onMenuClicked'");
    target.mSetMealGroup = Utils.castView(view, R.id.set_meal_group, "field 'mSetMealGroup'", LinearLayout.class);
    setMealGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_group, "field 'mConsumeGroup' and method 'onMenuClicked'");
    target.mConsumeGroup = Utils.castView(view, R.id.consume_group, "field 'mConsumeGroup'", LinearLayout.class);
    consumeGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.earning_group, "field 'mEarningGroup' and method 'onMenuClicked'");
    target.mEarningGroup = Utils.castView(view, R.id.earning_group, "field 'mEarningGroup'", LinearLayout.class);
    earningGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_group, "field 'mPointGroup' and method 'onMenuClicked'");
    target.mPointGroup = Utils.castView(view, R.id.point_group, "field 'mPointGroup'", LinearLayout.class);
    pointGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_group, "field 'mCollectGroup' and method 'onMenuClicked'");
    target.mCollectGroup = Utils.castView(view, R.id.collect_group, "field 'mCollectGroup'", LinearLayout.class);
    collectGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share_group, "field 'mUserShareGroup' and method 'onMenuClicked'");
    target.mUserShareGroup = Utils.castView(view, R.id.user_share_group, "field 'mUserShareGroup'", LinearLayout.class);
    userShareGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_group, "field 'mSettingGroup' and method 'onMenuClicked'");
    target.mSettingGroup = Utils.castView(view, R.id.setting_group, "field 'mSettingGroup'", LinearLayout.class);
    settingGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainUserFragment target = this.target;
    // Guards against a second unbind. Without it, the listener removal below would throw
    // NullPointerException because the stored views were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is taken into a local and the field cleared first, so the guard trips on any
    // later call even if the steps below fail partway.
    this.target = null;

    // Clears every view field on the fragment so it holds no reference to a view tree that may
    // already be destroyed.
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

    // Removes each listener before dropping the view. The listeners capture the fragment, so a
    // view that outlives this binding would otherwise keep calling, and keep alive, the fragment.
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    usernameClick.setOnClickListener(null);
    usernameClick = null;
    lawyerOnlineGroupClick.setOnClickListener(null);
    lawyerOnlineGroupClick = null;
    imageGroupClick.setOnClickListener(null);
    imageGroupClick = null;
    counselGroupClick.setOnClickListener(null);
    counselGroupClick = null;
    writerGroupClick.setOnClickListener(null);
    writerGroupClick = null;
    contractGroupClick.setOnClickListener(null);
    contractGroupClick = null;
    faqGroupClick.setOnClickListener(null);
    faqGroupClick = null;
    moneyGroupClick.setOnClickListener(null);
    moneyGroupClick = null;
    accountGroupClick.setOnClickListener(null);
    accountGroupClick = null;
    setMealGroupClick.setOnClickListener(null);
    setMealGroupClick = null;
    consumeGroupClick.setOnClickListener(null);
    consumeGroupClick = null;
    earningGroupClick.setOnClickListener(null);
    earningGroupClick = null;
    pointGroupClick.setOnClickListener(null);
    pointGroupClick = null;
    collectGroupClick.setOnClickListener(null);
    collectGroupClick = null;
    userShareGroupClick.setOnClickListener(null);
    userShareGroupClick = null;
    settingGroupClick.setOnClickListener(null);
    settingGroupClick = null;
  }
}
