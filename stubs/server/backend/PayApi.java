/*
 * Stand-in backend: paying and money (issue 5).
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class PayApi implements Api {

    @Override
    public void register(Backend b) {
        // 积分获取：tye 2 完善企业信息；记入积分记录，加到 jifen
        b.on("system/007.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            int num = r.num("num", 0);
            if (user == null || num <= 0) {
                return Backend.error("参数错误");
            }
            String jifen = Db.str(user, "jifen");
            user.addProperty("jifen", String.valueOf((jifen.isEmpty() ? 0 : Integer.parseInt(jifen)) + num));
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("mem_id", Db.str(user, "mem_id"));
            record.addProperty("num", String.valueOf(num));
            record.addProperty("tye", r.get("tye", ""));
            record.addProperty("tye_text", "2".equals(r.get("tye")) ? "完善企业信息" : "积分奖励");
            record.addProperty("dte", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            b.db.insert("points", record);
            return Backend.ok();
        });
    }
}
