/*
 * Stand-in backend: the start: home tab, actions tab, Me tab (issue 3).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomeApi implements Api {

    @Override
    public void register(Backend b) {
        // 全局价格（表 prices 的一行）
        b.on("index/003.php", r -> {
            JsonArray rows = b.db.table("prices");
            return rows.size() == 0 ? Backend.error("暂无价格") : Backend.ok(rows.get(0));
        });
        // 我的套餐：is_tc 是否有套餐，count 余量（tye 1 年费会员，2 新人套餐）；未登录即无套餐
        b.on("taocan/005.php", r -> {
            JsonObject meal = meal(b, r.get("mem_id"));
            JsonObject data = new JsonObject();
            data.addProperty("is_tc", meal == null ? "0" : "1");
            JsonObject count = meal == null ? new JsonObject() : meal.deepCopy();
            for (String key : new String[]{"cnt_yy", "cnt_chat", "cnt_call", "cnt_doc", "cnt_buy", "tye"}) {
                if (!count.has(key)) {
                    count.addProperty(key, "0");
                }
            }
            data.add("count", count);
            return Backend.ok(data);
        });
    }

    /** The member's package (table meals), or null. */
    static JsonObject meal(Backend b, String memId) {
        return memId == null ? null : b.db.find("meals", "mem_id", memId);
    }
}
