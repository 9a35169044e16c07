/*
 * Stand-in backend: the start: home tab, actions tab, Me tab (issue 3).
 */
package backend;

import com.google.gson.JsonObject;

final class HomeApi implements Api {

    @Override
    public void register(Backend b) {
        // 我的套餐：用户记录的 setmeal {is_tc, count}，由 taocan/003.php 购买（PayApi）
        b.on("taocan/005.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            PayApi.mealOf(b, r.get("mem_id"));
            return Backend.ok(user.get("setmeal"));
        });
    }
}
