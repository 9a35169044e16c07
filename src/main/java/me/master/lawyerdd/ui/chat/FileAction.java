/*
 * Lets a chat user pick any openable file through the system chooser and sends it into the current
 * session as a file message. onClick opens the picker. onActivityResult turns the returned content
 * URI into a filesystem path with Path10Utils and builds the message with this session's account
 * and session type.
 */
package me.master.lawyerdd.ui.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

import me.master.lawyerdd.R;
import me.master.lawyerdd.ui.files.FileBrowserActivity;
import me.master.lawyerdd.utils.Path10Utils;

public class FileAction extends BaseAction {
    public FileAction() {
        super(R.drawable.im_file_selector, R.string.app_im_file_action);
    }

    private void chooseFile() {
        int requestCode = makeRequestCode(3);
        FileBrowserActivity.startActivityForResult(getActivity(), requestCode);
    }

    @Override
    public void onClick() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");//设置文件类型（例：视频、图片、APK…）
        target.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            Intent startIntent = Intent.createChooser(target, "Select a File to Upload");
            getActivity().startActivityForResult(startIntent, makeRequestCode(3));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (data.getData() != null) {
                String path = Path10Utils.getPath(getActivity(), data.getData());
                // When Path10Utils cannot resolve the URI to a path it returns null here, and the
                // selection is dropped without sending anything.
                if (path != null) {
                    File file = new File(path);
                    sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
                }
            }
        }
    }
}
