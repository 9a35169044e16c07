/*
 * Finds the settings screen's seven clickable views inside a source view, casts each to its
 * declared type and stores it in the matching SettingActivity field. Each view also gets a
 * debouncing listener that passes the tapped view to onViewClicked(View), where a switch on its id
 * picks the action. All seven views share that one method, so the id is the only way to tell them
 * apart. unbind undoes both steps once; a second call throws IllegalStateException.
 */
package me.master.lawyerdd.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * 设置
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each field keeps one clickable view so unbind can detach its listener after the activity's
   * fields are nulled.
   */
  private View view2131296607;
  private View view2131296785;
  private View view2131296734;
  private View view2131296521;
  private View view2131296791;
  private View view2131296266;
  private View view2131296626;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, the decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if left_view is missing from the source.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so a
    // double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // The profile, password, feedback, protocol, about and logout groups repeat this same find,
    // cast, store and listen pattern.
    view = Utils.findRequiredView(source, R.id.profile_group, "field 'mProfileGroup' and method 'onViewClicked'");
    target.mProfileGroup = Utils.castView(view, R.id.profile_group, "field 'mProfileGroup'", LinearLayout.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_group, "field 'mPasswordGroup' and method 'onViewClicked'");
    target.mPasswordGroup = Utils.castView(view, R.id.password_group, "field 'mPasswordGroup'", LinearLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_group, "field 'mFeedbackGroup' and method 'onViewClicked'");
    target.mFeedbackGroup = Utils.castView(view, R.id.feedback_group, "field 'mFeedbackGroup'", LinearLayout.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_group, "field 'mProtocolGroup' and method 'onViewClicked'");
    target.mProtocolGroup = Utils.castView(view, R.id.protocol_group, "field 'mProtocolGroup'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_group, "field 'mAboutGroup' and method 'onViewClicked'");
    target.mAboutGroup = Utils.castView(view, R.id.about_group, "field 'mAboutGroup'", LinearLayout.class);
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding the logout group means a single tap reaches attemptLogout, which still asks for
    // confirmation first.
    view = Utils.findRequiredView(source, R.id.logout_group, "field 'mLogoutGroup' and method 'onViewClicked'");
    target.mLogoutGroup = Utils.castView(view, R.id.logout_group, "field 'mLogoutGroup'", LinearLayout.class);
    view2131296626 = view;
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
    SettingActivity target = this.target;
    // target is null only after unbind, so this guard rejects a second call instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds views after unbinding.
    target.mLeftView = null;
    target.mProfileGroup = null;
    target.mPasswordGroup = null;
    target.mFeedbackGroup = null;
    target.mProtocolGroup = null;
    target.mAboutGroup = null;
    target.mLogoutGroup = null;

    // Removing each listener lets its anonymous class, which captured target, be released with the
    // view.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
