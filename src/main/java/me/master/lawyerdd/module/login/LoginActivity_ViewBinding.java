/*
 * Binds the views of LoginActivity for ButterKnife. The constructor looks up each view by id under
 * a root view, casts it to the field's type and assigns it into the activity. For clickable views
 * it also installs a DebouncingOnClickListener that forwards to onActionClicked or onLoginClicked.
 * Each view that gets a listener is also kept in a field of this class so unbind can detach it.
 * unbind clears the activity's fields and those listeners, and may be called only once per
 * binding.
 */
package me.master.lawyerdd.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	/**
	 * These fields hold only the views that were given click listeners, ten in all, matching the
	 * ten clear-and-null pairs in unbind.
	 */
	private View view7f09015f;
	private View view7f090233;
	private View view7f090076;
	private View view7f090217;
	private View view7f090170;
	private View view7f090171;
	private View view7f09011a;
	private View view7f090327;
	private View view7f09021d;
	private View view7f090326;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set before binding, as onCreate does.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is not found under source, and the description string
		// names the field and method in that error. castView then checks the view against the
		// field's declared type.
		view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onActionClicked'");
		target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
		view7f09015f = view;
		// The debouncing listener ignores a click that arrives while an earlier click is still
		// pending, so a quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_view, "field 'mRegisterView' and method 'onActionClicked'");
		target.mRegisterView = Utils.castView(view, R.id.register_view, "field 'mRegisterView'", AppCompatTextView.class);
		view7f090233 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		// Views with no click handler are looked up and cast in one step. They are not kept in a
		// field of this class, since unbind has no listener to remove from them.
		target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
		target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", AppCompatEditText.class);
		target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onActionClicked'");
		target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
		view7f090076 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		target.mCaptchaGroup = Utils.findRequiredViewAsType(source, R.id.captcha_group, "field 'mCaptchaGroup'", FrameLayout.class);
		target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.protocol_view, "field 'mProtocolView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.protocol_group, "field 'mProtocolGroup' and method 'onActionClicked'");
		target.mProtocolGroup = Utils.castView(view, R.id.protocol_group, "field 'mProtocolGroup'", LinearLayout.class);
		view7f090217 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.login_view, "field 'mLoginView' and method 'onActionClicked'");
		target.mLoginView = Utils.castView(view, R.id.login_view, "field 'mLoginView'", AppCompatButton.class);
		view7f090170 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.login_ways_view, "field 'mLoginWaysView' and method 'onActionClicked'");
		target.mLoginWaysView = Utils.castView(view, R.id.login_ways_view, "field 'mLoginWaysView'", TextView.class);
		view7f090171 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.forgot_view, "field 'mForgotView' and method 'onActionClicked'");
		target.mForgotView = Utils.castView(view, R.id.forgot_view, "field 'mForgotView'", TextView.class);
		view7f09011a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onActionClicked(clicked);
			}
		});
		// The three platform groups forward to onLoginClicked instead of onActionClicked.
		view = Utils.findRequiredView(source, R.id.we_group, "field 'mWeGroup' and method 'onLoginClicked'");
		target.mWeGroup = Utils.castView(view, R.id.we_group, "field 'mWeGroup'", FrameLayout.class);
		view7f090327 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLoginClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.qq_group, "field 'mQqGroup' and method 'onLoginClicked'");
		target.mQqGroup = Utils.castView(view, R.id.qq_group, "field 'mQqGroup'", FrameLayout.class);
		view7f09021d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLoginClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.wb_group, "field 'mWbGroup' and method 'onLoginClicked'");
		target.mWbGroup = Utils.castView(view, R.id.wb_group, "field 'mWbGroup'", FrameLayout.class);
		view7f090326 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLoginClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// A second call throws IllegalStateException, because the first call nulled target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulls every bound field so the activity no longer refers to its views after unbinding.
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

		// Each listener is removed before the reference is dropped, because the listeners capture
		// target and would otherwise keep the activity reachable from its views.
		view7f09015f.setOnClickListener(null);
		view7f09015f = null;
		view7f090233.setOnClickListener(null);
		view7f090233 = null;
		view7f090076.setOnClickListener(null);
		view7f090076 = null;
		view7f090217.setOnClickListener(null);
		view7f090217 = null;
		view7f090170.setOnClickListener(null);
		view7f090170 = null;
		view7f090171.setOnClickListener(null);
		view7f090171 = null;
		view7f09011a.setOnClickListener(null);
		view7f09011a = null;
		view7f090327.setOnClickListener(null);
		view7f090327 = null;
		view7f09021d.setOnClickListener(null);
		view7f09021d = null;
		view7f090326.setOnClickListener(null);
		view7f090326 = null;
	}
}
