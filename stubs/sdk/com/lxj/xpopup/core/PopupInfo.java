/* Stand-in for the XPopup library (com.lxj.xpopup): the options an XPopup.Builder hands to its popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public View atView;
    public boolean isClickThrough = false;
    public boolean moveUpToKeyboard = true;
    public boolean autoDismiss = true;
    public boolean isCenterHorizontal = false;
    public PopupAnimation popupAnimation;
    public int offsetY = 0;
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
}
