/*
 * Stand-in backend: document services (papers) — ordering a paper (paid through
 * PayApi.pay), the client's and the lawyer's lists, the detail, revision records, the client's
 * reply, completion, cancelling and the lawyer letter's proof.
 * Table "papers" (the order; chk is its state: 99 unpaid, 88 paid and waiting (the client may still
 * cancel), 0 waiting for a new revision, 1 revised (the client confirms or asks for changes),
 * 8 confirmed by the client, 10 cancelled) and "paper_records" (the lawyer's revisions, each with
 * the client's reply). Every order goes to the platform's document lawyer, seed user 4.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PaperApi implements Api {

    /** The lawyer who handles document orders (seed 13800000004). */
    static final String LAWYER = "4";

    /** Order fields sent by the client as they are. */
    private static final List<String> FIELDS = Arrays.asList("dlf", "mod_req", "phe", "adr", "other_name",
            "recovery_amount", "receive_name", "our_name", "fle", "fle_nme", "chat", "chat_time", "case_id");

    @Override
    public void register(Backend b) {
        // 客户提交文书：tye 1 文书审核 299 元，2 文书草拟 399 元，3 律师函 699 元；按 pay_type 付款
        b.on("wscl/001.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            String tye = r.get("tye", "");
            String price = "1".equals(tye) ? "299" : "2".equals(tye) ? "399" : "3".equals(tye) ? "699" : null;
            if (price == null) {
                return Backend.error("文书类型有误");
            }
            if (r.blank("mod_req")) {
                return Backend.error("请输入您的要求");
            }
            if ("3".equals(tye) && (r.blank("phe") || r.blank("adr") || r.blank("other_name"))) {
                return Backend.error("请填写律师函的联系方式、收件地址和对方名称");
            }
            JsonObject lawyer = b.db.user(LAWYER);
            JsonObject paper = new JsonObject();
            paper.addProperty("id", b.newId());
            paper.addProperty("mem_id", Db.str(user, "mem_id"));
            paper.addProperty("mem_nme", Db.str(user, "nme"));
            paper.addProperty("ls_id", LAWYER);
            paper.addProperty("ls_nme", Db.str(lawyer, "nme"));
            paper.addProperty("tye", tye);
            String req = r.get("mod_req");
            paper.addProperty("nme", req.length() > 20 ? req.substring(0, 20) + "…" : req);
            for (String key : FIELDS) {
                paper.addProperty(key, r.get(key, ""));
            }
            paper.addProperty("price", price + ".00");
            paper.addProperty("chk", "99");
            paper.addProperty("dte", PayApi.now());
            paper.addProperty("xing", "");
            paper.addProperty("pl_con", "");
            paper.addProperty("un_read", "0");
            JsonObject answer = PayApi.pay(b, user, paper, r.get("pay_type"), r.get("coupon_id"), price,
                    typeText(tye), "cnt_doc", LAWYER, () -> paper.addProperty("chk", "88"));
            if ("1000".equals(Db.str(answer, "code"))) {
                b.db.insert("papers", paper);
            }
            return answer;
        });
        // 我的文书：tye 0 全部，1–3 按类型；s_name 搜索要求
        b.on("wscl/002.php", r -> list(b, r, "mem_id", r.get("mem_id")));
        // 律师的文书（已付款的）
        b.on("Lawyer/002.php", r -> list(b, r, "ls_id", r.get("ls_id")));
        // 文书详情：本人或承办律师可看
        b.on("wscl/011.php", r -> {
            JsonObject paper = b.db.find("papers", "id", r.get("ws_id", "-"));
            if (paper == null || !(Db.str(paper, "mem_id").equals(r.get("mem_id")) || Db.str(paper, "ls_id").equals(r.get("mem_id")))) {
                return Backend.error("文书不存在");
            }
            JsonObject view = paper.deepCopy();
            view.add("fle_arr", split(Db.str(paper, "fle")));
            view.add("fle_nme_arr", split(Db.str(paper, "fle_nme")));
            return Backend.ok(view);
        });
        // 修改记录
        b.on("wscl/009.php", r -> Backend.ok(Backend.page(b.db.where("paper_records",
                o -> Db.str(o, "ws_id").equals(r.get("ws_id"))), r.num("pge", 1), r.num("cnt", 10))));
        // 取消文书：仅付款后、律师处理前；退回余额或套餐次数
        b.on("wscl/003.php", r -> {
            JsonObject paper = b.db.find("papers", "id", r.get("ws_id", "-"));
            if (paper == null || !Db.str(paper, "mem_id").equals(r.get("mem_id"))) {
                return Backend.error("文书不存在");
            }
            if (!"88".equals(Db.str(paper, "chk"))) {
                return Backend.error("律师已开始处理，不能取消");
            }
            paper.addProperty("chk", "10");
            JsonObject user = b.db.user(r.get("mem_id"));
            if ("3".equals(Db.str(paper, "pay_type"))) {
                user.addProperty("money", PayApi.yuan(PayApi.amount(Db.str(user, "money"))
                        .add(PayApi.amount(Db.str(paper, "pay_price")))));
            } else if ("5".equals(Db.str(paper, "pay_type"))) {
                JsonObject count = PayApi.mealOf(b, r.get("mem_id"));
                count.addProperty("cnt_doc", String.valueOf(Integer.parseInt(Db.str(count, "cnt_doc")) + 1));
            }
            return Backend.ok();
        });
        // 律师添加修改记录（fle 为律师的文件，ls_chat 为律师的语音）
        b.on("Lawyer/005.php", r -> {
            JsonObject paper = b.db.find("papers", "id", r.get("ws_id", "-"));
            if (paper == null || !Db.str(paper, "ls_id").equals(r.get("ls_id"))) {
                return Backend.error("文书不存在");
            }
            if (!Arrays.asList("88", "0", "1").contains(Db.str(paper, "chk"))) {
                return Backend.error("该文书订单已结束");
            }
            if (r.blank("yq")) {
                return Backend.error("请输入内容");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("ws_id", Db.str(paper, "id"));
            record.addProperty("nme", r.get("nme", ""));
            record.addProperty("yq", r.get("yq"));
            record.addProperty("dte", PayApi.now());
            record.addProperty("fle", r.get("fle", ""));
            record.addProperty("fle_nme", r.get("fle_nme", ""));
            record.addProperty("ws_tit", r.get("fle_nme", ""));
            record.addProperty("ls_chat", r.get("ls_chat", ""));
            record.addProperty("chat_time", r.get("chat_time", ""));
            record.addProperty("con", "");
            record.addProperty("chat", "");
            record.addProperty("fle2", "");
            record.addProperty("fle_nme2", "");
            record.addProperty("mem_reply_time", "");
            b.db.insert("paper_records", record);
            paper.addProperty("chk", "1");
            return Backend.ok();
        });
        // 客户对修改记录提出修改意见（ws_id 为修改记录）：文书回到等待律师修改
        b.on("wscl/007.php", r -> {
            JsonObject record = b.db.find("paper_records", "id", r.get("ws_id", "-"));
            JsonObject paper = record == null ? null : b.db.find("papers", "id", Db.str(record, "ws_id"));
            if (paper == null) {
                return Backend.error("修改记录不存在");
            }
            if (!Db.str(record, "con").isEmpty() || !Db.str(record, "mem_reply_time").isEmpty()) {
                return Backend.error("已提交过修改意见");
            }
            if (!"1".equals(Db.str(paper, "chk"))) {
                return Backend.error("当前状态不能提出修改");
            }
            if (r.blank("ws_con") && r.blank("chat") && r.blank("fle")) {
                return Backend.error("请填写内容");
            }
            record.addProperty("con", r.get("ws_con", ""));
            record.addProperty("chat", r.get("chat", ""));
            record.addProperty("fle2", r.get("fle", ""));
            record.addProperty("fle_nme2", r.get("fle_nme", ""));
            record.addProperty("mem_reply_time", PayApi.now());
            paper.addProperty("chk", "0");
            return Backend.ok();
        });
        // 客户确认完成
        b.on("wscl/010.php", r -> {
            JsonObject paper = b.db.find("papers", "id", r.get("ws_id", "-"));
            if (paper == null) {
                return Backend.error("文书不存在");
            }
            if (!"1".equals(Db.str(paper, "chk"))) {
                return Backend.error("律师尚未完成该文书");
            }
            paper.addProperty("chk", "8");
            return Backend.ok();
        });
        // 律师上传律师函寄送凭证
        b.on("Lawyer/012.php", r -> {
            JsonObject paper = b.db.find("papers", "id", r.get("ws_id", "-"));
            if (paper == null || !"3".equals(Db.str(paper, "tye"))) {
                return Backend.error("律师函不存在");
            }
            if (r.blank("ls_con") || r.blank("lawyer_letter") || r.blank("voucher")) {
                return Backend.error("请填写留言并上传凭证和律师函照片");
            }
            paper.addProperty("ls_con", r.get("ls_con"));
            paper.addProperty("lawyer_letter", r.get("lawyer_letter"));
            paper.addProperty("voucher", r.get("voucher"));
            return Backend.ok();
        });
    }

    private static JsonObject list(Backend b, Backend.Request r, String key, String id) {
        String tye = r.get("tye", "0");
        String search = r.get("s_name", "");
        boolean lawyer = "ls_id".equals(key);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paper : b.db.where("papers", o -> Db.str(o, key).equals(id)
                && ("0".equals(tye) || tye.equals(Db.str(o, "tye")))
                && Db.str(o, "mod_req").contains(search)
                && !(lawyer && "99".equals(Db.str(o, "chk"))))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "nme", "tye", "ls_nme", "chk", "mem_nme", "dte", "un_read"}) {
                row.addProperty(field, Db.str(paper, field));
            }
            row.addProperty("chk_text", state(Db.str(paper, "chk")));
            rows.add(0, row);
        }
        return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
    }

    private static String state(String chk) {
        switch (chk) {
            case "0":
            case "88":
                return "等待中";
            case "1":
                return "已完成";
            case "2":
            case "7":
            case "8":
                return "已结束";
            case "10":
                return "已取消";
            default:
                return "未付款";
        }
    }

    private static String typeText(String tye) {
        return "1".equals(tye) ? "文书审核" : "2".equals(tye) ? "文书草拟" : "律师函";
    }

    private static JsonArray split(String list) {
        JsonArray array = new JsonArray();
        for (String item : list.split(",")) {
            if (!item.isEmpty()) {
                array.add(item);
            }
        }
        return array;
    }
}
