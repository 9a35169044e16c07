/*
 * Stand-in backend: news, message boxes and events — article and box details, event
 * details (which mark the event read for the user), and the comments under an article or box.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class NewsApi implements Api {

    @Override
    public void register(Backend b) {
        // 资讯详情：data 为只含该篇的列表
        b.on("message/002.php", r -> detail(b, "news", r.get("id", "-"), "资讯不存在"));
        // 法律小盒子（锦囊）
        b.on("message/005.php", r -> {
            List<JsonObject> boxs = b.db.where("boxs", o -> r.blank("s_name") || Db.str(o, "tit").contains(r.get("s_name")));
            return Backend.ok(Backend.page(boxs, r.num("pge", 1), r.num("cnt", 10)));
        });
        b.on("message/006.php", r -> detail(b, "boxs", r.get("id", "-"), "内容不存在"));
        // 活动详情：带 mem_id 时记为该用户已读
        b.on("message/004.php", r -> {
            JsonObject activity = b.db.find("activitys", "id", r.get("id", "-"));
            if (activity == null) {
                return Backend.error("活动不存在");
            }
            String memId = r.get("mem_id");
            if (b.db.user(memId) != null && b.db.where("activity_reads",
                    o -> Db.str(o, "mem_id").equals(memId) && Db.str(o, "aid").equals(Db.str(activity, "id"))).isEmpty()) {
                JsonObject read = new JsonObject();
                read.addProperty("mem_id", memId);
                read.addProperty("aid", Db.str(activity, "id"));
                b.db.insert("activity_reads", read);
            }
            JsonArray data = new JsonArray();
            data.add(activity);
            return Backend.ok(data);
        });
        // 评论列表：aid 为资讯或锦囊的 id，最新在前
        b.on("comment/002.php", r -> {
            List<JsonObject> comments = new ArrayList<>(b.db.where("comments", o -> Db.str(o, "aid").equals(r.get("aid"))));
            Collections.reverse(comments);
            return Backend.ok(Backend.page(comments, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 发表评论：userId2 为被回复者（0 为直接评论）
        b.on("comment/001.php", r -> {
            String aid = r.get("postId", "-");
            if (b.db.find("news", "id", aid) == null && b.db.find("boxs", "id", aid) == null) {
                return Backend.error("文章不存在");
            }
            JsonObject user = b.db.user(r.get("userId"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            if (r.blank("content")) {
                return Backend.error("请输入评论内容");
            }
            JsonObject to = "0".equals(r.get("userId2", "0")) ? null : b.db.user(r.get("userId2"));
            if (!"0".equals(r.get("userId2", "0")) && to == null) {
                return Backend.error("回复的用户不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", b.newId());
            comment.addProperty("aid", aid);
            // a reply names the replied-to author first and the replier second (as CommentsAdapter reads it)
            JsonObject first = to == null ? user : to;
            comment.addProperty("userId", Db.str(first, "mem_id"));
            comment.addProperty("userName", Db.str(first, "nme"));
            comment.addProperty("userPhoto", Db.str(first, "photo"));
            comment.addProperty("userId2", to == null ? "0" : Db.str(user, "mem_id"));
            comment.addProperty("userName2", to == null ? "无" : Db.str(user, "nme"));
            comment.addProperty("userPhoto2", to == null ? "" : Db.str(user, "photo"));
            comment.addProperty("content", r.get("content").trim());
            comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.db.insert("comments", comment);
            return Backend.ok();
        });
    }

    private static Object detail(Backend b, String table, String id, String missing) {
        JsonObject item = b.db.find(table, "id", id);
        if (item == null) {
            return Backend.error(missing);
        }
        JsonArray data = new JsonArray();
        data.add(item);
        return Backend.ok(data);
    }
}
