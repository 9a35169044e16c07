/*
 * Stand-in backend: cases (issue 8).
 */
package backend;

import com.google.gson.JsonObject;

final class CaseApi implements Api {

    @Override
    public void register(Backend b) {
        // 发票信息：每个用户一份，tye 0 普票 / 1 专票
        b.on("wdsw/017.php", r -> {
            JsonObject invoice = b.db.find("invoices", "mem_id", r.get("mem_id", "-"));
            return invoice == null ? Backend.ok() : Backend.ok(invoice);
        });
        b.on("wdsw/016.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            for (String key : new String[]{"company", "number", "address", "phone", "khh", "khh_num"}) {
                if (r.blank(key)) {
                    return Backend.error("发票信息不完整");
                }
            }
            JsonObject invoice = b.db.find("invoices", "mem_id", r.get("mem_id"));
            if (invoice == null) {
                invoice = new JsonObject();
                invoice.addProperty("id", b.newId());
                invoice.addProperty("mem_id", r.num("mem_id", 0));
                b.db.insert("invoices", invoice);
            }
            invoice.addProperty("tye", r.num("tye", 0));
            for (String key : new String[]{"company", "number", "address", "phone", "khh", "khh_num"}) {
                invoice.addProperty(key, r.get(key));
            }
            return Backend.ok();
        });
    }
}
