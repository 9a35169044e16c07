/*
 * Opens a one-to-one chat screen built on the NIM kit's P2P message activity. It is launched
 * through start, which puts the peer account, a session customization and a fixed record id into
 * the intent. On creation it hides two parent views and requests storage and audio permissions,
 * showing a toast if any is refused. The parent's stop-consult action is replaced by a bottom menu
 * whose single entry opens the report screen.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import me.master.lawyerdd.ui.feedback.ReportActivity;

/**
 * 他人咨询进入对话界面
 *
 */
public class OtherChatActivity extends P2PMessageActivity {

    /**
     * 启动界面
     *
     * @param context   启动上下文
     * @param sessionId 聊天对象的ID
     */
    public static void start(Context context, String sessionId) {
        Intent intent = new Intent();
        intent.putExtra("account", sessionId);
        intent.putExtra("customization", new ImSessionCustomization());
        intent.setClass(context, OtherChatActivity.class);
        intent.putExtra("record_id", "0001");
        // If this activity is already in the task, the activities above it are cleared and the
        // existing instance gets the new intent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideRightView();
        hideStartCounselView();
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO")
                .request((permissions, allGranted) -> {
                    // The refusal only produces a toast, and the chat screen stays open.
                    if (!allGranted) {
                        ToastUtils.show("应用运行需要相关权限！");
                    }
                });
    }

    @Override
    protected void onStartCounselViewClicked() {
        super.onStartCounselViewClicked();
    }

    @Override
    protected void onStopCounselClicked() {
        // Without a call to super, the parent's stop-consult handling never runs here.
        showPopup();
    }

    private void showPopup() {
        String[] array = new String[]{"举报"};
        new XPopup.Builder(this)
                .autoDismiss(true)
                .asBottomList("请选择更多操作", array, (position, text) -> {
                    // The case matches on the label text, so it must equal the array entry
                    // exactly.
                    switch (text) {
                        case "举报":
                            ReportActivity.start(this);
                            break;
                    }
                }).show();
    }
}
