/*
 * AppCompatDialog subclass with a typed click callback that passes the dialog and the clicked
 * view, already cast to its type, to the listener.
 */
package me.master.lawyerdd.base;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 对话框基类，由 BaseDialogFragment.Builder 创建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 对话框中控件的点击回调
     */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }
}
