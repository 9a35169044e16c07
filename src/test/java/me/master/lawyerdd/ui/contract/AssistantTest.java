/*
 * Drives the contract file assistant through a simulated phone, then checks its rendered text,
 * started intents, toasts and activity results. Files are written straight into the directory that
 * ContractTest.saved resolves, and only then are the screens opened. The first test walks one
 * downloaded file through preview, system share, forwarding to a chat session and a missing-file
 * toast. The second launches the assistant as a picker that returns a path. The third feeds
 * documents in through ACTION_VIEW intents as content and file URIs, and checks that they are
 * saved, renamed on a second save, or rejected.
 */
package me.master.lawyerdd.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.chat.ImRecentSessionActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.offices.LocalOfficePreviewActivity;
import me.master.lawyerdd.ui.offices.ShareFileSaveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import host.Phone;

/** The file assistant: preview, share, forward, pick; a document another app opens with this one. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void previewShareAndForwardADownloadedFile() throws Exception {
        // The file is written before navigating, so the assistant's list already contains it when
        // the screen opens.
        File file = ContractTest.saved("劳动合同.docx");
        Files.write(file.toPath(), "劳动合同".getBytes("UTF-8"));
        Phone phone = device.open(MainActivity.class).back().tap("tab_group_3").tap("contract_group");
        assertEquals(ContractAssistantActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("name_view AppCompatTextView \"劳动合同\""));

        phone.tap("recycler_view", 0).tap("预览");
        assertEquals(LocalOfficePreviewActivity.class, phone.top().getClass());
        // The size reads 12 B because the four characters written take three bytes each in UTF-8.
        assertTrue(phone.screen().contains("劳动合同.docx 类型：docx 大小：12 B"));
        phone.tap("tv_share");
        // leftIntents records intents the app sent outside itself; the first one wraps the actual
        // share intent in its EXTRA_INTENT extra.
        Intent shared = phone.leftIntents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/msword", shared.getType());
        // The stream is a FileProvider content URI whose last segment is the file name in
        // URI-encoded form, so the expected text must match it exactly.
        assertEquals("content://me.master.lawyerdd.fileprovider/external/ldd/contract/%E5%8A%B3%E5%8A%A8%E5%90%88%E5%90%8C.docx",
                shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        phone.back().tap("recycler_view", 0).tap("转发");
        assertEquals(ImRecentSessionActivity.class, phone.top().getClass());
        // Forwarding hands the chat screen the absolute path as the "file_path" extra, not a URI.
        assertEquals(file.getAbsolutePath(), phone.top().getIntent().getStringExtra("file_path"));

        phone.back();
        // The row is still listed after the delete, so the missing file is only noticed when the
        // share action runs and shows the toast.
        file.delete();
        phone.tap("recycler_view", 0).tap("分享");
        assertEquals("文件不存在", phone.toast());
    }

    @Test
    public void aPickerGetsThePathBack() throws Exception {
        File file = ContractTest.saved("保密协议.pdf");
        // The contents don't matter here; a single byte is enough for the file to exist.
        Files.write(file.toPath(), new byte[]{1});
        // The "open_from_paper" extra puts the assistant in picker mode, where tapping a row
        // finishes with a result instead of offering actions.
        Phone phone = device.phone.launch(new Intent(RuntimeEnvironment.getApplication(), ContractAssistantActivity.class)
                .putExtra("open_from_paper", true));
        // The activity is captured before the tap because it leaves the top when it finishes, but
        // its shadow still holds the result code and intent.
        Activity picker = phone.top();
        phone.tap("recycler_view", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("contract_path"));
    }

    @Test
    public void aDocumentOpenedWithTheAppIsSavedToTheAssistant() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File received = new File(app.getFilesDir(), "租赁合同.pdf");
        Files.write(received.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        // The URI is built under the same authority the app shares with, so the app resolves it
        // through its own provider.
        Uri content = androidx.core.content.FileProvider.getUriForFile(app, "me.master.lawyerdd.fileprovider", received);
        Phone phone = device.phone.launch(open(content));
        assertEquals(ShareFileSaveActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("name_view AppCompatTextView \"租赁合同.pdf\""));
        phone.tap("save_file");
        assertEquals("文件已保存到文件处理助手！", phone.toast());
        assertEquals(ContractAssistantActivity.class, phone.top().getClass());
        assertTrue(phone.screen().contains("下载自合同库"));

        // Saving the same name again, this time from a file URI, stores it under the "其他-2"
        // prefixed name, and the list labels its source as another app.
        phone.launch(open(Uri.fromFile(received))).tap("save_file");
        assertTrue(ContractTest.saved("其他-2租赁合同.pdf").exists());
        assertTrue(phone.screen().contains("来源：其他应用"));
        // Back from the assistant reaches MainActivity, so the save flow does not leave
        // ShareFileSaveActivity on the back stack.
        phone.back();
        assertEquals(MainActivity.class, phone.top().getClass());

        // A content URI under the app's authority that names no existing file fails to parse and
        // shows the retry toast.
        phone.launch(open(Uri.parse("content://me.master.lawyerdd.fileprovider/files/missing.pdf")));
        assertEquals("文件解析失败，请重试", phone.toast());
    }

    /** What a file manager sends when the user opens a document with this app. */
    private static Intent open(Uri uri) {
        // setPackage aims the intent at this app alone, so it resolves without a chooser; the type
        // is always application/pdf, whatever the URI.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
