/*
 * Stand-in backend: paying and money (issue 5).
 * Balance payments take the price from the user's money; Alipay and WeChat get order parameters,
 * and the payment stand-ins answer "not paid", so those orders stay unpaid.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

final class PayApi implements Api {

    @Override
    public void register(Backend b) {
        // 未完成的电话 / 在线咨询订单（下单前检查）
        b.on("system/009.php", r -> {
            if (b.db.user(r.get("mem_id")) == null) {
                return Backend.error("请先登录");
            }
            List<JsonObject> list = LawyerApi.unfinished(b, r.get("mem_id"));
            return Backend.ok(b.gson.toJsonTree(list));
        });
        // 订单支付信息：type 1 电话咨询，6 在线咨询；pay_type 1 支付宝，2 微信，3 余额
        b.on("system/010.php", r -> {
            JsonObject user = b.db.user(r.get("mem_id"));
            if (user == null) {
                return Backend.error("请先登录");
            }
            String table = "1".equals(r.get("type")) ? "phone_records" : "6".equals(r.get("type")) ? "chat_records" : null;
            JsonObject rec = table == null ? null : b.db.find(table, "id", r.get("orderid", "-"));
            if (rec == null || !Db.str(rec, "mem_id").equals(r.get("mem_id"))) {
                return Backend.error("订单不存在");
            }
            if (!"0".equals(Db.str(rec, "chk"))) {
                return Backend.error("订单已支付");
            }
            String price = Db.str(rec, "price");
            JsonObject coupon = null;
            if (!r.blank("coupon_id")) {
                coupon = b.db.find("coupons", "coupon_id", r.get("coupon_id"));
                if (coupon == null || !Db.str(coupon, "mem_id").equals(r.get("mem_id"))) {
                    return Backend.error("优惠券不可用");
                }
                if (money(price).compareTo(money(Db.str(coupon, "min_point"))) <= 0) {
                    return Backend.error("未达到优惠券使用条件");
                }
                price = money(price).subtract(money(Db.str(coupon, "amount"))).max(BigDecimal.ZERO).toPlainString();
            }
            String payType = r.get("pay_type", "");
            if ("3".equals(payType)) {
                if (!spend(user, price)) {
                    return Backend.error("余额不足");
                }
                if (coupon != null) {
                    b.db.remove("coupons", coupon);
                }
                rec.addProperty("chk", "1");
                rec.addProperty("pay_type", "3");
                rec.addProperty("pay_price", price);
                rec.addProperty("got_price", Db.str(rec, "price"));
            } else if (!"1".equals(payType) && !"2".equals(payType)) {
                return Backend.error("请选择支付方式");
            }
            return Backend.ok(payParams(rec, payType));
        });
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Takes price from the user's balance; false (and nothing taken) when it is short. */
    static synchronized boolean spend(JsonObject user, String price) {
        BigDecimal balance = money(Db.str(user, "money"));
        BigDecimal cost = money(price);
        if (balance.compareTo(cost) < 0) {
            return false;
        }
        user.addProperty("money", balance.subtract(cost).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return true;
    }

    /** RechargeResp: order.dat holds Alipay's order string (response) or WeChat's prepay fields. */
    static JsonObject payParams(JsonObject rec, String payType) {
        String id = Db.str(rec, "id");
        JsonObject dat = new JsonObject();
        if ("1".equals(payType)) {
            dat.addProperty("response", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + Db.str(rec, "price"));
        } else if ("2".equals(payType)) {
            dat.addProperty("appid", "wx-stand-in");
            dat.addProperty("partnerid", "1000000000");
            dat.addProperty("prepayid", "wx" + id);
            dat.addProperty("package", "Sign=WXPay");
            dat.addProperty("noncestr", "n" + id);
            dat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            dat.addProperty("sign", "stand-in");
        }
        JsonObject order = new JsonObject();
        order.add("dat", dat);
        JsonObject data = new JsonObject();
        data.add("order", order);
        return data;
    }
}
