/*
 * Stand-in backend: cases: the case list and detail, progress items with their
 * comments, stage confirmations, participants and invited outside lawyers, reminders and the
 * hearing card; the invoice details of a user (wdsw/016, wdsw/017); the file upload that the case,
 * paper and reply screens share (dhzx/005). Seed: backend/CaseApi.json.
 *
 * A case record keeps its members ({uid, type}: 1 客户, 2 预审, 3 助理, 4 办案律师, 5 市场) and the
 * outside lawyers invited to it ({uid, law_state}: 0 待处理, 1 已同意, 2 已拒绝/离开, 3 系统取消).
 * A user's own_type in a case is his member type, or 6 for an invited lawyer not yet chosen as
 * the handling lawyer. Progress items (case_items) are of type 1 (files), 2 (a paper order, its id
 * in select) or 3 (a stage confirmation, the next stage in select).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Registers one handler per endpoint path on the Backend passed to register, which must run first
 * because every handler and helper reads the stored b. Many handlers fetch the case through kase,
 * which returns it only when own gives the caller a role, and then check the request fields in
 * order, answering with the first Backend.error message or with Backend.ok. The case list is
 * sorted by update_time in descending order, and strings written by now() in yyyy-MM-dd HH:mm
 * compare in time order. Lists are then cut into pages by Backend.page, using pge and cnt.
 */
final class CaseApi implements Api {

    static final String[] STAGES = {"", "资料收集", "立案", "受理", "调解", "庭审", "结束"};
    static final String[] ROLES = {"", "客户", "预审", "助理", "办案律师", "市场", "外部律师"};
    static final String[] LAW_STATES = {"待处理", "已同意", "已拒绝", "系统取消"};

    private Backend b;

