/*
 * Drives the question-and-answer screens and the global search through PhoneRule against the
 * seeded questions. It covers asking with a reward paid by balance or WeChat, searching closed
 * questions, and unlocking another member's answers by paying or by annual membership. It also
 * covers adopting an answer and a lawyer answering. Helpers read a view's text, count the adapter
 * items of a list found by its id, and read the answerer on a given row.
 */
package me.master.lawyerdd.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import backend.Backend;
import host.Phone;
import me.master.lawyerdd.PhoneRule;
import me.master.lawyerdd.pay.PayTest;
import me.master.lawyerdd.ui.faqs.FaqActivity;
import me.master.lawyerdd.ui.faqs.LawyerFaqActivity;
import me.master.lawyerdd.ui.main.SearchActivity;
import me.master.lawyerdd.ui.myfaq.AnswerActivity;
import me.master.lawyerdd.ui.myfaq.AnswerModel;
import me.master.lawyerdd.ui.myfaq.MyFaqActivity;
import me.master.lawyerdd.ui.myfaq.MyFaqDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Questions and answers, and the global search. Seed: closed questions 701 (asked by
 * member 1) and 702 (member 8), answered question 703 (member 1, answer by lawyer 4), waiting
 * question 704 (member 8); member 8 is an annual member.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Rule
    public PhoneRule device = new PhoneRule();

    private String text(String id) {
        return ((TextView) device.phone.find(id)).getText().toString();
    }

    private int rows(String id) {
        RecyclerView list = (RecyclerView) device.phone.find(id);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Casts the row to AnswerModel and returns getLs_nme, the value the tests compare with a
     * lawyer's name.
     */
    private String answerer(int row) {
        RecyclerView list = (RecyclerView) device.phone.find("recycler_view");
        return ((AnswerModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getLs_nme();
    }

    /**
     * Logs in with the given mobile and opens the detail of the given question id.
     */
    private Phone detail(String member, String question) {
        device.login(member);
        return device.open(MyFaqDetailActivity.class, "param_id", question);
    }

    @Test
    public void askNeedsDetailTypeAndRewardThenPaysAndShowsInMyQuestions() {
        device.login("13800000001");
        // The checks run in order: detail, then type, then reward. Each missing field stops the
        // commit with its own toast.
        Phone phone = device.open(FaqActivity.class).tap("commit_view");
        assertEquals("请输入问题详情", phone.toast());
        phone.type("ask_detail_view", "公司不签劳动合同，可以要求双倍工资吗？").tap("commit_view");
        assertEquals("请选择问题类别", phone.toast());
        phone.tap("ask_type_view").tap("劳动纠纷").tap("commit_view");
        assertEquals("请输入悬赏金额", phone.toast());

        // Committing opens the pay sheet, and paying from a zero balance is refused.
        phone.type("ask_money_view", "50").tap("commit_view").tap("checkbox_ye").tap("btn_pay");
        assertEquals("余额不足", phone.toast());
        // A balance of exactly 50 covers the 50 reward, so the same commit now pays.
        Backend.start().setMoney("12", "50");
        phone.tap("commit_view").tap("checkbox_ye").tap("btn_pay").tap("确定");
        // After paying, the ask form is hidden while the screen stays open.
        assertEquals(View.GONE, phone.top().findViewById(me.master.lawyerdd.R.id.ask_group).getVisibility());

        device.open(MyFaqActivity.class);
        // The count of 3 includes the new question, which reads 待回答.
        assertEquals(3, rows("recycler_view"));
        assertEquals("待回答", text("state_view"));
    }

    @Test
    public void askPaidByWechatHidesTheFormOnceWechatReportsSuccess() {
        device.login("13800000001");
        Phone phone = device.open(FaqActivity.class);
        phone.type("ask_detail_view", "公司不签劳动合同，可以要求双倍工资吗？").tap("ask_type_view").tap("劳动纠纷");
        phone.type("ask_money_view", "50").tap("commit_view").tap("checkbox_wx").tap("btn_pay");
        // Choosing WeChat keeps the ask screen in place until a pay result arrives.
        // PayTest.wechatAnswers reports ERR_OK as WeChat would.
        assertTrue(phone.top() instanceof FaqActivity);
        PayTest.wechatAnswers(phone, BaseResp.ErrCode.ERR_OK).tap("确定");
        assertEquals(View.GONE, phone.top().findViewById(me.master.lawyerdd.R.id.ask_group).getVisibility());
    }

    @Test
    public void searchFindsClosedQuestionsByKeywordAndOpensOne() {
        // Searching works without logging in.
        Phone phone = device.open(FaqActivity.class).tap("search_view");
        // Only closed questions are searched. 违约金 matches one of them, and an empty keyword lists
        // both closed seeds.
        phone.type("search_view", "违约金");
        assertEquals(1, rows("recycler_view"));
        phone.type("search_view", "");
        assertEquals(2, rows("recycler_view"));
        phone.tap("look_view");
        assertTrue(phone.top() instanceof MyFaqDetailActivity);
    }

    @Test
    public void closedQuestionOfAnotherMemberIsUnlockedByPaying() {
        // Question 702 is another member's closed question, so its answers sit behind a 9.9
        // payment.
        Phone phone = detail("13800000001", "702");
        assertTrue(phone.find("pay_group").isShown());
        assertEquals("您需要支付9.9元才可以查看律师的答案哦~", text("pay_price_view"));
        phone.tap("pay_pay_view").tap("checkbox_ye").tap("btn_pay");
        assertEquals("余额不足", phone.toast());

        // 9.9 exactly covers the unlock. Once paid, the answer list shows 张明律师 on its first row.
        Backend.start().setMoney("12", "9.9");
        phone.tap("pay_pay_view").tap("checkbox_ye").tap("btn_pay").tap("确定");
        assertTrue(phone.find("recycler_view").isShown());
        assertEquals("张明律师", answerer(0));
    }

    @Test
    public void annualMemberUnlocksWithoutPaying() {
        // This account is an annual member, so a closed question opens with an auto-unlock dialog;
        // 701 then shows two answers.
        Phone phone = detail("13800000008", "701");
        assertTrue(phone.screen().contains("年费会员，已为您自动解锁"));
        phone.tap("确定");
        assertEquals(2, rows("recycler_view"));
    }

    @Test
    public void askerAdoptsAnAnswerWhichClosesTheQuestion() {
        // Tapping the first answer, then item 0 of the choice list and 确定, adopts that answer. The
        // asker's list then shows the question as 已结束.
        Phone phone = detail("13800000001", "703");
        phone.tap("recycler_view", 0).tap("select_dialog_listview", 0).tap("确定");
        device.open(MyFaqActivity.class);
        assertEquals("已结束", text("state_view"));
    }

    @Test
    public void lawyerAnswersAWaitingQuestionAndTheAskerSeesIt() {
        device.login("13800000004");
        Phone phone = device.open(MyFaqActivity.class);
        assertEquals(2, rows("recycler_view")); // 701 and 703 answered by lawyer 4

        // LawyerFaqActivity lists two questions. look_view opens the first, and answer_view opens
        // the answer screen.
        device.open(LawyerFaqActivity.class);
        assertEquals(2, rows("recycler_view"));
        phone.tap("look_view").tap("answer_view");
        assertTrue(phone.top() instanceof AnswerActivity);
        phone.tap("right_view");
        assertTrue(phone.top() instanceof AnswerActivity); // an empty answer is not sent
        // A non-empty answer is sent and returns to the detail, which now reads 1个回答.
        phone.type("answer_view", "婚前首付部分归付款方，婚后共同还贷部分双方分割。").tap("right_view");
        assertTrue(phone.top() instanceof MyFaqDetailActivity);
        assertEquals("1个回答", text("answer_number_view"));

        // The asker of 704 then sees exactly one answer, signed 赵律师.
        detail("13800000008", "704");
        assertEquals(1, rows("recycler_view"));
        assertEquals("赵律师", answerer(0));
    }

    @Test
    public void globalSearchListsMatchingQuestionsAndLawyers() {
        device.login("13800000001");
        // 合同 matches one question and three lawyers.
        Phone phone = device.open(SearchActivity.class).type("search_view", "合同");
        assertEquals(1, rows("faq_recycler_view"));
        assertEquals(3, rows("lawyer_recycler_view"));
        // A word that matches nothing leaves neither result group found on the screen.
        phone.type("search_view", "不存在的词");
        assertTrue(phone.find("faq_list_group") == null && phone.find("lawyer_list_group") == null);
    }
}
