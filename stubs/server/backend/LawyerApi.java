/*
 * Stand-in backend: lawyers and consultations — lawyer types and lists, a lawyer's
 * profile, favourites, phone / chat / booking orders, their states and ratings.
 * Tables (seed in LawyerApi.json): lawyer_types, lawyers (reg = the lawyer's member id), collects,
 * phone_records, chat_records, book_records, prices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LawyerApi implements Api {

    @Override
    public void register(Backend b) {
        // 律师类别
        b.on("dhzx/001.php", r -> Backend.ok(b.db.table("lawyer_types")));
        // 律师列表：类别 id（"0" 全部）、地区 aid、关键字 s_name（姓名、擅长领域或律所）
        b.on("dhzx/009.php", r -> {
            String type = r.get("id", "0");
            String area = r.get("aid");
            String name = r.get("s_name", "");
            List<JsonObject> list = b.db.where("lawyers", l ->
                    ("0".equals(type) || List.of(Db.str(l, "tid").split(",")).contains(type))
                            && (area == null || area.isEmpty() || area.equals(Db.str(l, "aid")))
                            && (Db.str(l, "nme").contains(name) || Db.str(l, "labels").contains(name)
                            || Db.str(l, "company").contains(name)));
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 律师详情（含是否已收藏）
        b.on("dhzx/003.php", r -> {
            JsonObject lawyer = lawyer(b, r.get("id"));
            if (lawyer == null) {
                return Backend.error("律师不存在");
            }
            JsonObject view = lawyer.deepCopy();
            view.addProperty("is_collect", collect(b, r.get("mem_id"), r.get("id")) == null ? "0" : "1");
            return Backend.ok(view);
        });
        // 收藏 / 取消收藏
        b.on("dhzx/011.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            if (lawyer(b, r.get("ls_id")) == null) {
                return Backend.error("律师不存在");
            }
            JsonObject old = collect(b, r.get("mem_id"), r.get("ls_id"));
            if ("1".equals(r.get("is_sc")) && old == null) {
                JsonObject row = new JsonObject();
                row.addProperty("mem_id", r.get("mem_id"));
                row.addProperty("ls_id", r.get("ls_id"));
                b.db.insert("collects", row);
            } else if ("0".equals(r.get("is_sc")) && old != null) {
                b.db.remove("collects", old);
            }
            return Backend.ok();
        });
        // 我收藏的律师
        b.on("dhzx/012.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : b.db.where("collects", c -> Db.str(c, "mem_id").equals(r.get("mem_id")))) {
                JsonObject lawyer = lawyer(b, Db.str(c, "ls_id"));
                if (lawyer != null) {
                    list.add(lawyer);
                }
            }
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });

        // 电话咨询下单：返回中转号码
        b.on("dhzx/004.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            JsonObject lawyer = lawyer(b, r.get("ls_id"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            if (lawyer == null) {
                return Backend.error("律师不存在");
            }
            JsonObject rec = order(b, r.get("mem_id"), r.get("ls_id"));
            rec.addProperty("telA", Db.str(user, "phe"));
            rec.addProperty("telB", Db.str(lawyer, "phe"));
            rec.addProperty("telX", "0251860" + rec.get("id").getAsString());
            rec.addProperty("longs", "");
            rec.addProperty("price", price(b, "call_price"));
            b.db.insert("phone_records", rec);
            JsonObject data = new JsonObject();
            data.add("id", rec.get("id"));
            data.add("tel", rec.get("telX"));
            return Backend.ok(data);
        });
        // 在线（图文）咨询下单
        b.on("dhzx/015.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            if (lawyer(b, r.get("ls_id")) == null) {
                return Backend.error("律师不存在");
            }
            JsonObject rec = order(b, r.get("mem_id"), r.get("ls_id"));
            rec.addProperty("ste", "0");
            rec.addProperty("endTime", "");
            rec.addProperty("usr_long", "0");
            rec.addProperty("law_long", "0");
            rec.addProperty("price", "0.00");
            b.db.insert("chat_records", rec);
            JsonObject data = new JsonObject();
            data.add("id", rec.get("id"));
            return Backend.ok(data);
        });
        // 结束在线咨询：律师回复少于 20 字免费，否则按在线咨询价计费
        b.on("dhzx/016.php", r -> {
            JsonObject rec = b.db.find("chat_records", "id", r.get("id", "-"));
            if (rec == null) {
                return Backend.error("订单不存在");
            }
            if (!"0".equals(Db.str(rec, "ste"))) {
                return Backend.error("咨询已结束");
            }
            int lawyerWords = r.num("law_long", 0);
            rec.addProperty("ste", "1");
            rec.addProperty("endTime", now());
            rec.addProperty("usr_long", String.valueOf(r.num("usr_long", 0)));
            rec.addProperty("law_long", String.valueOf(lawyerWords));
            if (lawyerWords < 20) {
                rec.addProperty("price", "0.00");
                rec.addProperty("chk", "1");
            } else {
                rec.addProperty("price", price(b, "chat_price"));
            }
            JsonObject data = new JsonObject();
            data.add("id", rec.get("id"));
            return Backend.ok(data);
        });
        // 与该律师进行中的在线咨询
        b.on("system/012.php", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : b.db.where("chat_records", c -> Db.str(c, "mem_id").equals(r.get("mem_id"))
                    && Db.str(c, "ls_id").equals(r.get("ls_id")) && "0".equals(Db.str(c, "ste")))) {
                list.add(pending(rec, "2"));
            }
            return Backend.ok(Backend.page(list, 1, 10));
        });
        // 预约见面下单：pay_type 1 支付宝、2 微信（待支付），3 余额，4 年费会员，5 套餐
        b.on("dhzx/007.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            if (lawyer(b, r.get("ls_id")) == null) {
                return Backend.error("律师不存在");
            }
            if (r.blank("dte")) {
                return Backend.error("请选择时间");
            }
            if (r.blank("adr")) {
                return Backend.error("请输入地点");
            }
            String price = price(b, "yy_price");
            JsonObject rec = order(b, r.get("mem_id"), r.get("ls_id"));
            rec.addProperty("meet_time", r.get("dte"));
            rec.addProperty("adr", r.get("adr"));
            rec.addProperty("ste", "0");
            rec.addProperty("price", price);
            rec.addProperty("pay_type", r.get("pay_type", ""));
            rec.addProperty("chk", "0");
            JsonObject answer = PayApi.pay(b, user, rec, r.get("pay_type"), null, price, "预约咨询", "cnt_yy",
                    r.get("ls_id"), () -> rec.addProperty("chk", "1"));
            if ("1000".equals(Db.str(answer, "code"))) {
                b.db.insert("book_records", rec);
            }
            return answer;
        });

        // 我的电话 / 在线 / 预约咨询：律师按 ls_id，用户按 mem_id
        b.on("wdsw/001.php", r -> records(b, r, "phone_records"));
        b.on("wdsw/008.php", r -> records(b, r, "chat_records"));
        b.on("wdsw/003.php", r -> records(b, r, "book_records"));
        // 订单详情
        b.on("wdsw/007.php", r -> detail(b, "phone_records", r.get("id")));
        b.on("wdsw/012.php", r -> detail(b, "chat_records", r.get("id")));
        b.on("wdsw/009.php", r -> detail(b, "book_records", r.get("id")));
        // 律师同意（1）/ 拒绝（2）预约
        b.on("lawyer_yy/007.php", r -> {
            JsonObject rec = b.db.find("book_records", "id", r.get("yy_id", "-"));
            if (rec == null) {
                return Backend.error("订单不存在");
            }
            if (!"0".equals(Db.str(rec, "ste"))) {
                return Backend.error("订单已处理");
            }
            if (!"1".equals(r.get("chk")) && !"2".equals(r.get("chk"))) {
                return Backend.error("参数错误");
            }
            rec.addProperty("ste", r.get("chk"));
            return Backend.ok();
        });
        // 用户确认已见面（8）
        b.on("wdsw/004.php", r -> {
            JsonObject rec = b.db.find("book_records", "id", r.get("id", "-"));
            if (rec == null) {
                return Backend.error("订单不存在");
            }
            if (!"8".equals(r.get("ste")) || !"1".equals(Db.str(rec, "ste"))) {
                return Backend.error("律师尚未同意该预约");
            }
            rec.addProperty("ste", "8");
            return Backend.ok();
        });
        // 评价：tye 1 电话，2 预约，6 在线咨询（3 文书见文书的订单表）
        b.on("wscl/008.php", r -> {
            String table = "1".equals(r.get("tye")) ? "phone_records" : "2".equals(r.get("tye")) ? "book_records"
                    : "6".equals(r.get("tye")) ? "chat_records" : "3".equals(r.get("tye")) ? "papers" : null;
            JsonObject rec = table == null ? null : b.db.find(table, "id", r.get("pid", "-"));
            if (rec == null) {
                return Backend.error("订单不存在");
            }
            if (!Db.str(rec, "mem_id").equals(r.get("mem_id"))) {
                return Backend.error("只能评价自己的订单");
            }
            if (!Db.str(rec, "xing").isEmpty()) {
                return Backend.error("已评价");
            }
            rec.addProperty("xing", String.valueOf(r.num("xing", 0)));
            rec.addProperty("pl_con", r.get("con", ""));
            rec.addProperty("pl_dte", now());
            return Backend.ok();
        });
    }

    static JsonObject lawyer(Backend b, String reg) {
        return reg == null ? null : b.db.find("lawyers", "reg", reg);
    }

    private static JsonObject collect(Backend b, String memId, String lawyerId) {
        List<JsonObject> rows = b.db.where("collects", c -> Db.str(c, "mem_id").equals(memId)
                && Db.str(c, "ls_id").equals(lawyerId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A global price from the prices table (index/003.php answers the same row). */
    static String price(Backend b, String key) {
        JsonArray rows = b.db.table("prices");
        return rows.size() == 0 ? "0.00" : Db.str(rows.get(0).getAsJsonObject(), key);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The fields every consultation order starts with: unpaid, not rated. */
    private static JsonObject order(Backend b, String memId, String lawyerId) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", b.newId());
        rec.addProperty("mem_id", memId);
        rec.addProperty("ls_id", lawyerId);
        rec.addProperty("dte", now());
        rec.addProperty("startTime", now());
        rec.addProperty("chk", "0");
        rec.addProperty("pay_type", "");
        rec.addProperty("xing", "");
        rec.addProperty("pl_con", "");
        return rec;
    }

    /** An unfinished order as system/012.php lists it (type 1 phone, 2 chat). */
    static JsonObject pending(JsonObject rec, String type) {
        JsonObject o = new JsonObject();
        o.add("orderid", rec.get("id"));
        o.addProperty("type", type);
        o.addProperty("type_text", "1".equals(type) ? "电话咨询" : "在线咨询");
        o.add("dte", rec.get("dte"));
        o.add("ls_id", rec.get("ls_id"));
        o.addProperty("ste", Db.str(rec, "ste").isEmpty() ? "1" : Db.str(rec, "ste"));
        o.addProperty("ste_text", "0".equals(Db.str(rec, "ste")) ? "会话中" : "未支付");
        o.add("chk", rec.get("chk"));
        return o;
    }

    private static Object records(Backend b, Backend.Request r, String table) {
        String lawyerId = r.get("ls_id");
        String memId = r.get("mem_id");
        if (b.db.user(lawyerId != null ? lawyerId : memId) == null) {
            return Backend.error("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : b.db.where(table, o -> lawyerId != null ? Db.str(o, "ls_id").equals(lawyerId)
                : Db.str(o, "mem_id").equals(memId))) {
            list.add(view(b, rec));
        }
        Collections.reverse(list);
        return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
    }

    private static Object detail(Backend b, String table, String id) {
        JsonObject rec = id == null ? null : b.db.find(table, "id", id);
        return rec == null ? Backend.error("订单不存在") : Backend.ok(view(b, rec));
    }

    /** An order with the names, photos and state texts of its two sides. */
    private static JsonObject view(Backend b, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        JsonObject user = b.db.user(Db.str(rec, "mem_id"));
        JsonObject lawyer = lawyer(b, Db.str(rec, "ls_id"));
        o.addProperty("mem_nme", Db.str(user, "nme"));
        o.addProperty("mem_photo", Db.str(user, "photo"));
        o.addProperty("mem_cpn", Db.str(user, "cpn"));
        o.addProperty("ls_nme", Db.str(lawyer, "nme"));
        o.addProperty("ls_photo", Db.str(lawyer, "photo"));
        o.addProperty("ls_cpn", Db.str(lawyer, "company"));
        o.addProperty("ls_adr", Db.str(lawyer, "region"));
        o.addProperty("chk_sm", "0".equals(Db.str(rec, "chk")) ? "未支付" : "已支付");
        String ste = Db.str(rec, "ste");
        o.addProperty("ste_sm", "0".equals(ste) ? "等待中" : "1".equals(ste) ? "已同意" : "2".equals(ste) ? "已拒绝"
                : "7".equals(ste) || "8".equals(ste) ? "已完成" : "10".equals(ste) ? "已取消" : "");
        if ("1".equals(Db.str(rec, "chk")) && !o.has("got_price")) {
            o.add("got_price", rec.get("price"));
        }
        return o;
    }
}
