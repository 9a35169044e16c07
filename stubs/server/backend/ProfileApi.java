/*
 * Stand-in backend: profile, settings, feedback, sharing, legal check-up (issue 12).
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class ProfileApi implements Api {

    @Override
    public void register(Backend b) {
        // 意见反馈（举报也经此提交）：tit, con, imgurl（图片地址的 JSON 数组）
        b.on("wdsw/011.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            if (r.blank("tit")) {
                return Backend.error("请输入标题");
            }
            if (r.blank("con")) {
                return Backend.error("请输入问题描述");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", b.newId());
            feedback.addProperty("mem_id", r.get("mem_id"));
            feedback.addProperty("tit", r.get("tit"));
            feedback.addProperty("con", r.get("con"));
            feedback.addProperty("imgurl", r.get("imgurl", "[]"));
            feedback.addProperty("dte", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            b.db.insert("feedback", feedback);
            return Backend.ok();
        });
    }
}
