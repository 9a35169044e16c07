/*
 * Exercises the contract template library against the fake backend: browsing by type tab, online
 * preview in a web view, downloading into the contract directory, and searching by title. A
 * download is checked at three layers: the screen text, the exact bytes on disk and the backend's
 * contract row. The guards before a download are tested in order: login first, then storage
 * permission, then a file that already has the same name.
 */
package me.master.lawyerdd.ui.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.utils.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;
import backend.Db;
import host.Phone;

/** Templates by type and the online preview, download, search. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    /**
     * Shared with AssistantTest so both tests resolve names in the directory
     * Files.getContractDirectory returns; it only builds the path and creates nothing.
     */
    static File saved(String name) {
        return new File(Files.getContractDirectory(), name);
    }

    @Test
    public void browseByTypeAndPreviewOnline() {
        Phone phone = device.open(MainActivity.class).back();
        phone.tap("contract_view");
        assertEquals(ContractActivity.class, phone.top().getClass());
        // Tab 2 narrows the list to one type, showing the rental contract but not the labour
        // contract; going back to tab 0 shows the equity transfer agreement.
        phone.tap("tabLayout", 2);
        assertTrue(phone.screen().contains("房屋租赁合同") && !phone.screen().contains("劳动合同"));
        phone.tap("tabLayout", 0);
        assertTrue(phone.screen().contains("股权转让协议"));

        phone.tap("recycler_view", 0);
        assertEquals(OnlineOfficePreviewActivity.class, phone.top().getClass());
        // The preview loads the online Office viewer with the backend's URL for the first template
        // in its src parameter, so the expected URL is that prefix plus
        // fileUrl("contract/1.docx").
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + Backend.start().fileUrl("contract/1.docx"),
                shadowOf((WebView) phone.find("web_view")).getLastLoadedUrl());
    }

    @Test
    public void downloadSavesTheServersFileAndMarksTheRow() throws Exception {
        Phone phone = device.login("13800000001");
        phone.tap("contract_view").tap("download_view");
        assertTrue(phone.screen().contains("下载成功"));
        // The saved file must match the server's template byte for byte, including the trailing
        // newline.
        assertArrayEquals("劳动合同（模板）\n甲方：\n乙方：\n".getBytes("UTF-8"), java.nio.file.Files.readAllBytes(saved("劳动合同.docx").toPath()));
        // The download is also recorded on the server: contract 1's "xz" field reads "121"
        // afterwards.
        assertEquals("121", Db.str(Backend.start().db.find("contracts", "id", "1"), "xz"));

        phone.tap("去看看");
        assertEquals(ContractAssistantActivity.class, phone.top().getClass());
        phone.back();
        // After returning from the assistant, the row's button stays disabled, both as the view
        // flag and as the "[disabled]" marker in the screen dump.
        assertFalse(phone.find("download_view").isEnabled());
        assertTrue(phone.screen().contains("download_view AppCompatImageView [disabled]"));
    }

    @Test
    public void downloadNeedsLoginAndStorageAndSkipsAFileAlreadyThere() throws Exception {
        // Opening search directly gives a download button while logged out, so the login check is
        // hit first.
        Phone phone = device.open(ContractSearchActivity.class).type("search_view", "保密");
        phone.tap("download_view");
        assertEquals("请先登录", phone.toast());
        assertFalse(saved("保密协议.docx").exists());

        device.login("13800000001");
        // Storage is denied only after logging in, so the next download gets past the login check
        // and stops at the permission step.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.tap("contract_view").tap("download_view");
        // the user answers the system's question with "deny"
        Activity screen = phone.top();
        // The request code is read back from the shadow, so the result is delivered for the
        // request the activity actually made.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // settle(300) lets the denied path run before the toast is read.
        phone.settle(300);
        assertEquals("需要存储权限！", phone.toast());
        assertFalse(saved("劳动合同.docx").exists());

        // A file already under the target name makes the download report "文件已存在" instead of
        // writing it again.
        java.nio.file.Files.write(saved("保密协议.docx").toPath(), new byte[]{1});
        device.open(ContractSearchActivity.class).type("search_view", "保密").tap("download_view");
        assertTrue(phone.screen().contains("文件已存在"));
    }

    @Test
    public void searchFindsTemplatesByTitle() {
        Phone phone = device.open(ContractActivity.class).tap("search_view");
        assertEquals(ContractSearchActivity.class, phone.top().getClass());
        phone.type("search_view", "租赁");
        assertTrue(phone.screen().contains("房屋租赁合同") && !phone.screen().contains("保密协议"));
        phone.type("search_view", "遗嘱");
        // "遗嘱" matches no title, so no "row 0" appears in the screen dump.
        assertFalse(phone.screen().contains("row 0"));
    }
}
