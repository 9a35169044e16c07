/*
 * Chat panel action that opens ImFileActivity to pick a locally stored contract file and sends the
 * chosen file into the session as a file message. The picker returns the file's absolute path
 * under the "file_path" extra.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

import me.master.lawyerdd.R;

public class ImFileAction extends BaseAction {
    public ImFileAction() {
        super(R.drawable.im_file_selector, R.string.app_im_file_action);
    }

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(3);
        ImFileActivity.start(getActivity(), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // This key must match the extra that ImFileActivity.sendResult puts on its result
            // intent.
            String path = data.getStringExtra("file_path");
            File file = new File(path);
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
