/*
 * Connects BookActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by ID, casts it to the field's type and assigns it. The four
 * clickable views also get a listener that forwards to onViewClicked. The binding keeps the target
 * and those four views so that unbind can later null the fields and detach the listeners, and
 * unbind may run only once.
 */
package me.master.lawyerdd.module.counsel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BookActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a null value marks the bindings as already released.
   */
  private BookActivity target;

  /**
   * Kept only so that unbind can remove the listener. The other views get no listener here, so
   * they need no reference.
   */
  private View leftClickView;
  private View dateGroupClickView;
  private View locationGroupClickView;
  private View bookClickView;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // The single-argument form binds against the whole window, so any ID in the activity's content
    // view resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with this description naming the field and method. A layout lacking
    // one of these IDs therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftClickView = view;
    // The debouncing listener suppresses taps that arrive before the previous one has been
    // handled, then forwards the clicked view so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", AppCompatTextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
    target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
    dateGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_group, "field 'mLocationGroup' and method 'onViewClicked'");
    target.mLocationGroup = Utils.castView(view, R.id.location_group, "field 'mLocationGroup'", LinearLayout.class);
    locationGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'mLocationView'", AppCompatEditText.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
    target.mVipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'mVipView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.book_view, "field 'mBookView' and method 'onViewClicked'");
    target.mBookView = Utils.castView(view, R.id.book_view, "field 'mBookView'", AppCompatButton.class);
    bookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views that are being destroyed.
    target.mLeftView = null;
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mAreaView = null;
    target.mCompanyView = null;
    target.mDateView = null;
    target.mDateGroup = null;
    target.mLocationGroup = null;
    target.mLocationView = null;
    target.mMoneyView = null;
    target.mVipView = null;
    target.mBookView = null;
    target.mProgressView = null;

    // Removing the listeners breaks the link from each clickable view back to the target.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    dateGroupClickView.setOnClickListener(null);
    dateGroupClickView = null;
    locationGroupClickView.setOnClickListener(null);
    locationGroupClickView = null;
    bookClickView.setOnClickListener(null);
    bookClickView = null;
  }
}
