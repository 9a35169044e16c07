/*
 * Wires CompanyInfoActivity's back control and its company and email rows to its onViewClicked
 * method through debouncing click listeners. It keeps each view only so unbind() can remove that
 * view's listener, and it sets no fields.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View view7f0902ca;

  private View view7f09011f;

  private View view7f0901af;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers the layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with this description in the message, while the binding is being
    // created.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_group, "method 'onViewClicked'");
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_group, "method 'onViewClicked'");
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target acts as the bound flag, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity, so detaching them releases that reference along with
    // the views.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
  }
}
