/*
 * Drives the case screens on a Robolectric phone and checks two things: the toasts and text the
 * user sees, and the rows the backend holds afterwards. Each test logs in a seeded account through
 * the rule, opens a case screen and taps views by name. It then reads Backend.start().db to
 * confirm that the stored case items, contract sheets or invoices changed. Option lists in dialogs
 * are picked with choose, imported from CasesTest.
 */
package me.master.lawyerdd.ui.cases;

import static me.master.lawyerdd.ui.cases.CasesTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.paper.ui.MyPaperDetailActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;
import me.master.lawyerdd.utils.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Db;
import host.Phone;

/** Case files, contract sheets, hearings, invoices, a lawyer's letter from a case. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CaseFilesTest {

    /**
     * As a JUnit rule it is set up around every test method, and it hands out the Phone that each
     * test logs in with and drives.
     */
    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void aPickedFileIsUploadedAndShowsInTheCase() throws Exception {
        // A fixed seeded account, used as the client in most tests here.
        device.login("13800000001");
        // settle(3000) lets the detail screen's pending work run before btn_add is tapped, and
        // every detail test in these files waits the same way.
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("btn_add");
        assertEquals(UploadFileActivity.class, phone.top().getClass());
        // Submitting before any description is typed must be refused with a toast.
        phone.tap("btn_add");
        assertEquals("请简单描述一下内容！", phone.toast());

        phone.tap("\"添加文件\"");
        choose(phone, "文件管理器");
        // The picker request is the last entry of leftIntents. It is kept so the chosen file can
        // be delivered back against that same intent.
        Intent pick = phone.leftIntents.get(phone.leftIntents.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real file is written into the app's cache, so the upload has actual bytes to read; the
        // same bytes are compared again once served back from the stored URL.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "起诉状.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 起诉状".getBytes(StandardCharsets.UTF_8));
        // Hands the file Uri back to the top activity as if the picker had returned RESULT_OK.
        shadowOf(phone.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        phone.settle(300);
        // The picked file's name must show before submitting, which proves the screen read it from
        // the Uri.
        assertTrue(phone.screen().contains("起诉状.pdf"));

        phone.type("et_info", "起诉状").tap("btn_add");
        assertEquals("上传成功", phone.toast());
        // Finds the stored item by the description typed above; its first entry in the files array
        // holds the url and type.
        List<JsonObject> items = Backend.start().db.where("case_items", o -> "起诉状".equals(Db.str(o, "con")));
        String url = Db.str(items.get(0).getAsJsonArray("files").get(0).getAsJsonObject(), "file_url");
        assertEquals("pdf", Db.str(items.get(0).getAsJsonArray("files").get(0).getAsJsonObject(), "file_type"));
        // Fetching the stored URL must return exactly the bytes written earlier, so the upload
        // carried the file's content end to end.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertEquals("%PDF-1.4 起诉状", new String(served.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(phone.screen().contains("起诉状.pdf"));
    }

    @Test
    public void contractSheetsAreConfirmedPublishedAndDeleted() {
        device.login("13800000001");
        // layout_file on the case detail leads to the contract-sheet list.
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_file");
        assertEquals(MyContactsActivity.class, phone.top().getClass());
        phone.tap("btn_sure");
        assertEquals("操作成功", phone.toast());
        // Confirming the seeded sheet with id 601 flips its state to "1" in the backend.
        assertEquals("1", Db.str(Backend.start().db.find("case_contacts", "id", "601"), "state"));
        assertTrue(phone.screen().contains("合同已确认无误"));

        // A second account logs in to add a new sheet.
        device.login("13800000005");
        phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_file").tap("btn_add");
        phone.type("et_info", "补充协议：变更付款期限").tap("btn_add");
        // A description alone is not enough: without a recipient the upload is refused. The table
        // stays at the 2 seeded rows.
        assertEquals("请选择要接受的用户！", phone.toast());
        assertEquals(2, Backend.start().db.table("case_contacts").size());
        // Both radio choices are made before the upload succeeds, and the screen then returns to
        // the sheet list.
        phone.tap("radio_user").tap("radio_need").tap("btn_add");
        assertEquals("上传成功", phone.toast());
        assertEquals(MyContactsActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("补充协议：变更付款期限"));

        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // A long press on the first row opens the delete confirmation.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        phone.settle(300).tap("\"确定\"");
        assertEquals("删除成功", phone.toast());
        // The table is back at the 2 rows counted before the new sheet was added, so exactly one
        // row was deleted.
        assertEquals(2, Backend.start().db.table("case_contacts").size());
    }

    @Test
    public void hearingInformationIsAddedAndListed() {
        // This account is allowed to add hearing information on case 1.
        device.login("13800000004");
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_right");
        choose(phone, "添加开庭信息");
        // The time is taken from the picker's default by confirming it unchanged.
        phone.tap("tv_time").tap("\"确定\"");
        phone.type("et_fating", "南京市玄武区人民法院第五法庭").type("et_phone", "123").type("et_address", "南京市玄武区北京东路 1 号");
        phone.tap("btn_add");
        // Every other field is filled, so the only missing one is the judge's name and the toast
        // must name it.
        assertEquals("请输入法官姓名", phone.toast());
        phone.type("et_name", "刘法官").tap("btn_add");
        assertEquals("开庭信息设置成功", phone.toast());
        assertEquals(CaseDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("南京市玄武区人民法院第五法庭"));
        phone.tap("tv_show_all_kaiting");
        // 2 entries means the hearing seeded on case 1 plus the one just added.
        assertEquals(2, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void invoicesAreAppliedForAndThePlatformsDetailsCopied() {
        device.login("13800000001");
        // Within the contract-sheet screen, right_view leads on to the invoice list.
        Phone phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_file").tap("right_view");
        assertEquals(InvoicesActivity.class, phone.top().getClass());
        phone.tap("btn_add");
        String[][] form = {{"et_company", "南京某某科技有限公司"}, {"et_nashuiren", "91320100MA1XXXXXXX"}, {"et_address", "南京市鼓楼区中山路 1 号"},
                {"et_phone", "025-83000000"}, {"et_bank", "工商银行南京分行"}, {"et_bank_account", "6222000000000000"},
                {"et_receive_name", "张用户"}, {"et_receive_address", "南京市鼓楼区中山路 1 号"}, {"et_receive_phone", "13800000001"}};
        for (String[] field : form) {
            phone.type(field[0], field[1]);
        }
        phone.tap("btn_add");
        // Nine fields are filled but not the amount, so the toast must be about the amount.
        assertEquals("开票金额不能未空", phone.toast());
        // cb_z is ticked before submitting, and the list then shows the label checked below.
        phone.type("et_need_money", "2000").tap("cb_z").tap("btn_add");
        assertEquals("提交成功", phone.toast());
        assertEquals(InvoicesActivity.class, phone.top().getClass());
        // The list holds 2 invoices after this one is submitted.
        assertEquals(2, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        assertTrue(phone.screen().contains("专票"));
        // The company typed into the form is kept in Prefs for later forms.
        assertEquals("南京某某科技有限公司", Prefs.getInvoiceCompany());

        device.login("13800000004");
        // The second right_view tap on the invoice screen copies the platform's details.
        phone = device.open(CaseDetailActivity.class, "case_id", "1").settle(3000).tap("layout_file").tap("right_view").tap("right_view");
        assertEquals("已复制", phone.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must contain the platform's company name.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("律动法律服务平台有限公司"));
    }

    @Test
    public void aLawyersLetterIsOrderedForTheCase() {
        // User 12's balance is set to 1000.00 before login, so the payment below can go through
        // with checkbox_ye ticked.
        Backend.start().db.user("12").addProperty("money", "1000.00");
        device.login("13800000001");
        // Row 1 of the client's case list is case 3, as the case_id check below shows.
        Phone phone = device.open(CasesActivity.class).tap("recycler_view", 1).tap("layout_right");
        choose(phone, "发律师函");
        assertEquals(PaperActivity.class, phone.top().getClass());
        // The letter screen receives the case id as an extra, so the ordered letter is tied to
        // that case.
        assertEquals("3", phone.top().getIntent().getStringExtra("case_id"));
        assertTrue(phone.screen().contains("发律师函"));
        phone.type("paper_detail_view", "物业公司拒不维修，请发律师函").type("paper_phone_view", "13800000001")
                .type("paper_address_view", "南京市鼓楼区中山路1号").type("paper_name_view", "南京某某物业有限公司").tap("confirm_view");
        phone.tap("checkbox_ye").tap("btn_pay").tap("确定").back().settle(3000);
        // the paid letter is the case's first progress: the full detail takes over and shows it
        assertEquals(CaseDetailActivity.class, phone.top().getClass());
        // The quoted text must match the progress row's whole text: the letter prefix followed by
        // the description typed above.
        assertTrue(phone.screen().contains("\"律师函：物业公司拒不维修，请发律师函\""));
        phone.tap("查看文书");
        assertEquals(MyPaperDetailActivity.class, phone.top().getClass());
    }
}
