/*
 * Stand-in for the XPopup library (com.lxj.xpopup): the base popup. It is a FrameLayout holding the
 * layout of getImplLayoutId() (inflated when constructed), shown in an android.app.Dialog, and a
 * LifecycleOwner: CREATED when first shown, STARTED/RESUMED while shown, back to CREATED when
 * dismissed, DESTROYED when dismissed with isDestroyOnDismiss or when the hosting activity ends.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Dialog dialog;
    private boolean created;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getImplLayoutId();
        if (layoutId > 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    destroy();
                }
            });
        }
    }

    /** The layout shown by the popup; 0 when the popup builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the popup is shown the first time, with the layout in place. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView show() {
        if (destroyed || (dialog != null && dialog.isShowing())) {
            return this;
        }
        if (!created) {
            created = true;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        if (popupInfo.autoFocusEditText) {
            EditText field = findEditText(this);
            if (field != null) {
                field.requestFocus();
            }
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses the popup after the delay, counted from when it is on the screen. */
    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, Math.max(0, delay));
    }

    /** Places the popup's window; the default is the middle of the screen. */
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /** The window's background colour. */
    protected int windowColor() {
        return Color.WHITE;
    }

    private Dialog createDialog() {
        Dialog result = new Dialog(getContext());
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        result.setContentView(this);
        result.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        result.setOnDismissListener(d -> onDialogDismissed());
        Window window = result.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(windowColor()));
            placeWindow(window);
            if (popupInfo.autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        return result;
    }

    private void onDialogDismissed() {
        onDismiss();
        if (destroyed) {
            return;
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (created) {
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
        dialog = null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
