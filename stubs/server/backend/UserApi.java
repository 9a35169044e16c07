/*
 * Stand-in backend: accounts — log in, register, the user record (issue 4).
 */
package backend;

import com.google.gson.JsonObject;

final class UserApi implements Api {

    @Override
    public void register(Backend b) {
        // 账号密码登录：usr 为手机号或账号，pwd 为 MD5
        b.on("user/003.php", r -> {
            JsonObject user = b.db.find("users", "phe", r.get("usr", "-"));
            if (user == null) {
                user = b.db.find("users", "usr", r.get("usr", "-"));
            }
            if (user == null || !Db.str(user, "pwd").equals(r.get("pwd"))) {
                return Backend.error("账号或密码错误");
            }
            return Backend.ok(view(user));
        });
        // 用户信息
        b.on("user/014.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            return user == null ? Backend.error("用户不存在") : Backend.ok(view(user));
        });
        // 修改用户信息（积分任务“完善公司信息”用到 cpn、eml）
        b.on("user/004.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            for (String key : new String[]{"nme", "usr", "cpn", "eml"}) {
                if (r.get(key) != null) {
                    user.addProperty(key, r.get(key));
                }
            }
            return Backend.ok();
        });
    }

    /** The record as UserResp reads it, without the password. */
    static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pwd");
        return copy;
    }
}
