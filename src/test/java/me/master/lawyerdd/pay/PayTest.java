/*
 * Robolectric tests for the money screens: balance, recharge, withdrawal, records, coupons, set
 * meals with the pay step, points and sub-accounts. As in the other suites, the UI is driven
 * through a Phone from PhoneRule, and results are checked both on screen and in the backend's
 * records. Three helpers cover what the host cannot do alone. tapInRow clicks a view inside a list
 * row. network swaps the active network and returns the previous one, so a test can go offline and
 * then restore it. wechatAnswers delivers a WeChat payment result to WXPayEntryActivity through
 * the SDK's own message channel.
 */
package me.master.lawyerdd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.Backend;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.R;
import me.master.lawyerdd.ui.account.AccountActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.money.BalanceActivity;
import me.master.lawyerdd.ui.money.MXAdapter;
import me.master.lawyerdd.ui.money.RechargeActivity;
import me.master.lawyerdd.ui.money.WithdrawActivity;
import me.master.lawyerdd.ui.point.LevelActivity;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Balance, recharge, withdraw, records, coupons, set meals and the pay step, points, sub-accounts. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    private static JsonObject user(String id) {
        return Backend.start().db.user(id);
    }

    /** Taps a view of row N of a list (the host taps only a row itself). */
    private static Phone tapInRow(Phone phone, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must already be on screen.
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        // The short settle lets the app handle the click before the caller asserts.
        return phone.settle(300);
    }

    /** Sets the phone's network (null: none) and answers the one it had. */
    private static NetworkInfo network(NetworkInfo network) {
        // Robolectric's shadow of ConnectivityManager sets the active network, and the old value
        // is returned so the caller can put it back.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(network);
        return had;
    }

    /** WeChat hands a payment's result to the app as its SDK sends a message: to wxapi.WXPayEntryActivity. */
    public static Phone wechatAnswers(Phone phone, int errCode) {
        // The response carries only the given errCode. It is written into a bundle together with
        // the SDK's message token.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = phone.top().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = bundle;
        // MMessageActV2.send targets WXPayEntryActivity in the app's package, and if it returns
        // false the test fails.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return phone.settle(300);
    }

    /** The balance from the server; a recharge by Alipay is not paid; WeChat's cancel changes nothing, its success shows. */
    @Test
    public void balanceAndRecharge() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("money_group");
        assertTrue(phone.top() instanceof BalanceActivity);
        assertTrue(phone.screen().contains("balance_view AppCompatTextView \"0.00\""));
        // A client's balance screen has no withdraw entry, so find returns null.
        assertEquals(null, phone.find("deposit_group"));
        phone.tap("recharge_group").tap("action_view");
        assertEquals("请输入充值金额", phone.toast());
        // Row 1 of the preset amounts fills the amount, and paying that by Alipay fails on this
        // phone.
        phone.tap("recycler_view", 1).tap("alipay_group").tap("action_view");
        assertEquals("充值失败", phone.toast());
        // Choosing WeChat leaves RechargeActivity on top until wechatAnswers delivers a result.
        phone.type("money_view", "50").tap("wechat_group").tap("action_view");
        assertTrue(phone.top() instanceof RechargeActivity);
        // A cancel must leave the screen without the success text, and only ERR_OK shows it.
        String before = wechatAnswers(phone, BaseResp.ErrCode.ERR_USER_CANCEL).screen();
        assertTrue(phone.top() instanceof RechargeActivity);
        assertFalse(before, before.contains("充值成功"));
        assertTrue(wechatAnswers(phone, BaseResp.ErrCode.ERR_OK).screen().contains("\"充值成功\""));
        // nothing was paid
        assertEquals("0.00", user("12").get("money").getAsString());
    }

    /** A lawyer withdraws part of the balance; the checks in order; the record shows. */
    @Test
    public void withdraw() {
        // Lawyer 4 gets 150.00. all_action fills the whole balance, and withdrawing 100 leaves
        // 150.00 − 100 = 50.00.
        user("4").addProperty("money", "150.00");
        Phone phone = device.login("13800000004").tap("tab_group_3").tap("money_group").tap("deposit_group");
        phone.tap("all_action");
        assertTrue(phone.screen().contains("money_view AppCompatEditText \"150.00\""));
        phone.type("money_view", "").tap("action_view");
        assertEquals("请输入提现金额", phone.toast());
        // 999999 exceeds the 150.00 balance, so the balance check fires before the account fields
        // are asked for.
        phone.type("money_view", "999999").tap("action_view");
        assertEquals("余额不足", phone.toast());
        phone.type("money_view", "100").tap("action_view");
        assertEquals("请输入支付宝账号", phone.toast());
        phone.type("account_view", "zhao@example.com").tap("action_view");
        assertEquals("请输入支付宝姓名", phone.toast());
        phone.type("name_view", "赵律师").tap("action_view");
        assertEquals("亲，请等待结算日支付", phone.toast());
        assertTrue(phone.top() instanceof BalanceActivity);
        assertTrue(phone.screen().contains("balance_view AppCompatTextView \"50.00\""));
        String records = phone.tap("right_view").screen();
        // The records must hold at least rows 0 and 1, and show the 100.00 withdrawal.
        assertTrue(records, records.contains("row 0:") && records.contains("\"-100.00元\"") && records.contains("row 1:"));
    }

    /** Recharge and withdraw tabs of the money records. */
    @Test
    public void moneyRecords() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("money_group").tap("right_view");
        assertTrue(phone.screen().contains("\"+100.00元\""));
        phone.tap("tabLayout", 1);
        // User 12 has no withdrawal records, so that tab's list is empty.
        assertEquals(0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
    }

    /** The balance could not be loaded; a withdrawal is still checked (by the server) and the screen stays. */
    @Test
    public void withdrawWithoutLoadedBalance() {
        Phone phone = device.login("13800000004").tap("tab_group_3").tap("money_group");
        // Being offline when the withdraw screen opens leaves its balance unloaded, so only the
        // server can refuse the amount once the network is back.
        NetworkInfo wifi = network(null);
        phone.tap("deposit_group");
        assertEquals("请检查网络", phone.toast());
        network(wifi);
        phone.type("money_view", "100").type("account_view", "zhao@example.com").type("name_view", "赵律师").tap("action_view");
        assertEquals("余额不足", phone.toast());
        assertTrue(phone.top() instanceof WithdrawActivity);
    }

    /** A tab whose records fail to load shows none of the other tab's rows. */
    @Test
    public void moneyRecordsTabFailsToLoad() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("money_group").tap("right_view");
        assertTrue(phone.screen().contains("\"+100.00元\""));
        network(null);
        // The failed load must clear the list instead of leaving the recharge rows in place.
        String withdraws = phone.tap("tabLayout", 1).screen();
        assertEquals("请检查网络", phone.toast());
        assertEquals(withdraws, 0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
    }

    /** A next page that failed to load comes with the retry; no page is skipped. */
    @Test
    public void moneyRecordsRetryFailedPage() {
        // The twelve added recharges plus user 12's existing one make 13 records, and the first
        // page shows 10 of them.
        for (int i = 1; i <= 12; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(100 + i));
            record.addProperty("mem_id", "12");
            record.addProperty("money", i + ".00");
            record.addProperty("chk", "1");
            record.addProperty("dte", "2022-07-" + (10 + i) + " 10:00:00");
            Backend.start().db.insert("recharges", record);
        }
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("money_group").tap("right_view");
        MXAdapter records = (MXAdapter) ((RecyclerView) phone.find("recycler_view")).getAdapter();
        assertEquals(10, records.getData().size());
        NetworkInfo wifi = network(null);
        // Tapping position 10, just past the ten loaded rows, asks for the next page, which fails
        // while offline. The same tap after reconnecting must bring the total to 13, so the failed
        // page is fetched again rather than skipped.
        phone.tap("recycler_view", 10);
        assertEquals("请检查网络", phone.toast());
        network(wifi);
        phone.tap("recycler_view", 10);
        assertEquals(13, records.getData().size());
    }

    /** Usable and unusable coupons; 立即使用 opens the set meals; a distributor shares one and has no 立即使用. */
    @Test
    public void coupons() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("coupon_group");
        String list = phone.screen();
        // The usable list must exclude the 满50减10 coupon, which appears only in the list opened by
        // right_view.
        assertTrue(list.contains("\"满100减20\"") && list.contains("\"满500减50\"") && !list.contains("满50减10"));
        assertTrue(phone.tap("right_view").screen().contains("\"满50减10\""));
        phone.back().tap("tv_use");
        assertTrue(phone.top() instanceof SetMealActivity);
        // This number is the distributor's account, whose coupons have no use button, and tapping
        // a row shares it.
        device.login("13900000006").tap("tab_group_3").tap("coupon_group");
        assertFalse(phone.screen().contains("立即使用"));
        phone.tap("recycler_view", 0);
        assertEquals("分享失败", phone.toast());
    }

    /** The pay step: a set meal with a coupon, paid by balance; counts, coupon and consume record follow. */
    @Test
    public void buySetMealByBalance() {
        // With 500.00 and a set meal costing 279.0 after the coupon, 500.00 − 279 = 221.00
        // remains.
        user("12").addProperty("money", "500.00");
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("set_meal_group");
        assertTrue(phone.screen().contains("\"您暂时未购买任何套餐\""));
        tapInRow(phone, 1, R.id.buy_view);
        assertTrue(phone.screen().contains("tv_yue AppCompatTextView \"余额（500.00）\""));
        phone.tap("layout_youhui");
        assertTrue(phone.top() instanceof ChooseCouponActivity);
        // Coupon row 1 is refused for not meeting its condition, and row 0 is applied.
        phone.tap("recycler_view", 1);
        assertEquals("不满足使用条件", phone.toast());
        phone.tap("recycler_view", 0);
        assertTrue(phone.screen().contains("tv_price AppCompatTextView \"￥279.0\""));
        phone.tap("checkbox_ye").tap("btn_pay");
        assertTrue(phone.screen().contains("\"支付成功\""));
        phone.tap("确定");
        assertEquals("221.00", user("12").get("money").getAsString());
        phone.tap("set_meal_group");
        assertTrue(phone.screen().contains("\"套餐余量：问答(5次)，电话咨询(2次)，在线咨询(2次)，文书处理(1次)\""));
        phone.back().tap("coupon_group");
        // The used coupon no longer appears in the coupon list.
        assertFalse(phone.screen().contains("满100减20"));
        String consumed = phone.back().tap("consume_group").screen();
        assertTrue(consumed, consumed.contains("\"基础套餐\"") && consumed.contains("\"279.00\"") && consumed.contains("\"支出 ¥ 279.00\""));
    }

    /** The pay step's checks: no pay way, too little balance, Alipay not paid, an unfinished order. */
    @Test
    public void payStepChecks() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("set_meal_group");
        // Tapping checkbox_zfb unticks the preselected Alipay, which leaves no pay way chosen.
        tapInRow(phone, 0, R.id.buy_view).tap("checkbox_zfb").tap("btn_pay");
        assertEquals("请选择支付方式", phone.toast());
        // User 12's balance is 0.00 here, so balance payment is refused.
        phone.tap("checkbox_ye").tap("btn_pay");
        assertEquals("余额不足", phone.toast());
        // A reopened pay step has Alipay ticked again, and paying with it fails, so nothing is
        // bought.
        tapInRow(phone, 0, R.id.buy_view).tap("btn_pay");
        assertEquals("支付失败", phone.toast());
        assertTrue(phone.screen().contains("\"您暂时未购买任何套餐\""));
        // An unfinished phone order with chk "0" for user 12 makes the next purchase stop with the
        // unfinished-order notice, which links to its detail.
        JsonObject order = new JsonObject();
        order.addProperty("id", "77");
        order.addProperty("mem_id", "12");
        order.addProperty("ls_id", "4");
        order.addProperty("price", "60.00");
        order.addProperty("chk", "0");
        Backend.start().db.insert("phone_records", order);
        tapInRow(phone, 0, R.id.buy_view);
        assertTrue(phone.screen().contains("\"您还有订单未完成\""));
        phone.tap("查看详情");
        assertTrue(phone.top() instanceof MyPhoneDetailActivity);
    }

    /** Completing the company info earns 50 points, shown as level progress and as a record. */
    @Test
    public void pointsForCompanyInfo() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("image_group");
        // The user starts 1000 points short of the next level, and the 50 earned below leave 1000
        // − 50 = 950.
        assertTrue(phone.screen().contains("\"距离下一等级还差1000积分\""));
        phone.tap("action_view_1").tap("email_group").tap("commit_view");
        // Committing an empty email is refused before a valid one is entered.
        assertEquals("请输入", phone.toast());
        phone.type("search_view", "zhang@example.com").tap("commit_view");
        phone.tap("company_group").type("search_view", "南京律动科技有限公司").tap("commit_view");
        assertTrue(phone.screen().contains("\"积分 + 50\""));
        phone.tap("确定");
        assertTrue(phone.top() instanceof LevelActivity);
        String level = phone.screen();
        assertTrue(level, level.contains("month_point_view AppCompatTextView \"50\"") && level.contains("\"距离下一等级还差950积分\""));
        // Once the company info is complete, its action is disabled.
        assertFalse(phone.find("action_view_1").isEnabled());
        assertTrue(phone.back().tap("point_group").screen().contains("\"+50\""));
    }

    /** Cancel creates nothing; create adds a sub-account; freeze marks it frozen and it can no longer log in. */
    @Test
    public void subAccounts() {
        Phone phone = device.login("13800000001").tap("tab_group_3").tap("account_group");
        assertTrue(phone.top() instanceof AccountActivity);
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // The account list starts with one row.
        assertEquals(1, list.getAdapter().getItemCount());
        phone.tap("create_view").tap("取消");
        assertEquals(1, list.getAdapter().getItemCount());
        phone.tap("create_view").tap("确定");
        assertTrue(phone.screen().contains("\"创建成功\""));
        phone.tap("确定");
        assertEquals(2, list.getAdapter().getItemCount());
        // Freezing row 1 needs the confirmation, after which its freeze button is disabled.
        tapInRow(phone, 1, R.id.freeze_view).tap("确定");
        View freeze = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.freeze_view);
        assertFalse(freeze.isEnabled());
        // "13800000001_2" is the login of the sub-account just created and frozen, so login is
        // refused and the login screen stays.
        device.login("13800000001_2");
        assertEquals("该账户已冻结", phone.toast());
        assertTrue(phone.top() instanceof LoginActivity);
    }
}
