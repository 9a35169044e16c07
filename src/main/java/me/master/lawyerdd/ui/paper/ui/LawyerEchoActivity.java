/*
 * Collects a lawyer's reply to a record and posts it through the paper service. The reply has a
 * required detail text, an optional title, an optional uploaded file and an optional audio
 * recording. The record and lawyer ids come in as intent extras from start and are read once in
 * onCreate. A picked file is uploaded as soon as it is chosen, and the server URL it returns is
 * stored for the reply. Audio details arrive as an AudioEvent on the EventBus, which the activity
 * listens to from onCreate until onDestroy. Submitting checks the detail text, sends every field
 * in one request, then shows a dialog whose positive button closes the screen.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.http.service.PaperService;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 　　律师素材回复界面管理器
 */
public class LawyerEchoActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.paper_title_view)
    AppCompatEditText mPaperTitleView;
    @BindView(R.id.paper_detail_view)
    AppCompatEditText mPaperDetailView;
    @BindView(R.id.add_group)
    LinearLayout mAddGroup;
    @BindView(R.id.file_name_view)
    AppCompatTextView mFileNameView;
    @BindView(R.id.file_group)
    LinearLayout mFileGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.iv_audio_add)
    AppCompatImageView mIvAudioAdd;
    @BindView(R.id.tv_add_audio)
    AppCompatTextView mTvAddAudio;
    @BindView(R.id.tv_audio)
    TextView mTvAudio;
    @BindView(R.id.tv_delete_audio)
    TextView mTvDeleteAudio;

    /**
     * Links the picker started in onFileSelector to its branch in onActivityResult; 0xff is 255.
     */
    private static final int REQUEST_CHOOSE_FILE = 0xff;

    /**
     * Read from the launching intent; mLawyerId is passed to the reply request in two argument
     * positions.
     */
    private String mRecordId;
    private String mLawyerId;
    /**
     * Server URL of the uploaded file; null until an upload succeeds.
     */
    private String mFileUrl;
    private String mFileName;
    private String mFilePath;

    /**
     * Either id may be null; onCreate stores whatever extras arrive, and they are sent to the
     * reply request as they are.
     */
    public static void start(Context context, String recordId, String lawyerId) {
        Intent intent = new Intent(context, LawyerEchoActivity.class);
        intent.putExtra("record_id", recordId);
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lawyer_echo);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // Guards the extras lookup; if there is no intent, both ids stay null.
        if (null != getIntent()) {
            mRecordId = getIntent().getStringExtra("record_id");
            mLawyerId = getIntent().getStringExtra("lawyer_id");
        }
        // Registration must come before any AudioEvent is posted. It is paired with unregister in
        // onDestroy, so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
    }

    /**
     * The five view ids lead into one switch; the generated binding attaches a debouncing click
     * listener to each view.
     */
    @OnClick({R.id.left_view, R.id.confirm_view, R.id.add_group,
            R.id.tv_delete_audio, R.id.audio_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.confirm_view:
                attemptCommit();
                break;
            case R.id.add_group:
                onFileSelector();
                break;
            case R.id.tv_delete_audio:
                onAudioClear();
                break;
            case R.id.audio_group:
                // The recording screen reports back through onAudioEvent, not onActivityResult.
                AudioActivity.start(view.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, so it can change views whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent event) {
        // Replaces the add prompt with the recording label and delete button; a later event
        // overwrites the previous audio URL and name.
        if (null != event) {
            mIvAudioAdd.setVisibility(View.GONE);
            mTvAddAudio.setVisibility(View.GONE);
            mTvAudio.setVisibility(View.VISIBLE);
            mTvDeleteAudio.setVisibility(View.VISIBLE);
            mAudioUrl = event.getAudioUrl();
            mAudioName = event.getAudioName();
            mTvAudio.setText(String.format("录音：%s", mAudioName));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断请求处理结果
        if (resultCode != RESULT_OK) {
            // Any result other than RESULT_OK, such as a cancelled picker, returns here before the
            // request code is checked.
            return;
        }

        if (requestCode == REQUEST_CHOOSE_FILE) {
            onFileResult(data);
            return;
        }
        // Other request codes go on to the superclass handler.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Audio fields are filled by onAudioEvent and reset by onAudioClear; the URL and name go into
     * the reply request.
     */
    private String mAudioName;
    private String mAudioPath;
    private String mAudioUrl;

    /**
     * Reverses onAudioEvent's view changes and nulls the audio fields, so the next reply sends no
     * audio.
     */
    private void onAudioClear() {
        mIvAudioAdd.setVisibility(View.VISIBLE);
        mTvAddAudio.setVisibility(View.VISIBLE);
        mTvAudio.setVisibility(View.GONE);
        mTvDeleteAudio.setVisibility(View.GONE);
        mAudioName = null;
        mAudioPath = null;
        mAudioUrl = null;
    }

    private void onFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    private void onFileResult(Intent data) {
        if (null != data && null != data.getData()) {
            // Turns the content Uri into a file path; a null or empty path uploads nothing and
            // keeps the earlier file state.
            String path = Path10Utils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                onFileUploadRequest(path);
            }
        }
    }

    /**
     * The name is stored and shown before the server answers. mFileUrl is cleared here and set only
     * in onNext, and the reply sends the name only once that URL is known.
     */
    private void onFileUploadRequest(String path) {
        File file = new File(path);
        mFileName = file.getName();
        mFilePath = file.getPath();
        mFileUrl = null;

        mFileGroup.setVisibility(View.VISIBLE);
        mFileNameView.setText(mFileName);

        // The whole file becomes one multipart part under form field "fle", with the file's own
        // name as the part filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", file.getName(), requestBody);
        // The progress view stays up until onNext or onError hides it.
        showProgressView();
        // Runs through the scheduler and baseMapper transformers. AutoDispose ends the
        // subscription with the activity's lifecycle, so neither callback runs after the activity
        // is destroyed.
        RetrofitManager.paperService().upload(Prefs.getUserId(), "wscl", part)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        mFileUrl = fileData.getUrl();
                        hideProgressView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the file row and stored name and path are cleared; mFileUrl
                        // is still null from the start of this upload, so the reply sends no file.
                        try {
                            super.onError(e);
                            hideProgressView();
                            mFileName = null;
                            mFilePath = null;
                            mFileGroup.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    private void attemptCommit() {
        // requireNonNull throws if an EditText returns null text; the title may be empty.
        Editable editable = Objects.requireNonNull(mPaperTitleView.getText());
        String title = editable.toString();
        editable = Objects.requireNonNull(mPaperDetailView.getText());
        String detail = editable.toString();
        // Only the detail is checked; isEmpty passes whitespace, so a detail of " " is sent.
        if (TextUtils.isEmpty(detail)) {
            LawyerToast.show("请输入内容");
            mPaperDetailView.requestFocus();
            return;
        }
        onEchoRequest(title, detail);
    }

    private void onEchoRequest(String title, String detail) {
        showProgressView();
        // Argument order: record id, lawyer id, title, detail, lawyer id, file URL, file name,
        // null, audio URL, audio name. The file name is sent only when the URL is set. Example: a
        // file was chosen but its upload has not finished, so mFileUrl is null and both file
        // arguments are null.
        RetrofitManager.paperService()
                .lawyerPaperReply(mRecordId, mLawyerId, title, detail, mLawyerId, mFileUrl,
                        null == mFileUrl ? null : mFileName, null,
                        mAudioUrl, mAudioName)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        // Hides progress before the dialog opens.
                        hideProgressView();
                        onEchoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onEchoSuccess() {
        // The positive button finishes the activity. The negative button only closes the dialog,
        // leaving the inputs in place, so pressing confirm again sends a second reply.
        new AlertDialog.Builder(this)
                .setMessage("添加成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
