/*
 * Every broadcast, whatever its action, first posts a MsgEvent on the default EventBus. Only the
 * notification-opened action goes on to showActivity. showActivity reads the JSON extra into a
 * PushObject with Gson and picks a detail screen by its type string, "1" to "5". It passes
 * targetid on as the id extra. Any exception inside onReceive is printed and swallowed, so a bad
 * payload never reaches the system.
 */
package me.master.lawyerdd.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import me.master.lawyerdd.event.MsgEvent;
import me.master.lawyerdd.ui.counsel.MyBookDetailActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;

import org.greenrobot.eventbus.EventBus;

// Receives JPush broadcasts and opens the matching detail page when a notification is tapped.
public class MsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Posted before the action check, so subscribers hear of every broadcast, including
            // ones that open no screen.
            EventBus.getDefault().post(new MsgEvent());

            String action = intent.getAction();
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
                showActivity(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showActivity(Context context, Intent intent) {
        String extra = "";
        // obj stays null when the bundle is missing or the JSON is malformed. Gson also returns
        // null for a null string. In any of these cases nothing is launched.
        PushObject obj = null;
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                extra = bundle.getString("cn.jpush.android.EXTRA");
                obj = new Gson().fromJson(extra, PushObject.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            // TextUtils.equals accepts null, so a null or unknown type such as "6" matches no
            // branch and opens nothing.
            if (TextUtils.equals(obj.type, "1")) {
                Intent intent0 = new Intent(context, MyPhoneDetailActivity.class);
                intent0.putExtra("record_id", obj.targetid);
                // The receiver's context is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent0);
            } else if (TextUtils.equals(obj.type, "2")) {
                Intent intent0 = new Intent(context, MyChatDetailActivity.class);
                intent0.putExtra("record_id", obj.targetid);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent0);
            } else if (TextUtils.equals(obj.type, "3")) {
                Intent intent0 = new Intent(context, MyPaperDetailActivity.class);
                intent0.putExtra("record_id", obj.targetid);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent0);
            } else if (TextUtils.equals(obj.type, "4")) {
                Intent intent0 = new Intent(context, MyBookDetailActivity.class);
                intent0.putExtra("record_id", obj.targetid);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent0);
            } else if (TextUtils.equals(obj.type, "5")) {
                Intent intent0 = new Intent(context, MyFaqDetailActivity.class);
                // Only type "5" puts the id under param_id instead of record_id.
                intent0.putExtra("param_id", obj.targetid);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent0);
            }
        }
    }
}
