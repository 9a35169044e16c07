/*
 * Stand-in backend: paying and money (issue 5). Here so far: the unfinished-order guard.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }
}
