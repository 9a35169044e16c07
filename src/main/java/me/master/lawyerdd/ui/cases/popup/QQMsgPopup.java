/*
 * Position popup that shows the given text in tv_info and closes itself 2.5 seconds after it is
 * constructed.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import me.master.lawyerdd.R;

public class QQMsgPopup extends PositionPopupView {

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qq_msg;
    }

    public QQMsgPopup(@NonNull Context context, String content) {
        super(context);
        ((TextView) findViewById(R.id.tv_info)).setText(content);
        delayDismiss(2500);
    }
}
