/*
 * Robolectric tests for ordering document services and following them afterwards. Each test drives
 * the UI through a Phone from PhoneRule, then inspects the backend's records directly through
 * Backend.start().db. The helpers user and paper return stored records; rows counts the data
 * behind the current list. Several tests edit records before or after logging in, such as balance,
 * package counts, paper state or an uploaded file, and rely on the app loading that state. Others
 * reach a picker's result or the recorder's time limit by calling onActivityResult by hand, or by
 * swapping RxJava's computation scheduler for a TestScheduler.
 */
package me.master.lawyerdd.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;
import host.Phone;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.ui.counsel.BookRatingActivity;
import me.master.lawyerdd.ui.paper.ui.LawyerUploadVoucherActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperActivity;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Ordering a document service, voice memo, my papers, detail, changes, revisions, letter proof. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    /**
     * Tests change the returned object in place, for example with addProperty, and expect the app
     * to see the change on its next load.
     */
    private static JsonObject user(String id) {
        return Backend.start().db.user(id);
    }

    private static JsonObject paper(String id) {
        // Looks a paper up in the "papers" table by its "id" field.
        return Backend.start().db.find("papers", "id", id);
    }

    private static int rows(Phone phone) {
        // The recycler's adapter must be a BaseQuickAdapter. The count is the size of its data
        // list, so header and footer views are not included.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.find("recycler_view")).getAdapter()).getData().size();
    }

    /** A draft with a recorded voice memo, paid by balance, lands in my papers. */
    @Test
    public void orderDraftWithVoiceMemoByBalance() throws Exception {
        // A balance of 500.00 covers the 399 draft, and 500.00 − 399 = 101.00 is the balance
        // asserted after paying.
        user("12").addProperty("money", "500.00");
        Phone phone = device.login("13800000001").tap("writer_group");
        assertTrue(phone.top() instanceof PaperActivity);
        phone.tap("paper_draft_view").type("paper_detail_view", "起草一份设备采购合同");
        // Submitting the recorder before anything has been recorded gives the toast below.
        phone.tap("audio_action").tap("right_view");
        assertEquals("请先录音", phone.toast());
        // The first tap starts recording, settle lets 2500 ms pass, the second tap stops it, and
        // right_view submits it back to PaperActivity.
        phone.tap("state_image").settle(2500).tap("state_image").tap("right_view");
        assertTrue(phone.top() instanceof PaperActivity);
        assertTrue(phone.screen().contains("audio_time_view AppCompatTextView \"语音："));
        phone.tap("confirm_view");
        assertTrue(phone.screen().contains("tv_price AppCompatTextView \"￥399\""));
        // checkbox_ye picks payment by balance, and "确定" answers the confirmation dialog.
        phone.tap("checkbox_ye").tap("btn_pay").tap("确定");
        assertTrue(phone.top() instanceof MyPaperActivity);
        assertTrue(phone.screen().contains("\"文书草拟(等待中)\""));
        assertEquals("101.00", user("12").get("money").getAsString());
        // The new order is taken as the paper with tye "2" and chk "88" other than id 21, so paper
        // 21 cannot match.
        JsonObject paper = Backend.start().db.where("papers", p -> "2".equals(p.get("tye").getAsString())
                && "88".equals(p.get("chk").getAsString()) && !"21".equals(p.get("id").getAsString())).get(0);
        // chat holds the uploaded memo's URL, and a non-empty body shows the recording reached the
        // backend.
        try (InputStream memo = new URL(paper.get("chat").getAsString()).openStream()) {
            assertTrue(memo.readAllBytes().length > 0);
        }
    }

    /** A voice memo left running stops by itself after a minute and can still be uploaded. */
    @Test
    public void voiceMemoStopsAfterAMinute() {
        Phone phone = device.login("13800000001").tap("writer_group").tap("audio_action");
        // The handler is installed after the recorder opens but before recording starts, so the
        // minute timer is created on the TestScheduler and runs without real waiting.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            phone.tap("state_image");
            // 61 seconds passes the one-minute limit by one second.
            clock.advanceTimeBy(61, TimeUnit.SECONDS);
            phone.settle(300).tap("right_view");
        } finally {
            // reset restores the default schedulers even if a step throws, so later tests get the
            // real clock back.
            RxJavaPlugins.reset();
        }
        assertTrue(phone.top() instanceof PaperActivity);
        assertTrue(phone.screen().contains("audio_time_view AppCompatTextView \"语音："));
    }

    /** Text typed for a type survives switching to another type and back, and is not shown for the other type. */
    @Test
    public void typedRequirementKeptOverSavedDraft() {
        // Leaving the screen after typing means a saved draft for this type exists before the
        // screen is reopened.
        Phone phone = device.login("13800000001").tap("writer_group").type("paper_detail_view", "审查旧合同").back();
        phone.tap("writer_group").type("paper_detail_view", "审查新合同的付款条款");
        // the draft type has no text of its own: the review text is not carried over to it
        assertFalse(phone.tap("paper_draft_view").screen().contains("审查新合同的付款条款"));
        // Switching back to the review type must show the newer text, not the saved draft.
        phone.tap("paper_edit_view");
        assertTrue(phone.screen().contains("\"审查新合同的付款条款\""));
    }

    /** The requirement, the letter's phone, address and other party; Alipay leaves it unpaid. */
    @Test
    public void orderChecksAndAlipayNotPaid() {
        Phone phone = device.login("13800000001").tap("writer_group").tap("confirm_view");
        assertEquals("请输入您的要求", phone.toast());
        // The lawyer-letter type adds phone, address and other-party fields, each checked in turn
        // after the requirement.
        phone.tap("lawyer_letter_view").type("paper_detail_view", "对方拖欠货款，请发律师函").tap("confirm_view");
        assertEquals("请输入您的号码", phone.toast());
        phone.type("paper_phone_view", "13800000001").tap("confirm_view");
        assertEquals("请输入收件地址", phone.toast());
        phone.type("paper_address_view", "南京市鼓楼区中山路1号").tap("confirm_view");
        assertEquals("请输入对方名称", phone.toast());
        phone.type("paper_name_view", "南京某某贸易有限公司").tap("confirm_view");
        assertTrue(phone.screen().contains("tv_price AppCompatTextView \"￥699\""));
        // btn_pay is tapped without choosing another way, so the Alipay path is taken, and it
        // fails on this phone.
        phone.tap("btn_pay");
        assertEquals("支付失败", phone.toast());
        // The order still exists after the failed payment: exactly one paper carries chk "99".
        assertEquals(1, Backend.start().db.where("papers", p -> "99".equals(p.get("chk").getAsString())).size());
    }

    /** A package with a document use makes the order free; an attached file goes with it. */
    @Test
    public void packageOrderWithFile() throws Exception {
        // A package with cnt_doc "1" is attached to user 12, so the order needs no payment, and
        // the count is expected to drop to "0".
        user("12").add("setmeal", JsonParser.parseString("{\"is_tc\":\"1\",\"count\":{\"tye\":\"0\",\"over_dte\":\"\","
                + "\"cnt_buy\":\"0\",\"cnt_call\":\"0\",\"cnt_chat\":\"0\",\"cnt_doc\":\"1\",\"cnt_yy\":\"0\"}}"));
        Phone phone = device.login("13800000001").tap("writer_group");
        assertTrue(phone.screen().contains("\"您已购买套餐，本次服务免费\""));
        // The first menu entry asks for a system file picker, and the intent is only recorded in
        // leftIntents.
        phone.tap("file_action").tap("lv_menu_list", 0);
        assertEquals(Intent.ACTION_GET_CONTENT, phone.leftIntents.get(0).getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "采购合同.docx");
        Files.write(file.toPath(), "合同正文".getBytes("UTF-8"));
        ((PaperActivity) phone.top()).onActivityResult(255, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        phone.settle(300);
        assertEquals(1, ((RecyclerView) phone.find("recycler_view_file")).getAdapter().getItemCount());
        phone.type("paper_detail_view", "审查采购合同的付款条款").tap("confirm_view");
        assertTrue(phone.screen().contains("\"支付成功\""));
        // The order is found by pay_type "5", and its stored file name must match the picked file.
        JsonObject paper = Backend.start().db.where("papers", p -> "5".equals(p.get("pay_type").getAsString())).get(0);
        assertEquals("采购合同.docx", paper.get("fle_nme").getAsString());
        assertEquals("0", user("12").getAsJsonObject("setmeal").getAsJsonObject("count").get("cnt_doc").getAsString());
    }

    /** The client's papers by type tab; the lawyer's list names the client. */
    @Test
    public void myPapersForClientAndLawyer() {
        device.login("13800000001");
        Phone phone = device.open(MyPaperActivity.class);
        // User 12 has two papers across all types, and tab 3 narrows the list to one.
        assertEquals(2, rows(phone));
        phone.tap("tabLayout", 3);
        assertEquals(1, rows(phone));
        assertTrue(phone.screen().contains("\"律师函(等待中)\""));
        // The same Phone object is used after the second login, so phone.top() follows the
        // lawyer's session. For a lawyer, writer_group lands on MyPaperActivity.
        device.login("13800000004").tap("writer_group");
        assertTrue(phone.top() instanceof MyPaperActivity);
        assertTrue(phone.screen().contains("\"客户：张用户\""));
    }

    /** The client cancels a paper still waiting for the lawyer; dismissing the question changes nothing. */
    @Test
    public void cancelWaitingPaper() {
        device.login("13800000001");
        Phone phone = device.open(MyPaperDetailActivity.class, "record_id", "22");
        // Dismissing the question leaves chk at "88", and confirming it moves chk to "10".
        phone.tap("cancel_view").tap("取消");
        assertEquals("88", paper("22").get("chk").getAsString());
        phone.tap("cancel_view").tap("确定");
        assertTrue(ShadowToast.showedToast("取消成功"));
        assertEquals("10", paper("22").get("chk").getAsString());
    }

    /** Tapping a paper file whose name has no extension starts its download. */
    @Test
    public void fileWithoutExtensionDownloads() throws Exception {
        device.login("13800000001");
        // The name has no extension, which is the case under test.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "租赁合同");
        Files.write(file.toPath(), "合同正文".getBytes("UTF-8"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", file.getName(),
                RequestBody.create(MediaType.parse("text/plain"), file));
        // The file is uploaded through the app's own paper service, and the returned URL is stored
        // as paper 21's fle, so the detail screen lists a real file.
        paper("21").addProperty("fle", RetrofitManager.paperService().upload("12", "wscl", part).blockingFirst().data.getUrl());
        Phone phone = device.open(MyPaperDetailActivity.class, "record_id", "21").tap("recycler_view_file", 0);
        assertTrue(phone.screen().contains("文件已下载"));
    }

    /** The client asks for changes; an empty reply is refused. */
    @Test
    public void clientAsksForChanges() {
        device.login("13800000001");
        Phone phone = device.open(MyPaperDetailActivity.class, "record_id", "21");
        // echo_group opens the reply form, and submitting it empty gives the refusal.
        phone.tap("echo_group").tap("confirm_view");
        assertEquals("请填写内容", phone.toast());
        phone.type("detail_view", "请把租期改为两年").tap("confirm_view").tap("确定");
        assertTrue(phone.top() instanceof MyPaperDetailActivity);
        String detail = phone.screen();
        // After the reply, the detail must show it with the state back to waiting.
        assertTrue(detail, detail.contains("\"我的回复:请把租期改为两年\"") && detail.contains("state_view AppCompatTextView \"等待中\""));
    }

    /** The lawyer adds a revision; the client confirms it done and rates it. */
    @Test
    public void lawyerRevisesClientConfirmsAndRates() {
        // Setting chk to "0" puts paper 21 in the state where the lawyer can add a revision.
        paper("21").addProperty("chk", "0");
        device.login("13800000004");
        Phone phone = device.open(MyPaperDetailActivity.class, "record_id", "21");
        // The first confirm opens the revision form, and the second submits it empty.
        phone.tap("confirm_view").tap("confirm_view");
        assertEquals("请输入内容", phone.toast());
        phone.type("paper_title_view", "合同第二稿").type("paper_detail_view", "已改为两年").tap("confirm_view").tap("确定");
        assertTrue(phone.screen().contains("\"合同第二稿\""));
        device.login("13800000001");
        // A new detail screen is opened for the client, while the assertions go on using the same
        // Phone object.
        device.open(MyPaperDetailActivity.class, "record_id", "21").tap("确认完成");
        assertTrue(phone.screen().contains("state_view AppCompatTextView \"已结束\""));
        phone.tap("匿名评价");
        assertTrue(phone.top() instanceof BookRatingActivity);
        phone.type("rating_content_view", "很专业").tap("commit_view").tap("确定");
        // After the rating is committed, its field is shown disabled.
        assertTrue(phone.screen().contains("rating_content_view AppCompatEditText \"很专业\" [disabled]"));
    }

    /** The lawyer's letter proof needs a message and both photos (answered here as the gallery would). */
    @Test
    public void lawyerUploadsLetterProof() throws Exception {
        device.login("13800000004");
        // right_view on this letter opens LawyerUploadVoucherActivity.
        Phone phone = device.open(MyPaperDetailActivity.class, "record_id", "22").tap("right_view");
        assertTrue(phone.top() instanceof LawyerUploadVoucherActivity);
        phone.tap("right_view");
        assertEquals("请输入留言", phone.toast());
        phone.type("search_view", "顺丰 SF1234567890").tap("right_view");
        assertEquals("请上传凭证图片", phone.toast());
        LawyerUploadVoucherActivity screen = (LawyerUploadVoucherActivity) phone.top();
        // 0x401 and 0x403 are the request codes the screen handles for the two photos. The checks
        // run message first, then the voucher photo, then the letter photo.
        screen.onActivityResult(0x401, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("voucher.jpg"))));
        phone.settle(500).tap("right_view");
        assertEquals("请上传律师函照片", phone.toast());
        screen.onActivityResult(0x403, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("letter.jpg"))));
        phone.settle(500).tap("right_view");
        assertEquals("上传凭证成功", phone.toast());
        assertEquals("顺丰 SF1234567890", paper("22").get("ls_con").getAsString());
        assertTrue(paper("22").get("voucher").getAsString().endsWith(".jpg"));
    }

    /**
     * Writes a 40×30 JPEG at quality 90 into the cache directory, so the screen receives a
     * decodable image file.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
