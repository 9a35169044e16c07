/*
 * Stand-in backend: the seller's side — subordinates, clients and their commission
 * records, sales member accounts, the update check. A seller is a user of tye 6 (fx_tye 6
 * distributor, 7 employee); a subordinate has the seller's mem_id in pid; a client is a user whose
 * tjr is a seller of the team (the seller and the subordinates). Tables (seed in SalesApi.json):
 * fx_records (qyid the client, fx_id the seller who earns jiangli, top_jiangli the superior's share,
 * xm 充值/文书/电话咨询/预约/问答), app_version (one row: the newest version and its apk).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the seller-side handlers on the Backend, all reading and writing b.db. The private
 * helpers build the shared picture: seller accepts only users whose tye is "6", lowers finds tye-6
 * users whose pid is the given mem_id, clients gathers users whose tjr is the seller or one of
 * those lowers (one level down only), and client, record and sum turn fx_records rows into the
 * fields the handlers return. Money totals are added as BigDecimal and formatted by PayApi.yuan.
 * Record lists are reversed from the order b.db.where gives before Backend.page cuts the page.
 * fenxiao/004.php adds an fx_tye 7 user under a seller whose fx_tye is "6". index/099.php compares
 * the reported version with the first app_version row one dotted segment at a time, and a missing
 * or non-numeric segment counts as 0.
 */
final class SalesApi implements Api {

