/*
 * Binds the login screen's views to LoginActivity's fields with Butter Knife and sends their taps
 * to the activity's onActionClicked or onLoginClicked. The constructor looks up each view under a
 * source view and casts it to the field's type. It keeps every view that gets a listener in a
 * private field so unbind can detach it later. unbind clears the activity's bound fields and every
 * listener, and it may run only once per binding object.
 */
package me.master.lawyerdd.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * A null target marks a binding that has already been cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these views carries a click listener, and it is kept here only so unbind can set that
   * listener back to null.
   */
  private View leftView;

  private View registerView;

  private View captchaActionView;

  private View protocolView;

  private View loginView;

  private View loginWaysView;

  private View weGroupView;

  private View qqGroupView;

  private View wbGroupView;

  private View yinsiView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set, or every
   * required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The view variable is reused for each lookup; findRequiredView throws when the id is absent
    // under source, and the quoted text names the field and method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onActionClicked'");
    // castView throws if the found view is not of the given class, for example if left_view were a
    // plain TextView rather than an AppCompatImageView.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftView = view;
    // DebouncingOnClickListener drops further taps on this or any other debounced view until its
    // re-enable step posted to the main thread has run, so a fast double tap calls onActionClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_view, "field 'mRegisterView' and method 'onActionClicked'");
    target.mRegisterView = Utils.castView(view, R.id.register_view, "field 'mRegisterView'", AppCompatTextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    // These input fields get no listener, so each is found and cast in one step and needs no
    // private field here.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", AppCompatEditText.class);
    target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onActionClicked'");
    target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
    captchaActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    target.mCaptchaGroup = Utils.findRequiredViewAsType(source, R.id.captcha_group, "field 'mCaptchaGroup'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.protocol_view, "field 'mProtocolView' and method 'onActionClicked'");
    target.mProtocolView = Utils.castView(view, R.id.protocol_view, "field 'mProtocolView'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    target.mProtocolGroup = Utils.findRequiredViewAsType(source, R.id.protocol_group, "field 'mProtocolGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_view, "field 'mLoginView' and method 'onActionClicked'");
    target.mLoginView = Utils.castView(view, R.id.login_view, "field 'mLoginView'", AppCompatButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ways_view, "field 'mLoginWaysView' and method 'onActionClicked'");
    target.mLoginWaysView = Utils.castView(view, R.id.login_ways_view, "field 'mLoginWaysView'", TextView.class);
    loginWaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
    // mForgotView is bound only as a field, and this class routes no taps from it.
    target.mForgotView = Utils.findRequiredViewAsType(source, R.id.forgot_view, "field 'mForgotView'", TextView.class);
    // The three group views go to onLoginClicked instead of onActionClicked, and each passes the
    // tapped view, so one handler serves all three.
    view = Utils.findRequiredView(source, R.id.we_group, "field 'mWeGroup' and method 'onLoginClicked'");
    target.mWeGroup = Utils.castView(view, R.id.we_group, "field 'mWeGroup'", FrameLayout.class);
    weGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_group, "field 'mQqGroup' and method 'onLoginClicked'");
    target.mQqGroup = Utils.castView(view, R.id.qq_group, "field 'mQqGroup'", FrameLayout.class);
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_group, "field 'mWbGroup' and method 'onLoginClicked'");
    target.mWbGroup = Utils.castView(view, R.id.wb_group, "field 'mWbGroup'", FrameLayout.class);
    wbGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    // yinsi_view has a click listener but no field on the activity, so unbind clears its listener
    // but no target field.
    view = Utils.findRequiredView(source, R.id.yinsi_view, "method 'onActionClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // touching the views again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.mLeftView = null;
    target.mRegisterView = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mCaptchaView = null;
    target.mCaptchaActionView = null;
    target.mCaptchaGroup = null;
    target.mProtocolView = null;
    target.mProtocolGroup = null;
    target.mLoginView = null;
    target.mLoginWaysView = null;
    target.mForgotView = null;
    target.mWeGroup = null;
    target.mQqGroup = null;
    target.mWbGroup = null;

    // Each anonymous listener holds target, so removing the listeners cuts the path from the views
    // back to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    captchaActionView.setOnClickListener(null);
    captchaActionView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginWaysView.setOnClickListener(null);
    loginWaysView = null;
    weGroupView.setOnClickListener(null);
    weGroupView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    wbGroupView.setOnClickListener(null);
    wbGroupView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
