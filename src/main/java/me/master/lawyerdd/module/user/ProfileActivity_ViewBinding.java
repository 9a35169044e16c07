/*
 * Connects ProfileActivity's @BindView fields and its @OnClick method to the views of a layout.
 * The constructor finds each id in the source view, casts it to the field's type and stores it on
 * the activity. For each clickable id it also sets a DebouncingOnClickListener that forwards to
 * onViewClicked. The clickable views are kept in fields so unbind can later remove their
 * listeners; unbind also nulls the activity's view fields and may run only once.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * A null target marks the binding as already cleared.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View view2131296607;

  private View view2131296338;

  private View view2131296742;

  private View view2131296267;

  private View view2131296398;

  private View view2131296497;

  private View view2131297047;

  private View view2131297063;

  private View view2131296797;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the window's decor view, so setContentView must run first; ProfileActivity
    // calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatImageView.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // A click that arrives while an earlier posted click is still pending is dropped, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked use findRequiredViewAsType, which looks up and casts in one step
    // and keeps no separate view reference.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar_group, "field 'mAvatarGroup' and method 'onViewClicked'");
    target.mAvatarGroup = Utils.castView(view, R.id.avatar_group, "field 'mAvatarGroup'", LinearLayout.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.phone_group, "field 'mPhoneGroup' and method 'onViewClicked'");
    target.mPhoneGroup = Utils.castView(view, R.id.phone_group, "field 'mPhoneGroup'", LinearLayout.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'mAccountView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onViewClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompanyLabel = Utils.findRequiredViewAsType(source, R.id.company_label, "field 'mCompanyLabel'", AppCompatTextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.company_group, "field 'mCompanyGroup' and method 'onViewClicked'");
    target.mCompanyGroup = Utils.castView(view, R.id.company_group, "field 'mCompanyGroup'", LinearLayout.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mEmailView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.email_group, "field 'mEmailGroup' and method 'onViewClicked'");
    target.mEmailGroup = Utils.castView(view, R.id.email_group, "field 'mEmailGroup'", LinearLayout.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.username_group, "field 'mUsernameGroup' and method 'onViewClicked'");
    target.mUsernameGroup = Utils.castView(view, R.id.username_group, "field 'mUsernameGroup'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // progress_view is bound for showing and hiding only and gets no click listener.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mWeView = Utils.findRequiredViewAsType(source, R.id.we_view, "field 'mWeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.we_group, "field 'mWeGroup' and method 'onViewClicked'");
    target.mWeGroup = Utils.castView(view, R.id.we_group, "field 'mWeGroup'", LinearLayout.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQqView = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'mQqView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.qq_group, "field 'mQqGroup' and method 'onViewClicked'");
    target.mQqGroup = Utils.castView(view, R.id.qq_group, "field 'mQqGroup'", LinearLayout.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that touches them must not run
    // after unbind.
    target.mLeftView = null;
    target.mAvatarView = null;
    target.mAvatarGroup = null;
    target.mPhoneView = null;
    target.mPhoneGroup = null;
    target.mAccountView = null;
    target.mAccountGroup = null;
    target.mCompanyLabel = null;
    target.mCompanyView = null;
    target.mCompanyGroup = null;
    target.mEmailView = null;
    target.mEmailGroup = null;
    target.mUsernameView = null;
    target.mUsernameGroup = null;
    target.mProgressView = null;
    target.mWeView = null;
    target.mWeGroup = null;
    target.mQqView = null;
    target.mQqGroup = null;

    // Removing the listeners stops the stored views from reaching onViewClicked through the old
    // target.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
  }
}
