/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating.
 * For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package me.master.lawyerdd.utils;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
