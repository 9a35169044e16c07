/*
 * Connects RegisterActivity's annotated view fields and handlers to the views under a given root.
 * The constructor finds each required view by id, casts it into the matching target field, and
 * attaches either a debouncing click listener that forwards to onViewClicked or a TextWatcher that
 * forwards to onEditTextInputChanged. It keeps its own reference to each view and each watcher, so
 * that unbind can detach exactly those listeners and clear the target's fields. unbind may be
 * called once; a second call throws.
 */
package me.master.lawyerdd.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * These view references let unbind remove listeners after the target's fields are nulled;
   * yinsi_view has no target field, so view7f0903f2 is its only reference.
   */
  private View view7f0900e6;

  private View view7f090104;

  /**
   * The watcher object must be kept, because removeTextChangedListener removes only the same
   * instance that was added.
   */
  private TextWatcher view7f090104TextWatcher;

  private View view7f090105;

  private TextWatcher view7f090105TextWatcher;

  private View view7f0900c9;

  private View view7f090103;

  private TextWatcher view7f090103TextWatcher;

  private View view7f0902cf;

  private View view7f090155;

  private View view7f09014b;

  private View view7f0903f2;

  /**
   * Binds against the window's decor view, so ids are looked up in the whole activity content;
   * setContentView must already have run.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if the id is absent under source, so
    // a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0900e6 = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops further clicks until
    // the current one has been handled, and then into the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_view, "field 'mPhoneView' and method 'onEditTextInputChanged'");
    target.mPhoneView = Utils.castView(view, R.id.phone_view, "field 'mPhoneView'", AppCompatEditText.class);
    view7f090104 = view;
    // Only onTextChanged forwards; castParam converts the CharSequence into the Editable parameter
    // the handler declares, and the other two callbacks do nothing.
    view7f090104TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditTextInputChanged(Utils.castParam(s, "onTextChanged", 0, "onEditTextInputChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090104TextWatcher);
    // The captcha and company fields get the same wiring as the phone field, each with its own
    // watcher instance.
    view = Utils.findRequiredView(source, R.id.captcha_view, "field 'mCaptchaView' and method 'onEditTextInputChanged'");
    target.mCaptchaView = Utils.castView(view, R.id.captcha_view, "field 'mCaptchaView'", AppCompatEditText.class);
    view7f090105 = view;
    view7f090105TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditTextInputChanged(Utils.castParam(s, "onTextChanged", 0, "onEditTextInputChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090105TextWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_action_view, "field 'mCaptchaActionView' and method 'onViewClicked'");
    target.mCaptchaActionView = Utils.castView(view, R.id.captcha_action_view, "field 'mCaptchaActionView'", TextView.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_view, "field 'mCompanyView' and method 'onEditTextInputChanged'");
    target.mCompanyView = Utils.castView(view, R.id.company_view, "field 'mCompanyView'", AppCompatEditText.class);
    view7f090103 = view;
    view7f090103TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditTextInputChanged(Utils.castParam(s, "onTextChanged", 0, "onEditTextInputChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090103TextWatcher);
    view = Utils.findRequiredView(source, R.id.protocol_view, "field 'mProtocolView' and method 'onViewClicked'");
    target.mProtocolView = Utils.castView(view, R.id.protocol_view, "field 'mProtocolView'", TextView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_view, "field 'mRegisterView' and method 'onViewClicked'");
    target.mRegisterView = Utils.castView(view, R.id.register_view, "field 'mRegisterView'", AppCompatButton.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_view, "field 'mLoginView' and method 'onViewClicked'");
    target.mLoginView = Utils.castView(view, R.id.login_view, "field 'mLoginView'", TextView.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // yinsi_view is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.yinsi_view, "method 'onViewClicked'");
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read and cleared before any other work, so a repeated call fails the null
    // check and throws IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound view fields are null, so any later access from a pending
    // callback sees null.
    target.mLeftView = null;
    target.mPhoneView = null;
    target.mCaptchaView = null;
    target.mCaptchaActionView = null;
    target.mCompanyView = null;
    target.mProtocolView = null;
    target.mRegisterView = null;
    target.mLoginView = null;

    // Each click listener is set to null and each watcher is removed from the view it was added
    // to, using the references saved in the constructor, before those references are dropped.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    ((TextView) view7f090104).removeTextChangedListener(view7f090104TextWatcher);
    view7f090104TextWatcher = null;
    view7f090104 = null;
    ((TextView) view7f090105).removeTextChangedListener(view7f090105TextWatcher);
    view7f090105TextWatcher = null;
    view7f090105 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    ((TextView) view7f090103).removeTextChangedListener(view7f090103TextWatcher);
    view7f090103TextWatcher = null;
    view7f090103 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
  }
}
