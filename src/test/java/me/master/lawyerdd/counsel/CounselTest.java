/*
 * Drives the consultation screens end to end through PhoneRule: logging in, opening a lawyer's
 * profile, applying for phone or chat consultations, booking a meeting, paying and rating. Payment
 * tests first try against the seeded zero balance, which is refused. Only then do they call
 * Backend.start().setMoney, so one flow shows both the refusal and the successful payment. Helpers
 * read a view's text by its id name and count the adapter items behind recycler_view.
 */
package me.master.lawyerdd.counsel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import backend.Backend;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.counsel.BookActivity;
import me.master.lawyerdd.ui.counsel.BookRatingActivity;
import me.master.lawyerdd.ui.counsel.MyBookDetailActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyCounselActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.lawyer.LawyerDetailActivity;
import me.master.lawyerdd.ui.lawyer.LawyerDetailModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone and chat consultations from a lawyer's profile, a booking, my consultations, paying
 * and rating orders. Seed: chat order 501 (member 8, ended, unpaid), booking 601 (member 1 with
 * lawyer 4, waiting). Balances start at 0; only these tests give one.
 */
@RunWith(RobolectricTestRunner.class)
public class CounselTest {

    /**
     * Resets the backend before each test and gives it a fresh phone. Its login and open helpers
     * drive the screens.
     */
    @Rule
    public PhoneRule device = new PhoneRule();

    private String text(String id) {
        return ((TextView) device.phone.find(id)).getText().toString();
    }

