/*
 * Each method reports whether the running Android version is at or above API level 19, 21 or 23
 * respectively.
 */
package me.master.lawyerdd.utils;

import android.os.Build;

public class ApiUtils {
    /**
     * kitkat
     */
    public static boolean api19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * lollipop
     */
    public static boolean api21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * marshmallow
     */
    public static boolean api23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
