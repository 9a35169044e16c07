/*
 * Binds the views of ProfileActivity's layout to the activity's fields and routes clicks to it
 * through ButterKnife. The two-argument constructor looks up each view by id, checks its type and
 * stores it in a target field. For each clickable view it also attaches a debouncing listener that
 * calls target.onViewClicked and keeps the view in one of the view7f... fields. unbind nulls every
 * target field, removes each stored listener, and may run only once per binding.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ProfileActivity target;

  /**
   * Each of these view7f... fields holds a view that has a click listener, so unbind can remove
   * that listener after the activity's own fields are nulled.
   */
  private View view7f0902ca;

  private View view7f09009a;

  private View view7f0903cc;

  private View view7f09003c;

  private View view7f09011f;

  private View view7f0901af;

  private View view7f09060e;

  private View view7f090642;

  private View view7f090433;

  private View view7f090604;

  private View view7f09023d;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this runs or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageView and throws if the layout declares
    // a different type, so layout and field types must stay in step.
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which looks up and type-checks in one
    // step and keeps no separate reference here.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar_group, "field 'mAvatarGroup' and method 'onViewClicked'");
    target.mAvatarGroup = Utils.castView(view, R.id.avatar_group, "field 'mAvatarGroup'", LinearLayout.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.phone_group, "field 'mPhoneGroup' and method 'onViewClicked'");
    target.mPhoneGroup = Utils.castView(view, R.id.phone_group, "field 'mPhoneGroup'", LinearLayout.class);
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'mAccountView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.account_group, "field 'mAccountGroup' and method 'onViewClicked'");
    target.mAccountGroup = Utils.castView(view, R.id.account_group, "field 'mAccountGroup'", LinearLayout.class);
    view7f09003c = view;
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
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mEmailView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.email_group, "field 'mEmailGroup' and method 'onViewClicked'");
    target.mEmailGroup = Utils.castView(view, R.id.email_group, "field 'mEmailGroup'", LinearLayout.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.username_group, "field 'mUsernameGroup' and method 'onViewClicked'");
    target.mUsernameGroup = Utils.castView(view, R.id.username_group, "field 'mUsernameGroup'", LinearLayout.class);
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    target.mWeView = Utils.findRequiredViewAsType(source, R.id.we_view, "field 'mWeView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.we_group, "field 'mWeGroup' and method 'onViewClicked'");
    target.mWeGroup = Utils.castView(view, R.id.we_group, "field 'mWeGroup'", LinearLayout.class);
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQqView = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'mQqView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.qq_group, "field 'mQqGroup' and method 'onViewClicked'");
    target.mQqGroup = Utils.castView(view, R.id.qq_group, "field 'mQqGroup'", LinearLayout.class);
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInvoiceView = Utils.findRequiredViewAsType(source, R.id.invoice_view, "field 'mInvoiceView'", AppCompatTextView.class);
    // unregister_group and invoice_group are bound only for their clicks and have no field on the
    // activity, so view7f090604 and view7f09023d are the only references that unbind can use to
    // detach them.
    view = Utils.findRequiredView(source, R.id.unregister_group, "method 'onViewClicked'");
    view7f090604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_group, "method 'onViewClicked'");
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the field nulling below still has the
    // activity to work on.
    ProfileActivity target = this.target;
    // A second unbind, or unbind on an already cleared binding, fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once the binding is
    // released.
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
    target.mInvoiceView = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped; otherwise the views would keep the activity reachable.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f09003c.setOnClickListener(null);
    view7f09003c = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090604.setOnClickListener(null);
    view7f090604 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