    @Override
    public void register(Backend b) {
        // 我的客户：本人及下级推荐注册的企业
        b.on("fenxiao/002.php", r -> {
            JsonObject seller = seller(b, r.get("mem_id"));
            if (seller == null) {
                return Backend.error("您不是分销人员");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject client : clients(b, seller)) {
                list.add(client(b, client));
            }
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 客户详情
        b.on("fenxiao/009.php", r -> {
            JsonObject client = b.db.user(r.get("mem_id"));
            if (client == null || seller(b, Db.str(client, "tjr")) == null) {
                return Backend.error("客户不存在");
            }
            return Backend.ok(client(b, client));
        });
        // 客户的消费返利记录：客户须属于 fx_id 的团队
        b.on("fenxiao/010.php", r -> {
            JsonObject seller = seller(b, r.get("fx_id"));
            JsonObject client = b.db.user(r.get("qy_id"));
            if (seller == null || client == null || !clients(b, seller).contains(client)) {
                return Backend.error("客户不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : b.db.where("fx_records", o -> Db.str(o, "qyid").equals(r.get("qy_id")))) {
                list.add(record(b, rec));
            }
            Collections.reverse(list);
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 下级：fx_tye 6 分销商 / 7 业务员
        b.on("fenxiao/006.php", r -> {
            if (seller(b, r.get("mem_id")) == null) {
                return Backend.error("您不是分销人员");
            }
            JsonArray list = new JsonArray();
            for (JsonObject lower : lowers(b, r.get("mem_id"))) {
                if (Db.str(lower, "fx_tye").equals(r.get("fx_tye"))) {
                    JsonObject o = new JsonObject();
                    o.add("mem_id", lower.get("mem_id"));
                    o.add("nme", lower.get("nme"));
                    o.add("photo", lower.get("photo"));
                    o.addProperty("price", sum(b, lower, "jiangli"));
                    o.addProperty("kehu_num", String.valueOf(b.db.where("users", u -> Db.str(u, "tjr").equals(Db.str(lower, "mem_id"))).size()));
                    list.add(o);
                }
            }
            return Backend.ok(list);
        });
        // 下级详情：self_price 其收益，top_price 上级从其所得
        b.on("fenxiao/007.php", r -> {
            JsonObject lower = seller(b, r.get("mem_id"));
            if (lower == null) {
                return Backend.error("该下级不存在");
            }
            JsonObject o = new JsonObject();
            o.add("mem_id", lower.get("mem_id"));
            o.add("nme", lower.get("nme"));
            o.add("photo", lower.get("photo"));
            o.addProperty("kehu_num", String.valueOf(b.db.where("users", u -> Db.str(u, "tjr").equals(Db.str(lower, "mem_id"))).size()));
            o.addProperty("fx_num", String.valueOf(lowers(b, Db.str(lower, "mem_id")).size()));
            o.addProperty("self_price", sum(b, lower, "jiangli"));
            o.addProperty("top_price", sum(b, lower, "top_jiangli"));
            o.addProperty("price", sum(b, lower, "price"));
            return Backend.ok(o);
        });
        // 下级的客户记录
        b.on("fenxiao/008.php", r -> {
            if (seller(b, r.get("mem_id")) == null) {
                return Backend.error("该下级不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : b.db.where("fx_records", o -> Db.str(o, "fx_id").equals(r.get("mem_id")))) {
                list.add(record(b, rec));
            }
            Collections.reverse(list);
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 分销信息：下级数与客户数
        b.on("fenxiao/011.php", r -> {
            JsonObject seller = seller(b, r.get("mem_id"));
            if (seller == null) {
                return Backend.error("您不是分销人员");
            }
            JsonObject o = new JsonObject();
            o.addProperty("fx_num", String.valueOf(lowers(b, Db.str(seller, "mem_id")).size()));
            o.addProperty("kehu_num", String.valueOf(clients(b, seller).size()));
            return Backend.ok(o);
        });
        // 分销商的业务员账号
        b.on("fenxiao/003.php", r -> {
            if (seller(b, r.get("mem_id")) == null) {
                return Backend.error("您不是分销人员");
            }
            JsonArray list = new JsonArray();
            for (JsonObject lower : lowers(b, r.get("mem_id"))) {
                if ("7".equals(Db.str(lower, "fx_tye"))) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"mem_id", "nme", "usr", "cpn", "dte"}) {
                        o.addProperty(key, Db.str(lower, key));
                    }
                    o.addProperty("state", "1".equals(Db.str(lower, "state")) ? 1 : 0);
                    list.add(o);
                }
            }
            return Backend.ok(list);
        });
        // 生成业务员账号：手机号账号，初始密码 123456
        b.on("fenxiao/004.php", r -> {
            JsonObject seller = seller(b, r.get("mem_id"));
            if (seller == null || !"6".equals(Db.str(seller, "fx_tye"))) {
                return Backend.error("仅分销商可创建子账号");
            }
            String id = b.newId();
            String phone = String.format("1390000%04d", Integer.parseInt(id) % 10000);
            JsonObject user = new JsonObject();
            user.addProperty("mem_id", id);
            user.addProperty("usr", phone);
            user.addProperty("phe", phone);
            user.addProperty("pwd", "e10adc3949ba59abbe56e057f20f883e");
            user.addProperty("nme", "业务员" + (lowers(b, r.get("mem_id")).size() + 1));
            user.addProperty("cpn", Db.str(seller, "cpn"));
            user.addProperty("tye", "6");
            user.addProperty("fx_tye", 7);
            user.addProperty("pid", Db.str(seller, "mem_id"));
            user.addProperty("state", 0);
            user.addProperty("money", "0.00");
            user.addProperty("photo", "");
            user.addProperty("tok", "tok" + id);
            user.addProperty("token_yx", "yx" + id);
            user.addProperty("tye_text", "业务员");
            user.addProperty("dte", LocalDate.now().toString());
            b.db.insert("users", user);
            return Backend.ok();
        });
        // 版本检查：所报版本（apk，否则 ipa）低于最新版本时 chk 为 1
        b.on("index/099.php", r -> {
            String current = r.blank("apk") ? r.get("ipa") : r.get("apk");
            if (current == null || current.trim().isEmpty()) {
                return Backend.error("缺少版本号");
            }
            JsonObject latest = b.db.table("app_version").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            boolean newer = compare(Db.str(latest, "version"), current) > 0;
            o.addProperty("chk", newer ? "1" : "0");
            o.addProperty("url", newer ? Db.str(latest, "url") : "");
            return Backend.ok(o);
        });
    }

    /** A user of the seller side (tye 6), or null. */
    private static JsonObject seller(Backend b, String memId) {
        JsonObject user = b.db.user(memId);
        return user != null && "6".equals(Db.str(user, "tye")) ? user : null;
    }

    private static List<JsonObject> lowers(Backend b, String memId) {
        return b.db.where("users", u -> "6".equals(Db.str(u, "tye")) && Db.str(u, "pid").equals(memId));
    }

    /** The clients of the seller's team: registered through the seller or a subordinate. */
    private static List<JsonObject> clients(Backend b, JsonObject seller) {
        List<String> team = new ArrayList<>();
        team.add(Db.str(seller, "mem_id"));
        for (JsonObject lower : lowers(b, Db.str(seller, "mem_id"))) {
            team.add(Db.str(lower, "mem_id"));
        }
        return b.db.where("users", u -> team.contains(Db.str(u, "tjr")));
    }

    /** A client as ClientListModel reads it: counts by kind of purchase, rebates in fl_all. */
    private static JsonObject client(Backend b, JsonObject user) {
        String id = Db.str(user, "mem_id");
        List<JsonObject> records = b.db.where("fx_records", o -> Db.str(o, "qyid").equals(id));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("cpn", Db.str(user, "cpn"));
        o.addProperty("money", Db.str(user, "money"));
        String[][] counts = {{"cz_cnt", "充值"}, {"ws_cnt", "文书"}, {"dh_cnt", "电话咨询"}, {"yy_cnt", "预约"}, {"wd_cnt", "问答"}};
        for (String[] count : counts) {
            o.addProperty(count[0], String.valueOf(records.stream().filter(rec -> count[1].equals(Db.str(rec, "xm"))).count()));
        }
        o.addProperty("tjr_nme", Db.str(b.db.user(Db.str(user, "tjr")), "nme"));
        BigDecimal rebates = BigDecimal.ZERO;
        for (JsonObject rec : records) {
            rebates = rebates.add(new BigDecimal(Db.str(rec, "jiangli")));
        }
        o.addProperty("fl_all", PayApi.yuan(rebates));
        return o;
    }

    /** A commission record with the client's company and the earning seller's name. */
    private static JsonObject record(Backend b, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.addProperty("company", Db.str(b.db.user(Db.str(rec, "qyid")), "cpn"));
        o.addProperty("fx_name", Db.str(b.db.user(Db.str(rec, "fx_id")), "nme"));
        return o;
    }

    /** The sum of one money field over the seller's commission records. */
    private static String sum(Backend b, JsonObject seller, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject rec : b.db.where("fx_records", o -> Db.str(o, "fx_id").equals(Db.str(seller, "mem_id")))) {
            total = total.add(new BigDecimal(Db.str(rec, key).isEmpty() ? "0" : Db.str(rec, key)));
        }
        return PayApi.yuan(total);
    }

    /** Compares dotted versions ("1.9.0" < "2.0.0"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