    @Override
    public void register(Backend b) {
        this.b = b;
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
        // 上传文件（文书、案件材料、录音、图片）：存入文件区，按类型分目录，回答地址
        b.on("dhzx/005.php", r -> {
            byte[] bytes = r.parts.get("fle");
            if (bytes == null || bytes.length == 0) {
                return Backend.error("请选择要上传的文件");
            }
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            String name = r.partNames.getOrDefault("fle", "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            String path = "upload/" + kind(ext) + "/" + b.newId() + (ext.isEmpty() ? "" : "." + ext);
            b.files.put(path, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("url", b.fileUrl(path));
            return Backend.ok(data);
        });
        // 案件列表（分页，可按阶段筛选）
        b.on("case/002.php", r -> {
            String uid = r.get("uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.db.where("cases", c -> own(c, uid) != null
                    && (r.blank("stage") || r.get("stage").equals(Db.str(c, "stage"))))) {
                rows.add(caseRow(c, uid));
            }
            rows.sort(Comparator.comparing((JsonObject o) -> Db.str(o, "update_time")).reversed());
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 案件详情
        b.on("case/004.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            return c == null ? Backend.error("案件不存在") : Backend.ok(detail(c, r.get("uid")));
        });
        // 案件进展（全部阶段）
        b.on("case/040.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", Db.str(c, "id"));
            data.addProperty("stage", Db.str(c, "stage"));
            data.addProperty("own_type", own(c, r.get("uid")));
            JsonArray lst = new JsonArray();
            List<JsonObject> items = items(Db.str(c, "id"));
            for (int i = items.size() - 1; i >= 0; i--) {
                lst.add(itemView(c, items.get(i)));
            }
            data.add("lst", lst);
            data.addProperty("progress_cnt", String.valueOf(items.size()));
            return Backend.ok(data);
        });
        // 发确认单：进入下一阶段，待其他人确认
        b.on("case/033.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            if (r.blank("con")) {
                return Backend.error("请简要描述现阶段的状况");
            }
            if (r.num("select", 0) <= stage(c) || r.num("select", 0) > 6) {
                return Backend.error("请选择下一阶段");
            }
            JsonObject item = item(c, r.get("uid"), "3", r.get("con"));
            item.addProperty("state", "0");
            item.addProperty("select", r.get("select"));
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(Db.str(item, "id")));
            return Backend.ok(data);
        });
        // 确认：任意一人确认后，案件进入确认单所选阶段
        b.on("case/034.php", r -> {
            JsonObject item = b.db.find("case_items", "id", r.get("id", "-"));
            JsonObject c = item == null ? null : kase(Db.str(item, "case_id"), r.get("uid"));
            if (c == null || !"3".equals(Db.str(item, "type"))) {
                return Backend.error("确认单不存在");
            }
            if (Db.str(item, "uid").equals(r.get("uid"))) {
                return Backend.error("您无需确认");
            }
            if (item.getAsJsonArray("agree").size() > 0) {
                return Backend.error("该确认单已确认");
            }
            JsonObject agree = new JsonObject();
            agree.addProperty("uid", r.get("uid"));
            agree.addProperty("creat_time", now());
            item.getAsJsonArray("agree").add(agree);
            item.addProperty("state", "1");
            c.addProperty("stage", Db.str(item, "select"));
            c.addProperty("update_time", now());
            return Backend.ok();
        });
        // 回复进展
        b.on("case/024.php", r -> {
            JsonObject item = b.db.find("case_items", "id", r.get("pid", "-"));
            if (item == null || kase(Db.str(item, "case_id"), r.get("uid")) == null) {
                return Backend.error("内容不存在");
            }
            if (r.blank("con")) {
                return Backend.error("评论不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", b.newId());
            comment.addProperty("pid", r.get("pid"));
            comment.addProperty("uid", r.get("uid"));
            comment.addProperty("con", r.get("con"));
            comment.addProperty("creat_time", now());
            b.db.insert("case_comments", comment);
            return Backend.ok();
        });
        // 删除回复
        b.on("case/042.php", r -> {
            JsonObject comment = b.db.find("case_comments", "id", r.get("id", "-"));
            if (comment == null) {
                return Backend.error("评论不存在");
            }
            b.db.remove("case_comments", comment);
            return Backend.ok();
        });
        // 删除进展：只能删除自己发布的（文书订单不可删）
        b.on("case/021.php", r -> {
            JsonObject item = b.db.find("case_items", "id", r.get("id", "-"));
            if (item == null || !Db.str(item, "case_id").equals(r.get("case_id"))) {
                return Backend.error("内容不存在");
            }
            if (!Db.str(item, "uid").equals(r.get("uid")) || "2".equals(Db.str(item, "type"))) {
                return Backend.error("只能删除自己发布的内容");
            }
            b.db.remove("case_items", item);
            for (JsonObject comment : b.db.where("case_comments", o -> Db.str(o, "pid").equals(Db.str(item, "id")))) {
                b.db.remove("case_comments", comment);
            }
            return Backend.ok();
        });
        // 参与人员与受邀律师
        b.on("case/013.php", r -> {
            JsonObject c = b.db.find("cases", "id", r.get("case_id", "-"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            JsonObject data = new JsonObject();
            JsonArray person = new JsonArray();
            for (JsonObject m : members(c)) {
                JsonObject p = person(Db.str(m, "uid"));
                p.addProperty("type", Db.str(m, "type"));
                p.addProperty("type_text", ROLES[Integer.parseInt(Db.str(m, "type"))]);
                person.add(p);
            }
            data.add("person", person);
            JsonArray invite = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("invites")) {
                JsonObject p = person(Db.str(e.getAsJsonObject(), "uid"));
                p.addProperty("cid", Db.str(c, "id"));
                p.addProperty("law_state", Db.str(e.getAsJsonObject(), "law_state"));
                p.addProperty("law_state_text", LAW_STATES[Integer.parseInt(Db.str(e.getAsJsonObject(), "law_state"))]);
                p.addProperty("creat_time", Db.str(e.getAsJsonObject(), "creat_time"));
                invite.add(p);
            }
            data.add("invite", invite);
            return Backend.ok(data);
        });
        // 邀请外部律师（多个 id 以逗号分隔）
        b.on("case/011.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            if (r.blank("law_id")) {
                return Backend.error("至少邀请一个外部律师！");
            }
            if (handler(c) != null) {
                return Backend.error("本案已有办案律师");
            }
            List<String> uids = new ArrayList<>();
            for (String id : r.get("law_id").split(",")) {
                JsonObject lawyer = b.db.find("lawyers", "id", id.trim());
                if (lawyer == null) {
                    return Backend.error("律师不存在");
                }
                uids.add(Db.str(lawyer, "reg"));
            }
            for (String uid : uids) {
                if (member(c, uid) != null) {
                    continue;
                }
                JsonObject invite = invite(c, uid);
                if (invite == null) {
                    invite = new JsonObject();
                    invite.addProperty("uid", uid);
                    c.getAsJsonArray("invites").add(invite);
                } else if ("0".equals(Db.str(invite, "law_state")) || "1".equals(Db.str(invite, "law_state"))) {
                    continue;
                }
                invite.addProperty("law_state", "0");
                invite.addProperty("creat_time", now());
            }
            c.addProperty("update_time", now());
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(Db.str(c, "id")));
            return Backend.ok(data);
        });
        // 受邀律师加入（1）或离开（2）
        b.on("case/012.php", r -> {
            JsonObject c = b.db.find("cases", "id", r.get("case_id", "-"));
            JsonObject invite = c == null ? null : invite(c, r.get("uid"));
            if (invite == null) {
                return Backend.error("邀请不存在");
            }
            if (!"0".equals(Db.str(invite, "law_state")) && !"1".equals(Db.str(invite, "law_state"))) {
                return Backend.error("邀请已失效");
            }
            if (!"1".equals(r.get("law_state")) && !"2".equals(r.get("law_state"))) {
                return Backend.error("参数错误");
            }
            invite.addProperty("law_state", r.get("law_state"));
            return Backend.ok();
        });
        // 客户选定办案律师：其余邀请由系统取消
        b.on("case/014.php", r -> {
            JsonObject c = b.db.find("cases", "id", r.get("case_id", "-"));
            JsonObject invite = c == null ? null : invite(c, r.get("lid"));
            if (invite == null || !"1".equals(Db.str(invite, "law_state"))) {
                return Backend.error("该律师尚未同意加入");
            }
            if (handler(c) != null) {
                return Backend.error("本案已有办案律师");
            }
            JsonObject m = new JsonObject();
            m.addProperty("uid", r.get("lid"));
            m.addProperty("type", "4");
            c.getAsJsonArray("members").add(m);
            for (JsonElement e : c.getAsJsonArray("invites")) {
                JsonObject other = e.getAsJsonObject();
                if (other != invite && ("0".equals(Db.str(other, "law_state")) || "1".equals(Db.str(other, "law_state")))) {
                    other.addProperty("law_state", "3");
                }
            }
            c.addProperty("update_time", now());
            return Backend.ok();
        });
        // 两人是否同在一个案件中（案件内沟通）
        b.on("case/018.php", r -> {
            String lid = r.get("lid");
            String uid = r.get("uid");
            JsonObject data = new JsonObject();
            boolean shared = lid != null && !b.db.where("cases", c -> joined(c, lid) && joined(c, uid)).isEmpty();
            data.addProperty("have_case", shared ? 1 : 0);
            return Backend.ok(data);
        });
        // 待处理的联系单数
        b.on("case/016.php", r -> {
            String uid = r.get("uid");
            JsonObject data = new JsonObject();
            data.addProperty("no_read", String.valueOf(b.db.where("case_contacts", o -> Db.str(o, "case_id").equals(r.get("case_id"))
                    && Db.str(o, "aid").equals(uid) && "1".equals(Db.str(o, "confirm")) && "0".equals(Db.str(o, "state"))).size()));
            return Backend.ok(data);
        });
        // 开庭信息是否已设置（0 否，1 是）
        b.on("case/061.php", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_set", hearings(r.get("case_id")).isEmpty() ? 0 : 1);
            return Backend.ok(data);
        });
        // 最近一次开庭信息
        b.on("case/062.php", r -> {
            List<JsonObject> hearings = hearings(r.get("case_id"));
            return hearings.isEmpty() ? Backend.error("暂无开庭信息") : Backend.ok(hearingView(hearings.get(hearings.size() - 1)));
        });
        // 发提醒
        b.on("case/050.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            if (r.blank("con")) {
                return Backend.error("请输入提醒事项");
            }
            if (r.blank("user")) {
                return Backend.error("至少选择一个要提醒的用户！");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("id", b.newId());
            notice.addProperty("case_id", Db.str(c, "id"));
            notice.addProperty("send_id", r.get("uid"));
            notice.addProperty("con", r.get("con"));
            notice.addProperty("user", r.get("user"));
            notice.addProperty("repeat_date", r.get("repeat_date", "0"));
            notice.addProperty("creat_time", now());
            b.db.insert("case_notices", notice);
            return Backend.ok();
        });
        // 我收到的提醒
        b.on("case/051.php", r -> {
            String uid = r.get("uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(r.get("case_id"))) {
                if (Arrays.asList(Db.str(n, "user").split(",")).contains(uid)) {
                    JsonObject v = noticeView(n);
                    JsonObject c = b.db.find("cases", "id", Db.str(n, "case_id"));
                    JsonObject sender = person(Db.str(n, "send_id"));
                    v.addProperty("send_id", Db.str(n, "send_id"));
                    v.addProperty("send_name", Db.str(sender, "name"));
                    v.addProperty("send_photo", Db.str(sender, "photo"));
                    v.addProperty("send_type", own(c, Db.str(n, "send_id")));
                    rows.add(v);
                }
            }
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 我发送的提醒（自己发的不带 send_id），附接收人
        b.on("case/052.php", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(r.get("case_id"))) {
                if (Db.str(n, "send_id").equals(r.get("uid"))) {
                    JsonObject v = noticeView(n);
                    JsonArray receivers = new JsonArray();
                    for (String id : Db.str(n, "user").split(",")) {
                        receivers.add(person(id));
                    }
                    v.add("receive_list", receivers);
                    rows.add(v);
                }
            }
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 上传案件文件：一条文件进展（文件名、类型、地址以逗号分隔，一一对应）
        b.on("case/020.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            if (r.blank("con")) {
                return Backend.error("请简单描述一下内容！");
            }
            JsonObject item = item(c, r.get("uid"), "1", r.get("con"));
            item.add("files", fileList(r));
            return Backend.ok();
        });
        // 发联系单（合同）：市场、预审、助理须选择接收人（客户或办案律师）；confirm 1 为需要确认
        b.on("case/009.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            String own = own(c, r.get("uid"));
            boolean staff = "2".equals(own) || "3".equals(own) || "5".equals(own);
            if (staff && (r.blank("aid") || own(c, r.get("aid")) == null)) {
                return Backend.error("请选择要接受的用户！");
            }
            JsonArray files = fileList(r);
            if (r.blank("con") && files.size() == 0) {
                return Backend.error("请填写说明或添加文件");
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", b.newId());
            contact.addProperty("case_id", Db.str(c, "id"));
            contact.addProperty("send_id", r.get("uid"));
            contact.addProperty("aid", staff ? r.get("aid") : "");
            contact.addProperty("con", r.get("con", ""));
            contact.addProperty("confirm", "1".equals(r.get("confirm")) ? "1" : "0");
            contact.addProperty("state", "0");
            contact.addProperty("creat_time", now());
            contact.add("file_list", files);
            b.db.insert("case_contacts", contact);
            c.addProperty("update_time", now());
            return Backend.ok();
        });
        // 联系单列表：type 为空时是本人发出和收到的；为客户或办案律师的 id 时是与此人往来的（员工查看）
        b.on("case/035.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            String who = r.blank("type") ? r.get("uid") : r.get("type");
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> contacts = b.db.where("case_contacts", o -> Db.str(o, "case_id").equals(Db.str(c, "id"))
                    && (Db.str(o, "send_id").equals(who) || Db.str(o, "aid").equals(who)));
            for (int i = contacts.size() - 1; i >= 0; i--) {
                rows.add(contactView(c, contacts.get(i)));
            }
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 确认（1 无异议）或提出异议（2）：发给本人的、需要确认的、尚未处理的联系单
        b.on("case/036.php", r -> {
            JsonObject contact = b.db.find("case_contacts", "id", r.get("id", "-"));
            JsonObject c = contact == null ? null : kase(Db.str(contact, "case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("合同不存在");
            }
            if (!"1".equals(Db.str(contact, "confirm")) || Db.str(contact, "send_id").equals(r.get("uid"))) {
                return Backend.error("该合同无需您确认");
            }
            if (!Db.str(contact, "aid").isEmpty() && !Db.str(contact, "aid").equals(r.get("uid"))) {
                return Backend.error("该合同无需您确认");
            }
            if (!"0".equals(Db.str(contact, "state"))) {
                return Backend.error("该合同已处理");
            }
            if (!"1".equals(r.get("state")) && !"2".equals(r.get("state"))) {
                return Backend.error("参数错误");
            }
            contact.addProperty("state", r.get("state"));
            return Backend.ok();
        });
        // 删除联系单
        b.on("case/037.php", r -> {
            JsonObject contact = b.db.find("case_contacts", "id", r.get("id", "-"));
            if (contact == null) {
                return Backend.error("合同不存在");
            }
            b.db.remove("case_contacts", contact);
            return Backend.ok();
        });
        // 添加开庭信息
        b.on("case/060.php", r -> {
            JsonObject c = kase(r.get("case_id"), r.get("uid"));
            if (c == null) {
                return Backend.error("案件不存在");
            }
            String[][] required = {{"time", "请设置开庭时间"}, {"court_name", "请输入法庭名称"}, {"judge_name", "请输入法官姓名"},
                    {"judge_phone", "请输入法官电话"}, {"adress", "请输入开庭地址"}};
            for (String[] field : required) {
                if (r.blank(field[0])) {
                    return Backend.error(field[1]);
                }
            }
            JsonObject hearing = new JsonObject();
            hearing.addProperty("id", b.newId());
            hearing.addProperty("case_id", Db.str(c, "id"));
            hearing.addProperty("uid", r.get("uid"));
            for (String[] field : required) {
                hearing.addProperty(field[0], r.get(field[0]));
            }
            hearing.addProperty("file", r.get("file", ""));
            hearing.addProperty("creat_time", now());
            b.db.insert("case_kaitings", hearing);
            c.addProperty("update_time", now());
            return Backend.ok();
        });
        // 开庭信息列表（最近的在前）
        b.on("case/063.php", r -> {
            if (kase(r.get("case_id"), r.get("uid")) == null) {
                return Backend.error("案件不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> hearings = hearings(r.get("case_id"));
            for (int i = hearings.size() - 1; i >= 0; i--) {
                rows.add(hearingView(hearings.get(i)));
            }
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 申请开票
        b.on("case/055.php", r -> {
            if (kase(r.get("case_id"), r.get("uid")) == null) {
                return Backend.error("案件不存在");
            }
            String[] keys = {"company", "number", "address", "phone", "khh", "khh_num", "money", "mail_name", "mail_phone", "mail_address"};
            for (String key : keys) {
                if (r.blank(key)) {
                    return Backend.error("开票信息不完整");
                }
            }
            try {
                if (new java.math.BigDecimal(r.get("money").trim()).signum() <= 0) {
                    return Backend.error("开票金额不正确");
                }
            } catch (NumberFormatException e) {
                return Backend.error("开票金额不正确");
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("id", b.newId());
            bill.addProperty("cid", r.get("case_id"));
            bill.addProperty("uid", r.get("uid"));
            bill.addProperty("type", "1".equals(r.get("type")) ? "1" : "0");
            for (String key : keys) {
                bill.addProperty(key, r.get(key).trim());
            }
            bill.addProperty("creat_time", now());
            b.db.insert("case_bills", bill);
            return Backend.ok();
        });
        // 本人在案件中的开票申请（最近的在前）
        b.on("case/056.php", r -> {
            List<JsonObject> rows = b.db.where("case_bills", o -> Db.str(o, "cid").equals(r.get("case_id"))
                    && Db.str(o, "uid").equals(r.get("uid")));
            java.util.Collections.reverse(rows);
            return Backend.ok(Backend.page(rows, r.num("pge", 1), r.num("cnt", 10)));
        });
        // 平台开票及收款信息
        b.on("case/099.php", r -> Backend.ok(b.db.root.get("platform_invoice")));
    }

    // ---- state ----

    /** The case, if the user takes part in it (member or invited). */
    private JsonObject kase(String id, String uid) {
        JsonObject c = id == null ? null : b.db.find("cases", "id", id);
        return c != null && own(c, uid) != null ? c : null;
    }

    /** own_type of the user in the case, or null when he takes no part in it. */
    static String own(JsonObject c, String uid) {
        JsonObject m = member(c, uid);
        if (m != null) {
            return Db.str(m, "type");
        }
        JsonObject invite = invite(c, uid);
        String state = Db.str(invite, "law_state");
        return "0".equals(state) || "1".equals(state) ? "6" : null;
    }

    /** A member, or an invited lawyer who said yes: the people who talk to each other in a case. */
    private static boolean joined(JsonObject c, String uid) {
        return member(c, uid) != null || "1".equals(Db.str(invite(c, uid), "law_state"));
    }

    private static JsonObject member(JsonObject c, String uid) {
        return find(c.getAsJsonArray("members"), uid);
    }

    private static JsonObject invite(JsonObject c, String uid) {
        return find(c.getAsJsonArray("invites"), uid);
    }

    private static JsonObject find(JsonArray people, String uid) {
        for (JsonElement e : people) {
            if (Db.str(e.getAsJsonObject(), "uid").equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The handling lawyer (member of type 4), if chosen. */
    private static JsonObject handler(JsonObject c) {
        for (JsonObject m : members(c)) {
            if ("4".equals(Db.str(m, "type"))) {
                return m;
            }
        }
        return null;
    }

    /** Members, the client first (by role). */
    private static List<JsonObject> members(JsonObject c) {
        List<JsonObject> list = Backend.objects(c.getAsJsonArray("members"));
        list.sort(Comparator.comparing(m -> Db.str(m, "type")));
        return list;
    }

    private static int stage(JsonObject c) {
        return Integer.parseInt(Db.str(c, "stage"));
    }

    private List<JsonObject> items(String caseId) {
        return b.db.where("case_items", o -> Db.str(o, "case_id").equals(caseId));
    }

    private List<JsonObject> hearings(String caseId) {
        return b.db.where("case_kaitings", o -> Db.str(o, "case_id").equals(caseId));
    }

    /** Reminders of a case, newest first. */
    private List<JsonObject> notices(String caseId) {
        List<JsonObject> list = b.db.where("case_notices", o -> Db.str(o, "case_id").equals(caseId));
        java.util.Collections.reverse(list);
        return list;
    }

    /**
     * A paper order made from a case (wscl/001 with case_id) shows in the case's progress
     * as an item of type 2 whose select is the order's id (the item opens the order).
     */
    static void paperOrdered(Backend b, String caseId, String uid, String paperId, String con) {
        JsonObject c = b.db.find("cases", "id", caseId);
        if (c != null) {
            item(b, c, uid, "2", con).addProperty("select", paperId);
        }
    }

    private JsonObject item(JsonObject c, String uid, String type, String con) {
        return item(b, c, uid, type, con);
    }

    /** Adds a progress item of the user at the case's current stage. */
    private static JsonObject item(Backend b, JsonObject c, String uid, String type, String con) {
        JsonObject item = new JsonObject();
        item.addProperty("id", b.newId());
        item.addProperty("case_id", Db.str(c, "id"));
        item.addProperty("uid", uid);
        item.addProperty("type", type);
        item.addProperty("con", con);
        item.addProperty("stage", Db.str(c, "stage"));
        item.addProperty("creat_time", now());
        item.add("files", new JsonArray());
        item.add("agree", new JsonArray());
        b.db.insert("case_items", item);
        c.addProperty("update_time", now());
        return item;
    }

    /** The folder of an uploaded file by its extension (the case screens read the type from it). */
    private static String kind(String ext) {
        switch (ext) {
            case "doc":
            case "docx":
                return "word";
            case "pdf":
                return "pdf";
            case "mp3":
            case "m4a":
            case "aac":
            case "wav":
                return "mp3";
            case "mp4":
                return "mp4";
            case "jpg":
            case "jpeg":
            case "png":
                return "jpg";
            default:
                return "file";
        }
    }

    /** The files of a request: names, types and addresses given as parallel comma lists. */
    private JsonArray fileList(Backend.Request r) {
        JsonArray files = new JsonArray();
        if (!r.blank("file_url")) {
            String[] urls = r.get("file_url").split(",");
            String[] names = r.get("file_name", "").split(",");
            String[] types = r.get("file_type", "").split(",");
            for (int i = 0; i < urls.length; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("id", b.newId());
                f.addProperty("file_name", i < names.length ? names[i] : "");
                f.addProperty("file_type", i < types.length ? types[i] : "");
                f.addProperty("file_url", urls[i]);
                f.addProperty("creat_time", now());
                files.add(f);
            }
        }
        return files;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- views ----

    /**
     * Name, photo, phone and firm of a user (or of a listed lawyer, whose reg is his user id), as
     * CasePersonModel / PersonDTO read them.
     */
    private JsonObject person(String uid) {
        JsonObject user = b.db.user(uid);
        JsonObject lawyer = b.db.find("lawyers", "reg", uid);
        JsonObject p = new JsonObject();
        p.addProperty("id", uid);
        p.addProperty("uid", uid);
        p.addProperty("name", user != null ? Db.str(user, "nme") : Db.str(lawyer, "nme"));
        p.addProperty("photo", user != null ? Db.str(user, "photo") : Db.str(lawyer, "photo"));
        p.addProperty("phone", Db.str(user, "phe"));
        p.addProperty("cpn", user != null ? Db.str(user, "cpn") : Db.str(lawyer, "company"));
        p.addProperty("u_state", "1");
        return p;
    }

    private static JsonArray files(JsonArray files) {
        return files == null ? new JsonArray() : files.deepCopy();
    }

    private JsonObject caseRow(JsonObject c, String uid) {
        JsonObject client = person(Db.str(c, "creat_id"));
        JsonObject row = new JsonObject();
        row.addProperty("id", Db.str(c, "id"));
        row.addProperty("new", Db.str(c, "new"));
        row.addProperty("case_desc", Db.str(c, "6".equals(own(c, uid)) ? "out_case_desc" : "case_desc"));
        row.addProperty("case_uid", Db.str(c, "creat_id"));
        row.addProperty("case_uname", Db.str(client, "name"));
        row.addProperty("case_uphone", Db.str(client, "phone"));
        row.addProperty("customer_id", Db.str(c, "creat_id"));
        row.addProperty("customer_name", Db.str(client, "name"));
        row.addProperty("customer_photo", Db.str(client, "photo"));
        row.addProperty("instance_type", Db.str(c, "instance_type"));
        row.addProperty("instance_type_text", Db.str(c, "instance_type_text"));
        row.addProperty("stage", Db.str(c, "stage"));
        row.addProperty("stage_text", STAGES[stage(c)]);
        row.addProperty("status", 1);
        row.addProperty("creat_time", Db.str(c, "creat_time"));
        row.addProperty("update_time", Db.str(c, "update_time"));
        return row;
    }

    private JsonObject detail(JsonObject c, String uid) {
        String own = own(c, uid);
        JsonObject client = person(Db.str(c, "creat_id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", Db.str(c, "id"));
        d.addProperty("new", Db.str(c, "new"));
        d.addProperty("case_desc", Db.str(c, "case_desc"));
        d.addProperty("out_case_desc", Db.str(c, "out_case_desc"));
        d.addProperty("type", Db.str(c, "instance_type"));
        d.addProperty("creat_id", Db.str(c, "creat_id"));
        d.addProperty("creat_name", Db.str(client, "name"));
        d.addProperty("creat_photo", Db.str(client, "photo"));
        d.addProperty("creat_time", Db.str(c, "creat_time"));
        d.addProperty("stage", Db.str(c, "stage"));
        d.addProperty("stageText", STAGES[stage(c)]);
        JsonArray person = new JsonArray();
        for (JsonObject m : members(c)) {
            JsonObject p = person(Db.str(m, "uid"));
            p.addProperty("type", Integer.parseInt(Db.str(m, "type")));
            p.addProperty("type_text", ROLES[Integer.parseInt(Db.str(m, "type"))]);
            person.add(p);
        }
        d.add("person", person);
        d.addProperty("law_price", Db.str(c, "law_price"));
        d.addProperty("own_type", own);
        d.addProperty("own_type_text", ROLES[Integer.parseInt(own)]);
        d.addProperty("invite_can", handler(c) == null ? "1" : "0");
        JsonArray outLaw = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("invites")) {
            JsonObject invite = e.getAsJsonObject();
            JsonObject p = person(Db.str(invite, "uid"));
            p.addProperty("creat_time", Db.str(invite, "creat_time"));
            p.addProperty("law_state", Db.str(invite, "law_state"));
            p.addProperty("law_state_text", LAW_STATES[Integer.parseInt(Db.str(invite, "law_state"))]);
            p.addProperty("user_type", "4");
            outLaw.add(p);
        }
        d.add("out_law", outLaw);
        d.add("base_file", files(c.getAsJsonArray("base_file")));
        d.add("customer_contract", new JsonArray());
        d.add("law_contract", new JsonArray());
        d.add("out_file", files(c.getAsJsonArray("out_file")));
        return d;
    }

    private JsonObject itemView(JsonObject c, JsonObject item) {
        JsonObject author = person(Db.str(item, "uid"));
        JsonObject v = new JsonObject();
        v.addProperty("id", Db.str(item, "id"));
        v.addProperty("uid", Db.str(item, "uid"));
        v.addProperty("uid_name", Db.str(author, "name"));
        String role = own(c, Db.str(item, "uid"));
        v.addProperty("uid_type", role == null ? "" : role);
        v.addProperty("uid_type_text", role == null ? "" : ROLES[Integer.parseInt(role)]);
        v.addProperty("uid_photo", Db.str(author, "photo"));
        v.addProperty("uid_phone", Db.str(author, "phone"));
        v.addProperty("type", Db.str(item, "type"));
        v.addProperty("state", Db.str(item, "state"));
        v.addProperty("con", Db.str(item, "con"));
        v.addProperty("creat_time", Db.str(item, "creat_time"));
        v.addProperty("stage", Db.str(item, "stage"));
        v.addProperty("select", Db.str(item, "select"));
        if ("3".equals(Db.str(item, "type"))) {
            v.addProperty("select_text", STAGES[Integer.parseInt(Db.str(item, "select"))]);
        }
        JsonArray comments = new JsonArray();
        for (JsonObject comment : b.db.where("case_comments", o -> Db.str(o, "pid").equals(Db.str(item, "id")))) {
            JsonObject who = person(Db.str(comment, "uid"));
            JsonObject cv = comment.deepCopy();
            cv.addProperty("name", Db.str(who, "name"));
            cv.addProperty("photo", Db.str(who, "photo"));
            comments.add(cv);
        }
        v.add("comment", comments);
        JsonArray agree = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("agree")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject av = new JsonObject();
            av.addProperty("uid", Db.str(a, "uid"));
            av.addProperty("name", Db.str(person(Db.str(a, "uid")), "name"));
            av.addProperty("text", "已确认");
            av.addProperty("creat_time", Db.str(a, "creat_time"));
            agree.add(av);
        }
        v.add("agreeUserList", agree);
        v.add("fileList", files(item.getAsJsonArray("files")));
        return v;
    }

    private JsonObject hearingView(JsonObject h) {
        JsonObject v = h.deepCopy();
        JsonObject c = b.db.find("cases", "id", Db.str(h, "case_id"));
        JsonObject who = person(Db.str(h, "uid"));
        String role = own(c, Db.str(h, "uid"));
        v.addProperty("uid_name", Db.str(who, "name"));
        v.addProperty("uid_photo", Db.str(who, "photo"));
        v.addProperty("uid_type", role == null ? "" : role);
        v.addProperty("uid_type_text", role == null ? "" : ROLES[Integer.parseInt(role)]);
        v.addProperty("is_set", "1");
        return v;
    }

    private JsonObject contactView(JsonObject c, JsonObject contact) {
        JsonObject sender = person(Db.str(contact, "send_id"));
        String role = own(c, Db.str(contact, "send_id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", Db.str(contact, "id"));
        v.addProperty("con", Db.str(contact, "con"));
        v.addProperty("confirm", Db.str(contact, "confirm"));
        v.addProperty("confirm_text", "1".equals(Db.str(contact, "confirm")) ? "需要确认" : "无需确认");
        v.addProperty("state", Db.str(contact, "state"));
        v.addProperty("creat_time", Db.str(contact, "creat_time"));
        v.addProperty("send_id", Db.str(contact, "send_id"));
        v.addProperty("send_name", Db.str(sender, "name"));
        v.addProperty("send_photo", Db.str(sender, "photo"));
        v.addProperty("send_type", role == null ? "" : role);
        v.addProperty("send_type_text", role == null ? "" : ROLES[Integer.parseInt(role)]);
        v.add("file_list", files(contact.getAsJsonArray("file_list")));
        return v;
    }

    private static JsonObject noticeView(JsonObject n) {
        JsonObject v = new JsonObject();
        v.addProperty("id", Db.str(n, "id"));
        v.addProperty("case_id", Db.str(n, "case_id"));
        v.addProperty("con", Db.str(n, "con"));
        v.addProperty("creat_time", Db.str(n, "creat_time"));
        v.addProperty("repeat_date", Db.str(n, "repeat_date"));
        v.addProperty("status", 1);
        return v;
    }
}
