/*
 * Reads the notification toggle from shared preferences and returns true if it was never stored.
 */
package me.master.lawyerdd.ui.chat;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 用户的消息提醒设置，默认开启
 */
public final class UserPreferences {

    private UserPreferences() {
    }

    public static boolean getNotificationToggle() {
        return SPStaticUtils.getBoolean("notification_toggle", true);
    }
}
