/*
 * Holds the response of the user's package-status request; SetMealActivity reads count and the two
 * type checks to choose its status message. isVip and isNewSet both return false when count is
 * null. They compare tye with "1" and "2", so at most one of them is true for a given count.
 */
package me.master.lawyerdd.ui.user;

import android.text.TextUtils;

public class SetMealBuyModel {
    private String is_tc;
    private CountModel count;

    /**
     * True only for tye "1"; SetMealActivity tests it before isNewSet.
     */
    public boolean isVip() {
        if (count == null) {
            return false;
        }
        return TextUtils.equals("1", count.getTye());
    }

    public boolean isNewSet() {
        if (count == null) {
            return false;
        }
        return TextUtils.equals("2", count.getTye());
    }

    public String getIs_tc() {
        return is_tc;
    }

    public void setIs_tc(String is_tc) {
        this.is_tc = is_tc;
    }

    public CountModel getCount() {
        return count;
    }

    public void setCount(CountModel count) {
        this.count = count;
    }

    // 套餐余量
    public static class CountModel {
        // 预约见面
        private String cnt_yy;
        // 在线咨询
        private String cnt_chat;
        // 电话咨询
        private String cnt_call;
        // 文书处理
        private String cnt_doc;
        // 问答
        private String cnt_buy;
        /**
         * Expiry text inserted as received into the annual and new-user messages; no parsing
         * happens.
         */
        private String over_dte;
        // 1年费会员，2新人套餐
        private String tye;

        /**
         * Compared as text with "1" and "2" by the outer class; any other value, or null, falls
         * through to the remaining-count message.
         */
        public String getTye() {
            return tye;
        }

        public void setTye(String tye) {
            this.tye = tye;
        }

        public String getCnt_yy() {
            return cnt_yy;
        }

        public void setCnt_yy(String cnt_yy) {
            this.cnt_yy = cnt_yy;
        }

        public String getCnt_chat() {
            return cnt_chat;
        }

        public void setCnt_chat(String cnt_chat) {
            this.cnt_chat = cnt_chat;
        }

        public String getCnt_call() {
            return cnt_call;
        }

        public void setCnt_call(String cnt_call) {
            this.cnt_call = cnt_call;
        }

        public String getCnt_doc() {
            return cnt_doc;
        }

        public void setCnt_doc(String cnt_doc) {
            this.cnt_doc = cnt_doc;
        }

        public String getCnt_buy() {
            return cnt_buy;
        }

        public void setCnt_buy(String cnt_buy) {
            this.cnt_buy = cnt_buy;
        }

        public String getOver_dte() {
            return over_dte;
        }

        public void setOver_dte(String over_dte) {
            this.over_dte = over_dte;
        }
    }
}
