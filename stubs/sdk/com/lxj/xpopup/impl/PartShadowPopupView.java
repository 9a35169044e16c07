/* Stand-in for the XPopup library (com.lxj.xpopup): a full-width popup just below the builder's atView. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP | Gravity.START);
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            // This always opens below atView, unlike XPopup, which opens the popup above it when
            // atView sits in the lower half of the screen.
            params.y = location[1] + popupInfo.atView.getHeight();
            window.setAttributes(params);
        }
    }
}
