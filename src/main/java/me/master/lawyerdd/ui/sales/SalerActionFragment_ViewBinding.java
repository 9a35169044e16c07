/*
 * Binds SalerActionFragment's two row fields and routes clicks on both rows to its onViewClicked,
 * passing the clicked view so that method can switch on its id. The row views are kept so unbind
 * can remove their listeners.
 */
package me.master.lawyerdd.ui.sales;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SalerActionFragment_ViewBinding implements Unbinder {
  private SalerActionFragment target;

  private View salerGroupView;

  private View drawerGroupView;

  public SalerActionFragment_ViewBinding(final SalerActionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with the field name in its message, if the layout lacks the id,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.saler_group, "field 'mSalerGroup' and method 'onViewClicked'");
    target.mSalerGroup = Utils.castView(view, R.id.saler_group, "field 'mSalerGroup'", LinearLayout.class);
    salerGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_group, "field 'mDrawerGroup' and method 'onViewClicked'");
    target.mDrawerGroup = Utils.castView(view, R.id.drawer_group, "field 'mDrawerGroup'", LinearLayout.class);
    drawerGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalerActionFragment target = this.target;
    // Calling unbind twice throws; nulling target first marks this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSalerGroup = null;
    target.mDrawerGroup = null;

    salerGroupView.setOnClickListener(null);
    salerGroupView = null;
    drawerGroupView.setOnClickListener(null);
    drawerGroupView = null;
  }
}
