/*
 * Links OfficePreviewActivity's back icon to mLeftView and its WebView to mWebView, looking each
 * one up by id under the given root. A click on the back icon calls onViewClicked with no
 * arguments. unbind clears both fields and the icon's listener, and throws if called a second
 * time.
 */
package me.master.lawyerdd.module.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * @Description: Office预览
 */
public class OfficePreviewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind.
     */
    private OfficePreviewActivity target;

    /**
     * Back icon kept so unbind can remove its click listener.
     */
    private View view2131296607;

    @UiThread
    public OfficePreviewActivity_ViewBinding(OfficePreviewActivity target) {
        // The decor view is the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficePreviewActivity_ViewBinding(final OfficePreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's handler takes no View, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OfficePreviewActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mWebView = null;

        view2131296607.setOnClickListener(null);
        view2131296607 = null;
    }
}
