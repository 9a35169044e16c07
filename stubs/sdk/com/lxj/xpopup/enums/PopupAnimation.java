/* Stand-in for the XPopup library (com.lxj.xpopup): popup animations (recorded, not played). */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateAlphaFromTop
}
