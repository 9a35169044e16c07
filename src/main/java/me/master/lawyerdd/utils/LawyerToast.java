/*
 * Shows toasts and quietly skips a null context, a finishing activity or empty text. The two
 * one-argument forms use the application instance with LENGTH_SHORT; the other two take any
 * context and duration.
 */
package me.master.lawyerdd.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import me.master.lawyerdd.app.LawyerApp;

/**
 * @description Toast
 */

public final class LawyerToast {
    public static void show(int resId) {
        show(LawyerApp.getInstance(), resId, Toast.LENGTH_SHORT);
    }

    public static void show(String text) {
        show(LawyerApp.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // Only activities are checked here; an application or service context always passes this
        // test.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // An unknown resId throws Resources.NotFoundException here, and nothing in this method
        // catches it.
        String message = context.getString(resId);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }

    public static void show(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }
}
