/*
 * Sets up the chat input panel so its action list holds a file action; `ImServiceActivity.start`
 * passes an instance as an Intent extra.
 */
package me.master.lawyerdd.ui.chat;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * 聊天面板内容定制
 */
public class ImSessionCustomization extends SessionCustomization {

    public ImSessionCustomization() {
        // Assigns a fresh list, so the panel shows only the actions added here.
        actions = new ArrayList<>();
        // Action 列表
        FileAction fileAction = new FileAction();
        actions.add(fileAction);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
