/*
 * Connects QuickCounselDialog to its inflated layout. The constructor looks up five views by id,
 * stores them in the dialog's fields, and attaches click listeners on the call and chat groups
 * that forward to onViewClicked. unbind reverses all of this: it nulls the fields, detaches the
 * listeners and drops its own references. It can run only once per binding.
 */
package me.master.lawyerdd.module.counsel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class QuickCounselDialog_ViewBinding implements Unbinder {
  private QuickCounselDialog target;

  /**
   * The two group views are kept so that unbind can remove the click listeners it installed.
   */
  private View callGroupView;
  private View chatGroupView;

  @UiThread
  public QuickCounselDialog_ViewBinding(final QuickCounselDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or the view has another type,
    // so a layout change surfaces at bind time.
    target.mCallUnitView = Utils.findRequiredViewAsType(source, R.id.call_unit_view, "field 'mCallUnitView'", AppCompatTextView.class);
    // The group view is found once and then cast. The same instance serves both as the field value
    // and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.call_group, "field 'mCallGroup' and method 'onViewClicked'");
    target.mCallGroup = Utils.castView(view, R.id.call_group, "field 'mCallGroup'", LinearLayout.class);
    callGroupView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_group, "field 'mChatGroup' and method 'onViewClicked'");
    target.mChatGroup = Utils.castView(view, R.id.chat_group, "field 'mChatGroup'", LinearLayout.class);
    chatGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPhonePriceView = Utils.findRequiredViewAsType(source, R.id.phone_price_view, "field 'mPhonePriceView'", AppCompatTextView.class);
    target.mChatPriceView = Utils.findRequiredViewAsType(source, R.id.chat_price_view, "field 'mChatPriceView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCounselDialog target = this.target;
    // A second unbind finds the target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.mCallUnitView = null;
    target.mCallGroup = null;
    target.mChatGroup = null;
    target.mPhonePriceView = null;
    target.mChatPriceView = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // dialog.
    callGroupView.setOnClickListener(null);
    callGroupView = null;
    chatGroupView.setOnClickListener(null);
    chatGroupView = null;
  }
}
