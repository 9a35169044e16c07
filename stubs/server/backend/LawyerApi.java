/*
 * Stand-in backend: lawyers and consultations (issue 6).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

final class LawyerApi implements Api {

    @Override
    public void register(Backend b) {
        // 律师类别
        b.on("dhzx/001.php", r -> Backend.ok(b.db.table("lawyer_types")));
        // 律师列表：类别 id（0 为全部）、区域 aid、姓名 s_name
        b.on("dhzx/009.php", r -> {
            List<JsonObject> lawyers = b.db.where("lawyers", o -> (r.blank("id") || "0".equals(r.get("id")) || r.get("id").equals(Db.str(o, "tid")))
                    && (r.blank("aid") || r.get("aid").equals(Db.str(o, "aid")))
                    && (r.blank("s_name") || Db.str(o, "nme").contains(r.get("s_name").trim())));
            return Backend.ok(Backend.page(lawyers, r.num("pge", 1), r.num("cnt", 10)));
        });
    }
}
