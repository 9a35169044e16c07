/*
 * Stand-in backend: the start — home tab (banner, news, hot questions, recommended lawyers,
 * contract strip, activities), the Me tab (package state, badges, lawyer online state) and the
 * global prices the main screen stores.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class HomeApi implements Api {

    private final Random random = new Random();

    @Override
    public void register(Backend b) {
        // 轮播图
        b.on("message/099.php", r -> Backend.ok(b.db.table("banners")));
        // 资讯：标题含 s_name，最新在前
        b.on("message/001.php", r -> {
            List<JsonObject> news = b.db.where("news", o -> r.blank("s_name") || Db.str(o, "tit").contains(r.get("s_name")));
            return Backend.ok(Backend.page(news, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 换一批问答：ste 状态的问题中随机取 cnt 条
        b.on("index/001.php", r -> Backend.ok(Backend.page(shuffled(b.db.where("questions",
                o -> r.blank("ste") || r.get("ste").equals(Db.str(o, "ste")))), 1, r.num("cnt", 2))));
        // 换一批律师
        b.on("index/002.php", r -> Backend.ok(Backend.page(shuffled(b.db.where("lawyers", o -> true)), 1, r.num("cnt", 3))));
        // 合同：id 为类别（空或“全部”的 0 为全部），s_name 搜标题
        b.on("htk/002.php", r -> {
            List<JsonObject> contracts = b.db.where("contracts", o -> (r.blank("id") || "0".equals(r.get("id")) || r.get("id").equals(Db.str(o, "tid")))
                    && (r.blank("s_name") || Db.str(o, "tit").contains(r.get("s_name"))));
            return Backend.ok(Backend.page(contracts, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 下载前取合同地址：须登录
        b.on("htk/004.php", r -> {
            JsonObject contract = b.db.find("contracts", "id", r.get("id", "-"));
            if (contract == null) {
                return Backend.error("合同不存在");
            }
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", Db.str(contract, "url"));
            return Backend.ok(data);
        });
        // 下载记录：下载次数加一
        b.on("htk/003.php", r -> {
            JsonObject contract = b.db.find("contracts", "id", r.get("id", "-"));
            if (contract == null) {
                return Backend.error("合同不存在");
            }
            contract.addProperty("xz", String.valueOf(Integer.parseInt(Db.str(contract, "xz").isEmpty() ? "0" : Db.str(contract, "xz")) + 1));
            return Backend.ok();
        });
        // 活动：带 mem_id 时 unread 为该用户未读的活动数
        b.on("message/003.php", r -> {
            List<JsonObject> items = new ArrayList<>();
            int unread = 0;
            for (JsonObject activity : b.db.where("activitys", o -> true)) {
                JsonObject item = activity.deepCopy();
                boolean read = !r.blank("mem_id") && b.db.where("activity_reads",
                        o -> Db.str(o, "mem_id").equals(r.get("mem_id")) && Db.str(o, "aid").equals(Db.str(activity, "id"))).size() > 0;
                item.addProperty("isRead", read ? "1" : "0");
                unread += read ? 0 : 1;
                items.add(item);
            }
            JsonObject data = Backend.page(items, r.num("pge", 1), r.num("cnt", 10));
            data.addProperty("unread", String.valueOf(r.blank("mem_id") ? 0 : unread));
            return Backend.ok(data);
        });
        // 我的套餐：用户记录的 setmeal {is_tc, count}，由 taocan/003.php 购买（PayApi）
        b.on("taocan/005.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                // 未登录：没有套餐
                return Backend.ok(PayApi.noMeal());
            }
            PayApi.mealOf(b, Db.str(user, "mem_id"));
            return Backend.ok(user.get("setmeal"));
        });
        // 律师的待处理：未处理的文书（un_ws）与待回答的问答（un_wd）
        b.on("wdsw/013.php", r -> {
            String id = r.get("mem_id", "-");
            JsonObject data = new JsonObject();
            data.addProperty("un_ws", String.valueOf(b.db.where("papers",
                    o -> id.equals(Db.str(o, "ls_id")) && ("0".equals(Db.str(o, "chk")) || "88".equals(Db.str(o, "chk")))).size()));
            boolean lawyer = "1".equals(Db.str(b.db.user(id), "tye"));
            data.addProperty("un_wd", String.valueOf(lawyer ? b.db.where("questions", o -> "1".equals(Db.str(o, "ste"))).size() : 0));
            return Backend.ok(data);
        });
        // 律师在线状态
        b.on("Lawyer/010.php", r -> {
            JsonObject user = b.db.user(r.get("ls_id"));
            if (user == null || !"1".equals(Db.str(user, "tye"))) {
                return Backend.error("律师不存在");
            }
            if (!"0".equals(r.get("isline")) && !"1".equals(r.get("isline"))) {
                return Backend.error("状态错误");
            }
            user.addProperty("isline", r.get("isline"));
            for (JsonObject lawyer : b.db.where("lawyers", o -> Db.str(o, "reg").equals(r.get("ls_id")))) {
                lawyer.addProperty("isline", r.get("isline"));
            }
            return Backend.ok();
        });
        // 全局价格（表 prices 的一行）
        b.on("index/003.php", r -> Backend.ok(b.db.table("prices").get(0)));
    }

    private List<JsonObject> shuffled(List<JsonObject> items) {
        List<JsonObject> copy = new ArrayList<>(items);
        Collections.shuffle(copy, random);
        return copy;
    }
}
