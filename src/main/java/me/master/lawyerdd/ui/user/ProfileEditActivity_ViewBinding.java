/*
 * Binds ProfileEditActivity's back arrow, input field and commit button from the given view tree.
 * The back arrow and commit button get debouncing click listeners that call onViewClicked, and the
 * views holding those listeners are kept so unbind can remove them. unbind clears all three fields
 * and both listeners, and a second call throws.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  /**
   * view7f0902ca and view7f09011e keep the two clickable views so unbind can detach their
   * listeners.
   */
  private View view7f0902ca;

  private View view7f09011e;

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Searches from the decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is bound without a listener, since only its text is read.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
    target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    // Clearing target marks the binding as used; any later unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mSearchView = null;
    target.mCommitView = null;

    // Removing the listeners drops the target reference they captured.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
