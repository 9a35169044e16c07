/*
 * Holds the app's role checks and display formatters. Role checks read the stored user type and
 * saler type from Prefs and compare them with the codes listed on the class. The formatters turn
 * money strings and dates into display text. Every comparison uses TextUtils.equals, so a null
 * stored value matches no role.
 */
package me.master.lawyerdd.app;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.master.lawyerdd.utils.Prefs;

/**
 * 用户角色、订单与格式化规则
 * <p>
 * 用户类型 tye：1 律师，2 企业用户（主账号），3 企业子账号，6 分销人员；
 * 分销人员类型 fx_tye：6 分销商，7 业务员。
 * 支付方式 pay_type：1 支付宝，2 微信，3 余额，4 年费会员，5 套餐，6 新人套餐。
 * 文书类型：1 文书审核，2 文书草拟，3 律师函。
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * 可调试的安装包（manifest 的 debuggable）才算调试版
     */
    public static boolean isDebug() {
        LawyerApp app = LawyerApp.getInstance();
        // Returns false until LawyerApp.onCreate has stored the instance.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLawyer() {
        return isLawyer(Prefs.getUserType());
    }

    public static boolean isLawyer(String userType) {
        return TextUtils.equals("1", userType);
    }

    /**
     * 企业用户：主账号与子账号
     */
    public static boolean isUser() {
        // Child accounts (type 3) count as enterprise users, so isShowCoupons includes them as
        // well.
        return TextUtils.equals("2", Prefs.getUserType()) || isClientChildAccount();
    }

    public static boolean isClientChildAccount() {
        return TextUtils.equals("3", Prefs.getUserType());
    }

    public static boolean isDistributor() {
        // Distributors and salespeople share user type 6 and differ only in saler type, so both
        // fields must match.
        return TextUtils.equals("6", Prefs.getUserType()) && TextUtils.equals("6", Prefs.getSalerType());
    }

    public static boolean isEmployee() {
        return TextUtils.equals("6", Prefs.getUserType()) && TextUtils.equals("7", Prefs.getSalerType());
    }

    public static boolean isLawyerDistributorEmployee() {
        return isLawyer() || isDistributor() || isEmployee();
    }

    /**
     * 福利专区：企业用户与分销人员
     */
    public static boolean isShowCoupons() {
        return isUser() || isDistributor() || isEmployee();
    }

    /**
     * 分销人员把优惠券分享给客户
     */
    public static boolean isShareCoupons() {
        return isDistributor() || isEmployee();
    }

    /**
     * 会员或套餐抵扣的订单
     */
    public static boolean isFreeOrder(String payType) {
        return TextUtils.equals("4", payType) || TextUtils.equals("5", payType) || TextUtils.equals("6", payType);
    }

    public static boolean isPaperLetter(String paperType) {
        return TextUtils.equals("3", paperType);
    }

    public static String getPaperType(String paperType) {
        if (TextUtils.equals("1", paperType)) {
            return "文书审核";
        } else if (TextUtils.equals("2", paperType)) {
            return "文书草拟";
        } else if (isPaperLetter(paperType)) {
            return "律师函";
        }
        // An unknown or null code gives an empty string, never null.
        return "";
    }

    /**
     * 金额保留两位小数，空或非数字为 0.00
     */
    public static String formatMoney(String money) {
        try {
            // A null input throws on trim and is caught below. For example, "12.345" rounds
            // half-up to "12.35", "5" gives "5.00" and "abc" gives "0.00".
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatPriceWith$(String price) {
        return "¥" + formatMoney(price);
    }

    public static String formatDate(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，格式不符时抛出异常
     */
    public static long longTime(String time) throws ParseException {
        // The text is read in the device's default time zone, and a ParseException is thrown when
        // the start of the text does not fit the pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    public static String nowYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String nowYearMonth() {
        // Gives the year, a hyphen and a two-digit month for the current moment.
        return nowYearMonth(Calendar.getInstance());
    }

    public static String nowYearMonth(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }
}
