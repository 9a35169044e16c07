/*
 * Bottom-anchored, full-width comment input. On creation it loads the current draft from the host
 * activity and shows an optional hint from the arguments. Send writes the text back to the host
 * and dismisses the dialog.
 */
package me.master.lawyerdd.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import me.master.lawyerdd.R;

/**
 * 评论输入框，输入内容交给宿主界面（DialogFragmentDataCallback）
 */
public class CommentDialogFragment extends DialogFragment {

    public interface DialogFragmentDataCallback {
        void setCommentText(String comment);

        String getCommentText();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Throws ClassCastException if the host activity does not implement
        // DialogFragmentDataCallback.
        DialogFragmentDataCallback callback = (DialogFragmentDataCallback) requireActivity();
        EditText commentView = view.findViewById(R.id.et_comment);
        commentView.setText(callback.getCommentText());
        if (getArguments() != null) {
            // If the key is missing, the hint is null.
            commentView.setHint(getArguments().getString("comment_hint_text"));
        }
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Text is stored only on send; closing the dialog any other way drops the edits.
            callback.setCommentText(commentView.getText().toString());
            dismiss();
        });
        return dialog;
    }
}
