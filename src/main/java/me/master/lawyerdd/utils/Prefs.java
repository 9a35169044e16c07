/*
 * Keeps the app's user session, profile, prices and one-time UI flags in one private
 * SharedPreferences file, reached only through static methods. Each getter reads a fixed key with
 * a default of "" for strings, false for booleans or 0 for the long, so a key never written
 * returns that default. Each setter opens its own editor and calls apply(), which updates the
 * in-memory values at once and writes to disk in the background. A few keys are prefixed with the
 * stored user id, so those values are kept per user and depend on setUserId having run first.
 */
package me.master.lawyerdd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import me.master.lawyerdd.app.LawyerApp;

public final class Prefs {

    /**
     * Every read and write in this class goes to this one file, so changing the name makes values
     * saved under the old name unreachable from here.
     */
    public static final String FILE_NAME = "lawyer_dd_prefs";
    public static final String USER_AGREE_FLAG = "user_agree_flag";


    /**
     * Looks the preferences up again on each call instead of caching them; Android hands back the
     * same object for the same file name, so all methods share one view of the data.
     */
    private static SharedPreferences sp() {
        return LawyerApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Clears the login flag and writes reset values for user type, id, name and IM token; every
     * other key, including jwt_token, the prices and the company fields, keeps its value. Each
     * call applies its own edit, so these are five separate writes rather than one change.
     * Afterwards getUserId returns "", so the per-user keys below fall back to their bare
     * suffixes.
     */
    public static void logout() {
        Prefs.putUserLoginFlag(false);
        // Writes "0", while getUserType returns "" for a key that was never set, so code checking
        // the type can meet either value.
        Prefs.setUserType("0");
        Prefs.setUserId("");
        Prefs.setUsername("");
        Prefs.setImToken("");
    }

    /**
     * False until putUserLoginFlag(true) has been applied, and false again after logout.
     */
    public static boolean isUserLogin() {
        return sp().getBoolean("user_login_flag", false);
    }

    public static void putUserLoginFlag(boolean value) {
        sp().edit().putBoolean("user_login_flag", value).apply();
    }


    public static String getUserId() {
        return sp().getString("user_id", "");
    }

    public static void setUserId(String value) {
        sp().edit().putString("user_id", value).apply();
    }

    public static String getUserType() {
        return sp().getString("user_type", "");
    }

    public static void setUserType(String value) {
        sp().edit().putString("user_type", value).apply();
    }

    public static String getUsername() {
        return sp().getString("user_name", "");
    }

    public static void setUsername(String value) {
        sp().edit().putString("user_name", value).apply();
    }

    public static void setUserPhone(String value) {
        sp().edit().putString("user_phone", value).apply();
    }

    public static String getUserPhone() {
        return sp().getString("user_phone", "");
    }

    public static String getUserAccount() {
        return sp().getString("user_account", "");
    }

    public static void setUserAccount(String value) {
        sp().edit().putString("user_account", value).apply();
    }

    public static String getUserAvatar() {
        return sp().getString("user_avatar", "");
    }

    public static void setUserAvatar(String value) {
        sp().edit().putString("user_avatar", value).apply();
    }

    public static String getUserMoney() {
        return sp().getString("user_money", "");
    }

    public static void setUserMoney(String value) {
        sp().edit().putString("user_money", value).apply();
    }

    public static String getUserEmail() {
        return sp().getString("user_email", "");
    }

    public static void setUserEmail(String value) {
        sp().edit().putString("user_email", value).apply();
    }


    public static String getCompanyName() {
        return sp().getString("company_name", "");
    }

    public static void setCompanyName(String value) {
        sp().edit().putString("company_name", value).apply();
    }

    public static void setCompanyTime(String value) {
        sp().edit().putString("company_time", value).apply();
    }

    public static String getCompanyTime() {
        return sp().getString("company_time", "");
    }

    public static void setCompanyScale(String value) {
        sp().edit().putString("company_scale", value).apply();
    }

    public static String getCompanyScale() {
        return sp().getString("company_scale", "");
    }

    public static void setCompanyType(String value) {
        sp().edit().putString("company_type", value).apply();
    }

    public static String getCompanyType() {
        return sp().getString("company_type", "");
    }


    public static String getSalerType() {
        return sp().getString("saler_type", "");
    }

    public static void setSalerType(String value) {
        sp().edit().putString("saler_type", value).apply();
    }

    public static String getToken() {
        return sp().getString("jwt_token", "");
    }

    public static void setToken(String value) {
        sp().edit().putString("jwt_token", value).apply();
    }


    public static String getImToken() {
        return sp().getString("im_token", "");
    }

    public static void setImToken(String value) {
        sp().edit().putString("im_token", value).apply();
    }

    public static String getBookPrice() {
        return sp().getString("book_price", "");
    }

    public static void setBookPrice(String value) {
        sp().edit().putString("book_price", value).apply();
    }

    public static String getChatPrice() {
        return sp().getString("chat_price", "");
    }

    public static void setChatPrice(String value) {
        sp().edit().putString("chat_price", value).apply();
    }

    public static String getPhonePrice() {
        return sp().getString("phone_price", "");
    }

    public static void setPhonePrice(String value) {
        sp().edit().putString("phone_price", value).apply();
    }

    public static String getPaperModifyPrice() {
        return sp().getString("paper_modify_price", "");
    }

    public static void setPaperModifyPrice(String value) {
        sp().edit().putString("paper_modify_price", value).apply();
    }

    public static String getPaperDraftPrice() {
        return sp().getString("paper_draft_price", "");
    }

    public static void setPaperDraftPrice(String value) {
        sp().edit().putString("paper_draft_price", value).apply();
    }

    public static String getPaperLetterPrice() {
        return sp().getString("paper_letter_price", "");
    }

    public static void setPaperLetterPrice(String value) {
        sp().edit().putString("paper_letter_price", value).apply();
    }

    /**
     * Reads the key money_account; the matching holder name is kept under money_name.
     */
    public static String getWithdrawAccount() {
        return sp().getString("money_account", "");
    }

    public static void setWithdrawAccount(String value) {
        sp().edit().putString("money_account", value).apply();
    }

    public static String getWithdrawName() {
        return sp().getString("money_name", "");
    }

    public static void setWithdrawName(String value) {
        sp().edit().putString("money_name", value).apply();
    }

    public static String getInvoiceCompany() {
        return sp().getString("invoice_company", "");
    }

    public static void setInvoiceCompany(String value) {
        sp().edit().putString("invoice_company", value).apply();
    }

    public static void setIsGuideClick(boolean value) {
        sp().edit().putBoolean("user_guide_click", value).apply();
    }

    /**
     * Uses user_guide_click, a different key from main_guide_click behind getGuideClick, so the
     * two guide flags are set and read independently. The boxed Boolean comes from getBoolean and
     * so is never null.
     */
    public static Boolean getIsGuideClick() {
        return sp().getBoolean("user_guide_click", false);
    }

    public static void setIsAddJiFen(boolean value) {
        sp().edit().putBoolean("user_fen_added", value).apply();
    }

    public static boolean getIsAddJiFen() {
        return sp().getBoolean("user_fen_added", false);
    }

    public static void setIsNameAddFen(boolean value) {
        sp().edit().putBoolean("user_fen_name", value).apply();
    }

    public static boolean getIsNameAddFen() {
        return sp().getBoolean("user_fen_name", false);
    }

    public static void setIsEmailAddFen(boolean value) {
        sp().edit().putBoolean("user_fen_email", value).apply();
    }

    public static boolean getIsEmailAddFen() {
        return sp().getBoolean("user_fen_email", false);
    }

    /**
     * Stores the id under user_activity_flag, the key getActivityOpenId reads back; "" is returned
     * until one is saved.
     */
    public static void putActivityOpenId(String OpenId) {
        sp().edit().putString("user_activity_flag", OpenId).apply();
    }

    public static String getActivityOpenId() {
        return sp().getString("user_activity_flag", "");
    }

    /**
     * Saves the current epoch milliseconds under the user id followed by "paper_time", e.g. user
     * id "42" gives the key "42paper_time". With no user id stored the key is plain "paper_time",
     * which every logged-out session shares.
     */
    public static void setPaperTime() {
        sp().edit().putLong(Prefs.getUserId() + "paper_time", System.currentTimeMillis()).apply();
    }

    /**
     * Returns 0 when nothing was recorded for the current user id; after the stored id changes, a
     * different key is read.
     */
    public static long getPaperTime() {
        return sp().getLong(Prefs.getUserId() + "paper_time", 0);
    }

    /**
     * Per-user value under the user id followed by "shen_he"; setShenHe builds the same key, so a
     * value is only read back while the same user id is stored.
     */
    public static String getShenhe() {
        return sp().getString(Prefs.getUserId() + "shen_he", "");
    }

    public static void setShenHe(String value) {
        sp().edit().putString(Prefs.getUserId() + "shen_he", value).apply();
    }

    /**
     * Same per-user keying as getShenhe, with the suffix chao_ni.
     */
    public static String getChaoNi() {
        return sp().getString(Prefs.getUserId() + "chao_ni", "");
    }

    public static void setChaoNi(String value) {
        sp().edit().putString(Prefs.getUserId() + "chao_ni", value).apply();
    }

    /**
     * Same per-user keying, with the suffix lv_shi.
     */
    public static String getLvShi() {
        return sp().getString(Prefs.getUserId() + "lv_shi", "");
    }

    public static void setLvShi(String value) {
        sp().edit().putString(Prefs.getUserId() + "lv_shi", value).apply();
    }

    public static boolean getGuideClick() {
        return sp().getBoolean("main_guide_click", false);
    }

    /**
     * Writes main_guide_click, the key getGuideClick reads.
     */
    public static void setGuileClick(boolean value) {
        sp().edit().putBoolean("main_guide_click", value).apply();
    }

    /**
     * Reads main_yinsi_click; false until setYinSiClick(true) has been applied.
     */
    public static boolean getYinSiClick() {
        return sp().getBoolean("main_yinsi_click", false);
    }

    public static void setYinSiClick(boolean value) {
        sp().edit().putBoolean("main_yinsi_click", value).apply();
    }
}
