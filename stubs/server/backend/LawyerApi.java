/*
 * Stand-in backend: lawyers and consultations (issue 6). Here so far: a lawyer's profile and the
 * online (chat) consultation order that the chat screen starts and ends (table chat_records).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LawyerApi implements Api {

    @Override
    public void register(Backend b) {
        // 律师详情（reg 为律师的会员 id）
        b.on("dhzx/003.php", r -> {
            JsonObject lawyer = lawyer(b, r.get("id"));
            if (lawyer == null) {
                return Backend.error("律师不存在");
            }
            JsonObject view = lawyer.deepCopy();
            view.addProperty("is_collect", "0");
            return Backend.ok(view);
        });
        // 在线（图文）咨询下单
        b.on("dhzx/015.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            if (lawyer(b, r.get("ls_id")) == null) {
                return Backend.error("律师不存在");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", b.newId());
            rec.addProperty("mem_id", r.get("mem_id"));
            rec.addProperty("ls_id", r.get("ls_id"));
            rec.addProperty("dte", now());
            rec.addProperty("startTime", now());
            rec.addProperty("endTime", "");
            rec.addProperty("ste", "0");
            rec.addProperty("chk", "0");
            rec.addProperty("usr_long", "0");
            rec.addProperty("law_long", "0");
            rec.addProperty("price", "0.00");
            rec.addProperty("pay_type", "");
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
                rec.addProperty("price", chatPrice(b));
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
                list.add(pending(rec));
            }
            return Backend.ok(Backend.page(list, 1, 10));
        });
        // 在线咨询详情
        b.on("wdsw/012.php", r -> {
            JsonObject rec = b.db.find("chat_records", "id", r.get("id", "-"));
            if (rec == null) {
                return Backend.error("订单不存在");
            }
            JsonObject view = rec.deepCopy();
            view.addProperty("mem_nme", Db.str(b.db.user(Db.str(rec, "mem_id")), "nme"));
            view.addProperty("ls_nme", Db.str(lawyer(b, Db.str(rec, "ls_id")), "nme"));
            view.addProperty("chk_sm", "0".equals(Db.str(rec, "chk")) ? "未支付" : "已支付");
            return Backend.ok(view);
        });
    }

    static JsonObject lawyer(Backend b, String reg) {
        return reg == null ? null : b.db.find("lawyers", "reg", reg);
    }

    /** An unfinished chat order as the order guards list it (type 2 chat). */
    static JsonObject pending(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.add("orderid", rec.get("id"));
        o.addProperty("type", "2");
        o.addProperty("type_text", "在线咨询");
        o.add("dte", rec.get("dte"));
        o.add("ls_id", rec.get("ls_id"));
        o.add("ste", rec.get("ste"));
        o.addProperty("ste_text", "0".equals(Db.str(rec, "ste")) ? "会话中" : "未支付");
        o.add("chk", rec.get("chk"));
        return o;
    }

    private static String chatPrice(Backend b) {
        JsonElement prices = b.db.root.get("prices");
        if (prices != null && prices.isJsonArray() && prices.getAsJsonArray().size() > 0) {
            prices = prices.getAsJsonArray().get(0);
        }
        return prices != null && prices.isJsonObject() ? Db.str(prices.getAsJsonObject(), "chat_price") : "0.00";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
