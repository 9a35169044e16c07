/*
 * Handles a file passed in by path. It shows the file's name and lets the user save a copy into
 * the contract directory, forward it to a chat session, or cancel. Storage permissions are
 * requested on open, but nothing waits for the answer, so the extra is read and the name shown
 * immediately. Forwarding starts ImRecentSessionActivity for a result and closes this screen when
 * that one answers with the expected code.
 */
package me.master.lawyerdd.ui.offices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.chat.ImRecentSessionActivity;
import me.master.lawyerdd.utils.Files;

public class ShareFileSaveActivity extends BaseActivity {

    @BindView(R.id.name_view)
    AppCompatTextView mNameView;

    /**
     * Comes from the "path" extra and is read by both the save and the share actions. It may be
     * null or empty, which the save action reports as a missing file.
     */
    private String filePath;

    /**
     * The path is stored with putSerializable but read with getStringExtra. This works because the
     * value is a String.
     */
    public static void show(Context context, String data) {
        Intent intent = new Intent(context, ShareFileSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_file_save);
        initStatusBarWhite();
        ButterKnife.bind(this);

        // 权限
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(((permissions, all) -> {
                    // Only a toast appears on a partial grant, and the screen stays usable.
                    if (!all) {
                        ToastUtils.show("需要权限！");
                    }
                }));

        if (getIntent() != null) {
            filePath = getIntent().getStringExtra("path");
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.show("文件解析失败，请重试");
            } else {
                // The name is shown only when the file exists. Otherwise the view keeps its layout
                // text.
                File tempFile = FileUtils.getFileByPath(filePath);
                if (tempFile.exists()) {
                    mNameView.setText(tempFile.getName());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x65 is the request code used for the share screen. When that screen returns result
        // 0x66, this screen finishes as well.
        if (requestCode == 0x65 && resultCode == 0x66) {
            finish();
        }
    }

    @OnClick({R.id.cancel_view, R.id.save_file, R.id.share_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_view:
                onBackPressed();
                break;
            case R.id.save_file:
                saveFileToContractAssistant();
                break;
            case R.id.share_contact:
                // The chat screen receives the same path under file_path.
                Intent intent = new Intent(this, ImRecentSessionActivity.class);
                intent.putExtra("file_path", filePath);
                startActivityForResult(intent, 0x65);
                break;
        }
    }

    /**
     * Each failure (no path, no file on disk, empty name, failed copy, exception) ends in a toast
     * and leaves the screen open. Only a successful copy closes it.
     */
    private void saveFileToContractAssistant() {
        if (!StringUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                String fileName = file.getName();
                if (StringUtils.isEmpty(fileName)) {
                    ToastUtils.show("文件不存在！");
                } else {
                    // pos 1 tries the plain name, for example a.pdf. While that exists, pos 2
                    // tries 其他-2a.pdf, then 其他-3a.pdf, and so on. The counter sits directly before
                    // the name with no separator.
                    int pos = 1;
                    String tempFileName;
                    try {
                        do {
                            if (pos == 1) {
                                tempFileName = Files.getContractDirectory() + "/" + fileName;
                            } else {
                                tempFileName = Files.getContractDirectory() + "/其他-" + pos + fileName;
                            }
                            pos = pos + 1;
                        } while (new File(tempFileName).exists());

                        // FileUtils.copy reports failure as false rather than throwing, so both
                        // outcomes need handling.
                        boolean isCopy = FileUtils.copy(filePath, tempFileName);
                        if (isCopy) {
                            ToastUtils.show("文件已保存到文件处理助手！");
                            onBackPressed();
                        } else {
                            ToastUtils.show("文件保存失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("文件保存失败！");
                    }
                }
            } else {
                ToastUtils.show("文件不存在！");
            }
        } else {
            ToastUtils.show("文件不存在！");
        }
    }
}
