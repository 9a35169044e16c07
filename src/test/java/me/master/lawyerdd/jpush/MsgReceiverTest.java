/*
 * Sends push broadcasts to the app the way the push service would and checks what its receiver
 * does. An opened notification starts the detail screen for its type, with targetid as that
 * screen's id extra. A received message or an opened notification, including one of unknown type,
 * posts a MsgEvent on EventBus. The test object subscribes itself to count those events.
 */
package me.master.lawyerdd.jpush;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.event.MsgEvent;
import me.master.lawyerdd.ui.counsel.MyBookDetailActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P1: a push broadcast as the push service sends it. */
@RunWith(RobolectricTestRunner.class)
public class MsgReceiverTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    /**
     * Counts MsgEvents delivered while this test is registered.
     */
    private int events;

    @Subscribe
    public void onMsgEvent(MsgEvent event) {
        events++;
    }

    /**
     * setPackage limits the broadcast to this app, and the JSON payload goes under
     * cn.jpush.android.EXTRA. Returns the phone's top activity after settle(200), or null when no
     * screen opened.
     */
    private Activity push(String action, String extra) {
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return device.phone.settle(200).top();
    }

    @Test
    public void openingANotificationOpensTheScreenOfItsTypeWithItsId() {
        // Types 1 to 4 carry record_id and type 5 carries param_id. For example, i = 2 sends type
        // 3 with targetid 92 and expects MyPaperDetailActivity with record_id 92.
        String[][] types = {{"1", "record_id"}, {"2", "record_id"}, {"3", "record_id"}, {"4", "record_id"}, {"5", "param_id"}};
        Class<?>[] screens = {MyPhoneDetailActivity.class, MyChatDetailActivity.class, MyPaperDetailActivity.class,
                MyBookDetailActivity.class, MyFaqDetailActivity.class};
        for (int i = 0; i < types.length; i++) {
            Activity top = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"" + types[i][0] + "\",\"targetid\":\"9" + i + "\"}");
            assertEquals(screens[i], top.getClass());
            assertEquals("9" + i, top.getIntent().getStringExtra(types[i][1]));
        }
    }

    @Test
    public void everyPushPostsAMessageEventAndAnUnknownTypeOpensNothing() {
        // Registering the test object lets onMsgEvent count events. The finally block unregisters
        // it even when an assertion fails, so this instance stays off EventBus for later tests.
        EventBus.getDefault().register(this);
        try {
            // A received message opens no screen, and type 9 opens none either. Both pushes still
            // post an event, giving 2.
            assertEquals(null, push("cn.jpush.android.intent.MESSAGE_RECEIVED", null));
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"9\",\"targetid\":\"1\"}");
            assertEquals(null, device.phone.top());
            assertEquals(2, events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
