/*
 * Stand-in backend: questions and answers, global search.
 * Tables (seed in FaqApi.json): faq_types, questions (ste 0 unpaid, 1 waiting for answers,
 * 2 answered, 3 closed: an answer adopted), answers (ste 1, 2 adopted), faq_buys (who unlocked a
 * closed question's answers).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FaqApi implements Api {

    /** What unlocking a closed question's answers costs. */
    static final String UNLOCK_PRICE = "9.9";

    @Override
    public void register(Backend b) {
        // 问答分类
        b.on("zxwd/007.php", r -> Backend.ok(b.db.table("faq_types")));
        // 问答列表：tye 1 已结束（有采纳答案）的问题，2 等待律师回答的问题；s_nme 关键字
        b.on("zxwd/002.php", r -> {
            String keyword = r.get("s_nme", "");
            boolean waiting = "2".equals(r.get("tye"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : b.db.where("questions", q -> (waiting ? "1".equals(Db.str(q, "ste")) || "2".equals(Db.str(q, "ste"))
                    : "3".equals(Db.str(q, "ste"))) && (Db.str(q, "tit").contains(keyword) || Db.str(q, "con").contains(keyword)))) {
                list.add(view(b, q));
            }
            Collections.reverse(list);
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 提问（悬赏）：pay_type 1 支付宝、2 微信（待支付），3 余额
        b.on("zxwd/004.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            if (r.blank("con")) {
                return Backend.error("请输入问题详情");
            }
            if (b.db.find("faq_types", "id", r.get("tye", "-")) == null) {
                return Backend.error("请选择问题类别");
            }
            BigDecimal reward = PayApi.money(r.get("price", ""));
            if (reward.signum() <= 0) {
                return Backend.error("请输入正确的悬赏金额");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", b.newId());
            q.addProperty("tit", r.get("nme", ""));
            q.addProperty("con", r.get("con"));
            q.addProperty("tye", r.get("tye"));
            q.addProperty("price", reward.toPlainString());
            q.addProperty("buy_price", Double.parseDouble(UNLOCK_PRICE));
            q.addProperty("pub_id", r.get("mem_id"));
            q.addProperty("ste", "0");
            q.addProperty("read", "0");
            q.addProperty("dte", LawyerApi.now().substring(0, 10));
            JsonObject answer = PayApi.pay(b, user, q, r.get("pay_type"), r.get("coupon_id"), reward.toPlainString(),
                    "悬赏问答", "cnt_buy", null, () -> q.addProperty("ste", "1"));
            if ("1000".equals(Db.str(answer, "code"))) {
                b.db.insert("questions", q);
            }
            return answer;
        });
        // 问答详情：问题与回答；阅读数加一
        b.on("zxwd/011.php", r -> {
            JsonObject q = b.db.find("questions", "id", r.get("id", "-"));
            if (q == null) {
                return Backend.error("问题不存在");
            }
            q.addProperty("read", String.valueOf(Integer.parseInt(Db.str(q, "read").isEmpty() ? "0" : Db.str(q, "read")) + 1));
            JsonObject question = view(b, q);
            String memId = r.get("mem_id", "");
            boolean bought = memId.equals(Db.str(q, "pub_id")) || !b.db.where("faq_buys", f -> Db.str(f, "mem_id").equals(memId)
                    && Db.str(f, "pid").equals(Db.str(q, "id"))).isEmpty();
            question.addProperty("isBuy", bought ? 1 : 0);
            JsonArray answers = new JsonArray();
            for (JsonObject a : b.db.where("answers", a -> Db.str(a, "pid").equals(Db.str(q, "id")))) {
                JsonObject view = a.deepCopy();
                JsonObject lawyer = LawyerApi.lawyer(b, Db.str(a, "ls_id"));
                view.addProperty("ls_nme", lawyer != null ? Db.str(lawyer, "nme") : Db.str(b.db.user(Db.str(a, "ls_id")), "nme"));
                view.addProperty("ls_photo", Db.str(lawyer, "photo"));
                view.addProperty("ste_text", "2".equals(Db.str(a, "ste")) ? "已采纳" : "未采纳");
                answers.add(view);
            }
            question.addProperty("answer_num", String.valueOf(answers.size()));
            JsonObject data = new JsonObject();
            data.add("question", question);
            data.add("answer", answers);
            return Backend.ok(data);
        });
        // 解锁已结束问题的答案：pay_type 1 支付宝、2 微信（待支付），3 余额，4 年费会员，5 问答套餐
        b.on("zxwd/012.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            JsonObject q = b.db.find("questions", "id", r.get("id", "-"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            if (q == null || !"3".equals(Db.str(q, "ste"))) {
                return Backend.error("问题不存在");
            }
            JsonObject buy = new JsonObject();
            buy.addProperty("mem_id", r.get("mem_id"));
            buy.add("pid", q.get("id"));
            JsonObject order = new JsonObject();
            order.add("id", q.get("id"));
            return PayApi.pay(b, user, order, r.get("pay_type"), r.get("coupon_id"), Db.str(q, "buy_price"), "解锁答案",
                    "cnt_buy", null, () -> b.db.insert("faq_buys", buy));
        });
        // 采纳回答：问题结束，悬赏进入律师账户
        b.on("zxwd/010.php", r -> {
            JsonObject a = b.db.find("answers", "id", r.get("id", "-"));
            JsonObject q = a == null ? null : b.db.find("questions", "id", Db.str(a, "pid"));
            if (q == null) {
                return Backend.error("回答不存在");
            }
            if ("3".equals(Db.str(q, "ste"))) {
                return Backend.error("该问题已采纳答案");
            }
            a.addProperty("ste", "2");
            q.addProperty("ste", "3");
            JsonObject lawyer = b.db.user(Db.str(a, "ls_id"));
            if (lawyer != null) {
                lawyer.addProperty("money", PayApi.money(Db.str(lawyer, "money")).add(PayApi.money(Db.str(q, "price")))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
            return Backend.ok();
        });
        // 我的提问（用户）
        b.on("zxwd/008.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : b.db.where("questions", q -> Db.str(q, "pub_id").equals(r.get("mem_id")))) {
                list.add(view(b, q));
            }
            Collections.reverse(list);
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 我回答过的问题（律师）
        b.on("Lawyer/011.php", r -> {
            if (b.db.user(r.get("ls_id")) == null) {
                return Backend.error("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : b.db.where("questions", q -> !b.db.where("answers", a -> Db.str(a, "pid").equals(Db.str(q, "id"))
                    && Db.str(a, "ls_id").equals(r.get("ls_id"))).isEmpty())) {
                list.add(view(b, q));
            }
            Collections.reverse(list);
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 律师回答问题：mem_id 提问人，pid 问题，lid 律师
        b.on("Lawyer/001.php", r -> {
            JsonObject q = b.db.find("questions", "id", r.get("pid", "-"));
            JsonObject lawyer = b.db.user(r.get("lid"));
            if (q == null || !Db.str(q, "pub_id").equals(r.get("mem_id"))) {
                return Backend.error("问题不存在");
            }
            if (lawyer == null || !"1".equals(Db.str(lawyer, "tye"))) {
                return Backend.error("只有律师可以回答");
            }
            if (!"1".equals(Db.str(q, "ste")) && !"2".equals(Db.str(q, "ste"))) {
                return Backend.error("该问题已结束");
            }
            if (r.blank("con")) {
                return Backend.error("请输入回答内容");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", b.newId());
            a.add("pid", q.get("id"));
            a.addProperty("ls_id", r.get("lid"));
            a.addProperty("con", r.get("con"));
            a.addProperty("ste", "1");
            a.addProperty("dte", LawyerApi.now().substring(0, 10));
            b.db.insert("answers", a);
            q.addProperty("ste", "2");
            return Backend.ok();
        });
    }

    /** A question with its asker, type and state texts. */
    private static JsonObject view(Backend b, JsonObject q) {
        JsonObject o = q.deepCopy();
        JsonObject user = b.db.user(Db.str(q, "pub_id"));
        JsonObject type = b.db.find("faq_types", "id", Db.str(q, "tye"));
        o.addProperty("pub_nme", Db.str(user, "nme"));
        o.addProperty("pub_photo", Db.str(user, "photo"));
        o.addProperty("tye_text", Db.str(type, "nme"));
        String ste = Db.str(q, "ste");
        o.addProperty("ste_text", "0".equals(ste) ? "待支付" : "1".equals(ste) ? "待回答" : "2".equals(ste) ? "已回答" : "已结束");
        return o;
    }
}
