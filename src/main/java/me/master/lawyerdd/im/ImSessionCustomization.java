/*
 * Chat-session settings for the NIM UI whose action list holds only ImFileAction, replacing the
 * superclass's list; onActivityResult adds nothing beyond the parent.
 */
package me.master.lawyerdd.im;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

public class ImSessionCustomization extends SessionCustomization {

    public ImSessionCustomization() {
        // 这里可以自定义更多的按钮icon，和action
        actions = new ArrayList<>();
        actions.add(new ImFileAction());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
