/*
 * Opens the customer service chat as a one-to-one message screen with this app's panel
 * customization. `start` puts the account and an `ImSessionCustomization` into the Intent.
 * `onCreate` then adjusts the header through the parent's methods.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

/**
 * 在线客服会话界面
 */
public class ImServiceActivity extends P2PMessageActivity {

    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", new ImSessionCustomization());
        intent.setClass(context, ImServiceActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance is brought forward and the
        // activities above it are closed, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideRightView();
        showServiceTitle();
    }

    @Override
    protected void onStartCounselViewClicked() {
        super.onStartCounselViewClicked();
    }

    /**
     * Overridden with no body and no super call, so the parent's handling of this click does not
     * run here.
     */
    @Override
    protected void onStopCounselClicked() {
    }
}
