/*
 * Lets any implementing object post delayed work to one shared main-thread Handler. Each task is
 * tagged with the object itself, so removeCallbacks clears only that object's tasks.
 */
package me.master.lawyerdd.action;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postAtTime(runnable, this, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 移除本对象发出的全部任务
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
