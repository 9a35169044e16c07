/*
 * Attaches InvoiceOutLawActivity's six detail TextViews and sends clicks on left_view and
 * right_view to its onClick. A view that is missing or of the wrong type makes the constructor
 * fail with an exception. unbind clears the fields and both listeners, and a second call throws.
 */
package me.master.lawyerdd.ui.cases;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class InvoiceOutLawActivity_ViewBinding implements Unbinder {
  private InvoiceOutLawActivity target;

  /**
   * Keep the two clickable views so unbind can detach their listeners.
   */
  private View view7f0902ca;

  private View view7f09046e;

  public InvoiceOutLawActivity_ViewBinding(InvoiceOutLawActivity target) {
    // Uses the decor view as the root so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceOutLawActivity_ViewBinding(final InvoiceOutLawActivity target, View source) {
    this.target = target;

    View view;
    // These TextViews are bound as fields only and get no listener.
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", TextView.class);
    target.mEtNaShuRen = Utils.findRequiredViewAsType(source, R.id.et_nashuiren, "field 'mEtNaShuRen'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", TextView.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'onClick'");
    view7f09046e = view;
    // The listener on right_view forwards to onClick, where the copy happens. Debouncing stops a
    // quick double tap from copying and showing the toast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceOutLawActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCompany = null;
    target.mEtAddress = null;
    target.mEtNaShuRen = null;
    target.mEtPhone = null;
    target.mEtBank = null;
    target.mEtBankAccount = null;

    // Removing the listeners releases their references to the activity.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
  }
}
