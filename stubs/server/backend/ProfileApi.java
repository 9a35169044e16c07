/*
 * Stand-in backend: profile, settings, feedback, sharing, legal check-up. The check-up
 * page itself (test/index.html, a questionnaire that hands its score to the app's JS bridge
 * lawyer.onTestResult) and the company-info options are in ProfileApi.json.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Registers profile handlers on the Backend: avatar and feedback-image uploads stored in b.files
 * under paths built from b.newId(), password and phone changes, feedback records, and the
 * company-info options. Only the avatar and password handlers check the stored tok; the feedback
 * and phone handlers only check that mem_id names a user. A phone change needs sms/mod_phe.php
 * first, and user/016.php then consumes that "mod" code through UserApi.checkCode.
 */
final class ProfileApi implements Api {

    @Override
    public void register(Backend b) {
        // 头像上传：multipart "fle"
        b.on("user/005.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            if (!r.parts.containsKey("fle")) {
                return Backend.error("请选择图片");
            }
            String path = "upload/avatar/" + Db.str(user, "mem_id") + "-" + b.newId() + ".jpg";
            b.files.put(path, r.parts.get("fle"));
            user.addProperty("photo", b.fileUrl(path));
            JsonObject data = new JsonObject();
            data.addProperty("url", b.fileUrl(path));
            data.addProperty("img_url", b.fileUrl(path));
            data.addProperty("fle", path);
            return Backend.ok(data);
        });
        // 修改密码：pwd 与 pwd2 为 MD5
        b.on("user/006.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            if (r.blank("pwd")) {
                return Backend.error("请输入新密码");
            }
            if (!r.get("pwd").equals(r.get("pwd2"))) {
                return Backend.error("两次输入的密码不一致");
            }
            user.addProperty("pwd", r.get("pwd"));
            return Backend.ok();
        });
        // 修改手机号：验证码发到新号码
        b.on("sms/mod_phe.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            if (b.db.find("users", "phe", r.get("phe", "-")) != null) {
                return Backend.error("该手机号已被使用");
            }
            return UserApi.send(b, r, "mod");
        });
        b.on("user/016.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            if (!UserApi.checkCode(b, r, "mod")) {
                return Backend.error("验证码错误");
            }
            user.addProperty("phe", r.get("phe"));
            return Backend.ok();
        });
        // 意见反馈图片：multipart "fle"
        b.on("wdsw/010.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            if (!r.parts.containsKey("fle")) {
                return Backend.error("请选择图片");
            }
            String path = "upload/" + r.get("act", "file") + "/" + b.newId() + ".jpg";
            b.files.put(path, r.parts.get("fle"));
            JsonObject data = new JsonObject();
            data.addProperty("url", b.fileUrl(path));
            return Backend.ok(data);
        });
        // 意见反馈：tit, con, imgurl（图片地址的 JSON 数组）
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
        // 企业信息选项：成立时间 sj、人数 rs、营业额 gm、行业 hy
        b.on("user/001.php", r -> Backend.ok(b.db.root.getAsJsonObject("company_options")));
    }
}
