/*
 * Drives the IM kit's chat screens and the app's own chat and consultation activities under
 * Robolectric, sending messages through NIMClient's MsgService. The tests then read the results
 * back from ListViews, the home badge and recent contacts. To play the other party, answer logs
 * the kit in as another account, sends, then logs back in as the phone's user, so each reply
 * arrives as an incoming message. Consultation, order and report results are checked in the
 * backend's chat_records and feedback rows. Counts are compared before and after each test's own
 * actions, so they hold whatever earlier tests sent.
 */
package me.master.lawyerdd.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.cases.CasesActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.feedback.ReportActivity;
import me.master.lawyerdd.ui.lawyer.LawyerDetailActivity;

/**
 * Customer service, the consultation chat, the message centre, the case chat, a
 * file sent in a chat, a file forwarded to a recent contact, the report screen and the
 * location request of the IM kit. The IM stand-in keeps its messages for the whole JVM: each test
 * reads what it sent itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The reply is 25 characters, 20 or more, so the lawyer is billed; law_long is asserted as 25
     * below.
     */
    private static final String REPLY = "合同问题需要先看原件，请把合同和往来记录发给我看看";

    /**
     * Gives each test the Phone it logs in with, set up again around every test method.
     */
    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void customerServiceChatKeepsWhatTheClientSends() {
        Phone phone = client();
        phone.tap("tab_group_3").tap("service_group");
        assertEquals(ImServiceActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("在线客服"));
        // The service desk has no button2, unlike the consultation chat.
        assertNull(phone.find("button2"));
        int shown = rows(phone);
        // Tapping send with an empty box must leave the row count unchanged.
        phone.tap("button1");
        assertEquals(shown, rows(phone));

        phone.type("edit", "你好，客服").tap("button1");
        // One row more than the baseline, so exactly one message was added.
        assertEquals(shown + 1, rows(phone));
        assertTrue(phone.screen().contains("我: 你好，客服"));
    }

    @Test
    public void whatALawyerWritesToTheServiceDeskReachesNoClient() {
        device.login("13800000004");
        Phone phone = device.open(CasesActivity.class).tap("chat_view");
        assertEquals(ImServiceActivity.class, phone.top().getClass());
        // A lawyer account writes to the service desk from its case list.
        phone.type("edit", "客服你好，案件材料已上传").tap("button1");

        // The client's session tab must not contain the lawyer's text.
        client().tap("msg_group").tap("view_pager", 1);
        assertFalse(phone.screen().contains("客服你好，案件材料已上传"));
    }

    @Test
    public void repliesStayUnreadUntilTheChatIsOpened() {
        Phone phone = client();
        // Starts from the current badge, since earlier tests may already have left unread
        // messages.
        int badge = badge(phone);
        // Account 4 sends two messages to user 12, the client.
        answer(phone, "4", "12", "证据我看过了");
        answer(phone, "4", "12", "开庭前再联系");
        device.login("13800000001");
        // Logging the client in again refreshes the badge, which rises by exactly the 2 replies.
        assertEquals(badge + 2, badge(phone));
        phone.tap("msg_group").tap("view_pager", 1);
        assertTrue(phone.screen().contains("4 (2)"));

        // Opening and leaving the chat marks both replies read, so the unread suffix disappears
        // and the badge returns to its baseline.
        phone.tap("list", row(phone, "4")).back();
        assertFalse(phone.screen().contains("4 (2)"));
        phone.back();
        assertEquals(badge, badge(phone));
    }

    @Test
    public void aConsultationEndsWithTheBillWhenTheLawyerWroteTwentyCharacters() {
        client();
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "10").tap("iv_text_apply");
        assertEquals(ImChatActivity.class, phone.top().getClass());
        // The newest chat record was created when the chat opened, with ste "0".
        JsonObject record = lastChatRecord();
        assertEquals("0", record.get("ste").getAsString());

        phone.type("edit", "您好律师，我的合同有问题").tap("button1");
        // Lawyer 10 answers with REPLY before the client ends the chat.
        answer(phone, "10", "12", REPLY);
        // Ending the chat goes through the button2 menu and its first option, then confirms.
        phone.tap("button2").tap("list", 0).tap("button1");

        assertEquals(MyChatDetailActivity.class, phone.top().getClass());
        // usr_long 12 is the length of the client's message, and law_long 25 the length of REPLY.
        assertEquals("12", record.get("usr_long").getAsString());
        assertEquals("25", record.get("law_long").getAsString());
        assertEquals("30", record.get("price").getAsString());
    }

    @Test
    public void aLawyerWhoWroteLessThanTwentyCharactersIsNotPaid() {
        client();
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "10").tap("iv_text_apply");
        // The two-character reply is under 20, so the end dialog states the order is free.
        answer(phone, "10", "12", "您好");
        phone.tap("button2").tap("list", 0).tap("button1");
        assertTrue(phone.screen().contains("律师回复少于20字，该笔订单免费"));
        phone.tap("button1");
        // The record's price is stored as "0.00", and the screen returns to the lawyer detail.
        assertEquals("0.00", lastChatRecord().get("price").getAsString());
        assertEquals(LawyerDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void withoutAnOrderTheClientStartsOneFromTheChat() {
        Phone phone = client();
        // Audio recording is denied before the chat opens, so its permission request can be
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ImChatActivity.start(phone.top(), "9");
        phone.settle(300);
        answerPermissions(phone);
        // The refusal is reported by a toast, and the chat stays open.
        assertEquals("应用运行需要相关权限！", phone.toast());
        assertEquals(ImChatActivity.class, phone.top().getClass());

        phone.tap("button2");
        // Without an order the menu has a single option.
        assertEquals(1, ((ListView) phone.find("list")).getCount());
        phone.back().tap("button3");
        // button3 starts an order for lawyer 9 and then disappears. The new record has ls_id "9"
        // and the menu grows to 2 options.
        assertNull(phone.find("button3"));
        assertEquals("9", lastChatRecord().get("ls_id").getAsString());
        phone.tap("button2");
        assertEquals(2, ((ListView) phone.find("list")).getCount());
    }

    @Test
    public void theMessageCentreOpensACaseChatOrAConsultationChat() {
        Phone phone = client();
        // Messages to 4 and 9 make sure both sessions exist in the recent list.
        send("4", "关于案件的证据");
        send("9", "咨询一下劳动合同");
        phone.tap("msg_group");
        assertEquals(ImSessionActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("活动"));
        phone.tap("view_pager", 1);

        phone.tap("list", row(phone, "4"));
        // The session with 4 opens the case chat, which has neither the order menu nor the order
        // button.
        assertEquals(OtherChatActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("我: 关于案件的证据"));
        assertNull(phone.find("button2"));
        assertNull(phone.find("button3"));
        phone.back().tap("list", row(phone, "9"));
        // The session with 9 opens the consultation chat instead.
        assertEquals(ImChatActivity.class, phone.top().getClass());
    }

    @Test
    public void aFilePickedInTheChatIsSent() throws IOException {
        Phone phone = client();
        phone.tap("tab_group_3").tap("service_group").tap("文件");
        Intent picker = phone.leftIntents.get(phone.leftIntents.size() - 1);
        // The picker is a chooser: the GET_CONTENT request sits inside its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File file = file("起诉状.txt");
        // The picked file is returned against the chooser intent, and a file message line appears.
        shadowOf(phone.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        phone.settle(300);
        assertTrue(phone.screen().contains("我: [文件] 起诉状.txt"));
    }

    @Test
    public void aLocalFileIsForwardedToARecentContactIfItExists() throws IOException {
        Phone phone = client();
        // A message to 1 makes sure a recent contact exists to forward to.
        send("1", "你好");
        ImRecentSessionActivity.start(phone.top(), new File("/no/such/file.docx").getPath());
        phone.settle(300).tap("list", row(phone, "1")).tap("button1");
        // Forwarding a path that does not exist is refused with a toast.
        assertEquals("文件不存在", phone.toast());

        phone.back();
        ImRecentSessionActivity.start(phone.top(), file("劳动合同.docx").getPath());
        phone.settle(300).tap("list", row(phone, "1")).tap("button1");
        assertEquals("发送成功", phone.toast());
        // After a successful send the screen closes, and the contact's last content is a file
        // message.
        assertTrue(phone.top().getClass() != ImRecentSessionActivity.class);
        assertEquals("[文件]", recent("1").getContent());
    }

    @Test
    public void aReportNeedsAReasonAndAnExplanation() {
        client();
        Phone phone = device.open(LawyerDetailActivity.class, "param_id", "10").tap("iv_text_apply").tap("button2").tap("list", 1);
        assertEquals(ReportActivity.class, phone.top().getClass());
        phone.tap("commit_view");
        assertEquals("请选择举报原因", phone.toast());
        // Reason 0 is picked first; the explanation is still missing, so a second check must
        // refuse.
        phone.tap("reason_group", 0).tap("commit_view");
        assertEquals("请输入举报说明", phone.toast());

        phone.type("detail_view", "律师回复辱骂").tap("commit_view");
        assertEquals("举报已提交", phone.toast());
        assertEquals(ImChatActivity.class, phone.top().getClass());
        JsonObject report = Backend.start().db.find("feedback", "mem_id", "12");
        // The stored feedback for member 12 is titled with the chosen reason.
        assertEquals("举报：骚扰谩骂", report.get("tit").getAsString());
    }

    @Test
    public void theKitsLocationRequestOpensTheLocationScreen() {
        // Launching from the launcher and confirming its dialog registers the app's location
        // provider with the kit.
        Phone phone = device.phone.launch(Phone.launcherIntent(null)).tap("btn_confirm");
        assertTrue(NimUIKit.getLocationProvider() instanceof ImLocationProvider);

        client().tap("tab_group_3").tap("service_group").tap("位置");
        assertEquals(ImLocationActivity.class, phone.top().getClass());
        phone.tap("right_view");
        // Sending shows the phone's fixed Phone.LATITUDE and Phone.LONGITUDE.
        assertTrue(phone.screen().contains("我: [位置] " + Phone.LATITUDE + ", " + Phone.LONGITUDE));

        // a phone that knows no position gets a failed fix: there is nothing to send
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // With no last known GPS fix, the send button on the location screen stays disabled.
        assertFalse(phone.tap("位置").find("right_view").isEnabled());
        phone.back();

        // With fine location denied, the answered request leads to the prompt asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        phone.tap("位置");
        answerPermissions(phone);
        assertTrue(phone.screen().contains("请打开定位权限"));
    }

    /** The user answers the screen's permission request: what is not granted yet is refused. */
    private static void answerPermissions(Phone phone) {
        // Answers the activity's latest permission request.
        ShadowActivity.PermissionsRequest request = shadowOf(phone.top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result comes from checkSelfPermission, so permissions already granted stay
            // granted and denied ones are refused.
            results[i] = phone.top().checkSelfPermission(request.requestedPermissions[i]);
        }
        // The result is fed straight to the activity, and the settle lets its response run.
        phone.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        phone.settle(300);
    }

    /** A client logged in, on the home tab (its activity pop-up closed). */
    private Phone client() {
        return device.login("13800000001");
    }

    /** The other side of the chat writes from its own phone, then this phone's user is back. */
    private static void answer(Phone phone, String from, String to, String text) {
        // The kit logs in as the sender with a token built from its account id.
        NimUIKit.login(new LoginInfo(from, "yx" + from), null);
        phone.settle(100);
        send(to, text);
        // Logging back in as the receiver is what makes the sent text arrive on this phone as
        // incoming.
        NimUIKit.login(new LoginInfo(to, "yx" + to), null);
        phone.settle(100);
    }

    private static void send(String to, String text) {
        // Sends a P2P text message to the given account, with the resend flag false.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
    }

    private static RecentContact recent(String contactId) {
        List<RecentContact> found = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                // The callback keeps only the contacts whose id matches.
                for (RecentContact contact : contacts) {
                    if (contact.getContactId().equals(contactId)) {
                        found.add(contact);
                    }
                }
            }
        });
        // Idling the main looper runs the query's callback before found is read. If no contact
        // matched, get(0) fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        return found.get(0);
    }

    /** The home page's message count, 0 when hidden. */
    private static int badge(Phone phone) {
        TextView count = (TextView) phone.find("msg_count_text");
        // Parses the badge text only while it is visible, and counts a hidden badge as 0.
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    private static int rows(Phone phone) {
        // Counts the items in the ListView named list on the current screen.
        return ((ListView) phone.find("list")).getCount();
    }

    /** The row of a recent contact in the shown list. */
    private static int row(Phone phone, String contactId) {
        ListView list = (ListView) phone.find("list");
        // Finds the position of a contact's session, since the order of recent sessions depends on
        // which messages were sent.
        for (int i = 0; i < list.getCount(); i++) {
            if (((RecentContact) list.getItemAtPosition(i)).getContactId().equals(contactId)) {
                return i;
            }
        }
        // Fails the test when the contact has no session in the shown list.
        throw new AssertionError("no session with " + contactId);
    }

    private static JsonObject lastChatRecord() {
        // The always-true predicate returns every chat record, and the last entry of that list is
        // used.
        List<JsonObject> records = Backend.start().db.where("chat_records", o -> true);
        assertNotNull(records);
        return records.get(records.size() - 1);
    }

    private static File file(String name) throws IOException {
        // Writes fixed content into the app's cache, replacing any file of the same name left by
        // an earlier test.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("内容");
        }
        return file;
    }
}
