/*
 * Callback contract that reports a clicked View and its position.
 */
package me.master.lawyerdd.other;

import android.view.View;

public interface OnItemClickListener {

    void onClick(View view, int position);
}
