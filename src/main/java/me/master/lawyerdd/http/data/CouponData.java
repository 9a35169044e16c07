package me.master.lawyerdd.http.data;

/**
 * Holds coupon details as public strings: ids, code, note, amount, minimum, and creation, use and
 * expiry times, with no logic.
 */
public class CouponData {
    public String men_nme;
    public String coupon_id;
    public String coupon_code;
    public String coupon_class_id;
    public String note;
    public String create_time;
    public String get_type;
    public String min_point;
    public String amount;
    public String order_id;
    public String use_time;
    public String over_time;
    public String coupon_name;
}
