/*
 * Stand-in backend: accounts — log in, register, SMS codes, third-party sign-in, the user
 * record. No SMS gateway can be had: a code is made here, kept in the table "sms" and the
 * message that would be sent is printed on standard output (so a user of `run` reads it as from
 * the phone).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class UserApi implements Api {

    /** Fields of the user record that user/004.php may change; "fle" (an image URL) is the avatar. */
    private static final List<String> EDITABLE = Arrays.asList("nme", "usr", "cpn", "eml", "sj", "rs", "gm", "hy",
            "openID", "QQopenID");

    private static final Random RANDOM = new Random();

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
            if ("1".equals(Db.str(user, "state"))) {
                return Backend.error("该账户已冻结");
            }
            return Backend.ok(view(user));
        });
        // 用户信息
        b.on("user/014.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            return user == null ? Backend.error("用户不存在") : Backend.ok(view(user));
        });
        // 登录验证码（新号码登录即注册）
        b.on("sms/dl_sms.php", r -> send(b, r, "dl"));
        // 验证码登录：号码未注册则建一个企业用户（无公司名，App 随后补填）
        b.on("user/010.php", r -> {
            if (!checkCode(b, r, "dl")) {
                return Backend.error("验证码错误");
            }
            JsonObject user = b.db.find("users", "phe", r.get("phe"));
            if (user == null) {
                user = newUser(b, r.get("phe"), "");
            }
            if ("1".equals(Db.str(user, "state"))) {
                return Backend.error("该账户已冻结");
            }
            return Backend.ok(view(user));
        });
        // 第三方登录：按 openID / QQopenID 找用户，未绑定的答 mem_id "0"
        b.on("user/015.php", r -> {
            String key = r.blank("openID") ? "QQopenID" : "openID";
            if (r.blank(key)) {
                return Backend.error("授权信息为空");
            }
            JsonObject user = b.db.find("users", key, r.get(key));
            if (user == null) {
                JsonObject none = new JsonObject();
                none.addProperty("mem_id", "0");
                return Backend.ok(none);
            }
            return Backend.ok(view(user));
        });
        // 修改用户信息：mem_id + tok，其余字段有则改
        b.on("user/004.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            for (String key : EDITABLE) {
                if (r.get(key) != null) {
                    user.addProperty(key, r.get(key));
                }
            }
            if (r.get("fle") != null) {
                user.addProperty("photo", r.get("fle"));
            }
            return Backend.ok();
        });
        // 是否已注册
        b.on("user/009.php", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("ret", b.db.find("users", "phe", r.get("phe", "-")) == null ? "0" : "1");
            return Backend.ok(data);
        });
        // 注册验证码
        b.on("sms/zc_sms.php", r -> {
            if (b.db.find("users", "phe", r.get("phe", "-")) != null) {
                return Backend.error("该手机号已注册");
            }
            return send(b, r, "zc");
        });
        // 注册：phe + code + cpn
        b.on("user/002.php", r -> {
            if (r.blank("cpn")) {
                return Backend.error("请输入公司名称");
            }
            if (b.db.find("users", "phe", r.get("phe", "-")) != null) {
                return Backend.error("该手机号已注册");
            }
            if (!checkCode(b, r, "zc")) {
                return Backend.error("验证码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", Db.str(newUser(b, r.get("phe"), r.get("cpn").trim()), "mem_id"));
            return Backend.ok(data);
        });
    }

    /** Makes a code for the number, keeps it and prints the SMS that would be sent. */
    static JsonObject send(Backend b, Backend.Request r, String kind) {
        if (r.blank("phe")) {
            return Backend.error("请输入手机号码");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject old;
        while ((old = find(b, r.get("phe"), kind)) != null) {
            b.db.remove("sms", old);
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phe", r.get("phe"));
        sms.addProperty("tye", kind);
        sms.addProperty("code", code);
        b.db.insert("sms", sms);
        System.out.println("[短信 → " + r.get("phe") + "] 【律动】您的验证码是" + code + "，请勿告诉他人。");
        return Backend.ok();
    }

    /** The code sent to phe for this kind matches "code"; a code is used once. */
    static boolean checkCode(Backend b, Backend.Request r, String kind) {
        JsonObject sms = find(b, r.get("phe", "-"), kind);
        if (sms == null || !Db.str(sms, "code").equals(r.get("code"))) {
            return false;
        }
        b.db.remove("sms", sms);
        return true;
    }

    private static JsonObject find(Backend b, String phone, String kind) {
        List<JsonObject> list = b.db.where("sms", o -> Db.str(o, "phe").equals(phone) && Db.str(o, "tye").equals(kind));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last code sent to this number (for tests, which read it as the user reads the SMS). */
    public static String sentCode(String phone) {
        List<JsonObject> list = Backend.start().db.where("sms", o -> Db.str(o, "phe").equals(phone));
        return list.isEmpty() ? null : Db.str(list.get(list.size() - 1), "code");
    }

    /** A new client (企业用户) with no password; it logs in by SMS code. */
    static JsonObject newUser(Backend b, String phone, String company) {
        String id = b.newId();
        JsonObject user = new JsonObject();
        user.addProperty("mem_id", id);
        user.addProperty("usr", phone);
        user.addProperty("phe", phone);
        user.addProperty("pwd", "");
        for (String key : new String[]{"nme", "eml", "photo", "hy", "sj", "rs", "gm", "openID", "QQopenID", "meal",
                "meal_text"}) {
            user.addProperty(key, "");
        }
        user.addProperty("cpn", company);
        user.addProperty("tye", "2");
        user.addProperty("tye_text", "企业用户");
        user.addProperty("fx_tye", 0);
        user.addProperty("money", "0.00");
        user.addProperty("jifen", "0");
        user.addProperty("pid", 0);
        user.addProperty("tok", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("token_yx", "yx" + id);
        user.addProperty("isline", "1");
        b.db.insert("users", user);
        return user;
    }

    /** The record as UserResp reads it, without the password. */
    static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pwd");
        return copy;
    }
}
