/*
 * Connects the five view fields and the onViewClicked handler of PasswordActivity to views found
 * under a root view, and clears them in unbind. Lookups throw if an id is missing or the view has
 * the wrong type. Only left_view and commit_view get click listeners; the three password fields
 * are bound as fields only.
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

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View viewfa1;

  private View view0a4e;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    viewfa1 = view;
    // Debounced clicks on both views go to onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'mOldPasswordView'", AppCompatEditText.class);
    target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'mNewPasswordView'", AppCompatEditText.class);
    target.mAgainPasswordView = Utils.findRequiredViewAsType(source, R.id.again_password_view, "field 'mAgainPasswordView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_view, "field 'mCommitView' and method 'onViewClicked'");
    target.mCommitView = Utils.castView(view, R.id.commit_view, "field 'mCommitView'", AppCompatButton.class);
    view0a4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // unbind may run only once; the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mOldPasswordView = null;
    target.mNewPasswordView = null;
    target.mAgainPasswordView = null;
    target.mCommitView = null;

    // Removing the listeners drops their reference to the activity.
    viewfa1.setOnClickListener(null);
    viewfa1 = null;
    view0a4e.setOnClickListener(null);
    view0a4e = null;
  }
}
