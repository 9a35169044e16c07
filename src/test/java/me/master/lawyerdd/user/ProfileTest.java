package me.master.lawyerdd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.UserApi;
import cn.jpush.android.api.JPushInterface;
import com.blankj.utilcode.util.SPStaticUtils;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.R;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.ui.company.AdviceActivity;
import me.master.lawyerdd.ui.company.CompanyActivity;
import me.master.lawyerdd.ui.company.WebActivity;
import me.master.lawyerdd.ui.contract.ContractActivity;
import me.master.lawyerdd.ui.feedback.FeedbackActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.ui.user.AboutActivity;
import me.master.lawyerdd.ui.user.InvoiceActivity;
import me.master.lawyerdd.ui.user.PasswordActivity;
import me.master.lawyerdd.ui.user.ProfileActivity;
import me.master.lawyerdd.ui.user.SettingActivity;
import me.master.lawyerdd.utils.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Profile, settings, feedback, sharing and the legal check-up, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    private Phone me() {
        return device.login("13800000001").tap("tab_group_3");
    }

    private Phone settings() {
        return me().tap("setting_group");
    }

    /** The picture the gallery hands back for the pick the app started. */
    private void pickPicture(Phone phone) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = phone.leftIntents.get(phone.leftIntents.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(phone.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        phone.settle(1000);
    }

    private String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Edit the name (empty is refused); an email is not checked for its form. */
    @Test
    public void editProfileFields() {
        Phone phone = me().tap("avatar_view").tap("username_group").tap("commit_view");
        assertEquals("请输入", phone.toast());
        phone.type("search_view", "张三").tap("commit_view");
        assertEquals("保存成功", phone.toast());
        phone.tap("email_group").type("search_view", "abc").tap("commit_view");
        assertTrue(phone.top() instanceof ProfileActivity);
        assertEquals("张三", text(phone, "username_view"));
        assertEquals("abc", text(phone, "email_view"));
        // the server keeps the name: a new login brings it back
        device.login("13800000001");
        assertEquals("张三", Prefs.getUsername());
    }

    /** A picture from the gallery becomes the avatar, stored by the server. */
    @Test
    public void changeAvatar() throws IOException {
        Phone phone = me().tap("avatar_view").tap("avatar_group").tap("select_dialog_listview", 1);
        pickPicture(phone);
        assertTrue(Prefs.getUserAvatar(), Prefs.getUserAvatar().startsWith(RetrofitManager.FILE_URL + "upload/avatar/12-"));
        device.login("13800000001");
        assertTrue(Prefs.getUserAvatar().startsWith(RetrofitManager.FILE_URL + "upload/avatar/12-"));
    }

    /** A picked file that is no known picture (HEIC) uploads nothing and ends the progress. */
    @Test
    public void aPickThatIsNoKnownPictureEndsTheProgress() throws IOException {
        Phone phone = me().tap("avatar_view").tap("avatar_group").tap("select_dialog_listview", 1);
        String avatar = Prefs.getUserAvatar();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.heic");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'h', 'e', 'i', 'c'});
        }
        Intent pick = phone.leftIntents.get(phone.leftIntents.size() - 1);
        shadowOf(phone.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        phone.settle(1000);
        assertTrue(phone.top() instanceof ProfileActivity);
        assertNull(phone.find("progress_view"));
        assertEquals(avatar, Prefs.getUserAvatar());
    }

    /** Binding WeChat or QQ fails as on a phone without those apps; the rows stay unbound. */
    @Test
    public void bindWeChatFailsWithoutTheApp() {
        Phone phone = me().tap("avatar_view").tap("we_group").tap("qq_group");
        assertEquals("未绑定", text(phone, "we_view"));
        assertEquals("未绑定", text(phone, "qq_view"));
        assertTrue(phone.find("we_group").isEnabled());
    }

    /** Change the phone number with a code sent to the new number; a number in use is refused. */
    @Test
    public void changePhone() {
        Phone phone = me().tap("avatar_view").tap("phone_group").tap("commit_view");
        assertEquals("请输入手机号码", phone.toast());
        phone.type("phone_view", "13800000004").tap("captcha_action_view");
        assertEquals("该手机号已被使用", phone.toast());
        // the code button waits out its minute: come back to the screen
        phone.back().tap("phone_group");
        phone.type("phone_view", "13700000030").tap("captcha_action_view").tap("commit_view");
        assertEquals("请输入验证码", phone.toast());
        phone.type("captcha_view", UserApi.sentCode("13700000030")).tap("commit_view");
        assertTrue(phone.top() instanceof ProfileActivity);
        device.login("13700000030");
        assertEquals("12", Prefs.getUserId());
    }

    /** Change the password; a different second entry is refused; the new one logs in. */
    @Test
    public void changePassword() {
        Phone phone = settings().tap("password_group");
        phone.type("new_password_view", "Abc12345").type("again_password_view", "Abc1234").tap("commit_view");
        assertEquals("两次输入的密码不一致", phone.toast());
        phone.type("again_password_view", "Abc12345").tap("commit_view");
        assertEquals("密码修改成功", phone.toast());
        assertFalse(phone.top() instanceof PasswordActivity);
        device.login("13800000001");
        assertEquals("账号或密码错误", phone.toast());
        phone.type("password_view", "Abc12345").tap("login_view");
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** The invoice profile is checked field by field, stored and shown again. */
    @Test
    public void invoiceProfile() {
        Phone phone = me().tap("avatar_view").tap("invoice_group").tap("tv_ok");
        assertEquals("公司名称不能为空", phone.toast());
        phone.type("et_company", "南京某某科技有限公司").type("et_nashuiren", "91320100MA1XXXXX")
                .type("et_address", "南京市鼓楼区某路1号").type("et_phone", "025-88888888").tap("tv_ok");
        assertEquals("开户行不能为空", phone.toast());
        phone.type("et_bank", "中国银行南京分行").type("et_bank_account", "6222000011112222").tap("cb_z").tap("tv_ok");
        assertEquals("提交成功", phone.toast());
        assertEquals("南京某某科技有限公司", text(phone, "invoice_view"));
        phone.tap("invoice_group");
        assertTrue(phone.top() instanceof InvoiceActivity);
        assertEquals("6222000011112222", text(phone, "et_bank_account"));
        assertTrue(((android.widget.CheckBox) phone.find("cb_z")).isChecked());
    }

    /** Unregistering logs out locally and closes the settings screen it was opened from. */
    @Test
    public void unregister() {
        Phone phone = settings().tap("profile_group").tap("unregister_group").tap("暂不注销");
        assertTrue(phone.top() instanceof ProfileActivity);
        phone.tap("unregister_group").tap("确定并继续");
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(Prefs.isUserLogin());
        assertNull(JPushInterface.currentAlias());
        phone.back();
        assertFalse(phone.top() instanceof SettingActivity);
    }

    /** Log out after confirming; cancelling keeps the session. */
    @Test
    public void logout() {
        Phone phone = settings().tap("logout_group").tap("取消");
        assertTrue(Prefs.isUserLogin());
        phone.tap("logout_group").tap("确定");
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(Prefs.isUserLogin());
        phone.tap("tab_group_3").tap("setting_group");
        assertTrue(phone.top().getClass().getSimpleName(), phone.top().getClass().getSimpleName().equals("LoginActivity"));
    }

    /** Service phone, about, personalisation switch. */
    @Test
    public void settingsMisc() {
        Phone phone = settings().tap("service_group").tap("确定");
        assertEquals("tel:13000000000", phone.leftIntents.get(phone.leftIntents.size() - 1).getData().toString());
        phone.tap("about_group");
        assertTrue(phone.top() instanceof AboutActivity);
        assertEquals("v1.9.0", text(phone, "tv_version"));
        phone.back().tap("gexinhua_group").tap("sb_btn");
        assertFalse(SPStaticUtils.getBoolean("is_gexintuijian", true));
    }

    /** Feedback needs a title and a description; an uploaded picture goes with it. */
    @Test
    public void sendFeedback() throws IOException {
        Phone phone = settings().tap("feedback_group").tap("commit_view");
        assertEquals("请输入标题", phone.toast());
        phone.type("title_view", "页面加载慢").tap("commit_view");
        assertEquals("请输入问题描述", phone.toast());
        phone.type("detail_view", "打开合同模板时加载很慢").tap("image_view");
        pickPicture(phone);
        assertEquals(2, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        phone.tap("commit_view").tap("确定");
        assertTrue(phone.top() instanceof SettingActivity);
    }

    /** A photo that can't be compressed (HEIC) is not added, and the form is not left blocked. */
    @Test
    public void feedbackPictureThatCannotBeCompressedLeavesNoSpinner() throws IOException {
        Phone phone = settings().tap("feedback_group").tap("image_view");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.heic");
        new FileOutputStream(file).close();
        Intent pick = phone.leftIntents.get(phone.leftIntents.size() - 1);
        shadowOf(phone.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        phone.settle(1000);
        assertEquals(1, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        assertEquals(View.GONE, phone.top().findViewById(R.id.progress_view).getVisibility());
    }

    /** The QR poster is drawn; sharing fails as on a phone without WeChat/QQ. */
    @Test
    public void shareInvite() {
        Phone phone = me().tap("user_share_group");
        assertNotNull(((ImageView) phone.find("image_view")).getDrawable());
        phone.tap("right_view").tap("select_dialog_listview", 0);
        assertEquals("分享失败", phone.toast());
    }

    /** Without company info the check-up asks for it first; the page's score opens the advice and its band's rows. */
    @Test
    public void legalCheckUp() {
        Phone phone = me().tap("test_group");
        assertTrue(phone.top() instanceof CompanyActivity);
        phone.tap("number_view_3").tap("recycler_view", 1).tap("ok_view").tap("确定");
        assertTrue(phone.top() instanceof WebActivity);
        assertEquals(RetrofitManager.FILE_URL + "test/index.html?userId=12",
                shadowOf((android.webkit.WebView) phone.find("web_view")).getLastLoadedUrl());
        ((WebActivity) phone.top()).onTestResult("40");
        phone.settle(300);
        assertTrue(phone.top() instanceof AdviceActivity);
        assertEquals("每周了解2-3篇公司方面法律文章", text(phone, "text_view_1"));
        // row 2 of this band is 对外业务合同在合同库中选择
        assertTrue(phone.tap("action_view_2").top() instanceof ContractActivity);
        phone.back();
        phone.tap("skip_view").tap("tab_group_3").tap("test_group");
        assertTrue(phone.top() instanceof WebActivity);
    }
}
