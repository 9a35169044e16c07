package me.master.lawyerdd.other;

import android.content.Intent;

/**
 * Callback passing a result code and its data Intent.
 */
public interface OnResultListener {

    void onResult(int resultCode, Intent data);
}