    /**
     * Counts the adapter's data items rather than the child views laid out on screen.
     */
    private int rows() {
        RecyclerView list = (RecyclerView) device.phone.find("recycler_view");
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Logs in as 13800000001 and opens the profile of lawyer 4, where most tests here begin.
     */
    private Phone profileOfLawyer4() {
        device.login("13800000001");
        return device.open(LawyerDetailActivity.class, "param_id", "4");
    }

    @Test
    public void phoneConsultationDialsTheRelayNumberThenAnOpenOrderBlocksTheNext() {
        // Tapping 拨打 in the dialog sends a dial intent out of the app. The last one in leftIntents
        // is the one checked.
        Phone phone = profileOfLawyer4().tap("iv_phone_apply").tap("拨打");
        Intent dial = phone.leftIntents.get(phone.leftIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The relay number is checked only by its prefix.
        assertTrue(dial.getData().toString().startsWith("tel:02518601"));

        // The phone order just made is still unpaid, so a new chat application is refused with
        // 您还有订单未完成. Its 查看详情 link opens that order, which shows 待付款.
        phone.tap("iv_text_apply");
        assertTrue(phone.screen().contains("您还有订单未完成"));
        phone.tap("查看详情");
        assertTrue(phone.top() instanceof MyPhoneDetailActivity);
        assertEquals("待付款", text("state_view"));
    }

    @Test
    public void chatConsultationMakesTheOrderAndStartsTheChatWithTheLawyer() {
        // With no open order, applying for a chat goes straight to ImChatActivity. The intent
        // carries the lawyer's account 4 and the new order's record_id.
        Phone phone = profileOfLawyer4().tap("iv_text_apply");
        assertTrue(phone.top() instanceof ImChatActivity);
        Intent intent = phone.top().getIntent();
        assertEquals("4", intent.getStringExtra("account"));
        String recordId = intent.getStringExtra("record_id");

        // Opening the detail by that record_id shows the new chat order as 未结束.
        device.open(MyChatDetailActivity.class, "record_id", recordId);
        assertEquals("未结束", text("state_view"));
    }

    @Test
    public void bookingNeedsADateAndAPlaceThenPaysFromTheBalance() {
        profileOfLawyer4();
        // BookActivity.start takes a lawyer model directly, so the test builds one with the id and
        // name the screen shows.
        LawyerDetailModel model = new LawyerDetailModel();
        model.setReg("4");
        model.setNme("赵律师");
        Phone phone = device.phone;
        BookActivity.start(phone.top(), model);
        phone.settle(1000);
        assertEquals("赵律师", text("username_view"));

        // Validation checks the time first and then the place, so each toast names the first
        // missing field.
        phone.tap("book_view");
        assertEquals("请选择时间", phone.toast());
        phone.tap("date_group").tap("确定");
        phone.tap("book_view");
        assertEquals("请输入地点", phone.toast());

        // Item 2 of the payment choice list is the balance. With the seeded zero balance the
        // payment is refused.
        phone.type("location_view", "南京市鼓楼区中山路1号").tap("book_view").tap("select_dialog_listview", 2); // 余额
        assertEquals("余额不足", phone.toast());
        // Gives account "12" a balance of 300.00, and the same book tap then pays.
        Backend.start().setMoney("12", "300.00");
        phone.tap("book_view").tap("select_dialog_listview", 2); // 余额
        assertTrue(phone.screen().contains("支付成功"));
        phone.tap("确定");
        // Confirming the success dialog returns to the profile the booking started from.
        assertTrue(phone.top() instanceof LawyerDetailActivity);

        // On tab 2 the count of 2 includes the booking just paid.
        device.open(MyCounselActivity.class).tap("tabLayout", 2);
        assertEquals(2, rows());
    }

    @Test
    public void myConsultationsListEachKindOnItsTab() {
        // For this account the first tab is empty and the second holds one chat order. Tapping
        // that order opens its chat detail.
        device.login("13800000008");
        Phone phone = device.open(MyCounselActivity.class);
        assertEquals(0, rows());
        phone.tap("tabLayout", 1);
        assertEquals(1, rows());
        phone.tap("recycler_view", 0);
        assertTrue(phone.top() instanceof MyChatDetailActivity);
        assertEquals("240字", text("lawyer_text_number_view"));
    }

    @Test
    public void phoneOrderIsPaidFromTheBalanceOnlyWhenItCovers() {
        Phone phone = profileOfLawyer4().tap("iv_phone_apply").tap("拨打");
        // A second phone application is refused because of the unpaid order. 查看详情 opens that
        // order, where confirm_view starts payment.
        phone.tap("iv_phone_apply").tap("查看详情");
        phone.tap("confirm_view").tap("checkbox_ye").tap("btn_pay");
        assertEquals("余额不足", phone.toast());

        // 80.00 covers the phone order, so this attempt pays and the order moves to 待评价.
        Backend.start().setMoney("12", "80.00");
        phone.tap("confirm_view").tap("checkbox_ye").tap("btn_pay");
        assertTrue(phone.screen().contains("付款成功"));
        phone.tap("确定");
        assertEquals("待评价", text("state_view"));
    }

    @Test
    public void chatOrderPaidByAlipayStaysUnpaidAndByBalanceTurnsToRating() {
        device.login("13800000008");
        Phone phone = device.open(MyChatDetailActivity.class, "record_id", "501");
        // The Alipay attempt here ends in 付款失败, and the order stays unpaid with 去付款 still on
        // offer.
        phone.tap("confirm_view").tap("btn_pay"); // 支付宝 is ticked first
        assertEquals("付款失败", phone.toast());
        assertEquals("去付款", text("confirm_view"));

        Backend.start().setMoney("8", "30.00");
        // Once paid from the balance, the chat order reads 已完成 and its button turns to 去评价.
        phone.tap("confirm_view").tap("checkbox_ye").tap("btn_pay").tap("确定");
        assertEquals("已完成", text("state_view"));
        assertEquals("去评价", text("confirm_view"));
    }

    @Test
    public void bookingIsAcceptedByTheLawyerThenConfirmedAndRatedByTheClient() {
        // On the lawyer's side, agreeing to booking 601 sets it to 已同意 and removes the refuse
        // button.
        device.login("13800000004");
        Phone phone = device.open(MyBookDetailActivity.class, "record_id", "601");
        phone.tap("agree_view");
        assertEquals("已同意", text("state_view"));
        assertNull(phone.find("refuse_view"));

        // The client logs in on the same phone object, so phone keeps driving the newly opened
        // screen. Cancelling the confirm dialog leaves the booking 进行中, and confirming finishes
        // it.
        device.login("13800000001");
        device.open(MyBookDetailActivity.class, "record_id", "601");
        phone.tap("confirm_view").tap("取消");
        assertEquals("进行中", text("state_view"));
        phone.tap("confirm_view").tap("确定");
        assertEquals("已完成", text("state_view"));

        // On a finished booking, confirm_view opens the rating screen. After the rating is sent,
        // the detail shows the text and the confirm button is gone.
        phone.tap("confirm_view");
        assertTrue(phone.top() instanceof BookRatingActivity);
        phone.type("rating_content_view", "很专业").tap("commit_view");
        assertTrue(phone.screen().contains("评价成功"));
        phone.tap("确定");
        assertEquals("很专业", text("rating_content_view"));

        assertNull(phone.find("confirm_view"));
    }
}
