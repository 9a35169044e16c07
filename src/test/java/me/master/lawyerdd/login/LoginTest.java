/*
 * Robolectric tests for the login screens. Each test drives the app through a Phone from
 * PhoneRule: it taps and types by view id, then reads toasts, the top activity or a text dump of
 * the screen. It then checks the stored session in Prefs and the push alias. UserApi.sentCode
 * returns the code the backend issued for a number, so a test can type the right code without any
 * SMS. Each screen validates its fields in a fixed order, so every toast assertion depends on the
 * fields filled before it.
 */
package me.master.lawyerdd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import backend.UserApi;
import cn.jpush.android.api.JPushInterface;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.ThirdPartyLoginModel;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.login.LoginExtraActivity;
import me.master.lawyerdd.ui.login.RegisterActivity;
import me.master.lawyerdd.ui.login.ThirdPartyActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.utils.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in (password, SMS code, WeChat/QQ), register, company name, debug quick login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Every test reaches the app through this rule, using its login(), its open() or its phone
     * field.
     */
    @Rule
    public PhoneRule device = new PhoneRule();

    /** Password login stores the session, sets the push alias and lands on main. */
    @Test
    public void passwordLoginOpensMainWithTheUser() {
        // The backend has user id "12" for this number, as the Prefs assertions below expect.
        Phone phone = device.login("13800000001");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("12", Prefs.getUserId());
        assertEquals("张用户", Prefs.getUsername());
        // The push alias is expected to equal the stored user id.
        assertEquals("12", JPushInterface.currentAlias());
        // Screen dump lines take the form of view id, widget class and then the quoted text, which
        // is what the contains check matches.
        phone.tap("tab_group_3");
        assertTrue(phone.screen().contains("username_view AppCompatTextView \"张用户\""));
    }

    /** Protocol tick, empty password, and a wrong password answered by the server. */
    @Test
    public void passwordLoginChecks() {
        Phone phone = device.open(LoginActivity.class);
        phone.type("phone_view", "13800000001").type("password_view", "654321").tap("login_view");
        // The agreement checkbox is checked before the password, so this first tap fails on the
        // checkbox even though a password is filled in.
        assertEquals("请阅读并勾选用户协议及隐私政策！", phone.toast());
        // Ticking the box and clearing the password moves validation on to the next rule.
        phone.tap("checkbox").type("password_view", "").tap("login_view");
        assertEquals("请输入密码", phone.toast());
        phone.type("password_view", "654321").tap("login_view");
        // This message comes from the server's answer rather than a local check, so the screen
        // stays and no session is stored.
        assertEquals("账号或密码错误", phone.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(Prefs.isUserLogin());
    }

    /** The code the server sends logs in; an empty phone sends nothing, a wrong code fails. */
    @Test
    public void captchaLogin() {
        Phone phone = device.open(LoginActivity.class);
        // login_ways_view switches to code login, where captcha_action_view asks for a code.
        phone.tap("login_ways_view").tap("checkbox").tap("captcha_action_view");
        assertEquals("请输入手机号码", phone.toast());
        // With no number typed, no code request goes out, so the send button stays enabled.
        assertTrue(phone.find("captcha_action_view").isEnabled());
        phone.type("phone_view", "13800000004").tap("captcha_action_view");
        assertEquals("发送成功", phone.toast());
        phone.type("captcha_view", "x").tap("login_view");
        assertEquals("验证码错误", phone.toast());
        // sentCode gives the code the backend issued for this number, which makes the second
        // attempt succeed.
        phone.type("captcha_view", UserApi.sentCode("13800000004")).tap("login_view");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("4", Prefs.getUserId());
    }

    /** Sign-in answers as a phone without WeChat/QQ; declining the privacy terms fails. */
    @Test
    public void thirdPartySignInFailsWithoutTheApps() {
        Phone phone = device.open(LoginActivity.class);
        // The test phone has neither app installed. WeChat sign-in after btn_cancel fails with a
        // toast, and QQ after btn_confirm also leaves the login screen on top.
        phone.tap("checkbox").tap("we_group").tap("btn_cancel");
        assertEquals("登录失败！", phone.toast());
        phone.tap("qq_group").tap("btn_confirm");
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(Prefs.isUserLogin());
    }

    /** Binding a phone to a new WeChat user stores the WeChat name and asks for the company; the back arrow leaves. */
    @Test
    public void thirdPartyBindsAPhone() {
        // ThirdPartyActivity reads this model from the "third_party_model" extra. Its name and url
        // become the stored username and avatar once the number is bound.
        ThirdPartyLoginModel model = new ThirdPartyLoginModel();
        model.setUid("wx-9");
        model.setName("微信用户");
        model.setUrl("http://img.example/a.png");
        model.setIndex(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyActivity.class);
        intent.putExtra("third_party_model", model);
        // launch is used here instead of open because the activity needs the extra on its intent.
        Phone phone = device.phone.launch(intent);
        // A code is requested but never typed, so confirm stops at the code check.
        phone.type("phone_view", "13700000001").tap("captcha_action_view").tap("confirm_view");
        assertEquals("请输入验证码", phone.toast());
        phone.type("captcha_view", UserApi.sentCode("13700000001")).tap("confirm_view");
        // The newly bound user has no company name yet, so the flow ends at LoginExtraActivity
        // instead of main.
        assertTrue(phone.top() instanceof LoginExtraActivity);
        assertEquals("微信用户", Prefs.getUsername());
        assertEquals("http://img.example/a.png", Prefs.getUserAvatar());
        // The back arrow must take LoginExtraActivity off the top of the stack.
        assertFalse(phone.tap("left_view").top() instanceof LoginExtraActivity);
    }

    /** Register a new company account; a registered number is told to log in. */
    @Test
    public void register() {
        Phone phone = device.open(RegisterActivity.class);
        // A number that is already registered is refused when a code is requested, and the
        // register button stays disabled.
        phone.type("phone_view", "13800000001").tap("captcha_action_view");
        assertEquals("您已注册，请直接登录", phone.toast());
        assertFalse(phone.find("register_view").isEnabled());
        // A new RegisterActivity is opened so the second number starts with an empty form.
        phone = device.open(RegisterActivity.class);
        phone.type("phone_view", "13700000002").tap("captcha_action_view")
                .type("captcha_view", UserApi.sentCode("13700000002")).type("company_view", "某某科技有限公司")
                .tap("register_view");
        // On this screen the agreement is checked last, after the code and the company name.
        assertEquals("请阅读并勾选用户协议及隐私政策！", phone.toast());
        phone.tap("checkbox").tap("register_view");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("某某科技有限公司", Prefs.getCompanyName());
        assertEquals("13700000002", Prefs.getUserPhone());
    }

    /** A user without a company name gives one after the first login. */
    @Test
    public void companyNameAfterFirstLogin() {
        Phone phone = device.open(LoginActivity.class);
        // This number has no company name, so its first login goes to LoginExtraActivity.
        phone.tap("checkbox").tap("login_ways_view").type("phone_view", "13700000003").tap("captcha_action_view")
                .type("captcha_view", UserApi.sentCode("13700000003")).tap("login_view");
        assertTrue(phone.top() instanceof LoginExtraActivity);
        phone.tap("extra_view");
        assertEquals("请输入公司名称", phone.toast());
        phone.type("company_view", "某某贸易有限公司").tap("extra_view");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("某某贸易有限公司", Prefs.getCompanyName());
        // the server keeps it: the next login no longer asks
        phone = device.open(LoginActivity.class);
        // Neither the number nor the checkbox is set again, so this login relies on the reopened
        // screen still holding them from the first login.
        phone.tap("login_ways_view").tap("captcha_action_view")
                .type("captcha_view", UserApi.sentCode("13700000003")).tap("login_view");
        assertTrue(phone.top() instanceof MainActivity);
    }

    /** The quick-login row shows only in a debuggable build (this build is not). */
    @Test
    public void debugQuickLoginOnlyInDebugBuilds() {
        Phone phone = device.open(LoginActivity.class);
        // The build under test is not debuggable, so the quick-login row starts out gone.
        assertEquals(View.GONE, phone.top().findViewById(R.id.layout_test).getVisibility());
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The flag is set on the application's ApplicationInfo before a new LoginActivity is
        // opened, because only a newly created screen shows the changed visibility.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            phone = device.open(LoginActivity.class);
            assertEquals(View.VISIBLE, phone.top().findViewById(R.id.layout_test).getVisibility());
        } finally {
            // The flag is cleared in finally, so it does not stay set if the assertion fails.
            info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
