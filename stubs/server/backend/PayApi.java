/*
 * Stand-in backend: paying and money — the shared pay step (unfinished orders, paying an
 * order by Alipay / WeChat / balance / set meal, coupons), balance, recharge, withdraw, records,
 * set meals, points, enterprise sub-accounts. Seed: backend/PayApi.json.
 *
 * Billing can't be had: an Alipay or WeChat payment only answers its pay parameters and the order
 * stays unpaid (the app's Alipay stand-in and the WeChat SDK without WeChat answer "not paid").
 * Paying by balance is real: it deducts the user's money, or answers "余额不足". Balance starts at 0.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class PayApi implements Api {

    /** Tables of the orders that system/009.php and system/010.php look at, by their type. */
    static final String PHONE_RECORDS = "phone_records";
    static final String CHAT_RECORDS = "chat_records";

    @Override
    public void register(Backend b) {
        // 当前未完成的订单：电话咨询（type 1）与在线咨询（type 6）中未付款的，及仍在进行的在线咨询
        b.on("system/009.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("用户不存在");
            }
            JsonArray list = new JsonArray();
            unfinished(b, PHONE_RECORDS, "1", "电话咨询", r.get("mem_id"), list);
            unfinished(b, CHAT_RECORDS, "6", "在线咨询", r.get("mem_id"), list);
            return Backend.ok(list);
        });
        // 获取支付信息：为电话咨询（type 1）或在线咨询（type 6）的订单付款
        b.on("system/010.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            boolean phone = "1".equals(r.get("type"));
            if (!phone && !"6".equals(r.get("type"))) {
                return Backend.error("订单类型有误");
            }
            JsonObject order = b.db.find(phone ? PHONE_RECORDS : CHAT_RECORDS, "id", r.get("orderid", "-"));
            if (order == null || !Db.str(order, "mem_id").equals(Db.str(user, "mem_id"))) {
                return Backend.error("订单不存在");
            }
            if (!"0".equals(Db.str(order, "chk"))) {
                return Backend.error("订单已支付");
            }
            return pay(b, user, order, r.get("pay_type"), r.get("coupon_id"), Db.str(order, "price"),
                    phone ? "电话咨询" : "在线咨询", phone ? "cnt_call" : "cnt_chat", Db.str(order, "ls_id"), () -> {
                        order.addProperty("chk", "1");
                        order.addProperty("chk_sm", "已付款");
                    });
        });

        // 优惠券：use_status 0 可用，1 已使用，2 已失效
        b.on("coupon/001.php", r -> {
            String status = r.get("use_status", "0");
            List<JsonObject> list = b.db.where("coupons", c -> Db.str(c, "mem_id").equals(r.get("mem_id"))
                    && Db.str(c, "use_status").equals(status));
            return Backend.ok(Backend.page(list, r.num("pge", 1), r.num("cnt", 10)));
        });

        // 充值：生成待支付的充值单，支付宝（1）或微信（2）
        b.on("system/099.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            BigDecimal money = amount(r.get("money"));
            if (money == null || money.signum() <= 0) {
                return Backend.error("充值金额有误");
            }
            String type = r.get("tye", "");
            if (!"1".equals(type) && !"2".equals(type)) {
                return Backend.error("请选择支付方式");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("mem_id", Db.str(user, "mem_id"));
            record.addProperty("mem_nme", Db.str(user, "nme"));
            record.addProperty("money", yuan(money));
            record.addProperty("zhanghu", "1".equals(type) ? "支付宝" : "微信");
            record.addProperty("con", r.get("con", "充值余额"));
            record.addProperty("tye", type);
            record.addProperty("chk", "0");
            record.addProperty("chk_txt", "待支付");
            record.addProperty("dte", now());
            b.db.insert("recharges", record);
            return Backend.ok(order(b, Db.str(record, "id"), type, money, "充值余额"));
        });
        // 充值记录：已到账的
        b.on("system/100.php", r -> Backend.ok(Backend.page(newestFirst(b.db.where("recharges",
                o -> Db.str(o, "mem_id").equals(r.get("mem_id")) && "1".equals(Db.str(o, "chk")))),
                r.num("pge", 1), r.num("cnt", 10))));
        // 提现：从余额中扣出，等待结算日支付
        b.on("system/001.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            BigDecimal money = amount(r.get("money"));
            if (money == null || money.signum() <= 0) {
                return Backend.error("提现金额有误");
            }
            if (r.blank("zhanghao") || r.blank("nme")) {
                return Backend.error("请输入支付宝账号和姓名");
            }
            BigDecimal balance = amount(Db.str(user, "money"));
            if (balance == null || balance.compareTo(money) < 0) {
                return Backend.error("余额不足");
            }
            user.addProperty("money", yuan(balance.subtract(money)));
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("mem_id", Db.str(user, "mem_id"));
            record.addProperty("mem_nme", r.get("nme"));
            record.addProperty("money", yuan(money));
            record.addProperty("zhanghu", r.get("zhanghao"));
            record.addProperty("con", r.get("con", ""));
            record.addProperty("tye", r.get("tye", "支付宝"));
            record.addProperty("chk", "0");
            record.addProperty("chk_txt", "待结算");
            record.addProperty("dte", now());
            b.db.insert("withdraws", record);
            return Backend.ok();
        });
        // 提现记录
        b.on("system/002.php", r -> Backend.ok(Backend.page(newestFirst(b.db.where("withdraws",
                o -> Db.str(o, "mem_id").equals(r.get("mem_id")))), r.num("pge", 1), r.num("cnt", 10))));
        // 消费记录（month 为 yyyy-MM），total_xf 为当月实付合计
        b.on("system/003.php", r -> monthList(b, "consumes", "consumePrice", "total_xf", r));
        // 收益记录（month 为 yyyy-MM），total_sy 为当月收入合计
        b.on("system/004.php", r -> monthList(b, "earnings", "producePrice", "total_sy", r));

        // 积分记录
        b.on("system/005.php", r -> Backend.ok(Backend.page(newestFirst(b.db.where("points",
                o -> Db.str(o, "mem_id").equals(r.get("mem_id")))), r.num("pge", 1), r.num("cnt", 10))));
        // 积分获取：tye 2 完善企业信息
        b.on("system/007.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            int num = r.num("num", 0);
            if (num <= 0) {
                return Backend.error("积分有误");
            }
            user.addProperty("jifen", String.valueOf(parseInt(Db.str(user, "jifen")) + num));
            JsonObject record = new JsonObject();
            record.addProperty("id", b.newId());
            record.addProperty("mem_id", Db.str(user, "mem_id"));
            record.addProperty("num", String.valueOf(num));
            record.addProperty("tye", r.get("tye", ""));
            record.addProperty("tye_text", "2".equals(r.get("tye")) ? "完善企业信息" : "积分奖励");
            record.addProperty("dte", now());
            b.db.insert("points", record);
            return Backend.ok();
        });
        // 本月积分：yue_jifen 为本月所得合计
        b.on("system/008.php", r -> {
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            List<JsonObject> list = newestFirst(b.db.where("points",
                    o -> Db.str(o, "mem_id").equals(r.get("mem_id")) && Db.str(o, "dte").startsWith(month)));
            int sum = 0;
            for (JsonObject o : list) {
                sum += parseInt(Db.str(o, "num"));
            }
            JsonObject data = Backend.page(list, r.num("pge", 1), r.num("cnt", 10));
            data.addProperty("yue_jifen", String.valueOf(sum));
            return Backend.ok(data);
        });
        // 会员等级的积分区间
        b.on("index/005.php", r -> Backend.ok(b.db.table("vip_levels").get(0)));

        // 套餐列表
        b.on("taocan/001.php", r -> Backend.ok(Backend.page(Backend.objects(b.db.table("set_meals")),
                r.num("pge", 1), r.num("cnt", 10))));
        // 套餐下单
        b.on("taocan/003.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("用户不存在");
            }
            JsonObject meal = b.db.find("set_meals", "id", r.get("id", "-"));
            if (meal == null) {
                return Backend.error("套餐不存在");
            }
            if (!"1".equals(r.get("pay_type")) && !"2".equals(r.get("pay_type")) && !"3".equals(r.get("pay_type"))) {
                return Backend.error("请选择支付方式");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", b.newId());
            order.addProperty("mem_id", Db.str(user, "mem_id"));
            order.addProperty("meal_id", Db.str(meal, "id"));
            order.addProperty("price", Db.str(meal, "price"));
            order.addProperty("chk", "0");
            b.db.insert("meal_orders", order);
            return pay(b, user, order, r.get("pay_type"), r.get("coupon_id"), Db.str(meal, "price"),
                    Db.str(meal, "nme"), null, null, () -> {
                        order.addProperty("chk", "1");
                        addMeal(b, Db.str(user, "mem_id"), meal);
                    });
        });

        // 用户的子账户
        b.on("user/007.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject child : b.db.where("users", u -> Db.str(u, "pid").equals(Db.str(user, "mem_id")))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"mem_id", "usr", "nme", "cpn", "dte"}) {
                    row.addProperty(key, Db.str(child, key));
                }
                row.addProperty("state", parseInt(Db.str(child, "state")));
                list.add(row);
            }
            return Backend.ok(list);
        });
        // 生成子账户：企业主账号才可生成，账号为主账号加序号，初始密码 123456
        b.on("user/008.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || !Db.str(user, "tok").equals(r.get("tok"))) {
                return Backend.error("登录已失效，请重新登录");
            }
            if (!"2".equals(Db.str(user, "tye"))) {
                return Backend.error("仅企业主账号可生成子账户");
            }
            int n = b.db.where("users", u -> Db.str(u, "pid").equals(Db.str(user, "mem_id"))).size() + 1;
            String id = b.newId();
            JsonObject child = new JsonObject();
            child.addProperty("mem_id", id);
            child.addProperty("usr", Db.str(user, "usr") + "_" + n);
            child.addProperty("phe", "");
            child.addProperty("pwd", "e10adc3949ba59abbe56e057f20f883e");
            child.addProperty("nme", "子账号" + n);
            child.addProperty("cpn", Db.str(user, "cpn"));
            child.addProperty("tye", "3");
            child.addProperty("fx_tye", 0);
            child.addProperty("money", "0.00");
            child.addProperty("jifen", "0");
            child.addProperty("pid", Db.str(user, "mem_id"));
            child.addProperty("state", 0);
            child.addProperty("dte", now());
            child.addProperty("tok", "tok" + id);
            child.addProperty("token_yx", "yx" + id);
            child.addProperty("tye_text", "子账号");
            b.db.insert("users", child);
            return Backend.ok();
        });
        // 冻结子账户
        b.on("user/013.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null || Db.str(user, "pid").isEmpty() || "0".equals(Db.str(user, "pid"))) {
                return Backend.error("账户不存在");
            }
            if (parseInt(Db.str(user, "state")) != 0) {
                return Backend.error("该账户已冻结");
            }
            user.addProperty("state", 1);
            return Backend.ok();
        });
    }

    // ---- the pay step, shared by every order endpoint ----

    /**
     * Pays an order of {@code price} yuan for {@code user} by pay_type, with an optional coupon
     * (price must reach its min_point; it comes off the price):
     * 1 Alipay / 2 WeChat answer the pay parameters (RechargeResp.order.dat) and the order stays
     * unpaid; 3 balance deducts the user's money or answers "余额不足"; 4 annual VIP, 6 new-user
     * package and 5 package (one use of {@code countKey}, e.g. cnt_doc) are free while the user's set
     * meal covers them. A paid order gets pay_type and pay_price, runs {@code onPaid}, marks the
     * coupon used, and is written to the user's consume records (and, paid with money, to the
     * earnings of {@code lawyerId} if given); a paper ordered from a case (case_id) shows in the
     * case's progress. Returns the envelope to answer.
     */
    static JsonObject pay(Backend b, JsonObject user, JsonObject order, String payType, String couponId, String price,
                          String typeText, String countKey, String lawyerId, Runnable onPaid) {
        BigDecimal total = amount(price);
        if (total == null) {
            return Backend.error("订单金额有误");
        }
        String memId = Db.str(user, "mem_id");
        JsonObject coupon = null;
        BigDecimal money = total;
        if (couponId != null && !couponId.isEmpty()) {
            coupon = b.db.find("coupons", "coupon_id", couponId);
            if (coupon == null || !Db.str(coupon, "mem_id").equals(memId) || !"0".equals(Db.str(coupon, "use_status"))) {
                return Backend.error("优惠券不可用");
            }
            BigDecimal min = amount(Db.str(coupon, "min_point"));
            if (min != null && total.compareTo(min) < 0) {
                return Backend.error("不满足优惠券使用条件");
            }
            money = total.subtract(amount(Db.str(coupon, "amount"))).max(BigDecimal.ZERO);
        }
        String type = payType == null ? "" : payType;
        switch (type) {
            case "1":
            case "2":
                return Backend.ok(order(b, Db.str(order, "id"), type, money, typeText));
            case "3": {
                BigDecimal balance = amount(Db.str(user, "money"));
                if (balance == null || balance.compareTo(money) < 0) {
                    return Backend.error("余额不足");
                }
                user.addProperty("money", yuan(balance.subtract(money)));
                break;
            }
            case "4":
            case "5":
            case "6": {
                JsonObject meal = mealOf(b, memId);
                boolean covered = "4".equals(type) ? "1".equals(Db.str(meal, "tye"))
                        : "6".equals(type) ? "2".equals(Db.str(meal, "tye"))
                        : countKey != null && parseInt(Db.str(meal, countKey)) > 0;
                if (!covered) {
                    return Backend.error("您的套餐不包含该服务");
                }
                if ("5".equals(type)) {
                    meal.addProperty(countKey, String.valueOf(parseInt(Db.str(meal, countKey)) - 1));
                }
                money = BigDecimal.ZERO;
                coupon = null;
                break;
            }
            default:
                return Backend.error("请选择支付方式");
        }
        order.addProperty("pay_type", type);
        order.addProperty("pay_price", yuan(money));
        if (coupon != null) {
            coupon.addProperty("use_status", "1");
            coupon.addProperty("order_id", Db.str(order, "id"));
        }
        if (onPaid != null) {
            onPaid.run();
        }
        if (!Db.str(order, "case_id").isEmpty()) {
            CaseApi.paperOrdered(b, Db.str(order, "case_id"), memId, Db.str(order, "id"), typeText + "：" + Db.str(order, "nme"));
        }
        JsonObject consume = new JsonObject();
        consume.addProperty("mem_id", memId);
        consume.addProperty("dte", now());
        consume.addProperty("consumePrice", yuan(coupon == null && money.signum() == 0 ? total : money));
        consume.addProperty("pay_type", type);
        consume.addProperty("type_text", typeText);
        b.db.insert("consumes", consume);
        JsonObject lawyer = b.db.user(lawyerId);
        if (lawyer != null && money.signum() > 0) {
            BigDecimal balance = amount(Db.str(lawyer, "money"));
            lawyer.addProperty("money", yuan(balance == null ? money : balance.add(money)));
            JsonObject earning = new JsonObject();
            earning.addProperty("mem_id", Db.str(lawyer, "mem_id"));
            earning.addProperty("dte", now());
            earning.addProperty("producePrice", yuan(money));
            earning.addProperty("type_text", typeText);
            b.db.insert("earnings", earning);
        }
        return Backend.ok(order(b, Db.str(order, "id"), type, money, typeText));
    }

    static BigDecimal money(String text) {
        BigDecimal money = amount(text);
        return money == null ? BigDecimal.ZERO : money;
    }

    /**
     * The user's set meal as taocan/005.php answers it (the user record's "setmeal": {is_tc, count}):
     * count.tye 1 annual VIP, 2 new-user package (both until over_dte), and the counts left.
     * Returns count.
     */
    static JsonObject mealOf(Backend b, String memId) {
        JsonObject user = b.db.user(memId);
        if (!user.has("setmeal") || !user.getAsJsonObject("setmeal").has("count")) {
            user.add("setmeal", noMeal());
        }
        JsonObject count = user.getAsJsonObject("setmeal").getAsJsonObject("count");
        if (!"0".equals(Db.str(count, "tye")) && Db.str(count, "over_dte").compareTo(now()) < 0) {
            count.addProperty("tye", "0");
        }
        return count;
    }

    /** No set meal: tye 0 and no counts left. */
    static JsonObject noMeal() {
        JsonObject count = new JsonObject();
        count.addProperty("tye", "0");
        count.addProperty("over_dte", "");
        for (String key : new String[]{"cnt_buy", "cnt_call", "cnt_chat", "cnt_doc", "cnt_yy"}) {
            count.addProperty(key, "0");
        }
        JsonObject setmeal = new JsonObject();
        setmeal.addProperty("is_tc", "0");
        setmeal.add("count", count);
        return setmeal;
    }

    /** A bought set meal: tye 4/7 a year of VIP, 6 a month of the new-user package, else its counts. */
    private static void addMeal(Backend b, String memId, JsonObject bought) {
        JsonObject meal = mealOf(b, memId);
        String tye = Db.str(bought, "tye");
        if ("4".equals(tye) || "7".equals(tye) || "6".equals(tye)) {
            Calendar until = Calendar.getInstance();
            until.add("6".equals(tye) ? Calendar.MONTH : Calendar.YEAR, 1);
            meal.addProperty("tye", "6".equals(tye) ? "2" : "1");
            meal.addProperty("over_dte", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(until.getTime()));
        } else {
            for (String key : new String[]{"cnt_buy", "cnt_call", "cnt_chat", "cnt_doc", "cnt_yy"}) {
                meal.addProperty(key, String.valueOf(parseInt(Db.str(meal, key)) + parseInt(Db.str(bought, key))));
            }
        }
        b.db.user(memId).getAsJsonObject("setmeal").addProperty("is_tc", "1");
    }

    /** RechargeResp: order.dat holds Alipay's order string (response) or WeChat's prepay parameters. */
    private static JsonObject order(Backend b, String orderId, String payType, BigDecimal money, String subject) {
        JsonObject dat = new JsonObject();
        if ("1".equals(payType)) {
            // Alipay's app payment needs a signed order string with sign and sign_type fields, but
            // this string carries neither, so it cannot start a real Alipay payment.
            dat.addProperty("response", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + yuan(money) + "&subject=" + subject);
        } else if ("2".equals(payType)) {
            dat.addProperty("appid", "wx0000000000000000");
            dat.addProperty("partnerid", "1600000000");
            dat.addProperty("prepayid", "wx" + orderId);
            dat.addProperty("package", "Sign=WXPay");
            dat.addProperty("noncestr", "n" + orderId);
            dat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's app payment checks sign as a signature over the other request fields
            // made with the merchant key, but here it is fixed text, so WeChat would not accept
            // these parameters.
            dat.addProperty("sign", "stand-in");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderId);
        order.addProperty("money", yuan(money));
        order.add("dat", dat);
        JsonObject data = new JsonObject();
        data.add("order", order);
        return data;
    }

    private static void unfinished(Backend b, String table, String type, String typeText, String memId, JsonArray list) {
        for (JsonObject o : b.db.where(table, o -> Db.str(o, "mem_id").equals(memId)
                && ("0".equals(Db.str(o, "chk")) || ("6".equals(type) && "0".equals(Db.str(o, "ste")))))) {
            JsonObject row = new JsonObject();
            row.addProperty("orderid", Db.str(o, "id"));
            row.addProperty("type", type);
            row.addProperty("type_text", typeText);
            row.addProperty("dte", Db.str(o, "dte"));
            row.addProperty("ls_id", Db.str(o, "ls_id"));
            row.addProperty("ste", Db.str(o, "ste"));
            row.addProperty("ste_text", Db.str(o, "ste_sm"));
            row.addProperty("chk", Db.str(o, "chk"));
            list.add(row);
        }
    }

    private static JsonObject monthList(Backend b, String table, String priceKey, String totalKey, Backend.Request r) {
        String month = r.get("month", "");
        List<JsonObject> list = newestFirst(b.db.where(table,
                o -> Db.str(o, "mem_id").equals(r.get("mem_id")) && Db.str(o, "dte").startsWith(month)));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : list) {
            boolean free = "4".equals(Db.str(o, "pay_type")) || "5".equals(Db.str(o, "pay_type")) || "6".equals(Db.str(o, "pay_type"));
            if (!free && amount(Db.str(o, priceKey)) != null) {
                total = total.add(amount(Db.str(o, priceKey)));
            }
        }
        JsonObject data = Backend.page(list, r.num("pge", 1), r.num("cnt", 10));
        data.addProperty(totalKey, yuan(total));
        return Backend.ok(data);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort((x, y) -> Db.str(y, "dte").compareTo(Db.str(x, "dte")));
        return sorted;
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
