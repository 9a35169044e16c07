/*
 * Stand-in backend: paying and money (issue 5). Here so far: the unfinished-order guard, a
 * withdrawal (from the balance, which starts at 0) and freezing a sub-account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class PayApi implements Api {

    @Override
    public void register(Backend b) {
        // 当前未完成的订单：进行中或未支付的在线咨询
        b.on("system/009.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject rec : b.db.where("chat_records", c -> Db.str(c, "mem_id").equals(r.get("mem_id"))
                    && ("0".equals(Db.str(c, "ste")) || "0".equals(Db.str(c, "chk"))))) {
                list.add(LawyerApi.pending(rec));
            }
            return Backend.ok(list);
        });
        // 提现：从余额扣除，待结算日支付
        b.on("system/001.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            BigDecimal money = amount(r.get("money"));
            if (money == null || money.signum() <= 0) {
                return Backend.error("提现金额有误");
            }
            if (r.blank("zhanghao") || r.blank("nme")) {
                return Backend.error("请输入支付宝账号和姓名");
            }
            BigDecimal balance = amount(Db.str(user, "money"));
            if (balance == null || balance.compareTo(money) < 0) {
                return Backend.error("余额不足");
            }
            user.addProperty("money", yuan(balance.subtract(money)));
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("mem_id", Db.str(user, "mem_id"));
            record.addProperty("mem_nme", r.get("nme"));
            record.addProperty("money", yuan(money));
            record.addProperty("zhanghu", r.get("zhanghao"));
            record.addProperty("con", r.get("con", ""));
            record.addProperty("tye", r.get("tye", "支付宝"));
            record.addProperty("chk", "0");
            record.addProperty("chk_txt", "待结算");
            record.addProperty("dte", LawyerApi.now());
            b.db.insert("withdraws", record);
            return Backend.ok();
        });
        // 冻结子账户（pid 为其上级）
        b.on("user/013.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || Db.str(user, "pid").isEmpty() || "0".equals(Db.str(user, "pid"))) {
                return Backend.error("账户不存在");
            }
            if (!"0".equals(Db.str(user, "state")) && !Db.str(user, "state").isEmpty()) {
                return Backend.error("该账户已冻结");
            }
            user.addProperty("state", 1);
            return Backend.ok();
        });
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
