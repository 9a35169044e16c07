/*
 * Shows recent contacts and sends the file at the given path to whichever one the user taps.
 * `newInstance` stores the path in the arguments and `onCreate` reads it back. A tap opens a
 * confirmation dialog whose OK button calls `sendFile`. That builds a one-to-one file message and,
 * on success, sets result 102 on the host activity and finishes it; failures only show a toast.
 */
package me.master.lawyerdd.ui.chat;

import android.app.AlertDialog;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 选择最近联系人列表
 */
public class ImRecentSessionFragment extends RecentContactsFragment {

    private String filePath;

    public static ImRecentSessionFragment newInstance(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", filePath);
        ImRecentSessionFragment fragment = new ImRecentSessionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in `onCreate` so it is set before any session can be clicked; stays null when
            // there are no arguments.
            filePath = getArguments().getString("file_path");
        }
    }

    @Override
    protected void onSessionClicked(String contactId) {
        // The parent's click handling runs first, then the confirmation dialog appears.
        super.onSessionClicked(contactId);
        new AlertDialog.Builder(getActivity())
                .setMessage("确定发送文件吗？")
                .setPositiveButton("确定", (dialog, which) -> sendFile(contactId))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void sendFile(String contactId) {
        // An empty path and a file that does not exist give the same toast, and nothing is sent in
        // either case.
        if (StringUtils.isEmpty(filePath)) {
            ToastUtils.show("文件不存在");
            return;
        }
        // Always a one-to-one session, so `contactId` is treated as a personal account, not a
        // team.
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        // The file's own name is used as the display name of the message.
        IMMessage message = MessageBuilder.createFileMessage(contactId, sessionTypeEnum, file, file.getName());
        NIMClient.getService(MsgService.class).sendMessage(message, false)
        .setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastUtils.show("发送成功");
                // The fragment may already be detached when the reply arrives; then only the toast
                // is shown.
                if (getActivity() != null) {
                    getActivity().setResult(102);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.show("发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show("发送失败");
            }
        });
    }
}
