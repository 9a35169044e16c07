/*
 * Stand-in backend: lawyers and consultations (issue 6).
 */
package backend;

import com.google.gson.JsonObject;

final class LawyerApi implements Api {

    @Override
    public void register(Backend b) {
        // 评价：tye 1 电话，2 预约，6 在线咨询，3 文书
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
            rec.addProperty("pl_dte", PayApi.now());
            return Backend.ok();
        });
    }
}
