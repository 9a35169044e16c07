/*
 * Holds a fluent Builder; the class itself has no instances. The Builder creates one BaseDialog in
 * its constructor, then sets its content, window gravity, width, animation and cancel behaviour.
 * The self-type B lets subclass builders such as MenuDialog.Builder chain their own methods after
 * inherited ones. setContentView must run before findViewById or setOnClickListener, because both
 * read the inflated view.
 */
package me.master.lawyerdd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * 对话框构建器：布局、位置、宽度与动画
 */
public final class BaseDialogFragment {

    private BaseDialogFragment() {
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private final BaseDialog mDialog;
        private View mContentView;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mDialog = new BaseDialog(activity);
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching to it keeps the root's
            // layout params from the XML.
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
            mDialog.setContentView(mContentView);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public B setAnimStyle(int styleId) {
            window().setWindowAnimations(styleId);
            return (B) this;
        }

        public B setGravity(int gravity) {
            window().setGravity(gravity);
            return (B) this;
        }

        public B setWidth(int width) {
            // Only the width is chosen; the height always wraps content.
            window().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            // The back key and outside touches are enabled or disabled together.
            mDialog.setCanceledOnTouchOutside(cancelable);
            return (B) this;
        }

        public <V extends View> B setOnClickListener(int id, BaseDialog.OnClickListener<V> listener) {
            // The unchecked cast to V fails at click time if the view at this id is not a V.
            findViewById(id).setOnClickListener(view -> listener.onClick(mDialog, (V) view));
            return (B) this;
        }

        public Context getContext() {
            return mActivity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public BaseDialog create() {
            // Returns the dialog built in the constructor, so create, show and the listeners all
            // share one instance.
            return mDialog;
        }

        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            mDialog.dismiss();
        }

        private Window window() {
            return mDialog.getWindow();
        }
    }
}
