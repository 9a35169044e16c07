package me.master.lawyerdd.listener;

import android.content.Intent;

/**
 * Callback passing a request code and its data Intent, without a result code.
 */
public interface OnResultListener {

    void onResult(int requestCode, Intent data);
}
