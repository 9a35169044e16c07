/*
 * Binds LoginExtraActivity's back button, company field, save button and progress view with Butter
 * Knife, and sends both button taps to onViewClicked through debounced listeners. unbind clears
 * those fields and listeners and may be called only once.
 */
package me.master.lawyerdd.ui.login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LoginExtraActivity_ViewBinding implements Unbinder {
  private LoginExtraActivity target;

  private View leftView;

  private View extraView;

  /**
   * Searches from the decor view, so setContentView must already have run or findRequiredView
   * throws for the missing ids.
   */
  public LoginExtraActivity_ViewBinding(LoginExtraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginExtraActivity_ViewBinding(final LoginExtraActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method that need left_view, and it appears in the error
    // thrown when that id is missing.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company field and progress view get no listener, so they are only cast and assigned.
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.extra_view, "field 'mExtraView' and method 'onViewClicked'");
    target.mExtraView = Utils.castView(view, R.id.extra_view, "field 'mExtraView'", AppCompatButton.class);
    extraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginExtraActivity target = this.target;
    // Because target is nulled before anything is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mCompanyView = null;
    target.mExtraView = null;
    target.mProgressView = null;

    // Each anonymous listener holds the activity, so clearing them drops the views' path back to
    // it.
    leftView.setOnClickListener(null);
    leftView = null;
    extraView.setOnClickListener(null);
    extraView = null;
  }
}
