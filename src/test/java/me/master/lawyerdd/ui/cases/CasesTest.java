/*
 * Exercises the case list, the before-detail screen and the full case detail under Robolectric,
 * logging in different seeded accounts to check what each role may see and do. Each test drives a
 * Phone from the rule and asserts on toasts, view visibility and list sizes. It then reads the
 * stored cases, their invites array and their items to confirm what changed on the backend side.
 * choose and toast are package-visible so other case tests can share them, and CaseFilesTest
 * imports choose. rows, text and invite are private shortcuts for a list's size, a TextView's text
 * and one invited lawyer's entry.
 */
package me.master.lawyerdd.ui.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.cases.adapter.CasesAdapter;
import me.master.lawyerdd.ui.chat.OtherChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Db;
import host.Phone;

/**
 * My cases, before-detail and the invited lawyer, full detail, participants,
 * reminders, stage confirmations. Seed cases: 1 at 庭审 with its whole team, 2 at 立案 with
 * invited lawyers 钱律师 (pending) and 孙律师 (agreed), 3 at 资料收集 with no progress yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CasesTest {

    /**
     * Provides each test's logged-in Phone, rebuilt around every test method.
     */
    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void myCasesFilteredByStage() {
        device.login("13800000001");
        Phone phone = device.open(CasesActivity.class);
        // The client sees 3 cases, one for each seed.
        assertEquals(3, rows(phone, "recycler_view"));

        // The filter is opened, option 4 is picked and btn_right confirms, which leaves one case.
        phone.tap("choose_view").tap("recycler_view", 4).tap("btn_right");
        assertEquals(1, rows(phone, "recycler_view"));
        assertTrue(phone.screen().contains("南京某某科技诉某贸易公司买卖合同纠纷"));
        phone.tap("recycler_view", 0).settle(3000);
        assertEquals(CaseDetailActivity.class, phone.top().getClass());

        // Option 5 matches none of the client's cases, so the list is empty.
        phone.back().tap("choose_view").tap("recycler_view", 5).tap("btn_right");
        assertEquals(0, rows(phone, "recycler_view"));
    }

    @Test
    public void aStageFilterAfterMorePagesStartsAtTheFirstPage() {
        JsonObject seed = Backend.start().db.find("cases", "id", "1");
        // Nine copies of case 1 with ids 100 to 108 give the client 12 cases, more than one page.
        for (int i = 0; i < 9; i++) {
            JsonObject copy = seed.deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            Backend.start().db.insert("cases", copy);
        }
        device.login("13800000001");
        Phone phone = device.open(CasesActivity.class);
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // Scrolling to the last row makes the list load the following pages.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle(300);
        // 12 rows means 3 seeds plus 9 copies, all loaded.
        assertEquals(12, ((CasesAdapter) list.getAdapter()).getData().size());

        phone.tap("choose_view").tap("recycler_view", 0).tap("btn_right");
        // Had the filtered result been appended to the 12 loaded rows, the count would not be 1;
        // the matching case is not one of the copies of case 1.
        assertEquals(1, rows(phone, "recycler_view"));
        assertTrue(phone.screen().contains("物业服务合同纠纷应诉"));
    }

    @Test
    public void theBeforeDetailMenuAsksForTheCaseWhileItHasNotLoaded() {
        device.login("13800000001");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the case never loads, so tapping the menu must fall back to the
        // not-found toast and stay on the screen.
        shadowOf(network).setActiveNetworkInfo(null);
        Phone phone = device.open(CaseBeforeDetailActivity.class, "case_id", "3").tap("layout_right");
        assertEquals("案例信息不存在！", phone.toast());
        assertEquals(CaseBeforeDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void aCollectingCaseAndAnInvitedLawyerWhoJoins() {
        device.login("13800000001");
        // Row 1 is case 3, still collecting material, so the before-detail screen opens instead of
        // the full detail.
        Phone phone = device.open(CasesActivity.class).tap("recycler_view", 1);
        assertEquals(CaseBeforeDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("物业服务合同.pdf"));

        // Account 9 is an invited lawyer on case 2 who has not answered yet. It therefore sees
        // only that one case.
        device.login("13800000009");
        phone = device.open(CasesActivity.class);
        assertEquals(1, rows(phone, "recycler_view"));
        phone.tap("recycler_view", 0).tap("btn_can_join").tap("\"确定\"");
        assertEquals("操作成功", phone.toast());
        assertEquals("您已确认，请等待客户选择", text(phone, "tv_hint"));
        // Joining sets this lawyer's law_state in case 2's invites to "1".
        assertEquals("1", Db.str(invite("2", "9"), "law_state"));
    }

    @Test
    public void anInvitedLawyerWhoLeavesNoLongerSeesTheCase() {
        device.login("13800000009");
        // Leaving returns to the list, which is then empty for this lawyer.
        Phone phone = device.open(CasesActivity.class).tap("recycler_view", 0).tap("btn_leave").tap("\"确定\"");
        assertEquals("操作成功", phone.toast());
        assertEquals(CasesActivity.class, phone.top().getClass());
        assertEquals(0, rows(phone, "recycler_view"));
    }

    @Test
    public void detailStageTabsHearingAndConfirmingAStage() {
        device.login("13800000001");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000);
        // Case 1's hearing card shows the seeded court, and stage tab 4 is hidden on this detail.
        assertEquals(View.GONE, phone.top().findViewById(me.master.lawyerdd.R.id.layout_stage_4).getVisibility());
        assertEquals("南京市玄武区人民法院第三法庭", text(phone, "tv_info"));
        // Tapping stage tab 6 makes view_tag_5 visible.
        phone.tap("layout_stage_6");
        assertEquals(View.VISIBLE, phone.top().findViewById(me.master.lawyerdd.R.id.view_tag_5).getVisibility());
        phone.tap("layout_stage_1");
        // both rows are laid out under the hearing card: the header scrolls with the list
        assertEquals(2, ((RecyclerView) phone.find("recycler_view")).getChildCount());

        // Case 2 shows a confirmation tip. Confirming it stores stage "3" and shows view_tag_3.
        phone = device.open(CaseDetailActivity.class, "case_id", "2").settle(3000);
        assertEquals(View.VISIBLE, phone.top().findViewById(me.master.lawyerdd.R.id.layout_tip).getVisibility());
        phone.tap("tv_sure").tap("\"确定\"");
        assertEquals("3", Db.str(Backend.start().db.find("cases", "id", "2"), "stage"));
        assertEquals(View.VISIBLE, phone.top().findViewById(me.master.lawyerdd.R.id.view_tag_3).getVisibility());
    }

    @Test
    public void commentsOnProgressAndWhoMayConfirm() {
        device.login("13800000004");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000);
        // Tapping the first progress row opens its option list.
        phone.tap("recycler_view", 0);
        choose(phone, "回复");
        phone.tap("et_comment");
        ((TextView) phone.find("et_comment")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // Sending from the keyboard with an empty box must be refused.
        assertEquals("评论不能为空", phone.toast());
        phone.type("et_comment", "好的，我会准时到庭");
        assertEquals("评论成功", phone.toast());
        // The reply count then reads 2.
        assertTrue(phone.screen().contains("共有2条回复"));

        device.login("13800000003");
        // Account 3 has nothing to confirm on case 2, and tv_sure says so instead of offering the
        // action.
        phone = device.open(CaseDetailActivity.class, "case_id", "2").settle(3000);
        assertEquals("您无需确认", text(phone, "tv_sure"));
    }

    @Test
    public void staffWhoMayAddHearingInfoAreAskedWhenThereIsNone() {
        // With case 1's only hearing removed, a staff member who may add one is prompted on
        // opening the detail.
        Backend.start().db.remove("case_kaitings", Backend.start().db.find("case_kaitings", "case_id", "1"));
        device.login("13800000003");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000);
        assertTrue(phone.screen().contains("是否前往设置开庭信息？"));
        phone.tap("\"确定\"");
        assertEquals(UploadKaiTingActivity.class, phone.top().getClass());
    }

    @Test
    public void participantsCallChatAndTheClientChoosesTheHandlingLawyer() {
        device.login("13800000001");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "2").settle(3000);
        // The client picks the handling lawyer from the participants panel. That sets invitee 9's
        // law_state to "3".
        phone.tap("layout_person").tap("tv_check_out");
        assertEquals("已确定办案律师", phone.toast());
        assertEquals("3", Db.str(invite("2", "9"), "law_state"));

        // the title drops in once the team is complete
        phone.settle(3000).tap("layout_person");
        assertTrue(phone.screen().contains("孙律师"));
        phone.tap("tv_phone_call").tap("\"确定\"");
        // Calling goes out as an ACTION_DIAL intent with a tel: Uri, and the assertion checks the
        // exact number dialed.
        Intent dial = phone.leftIntents.get(phone.leftIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        phone.tap("tv_chat");
        assertEquals(OtherChatActivity.class, phone.top().getClass());
    }

    @Test
    public void marketingInvitesOutsideLawyers() {
        device.login("13800000005");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "2").settle(3000);
        phone.tap("layout_person").tap("btn_invite");
        assertEquals(OutLawyerActivity.class, phone.top().getClass());
        phone.tap("right_view");
        // Uses the local toast() rather than phone.toast(), since this message comes from a toast
        // that shows its own view.
        assertEquals("至少邀请一个外部律师！", toast());
        phone.tap("recycler_view", 0).tap("right_view");
        assertEquals("已邀请办案律师", phone.toast());
        // Invitee 4 is added to case 2's invites with law_state "0".
        assertEquals("0", Db.str(invite("2", "4"), "law_state"));
    }

    @Test
    public void remindersArePostedAndRead() {
        device.login("13800000003");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000);
        phone.tap("layout_right");
        choose(phone, "发提醒");
        // An empty reminder is refused before recipients are even checked.
        phone.tap("btn_add");
        assertEquals("请输入提醒事项", phone.toast());
        phone.type("et_info", "请明早九点到法院门口集合").tap("btn_add");
        // With text but no selected user the reminder is still refused; toast() is used here for
        // the same reason as in the invite test.
        assertEquals("至少选择一个要提醒的用户！", toast());
        phone.tap("recycler_view", 0).tap("btn_add");
        assertEquals("发布提醒成功", phone.toast());
        // The second page of the notice pager lists the reminder just posted.
        phone.tap("layout_notice").tap("view_pager", 1);
        assertTrue(phone.screen().contains("请明早九点到法院门口集合"));

        device.login("13800000001");
        phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_notice");
        // For the client the tab layout above the pager is hidden, yet the reminder still shows.
        assertEquals(View.GONE, phone.find("view_pager").getRootView().findViewById(me.master.lawyerdd.R.id.tab_layout).getVisibility());
        assertTrue(phone.screen().contains("请明早九点到法院门口集合"));
    }

    @Test
    public void preReviewReleasesTheStageConfirmation() {
        device.login("13800000002");
        // Account 2 opens row 1, case 3, and posts its stage confirmation.
        Phone phone = device.open(CasesActivity.class).tap("recycler_view", 1).tap("layout_right");
        choose(phone, "发确认单");
        assertEquals(ReleaseConfirmationActivity.class, phone.top().getClass());
        phone.tap("btn_add");
        assertEquals("请简要描述现阶段的状况", phone.toast());
        phone.type("et_info", "答辩材料已齐备，建议立案应诉").tap("btn_add");
        assertEquals("发布成功！", phone.toast());
        assertEquals(CaseDetailActivity.class, phone.top().getClass());
        // The first stored item of case 3 is the posted confirmation, with select "2" and state
        // "0".
        JsonObject order = Backend.start().db.where("case_items", o -> "3".equals(Db.str(o, "case_id"))).get(0);
        assertEquals("2", Db.str(order, "select"));
        assertEquals("0", Db.str(order, "state"));
    }

    // ---- helpers ----

    private static int rows(Phone phone, String list) {
        // Counts the adapter's items, not the laid-out children, so rows off screen are included.
        return ((RecyclerView) phone.find(list)).getAdapter().getItemCount();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Picks an option of the bottom list on the screen. */
    static void choose(Phone phone, String option) {
        // Reads the list of the most recent dialog, which is where the option menus used here
        // appear.
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (option.equals(list.getItemAtPosition(i))) {
                // getChildAt(i) is indexed by laid-out child rather than adapter position, so the
                // option must be on screen with the first row at position 0.
                list.performItemClick(list.getChildAt(i), i, i);
                phone.settle(300);
                return;
            }
        }
        // Fails the test instead of returning silently when the option is absent, so a changed
        // menu shows up at once.
        throw new AssertionError("no option " + option);
    }

    /** The text of the last toast, also of one that shows its own view (utilcode's). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view, or one without a message TextView, falls back to
        // ShadowToast's recorded text.
        View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject invite(String caseId, String uid) {
        // Scans the case's invites array for the entry whose uid matches.
        for (JsonElement e : Backend.start().db.find("cases", "id", caseId).getAsJsonArray("invites")) {
            if (uid.equals(Db.str(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when the uid was never invited, so a caller asserting on it fails.
        return null;
    }
}
