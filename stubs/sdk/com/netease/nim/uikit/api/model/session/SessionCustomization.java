/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): what a chat screen offers besides text (its actions). */
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** Shown as buttons on the chat screen; each one's onClick runs when its button is pressed. */
    public ArrayList<BaseAction> actions;

    /** Called with every result the chat screen receives. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
