/*
 * Keeps the signed-in user's profile, tokens, price list and withdrawal details in one private
 * SharedPreferences file reached through the App instance. Apart from a single login boolean,
 * every value is a string. Each getter returns an empty string (or false) when its key was never
 * written. Each setter writes one key with apply, so the disk write happens in the background
 * while later reads in the same process see the new value at once. logout resets only the login
 * flag, user type, id, name and IM token; every other key keeps its value.
 */
package me.master.lawyerdd.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.master.lawyerdd.app.App;

/**
 * @description Preference
 */

public final class Prefs {

    /**
     * Changing this name makes everything saved under the old name unreachable.
     */
    private static final String FILE_NAME = "lawyer_dd_prefs";

    /**
     * Looks up the preferences object on each call; every accessor goes through here, so they all
     * share one file and one key space.
     */
    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 退出登录使用
     */
    public static void logout() {
        putUserLoginFlag(false);
        // After logout the type reads back as "0", not as the empty string that getUserType
        // returns when nothing was ever stored.
        setUserType("0");
        setUserId("");
        setUsername("");
        setImToken("");
    }

    /**
     * Defaults to false when no flag has been stored, for example on first launch.
     */
    public static boolean isUserLogin() {
        return sp().getBoolean("user_login_flag", false);
    }

    public static void putUserLoginFlag(boolean login) {
        sp().edit().putBoolean("user_login_flag", login).apply();
    }

    /**
     * 用户 id
     */
    public static String getUserId() {
        // Returns an empty string, not null, when nothing is stored; logout also writes an empty
        // string, so both states read the same.
        return sp().getString("user_id", "");
    }

    public static void setUserId(String userId) {
        sp().edit().putString("user_id", userId).apply();
    }

    /**
     * 用户类型
     */
    public static String getUserType() {
        return sp().getString("user_type", "");
    }

    public static void setUserType(String userType) {
        sp().edit().putString("user_type", userType).apply();
    }

    /**
     * 用户名称
     */
    public static String getUsername() {
        return sp().getString("user_name", "");
    }

    public static void setUsername(String username) {
        sp().edit().putString("user_name", username).apply();
    }

    public static void setUserPhone(String userPhone) {
        sp().edit().putString("user_phone", userPhone).apply();
    }

    public static String getUserPhone() {
        return sp().getString("user_phone", "");
    }

    public static String getUserAccount() {
        return sp().getString("user_account", "");
    }

    public static void setUserAccount(String account) {
        sp().edit().putString("user_account", account).apply();
    }

    public static String getUserAvatar() {
        return sp().getString("user_avatar", "");
    }

    /**
     * Stored under the key user_avatar, whatever the caller calls the value.
     */
    public static void setUserAvatar(String portrait) {
        sp().edit().putString("user_avatar", portrait).apply();
    }

    /**
     * The balance is kept as text; callers parse it themselves.
     */
    public static String getUserMoney() {
        return sp().getString("user_money", "");
    }

    public static void setUserMoney(String money) {
        sp().edit().putString("user_money", money).apply();
    }

    public static String getUserEmail() {
        return sp().getString("user_email", "");
    }

    public static void setUserEmail(String email) {
        sp().edit().putString("user_email", email).apply();
    }

    public static String getCompanyName() {
        return sp().getString("company_name", "");
    }

    public static void setCompanyName(String companyName) {
        sp().edit().putString("company_name", companyName).apply();
    }

    public static void setCompanyTime(String establishTime) {
        sp().edit().putString("company_time", establishTime).apply();
    }

    public static String getCompanyTime() {
        return sp().getString("company_time", "");
    }

    public static void setCompanyScale(String companyScale) {
        sp().edit().putString("company_scale", companyScale).apply();
    }

    public static String getCompanyScale() {
        return sp().getString("company_scale", "");
    }

    public static void setCompanyType(String companyType) {
        sp().edit().putString("company_type", companyType).apply();
    }

    public static String getCompanyType() {
        return sp().getString("company_type", "");
    }

    public static String getSalerType() {
        return sp().getString("saler_type", "");
    }

    public static void setSalerType(String salerType) {
        sp().edit().putString("saler_type", salerType).apply();
    }

    /**
     * Stored under jwt_token; logout does not reset this key, so the value outlives the login
     * flag.
     */
    public static String getToken() {
        return sp().getString("jwt_token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("jwt_token", token).apply();
    }

    /**
     * IM token
     */
    public static String getImToken() {
        return sp().getString("im_token", "");
    }

    /**
     * Cleared to an empty string by logout.
     */
    public static void setImToken(String imToken) {
        sp().edit().putString("im_token", imToken).apply();
    }

    /**
     * 价格列表
     */
    public static String getBookPrice() {
        // Prices are stored and returned as plain strings exactly as written; nothing here parses
        // or validates them.
        return sp().getString("book_price", "");
    }

    public static void setBookPrice(String bookPrice) {
        sp().edit().putString("book_price", bookPrice).apply();
    }

    public static String getChatPrice() {
        return sp().getString("chat_price", "");
    }

    public static void setChatPrice(String chatPrice) {
        sp().edit().putString("chat_price", chatPrice).apply();
    }

    public static String getPhonePrice() {
        return sp().getString("phone_price", "");
    }

    public static void setPhonePrice(String phonePrice) {
        sp().edit().putString("phone_price", phonePrice).apply();
    }

    public static String getPaperModifyPrice() {
        return sp().getString("paper_modify_price", "");
    }

    public static void setPaperModifyPrice(String paperModifyPrice) {
        sp().edit().putString("paper_modify_price", paperModifyPrice).apply();
    }

    public static String getPaperDraftPrice() {
        return sp().getString("paper_draft_price", "");
    }

    public static void setPaperDraftPrice(String paperDraftPrice) {
        sp().edit().putString("paper_draft_price", paperDraftPrice).apply();
    }

    public static String getPaperLetterPrice() {
        return sp().getString("paper_letter_price", "");
    }

    public static void setPaperLetterPrice(String paperLetterPrice) {
        sp().edit().putString("paper_letter_price", paperLetterPrice).apply();
    }

    /**
     * 提现
     */
    public static String getWithdrawAccount() {
        // Kept under money_account, a key separate from user_account, so the withdrawal account
        // and getUserAccount never overwrite each other.
        return sp().getString("money_account", "");
    }

    public static void setWithdrawAccount(String account) {
        sp().edit().putString("money_account", account).apply();
    }

    public static String getWithdrawName() {
        // Stored under money_name.
        return sp().getString("money_name", "");
    }

    public static void setWithdrawName(String name) {
        sp().edit().putString("money_name", name).apply();
    }
}
