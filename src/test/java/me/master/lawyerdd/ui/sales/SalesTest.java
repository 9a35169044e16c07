/*
 * Drives the seller side as a distributor and as an employee account. It covers the landing screen
 * and its update check, home news, subordinates and clients with their records, the Me tab
 * counters, creating and freezing an employee account, and withdrawals. Assertions read the
 * screens and the backend's user records. DownloadManager's last URL and name show whether an
 * update download was started.
 */
package me.master.lawyerdd.ui.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.UserApi;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.account.SalesAccountActivity;
import me.master.lawyerdd.ui.client.ClientDetailActivity;
import me.master.lawyerdd.ui.client.ClientListActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.lower.LowerActivity;
import me.master.lawyerdd.ui.lower.LowerDetailActivity;
import me.master.lawyerdd.ui.money.WithdrawActivity;
import me.master.lawyerdd.ui.news.NewsDetailActivity;

/**
 * The seller's main screen, its update check, home, subordinates, clients and
 * their records, the Me tab, sales member accounts, withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    @Test
    public void aDistributorLandsOnTheSellersScreenWhichAsksForTheNewerVersion() {
        Phone phone = device.login("13900000006");
        assertEquals(SalerMainActivity.class, phone.top().getClass());
        // Logging in triggered the update check, which requested the newer version's apk.
        assertTrue(DownloadManager.getLastApkUrl().endsWith("/fl2/app/ldd.apk"));
        assertEquals("ldd.apk", DownloadManager.getLastApkName());

        phone.tap("tab_group_2");
        assertTrue(phone.screen().contains("drawer_group"));
        phone.tap("tab_group_3");
        assertTrue(phone.screen().contains("孙分销"));
    }

    @Test
    public void noDownloadWhenTheAppIsTheNewestVersion() {
        JsonObject version = Backend.start().db.table("app_version").get(0).getAsJsonObject();
        // With the server's version set to "1.9.0" and a different url, no download of same.apk is
        // requested; String.valueOf covers a null URL when nothing was ever requested.
        version.addProperty("version", "1.9.0");
        version.addProperty("url", "/fl2/app/same.apk");
        device.login("13900000006");
        assertFalse(String.valueOf(DownloadManager.getLastApkUrl()).endsWith("same.apk"));
    }

    @Test
    public void homeShowsNewsAndLeadsToTheSubordinatesAndTheirRecords() {
        Phone phone = device.login("13900000006");
        phone.tap("news_recycler_view", 0);
        assertEquals(NewsDetailActivity.class, phone.top().getClass());

        phone.back().tap("saler_group");
        assertEquals(LowerActivity.class, phone.top().getClass());
        // The subordinate list starts empty on the default filter; the employee filter shows one
        // subordinate with 110.00.
        assertEquals(0, rows(phone));
        phone.tap("sales_type_employee");
        assertTrue(phone.screen().contains("周业务") && phone.screen().contains("110.00元"));
        phone.tap("recycler_view", 0);
        assertEquals(LowerDetailActivity.class, phone.top().getClass());
        assertEquals("110.00", text(phone, "total_earnings_view"));
        // The detail shows 33.00 of the 110.00 total as the distributor's earnings, with two
        // record rows.
        assertEquals("33.00", text(phone, "my_earnings_view"));
        assertEquals(2, rows(phone));
    }

    @Test
    public void clientsOfTheTeamAndTheirRecordsButNoOtherClient() {
        Phone phone = device.login("13900000006");
        phone.tap("client_group");
        assertEquals(ClientListActivity.class, phone.top().getClass());
        // The team has two clients; row 1's detail names the referring employee and shows a 110.00
        // balance.
        assertEquals(2, rows(phone));
        phone.tap("recycler_view", 1);
        assertEquals(ClientDetailActivity.class, phone.top().getClass());
        assertEquals("推荐人：周业务", text(phone, "referrer_view"));
        assertEquals("110.00", text(phone, "balance_view"));
        assertEquals(2, rows(phone));

        device.login("13900000007");
        // The employee cannot open client 12: the screen reports "客户不存在" and lists no records.
        device.open(ClientDetailActivity.class, "client_id", "12");
        assertEquals("客户不存在", phone.toast());
        assertEquals(0, rows(phone));
    }

    @Test
    public void meTabCountsTheTeamAndHidesMoneyFromEmployees() {
        Phone phone = device.login("13900000006").tap("tab_group_3");
        // The distributor's Me tab counts one employee and two clients and shows the account
        // entry.
        assertEquals("1", text(phone, "sales_number_view"));
        assertEquals("2", text(phone, "client_number_view"));
        assertTrue(phone.find("account_group").isShown());

        device.login("13900000007").tap("tab_group_3");
        assertEquals("1", text(phone, "client_number_view"));
        // For the employee, the money and account groups are absent from the view tree, so find
        // returns null rather than a hidden view.
        assertNull(phone.find("money_group"));
        assertNull(phone.find("account_group"));
    }

    @Test
    public void aDistributorCreatesAndFreezesAnEmployeeAccount() {
        Phone phone = device.login("13900000006").tap("tab_group_3").tap("account_group");
        assertEquals(SalesAccountActivity.class, phone.top().getClass());
        assertEquals(1, rows(phone));
        // button2 is the dialog's negative button: cancelling creates nothing, so the list keeps
        // one row; button1 confirms.
        phone.tap("create_view").tap("button2");
        assertEquals(1, rows(phone));

        phone.tap("create_view").tap("button1");
        assertTrue(phone.screen().contains("创建成功"));
        // Confirming the success dialog reloads the list with two rows.
        phone.tap("button1");
        assertEquals(2, rows(phone));
        // Freezing sets user 7's state to 1 in the backend; the button then reads "已冻结" and is
        // disabled.
        phone.tap("freeze_view").tap("button1");
        assertEquals(1, Backend.start().db.user("7").get("state").getAsInt());
        View frozen = phone.find("freeze_view");
        assertEquals("已冻结", ((TextView) frozen).getText().toString());
        assertFalse(frozen.isEnabled());
        phone = device.open(LoginActivity.class).tap("login_ways_view");
        phone.type("phone_view", "13900000007").tap("captcha_action_view");
        // UserApi.sentCode returns the code the backend issued, so the login gets past the captcha
        // and is refused only because the account is frozen.
        phone.type("captcha_view", UserApi.sentCode("13900000007")).tap("login_view");
        assertEquals("该账户已冻结", phone.toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void aWithdrawalNeedsTheBalance() {
        Phone phone = device.login("13900000006").tap("tab_group_2").tap("drawer_group");
        assertEquals(WithdrawActivity.class, phone.top().getClass());
        phone.tap("action_view");
        // The empty amount is rejected first, before any other field is checked.
        assertEquals("请输入提现金额", phone.toast());
        phone.type("money_view", "100").type("account_view", "sun@example.com").type("name_view", "孙分销").tap("action_view");
        // The seller's balance cannot cover 100, so the request is refused.
        assertEquals("余额不足", phone.toast());

        // With a balance of 200.00 the same request is accepted pending settlement, and the
        // balance drops by 100 to 100.00.
        Backend.start().db.user("6").addProperty("money", "200.00");
        phone.back().tap("drawer_group").type("money_view", "100").type("account_view", "sun@example.com")
                .type("name_view", "孙分销").tap("action_view");
        assertEquals("亲，请等待结算日支付", phone.toast());
        assertEquals("100.00", Backend.start().db.user("6").get("money").getAsString());
    }

    private static int rows(Phone phone) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.find("recycler_view")).getAdapter()).getData().size();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }
}
