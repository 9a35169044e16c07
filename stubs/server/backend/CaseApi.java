/*
 * Stand-in backend: cases (issue 8). Here so far: whether two members share a case (table cases,
 * with members [{uid, type}] and invites [{uid, law_state}]; an invite counts once accepted).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CaseApi implements Api {

    @Override
    public void register(Backend b) {
        // 两人是否同在一个案件中（案件内沟通）
        b.on("case/018.php", r -> {
            String lid = r.get("lid");
            String uid = r.get("uid");
            JsonObject data = new JsonObject();
            boolean shared = lid != null && !lid.equals(uid) && !b.db.where("cases", c -> joined(c, lid) && joined(c, uid)).isEmpty();
            data.addProperty("have_case", shared ? 1 : 0);
            return Backend.ok(data);
        });
    }

    private static boolean joined(JsonObject c, String uid) {
        return find(c.getAsJsonArray("members"), uid) != null || "1".equals(Db.str(find(c.getAsJsonArray("invites"), uid), "law_state"));
    }

    private static JsonObject find(JsonArray people, String uid) {
        if (people == null || uid == null) {
            return null;
        }
        for (JsonElement e : people) {
            if (uid.equals(Db.str(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
