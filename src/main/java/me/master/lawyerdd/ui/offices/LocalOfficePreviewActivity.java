/*
 * Displays a local document file in a SuperFileView and lets the user share it through the system
 * chooser. The path arrives as a serializable extra and is kept in filePath. The view is given
 * getFilePathAndShowFile as its file-path listener before show() is called, and that method
 * displays the file. The share button maps the file's extension to a MIME type for a stream share
 * and falls back to OpenFileUtil for other types. onDestroy tells the view to stop displaying.
 */
package me.master.lawyerdd.ui.offices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;

import java.io.File;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.OpenFileUtil;

public class LocalOfficePreviewActivity extends BaseActivity {

    private SuperFileView mSuperFileView;
    private String filePath;


    public static void show(Context context, String path) {
        Intent intent = new Intent(context, LocalOfficePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The path is stored with putSerializable, so initView reads it back with
        // getSerializableExtra and a String cast.
        bundle.putSerializable("path", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contract_preview);
        initStatusBarWhite();
        mSuperFileView = findViewById(R.id.file_view);
        ButterKnife.bind(this);
        // The share handler reads filePath when clicked, not when registered, so it sees the value
        // that initView sets afterwards.
        findViewById(R.id.left_view).setOnClickListener(view -> finish());
        findViewById(R.id.tv_share).setOnClickListener(view -> onShareAction(filePath));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    private void initView() {
        // If the path extra is empty, filePath stays null, and getFilePathAndShowFile shows a
        // failure toast instead of displaying a file.
        mSuperFileView.setOnGetFilePathListener(this::getFilePathAndShowFile);
        String path = (String) getIntent().getSerializableExtra("path");
        if (!TextUtils.isEmpty(path)) {
            Log.d("print", "文件path:" + path);
            filePath = path;
        }
        mSuperFileView.show();
    }

    private void getFilePathAndShowFile(SuperFileView mSuperFileView) {
        // Any exception from displayFile is caught and turned into a toast, so a bad file does not
        // end the activity.
        try {
            if (!TextUtils.isEmpty(filePath)) {
                mSuperFileView.displayFile(new File(filePath));
            } else {
                ToastUtils.show("文件解析失败, 请稍后重试");
            }
        } catch (Exception e) {
            ToastUtils.show("文件解析失败");
        }
    }

    private void onShareAction(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            LawyerToast.show("文件不存在");
            return;
        }
        final File fromFile = new File(fileName);
        if (!fromFile.exists()) {
            LawyerToast.show("文件不存在");
        } else {
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", fromFile);
            } else {
                uriForFile = Uri.fromFile(fromFile);
            }

            // The extension is whatever follows the last dot. For report.final.docx, suffixIndex
            // is 12 and the extension is docx; with no dot, lastIndexOf gives -1 and the whole
            // name is used.
            int suffixIndex = fromFile.getName().lastIndexOf(".");
            String extension = fromFile.getName().substring((suffixIndex + 1));

            // Matching is case-sensitive, so REPORT.DOCX falls through to the OpenFileUtil branch.
            if (TextUtils.equals("doc", extension) || TextUtils.equals("docx", extension)) {
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                   .setType("application/msword")
                   .setStream(uriForFile)
                   .getIntent();
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "发送"));
            } else if (TextUtils.equals("pdf", extension)) {
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                   .setType("application/pdf")
                   .setStream(uriForFile)
                   .getIntent();
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "发送"));
            } else if (TextUtils.equals("xls", extension) || TextUtils.equals("xlsx", extension)) {
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                   .setType("application/vnd.ms-excel")
                   .setStream(uriForFile)
                   .getIntent();
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "发送"));
            } else if (TextUtils.equals("ppt", extension) || TextUtils.equals("pptx", extension)) {
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                   .setType("application/vnd.ms-powerpoint")
                   .setStream(uriForFile)
                   .getIntent();
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "发送"));
            } else {
                // This branch uses filePath rather than the fileName argument; the two are the
                // same when the share button calls this method. A null intent ends the share with
                // a toast.
                Intent intent = OpenFileUtil.openFile(LocalOfficePreviewActivity.this, filePath);
                if (intent == null) {
                    ToastUtils.show("未知文件来源！");
                    return;
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "发送"));
            }
        }
    }


}
