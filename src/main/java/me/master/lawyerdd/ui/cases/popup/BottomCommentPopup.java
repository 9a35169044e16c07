/*
 * Bottom popup with one text field. When the keyboard's send or done action, or an Enter key-down,
 * arrives, non-empty text is passed to the OnKeyListener and the popup closes. Empty text shows a
 * toast instead.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import me.master.lawyerdd.R;

public class BottomCommentPopup extends BottomPopupView {
    private OnKeyListener onKeyListener;

    public BottomCommentPopup(@NonNull Context context, OnKeyListener onKeyListener) {
        super(context);
        this.onKeyListener = onKeyListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText mEtContent = findViewById(R.id.et_comment);
        mEtContent.setOnEditorActionListener((textView, actionId, event) -> {
            // event is null for plain IME actions, so it is checked before its key code is read.
            if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                String celue = getComment();
                if (!StringUtils.isEmpty(celue)) {
                    if (onKeyListener != null) {
                        onKeyListener.onKeyListener(celue);
                        // Dismissal sits inside the listener check, so with a null listener the
                        // popup stays open.
                        this.dismiss();
                    }
                } else {
                    ToastUtils.show("评论不能为空");
                }
                // Returning true consumes the action so the field does not also handle it; other
                // actions return false and proceed as usual.
                return true;
            }
            return false;
        });
    }

    /**
     * Looks the field up again on each call; whitespace-only text counts as non-empty for the
     * check above.
     */
    public String getComment() {
        EditText mEtContent = findViewById(R.id.et_comment);
        return mEtContent.getText().toString();
    }

    public interface OnKeyListener {
        void onKeyListener(String mEtKey);
    }
}
