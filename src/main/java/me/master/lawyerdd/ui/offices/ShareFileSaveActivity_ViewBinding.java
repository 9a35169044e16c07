/*
 * Wires ShareFileSaveActivity's name_view to mNameView. Debounced clicks on cancel_view, save_file
 * and share_contact all go to the single onViewClicked(View) handler, which tells them apart by
 * view id. The root is the window decor view unless another view is passed in.
 */
package me.master.lawyerdd.ui.offices;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ShareFileSaveActivity_ViewBinding implements Unbinder {
  private ShareFileSaveActivity target;

  /**
   * Held only so unbind can detach the cancel_view listener.
   */
  private View view7f0900ed;

  /**
   * Held only so unbind can detach the save_file listener.
   */
  private View view7f090489;

  /**
   * Held only so unbind can detach the share_contact listener.
   */
  private View view7f0904ba;

  public ShareFileSaveActivity_ViewBinding(ShareFileSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareFileSaveActivity_ViewBinding(final ShareFileSaveActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if name_view is missing from the layout.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'onViewClicked'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the handler's switch on getId() can pick the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_file, "method 'onViewClicked'");
    view7f090489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_contact, "method 'onViewClicked'");
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFileSaveActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared first so the activity is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;

    // Clearing the listeners stops clicks from reaching an unbound activity.
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
