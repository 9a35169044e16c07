/*
 * Lets a lawyer answer a paper record with a title, a body and an optional attached file, then
 * sends the reply. The record and lawyer ids come from the intent. A picked file is resolved to a
 * path and uploaded at once, and only its returned URL goes with the reply. Submitting checks that
 * title and body are not empty and sends the ids, the text and the file URL (null if there is
 * none). On success a dialog appears whose confirm button closes the screen.
 */
package me.master.lawyerdd.module.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.FileData;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.PathUtils;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LawyerEchoActivity extends BaseActivity {

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.confirm_view) AppCompatButton mConfirmView;
    @BindView(R.id.paper_title_view) AppCompatEditText mPaperTitleView;
    @BindView(R.id.paper_detail_view) AppCompatEditText mPaperDetailView;
    @BindView(R.id.add_group) LinearLayout mAddGroup;
    @BindView(R.id.file_group) LinearLayout mFileGroup;
    @BindView(R.id.file_name_view) AppCompatTextView mFileNameView;
    @BindView(R.id.progress_view) FrameLayout mProgressView;

    /**
     * Both ids come from the start extras and are passed unchanged to the reply request; each is
     * null if its extra is missing.
     */
    private String mRecordId;
    private String mLawyerId;
    private String mFileName;
    private String mFilePath;
    /**
     * Null until an upload succeeds, and reset at the start of every new upload; sent as the
     * reply's attachment.
     */
    private String mFileUrl;

    /**
     * Callers pass the record and the lawyer that the reply belongs to.
     */
    public static void start(Context context, String recordId, String lawyerId) {
        Intent intent = new Intent(context, LawyerEchoActivity.class);
        intent.putExtra("record_id", recordId);
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_lawyer_echo);
        ButterKnife.bind(this);

        if (null != getIntent()) {
            mRecordId = getIntent().getStringExtra("record_id");
            mLawyerId = getIntent().getStringExtra("lawyer_id");
        }
    }

    @OnClick({ R.id.left_view, R.id.confirm_view, R.id.add_group })
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.left_view) {
            onBackPressed();
        } else if (i == R.id.confirm_view) {
            attemptCommit();
        } else if (i == R.id.add_group) {
            onFileSelector();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled pick, returns before the request
        // code is checked, so super is not called in that case.
        if (resultCode != RESULT_OK) return;

        // 0xFF is the request code used by onFileSelector.
        if (requestCode == 0xFF) {
            onFileResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        // Limits the chooser to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0xFF);
    }

    private void onFileResult(Intent data) {
        // A pick with no Intent or no URI is ignored and leaves any earlier attachment in place.
        if (null == data || null == data.getData()) return;

        // get file path
        String path = PathUtils.getPath(this, data.getData());
        // When PathUtils yields a null or empty path, nothing is uploaded and the earlier
        // attachment stays.
        if (TextUtils.isEmpty(path)) return;

        // request upload
        onFileUploadRequest(path);
    }

    private void onFileUploadRequest(String path) {
        File file = new File(path);
        // params
        mFileName = file.getName();
        mFilePath = file.getPath();

        // The name is shown only once the upload succeeds and mFileUrl is set. Until then, or
        // after a failed upload, no file is attached and mFileUrl is null.
        mFileUrl = null;
        mFileGroup.setVisibility(View.GONE);
        showProgressView();

        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", file.getName(), requestFile);

        Retrofits.paperService().upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<FileData>baseMapper())
                .subscribe(new HttpObserver<FileData>() {
                    @Override public void onNext(FileData fileData) {
                        // success
                        mFileUrl = fileData.getUrl();
                        hideProgressView();
                        // The file row is revealed only here, after the URL has been stored.
                        mFileGroup.setVisibility(View.VISIBLE);
                        mFileNameView.setText(mFileName);
                    }

                    // On failure the file row stays hidden and mFileUrl stays null, so a reply
                    // sent now carries no attachment until another pick succeeds.
                    @Override public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                });
    }

    private void attemptCommit() {
        // requireNonNull throws if the field returns no Editable; isEmpty rejects only zero
        // length, so text of spaces alone passes.
        String title = Objects.requireNonNull(mPaperTitleView.getText()).toString();
        if (TextUtils.isEmpty(title)) {
            Toasts.show("请输入标题");
            mPaperTitleView.requestFocus();
            return;
        }

        String detail = Objects.requireNonNull(mPaperDetailView.getText()).toString();
        if (TextUtils.isEmpty(detail)) {
            Toasts.show("请输入内容");
            mPaperDetailView.requestFocus();
            return;
        }

        // request
        onEchoRequest(title, detail);
    }

    private void onEchoRequest(String title, String detail) {
        showProgressView();
        // mFileUrl is null when no upload has succeeded, and the reply is then sent without a
        // file.
        Retrofits.paperService().lawyerPaperReply(mRecordId, mLawyerId, title, detail, mFileUrl)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<SelfResp>selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    // The SelfResp value itself is not read; reaching onNext is treated as
                    // success.
                    @Override public void onNext(SelfResp echoResp) {
                        hideProgressView();
                        onEchoSuccess();
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onEchoSuccess() {
        // Only the confirm button closes the screen; the other button just dismisses the dialog
        // and leaves the filled form in place.
        new AlertDialog.Builder(this).setMessage("添加成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }
}
