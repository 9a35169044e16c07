/*
 * Attaches InvoiceAddActivity's annotated fields to views found under a root view and sends clicks
 * on four views to its onClick. The constructor looks up each id and casts it to CheckBox or
 * EditText; a view that is missing or of the wrong type makes binding fail with an exception.
 * cb_p, cb_z, left_view and btn_add each get a listener, and those views are kept so that unbind
 * can detach them. unbind clears the activity's fields and the listeners, and a second call
 * throws.
 */
package me.master.lawyerdd.ui.cases;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class InvoiceAddActivity_ViewBinding implements Unbinder {
  private InvoiceAddActivity target;

  /**
   * Keep the four clickable views so unbind can remove their listeners. Each field is named after
   * the view's resource id value.
   */
  private View view7f0900f4;

  private View view7f0900f5;

  private View view7f0902ca;

  private View view7f0900c8;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's entire view tree.
   */
  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAddActivity_ViewBinding(final InvoiceAddActivity target, View source) {
    this.target = target;

    View view;
    // cb_p is both a bound field and a click source, so it is looked up once and the same View is
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.cb_p, "field 'mCheckBoxP' and method 'onClick'");
    target.mCheckBoxP = Utils.castView(view, R.id.cb_p, "field 'mCheckBoxP'", CheckBox.class);
    view7f0900f4 = view;
    // DebouncingOnClickListener drops taps that follow a handled one too closely, so a quick
    // double tap does not normally reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_z, "field 'mCheckBoxZ' and method 'onClick'");
    target.mCheckBoxZ = Utils.castView(view, R.id.cb_z, "field 'mCheckBoxZ'", CheckBox.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These EditTexts are bound as fields only and get no listener.
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtNaShuRen = Utils.findRequiredViewAsType(source, R.id.et_nashuiren, "field 'mEtNaShuRen'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mEtReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'mEtReceiveName'", EditText.class);
    target.mEtReceiveAddress = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'mEtReceiveAddress'", EditText.class);
    target.mEtReceivePhone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'mEtReceivePhone'", EditText.class);
    target.mEtNeedMoney = Utils.findRequiredViewAsType(source, R.id.et_need_money, "field 'mEtNeedMoney'", EditText.class);
    // left_view is bound for its click alone, so no activity field is set; only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceAddActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of touching views
    // that were already released.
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
    target.mEtReceiveName = null;
    target.mEtReceiveAddress = null;
    target.mEtReceivePhone = null;
    target.mEtNeedMoney = null;

    // Removing the listeners drops their references to the activity so the views no longer keep it
    // reachable.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
