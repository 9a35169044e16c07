/*
 * Connects the fields and click handler of InvoiceActivity to views found under a root view, and
 * undoes that in unbind. Each required lookup throws if the id is missing or the view has the
 * wrong type, so the layout must hold all ten ids. The two checkboxes, the back view and the OK
 * view all send clicks to the one onClick, which switches on the view id.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewfa1;

  private View view0a4e;

  private View viewfa3;

  private View view9d9;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_p, "field 'mCheckBoxP' and method 'onClick'");
    target.mCheckBoxP = Utils.castView(view, R.id.cb_p, "field 'mCheckBoxP'", CheckBox.class);
    viewfa3 = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // runs, so a very fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_z, "field 'mCheckBoxZ' and method 'onClick'");
    target.mCheckBoxZ = Utils.castView(view, R.id.cb_z, "field 'mCheckBoxZ'", CheckBox.class);
    view0a4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtNaShuRen = Utils.findRequiredViewAsType(source, R.id.et_nashuiren, "field 'mEtNaShuRen'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    // left_view and tv_ok bind only the click method; they have no field on the activity.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    viewfa1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view9d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxP = null;
    target.mCheckBoxZ = null;
    target.mEtCompany = null;
    target.mEtAddress = null;
    target.mEtNaShuRen = null;
    target.mEtPhone = null;
    target.mEtBank = null;
    target.mEtBankAccount = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewfa3.setOnClickListener(null);
    viewfa3 = null;
    view0a4e.setOnClickListener(null);
    view0a4e = null;
    viewfa1.setOnClickListener(null);
    viewfa1 = null;
    view9d9.setOnClickListener(null);
    view9d9 = null;
  }
}
