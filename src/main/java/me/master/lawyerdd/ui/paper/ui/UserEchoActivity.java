/*
 * Screen where the user answers a paper record with any mix of typed text, a recorded audio clip
 * and one uploaded file. start passes the record and lawyer ids as extras, read back in onCreate.
 * Audio arrives through an EventBus AudioEvent that sets mAudioUrl. A file goes through a system
 * picker, is resolved to a path, uploaded, and its URL stored. Confirm checks that at least one
 * part exists and posts the reply with the record id; on success a dialog finishes the screen. The
 * delete buttons reset the shared file or audio fields.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
 * Lets the user send a reply (text, audio and/or file) to a paper record.
 */
public class UserEchoActivity extends BaseActivity {

  /**
   * Fields filled by ButterKnife.bind in onCreate; they are null before that call.
   */
  @BindView(R.id.left_view)
  AppCompatImageView mLeftView;

  @BindView(R.id.detail_view)
  AppCompatEditText mDetailView;
  @BindView(R.id.chat_action)
  AppCompatTextView mChatAction;
  @BindView(R.id.file_name_view)
  AppCompatTextView mFileNameView;
  @BindView(R.id.file_group)
  LinearLayout mFileGroup;
  @BindView(R.id.audio_time_view)
  AppCompatTextView mAudioTimeView;
  @BindView(R.id.audio_group)
  LinearLayout mAudioGroup;

  @BindView(R.id.audio_action)
  AppCompatTextView mAudioAction;

  @BindView(R.id.confirm_view)
  AppCompatButton mConfirmView;

  @BindView(R.id.progress_view)
  FrameLayout mProgressView;

  /**
   * Name and path are set when a file is picked, the URL only once its upload succeeds; the path
   * also tells whether an upload response still belongs to the current pick.
   */
  private String mFileName, mFilePath;
  private String mFileUrl;
  private String mAudioName, mAudioPath;
  private String mAudioUrl;
  /**
   * Read from the intent in onCreate and sent as the record to reply to; it stays null if the
   * extra was not supplied.
   */
  private String mRecordId;
  private String mLawyerId;

  /**
   * The extra keys here must match the ones read in onCreate.
   */
  public static void start(Context context, String recordId, String lawyerId) {
    Intent intent = new Intent(context, UserEchoActivity.class);
    intent.putExtra("record_id", recordId);
    intent.putExtra("lawyer_id",lawyerId);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.act_user_echo);
    initStatusBarWhite();
    ButterKnife.bind(this);
    // Registration is paired with unregister in onDestroy so the bus stops delivering events to a
    // destroyed screen.
    EventBus.getDefault().register(this);
    if (getIntent()!=null){
      mRecordId = getIntent().getStringExtra("record_id");
      mLawyerId = getIntent().getStringExtra("lawyer_id");
    }
  }


  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * MAIN thread mode delivers the event on the UI thread, so the view updates run there whichever
   * thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAudioEvent(AudioEvent event) {
    if (event == null) return;
    mAudioGroup.setVisibility(View.VISIBLE);
    // The event's audio name is shown in the time view, while only the URL is kept for sending.
    mAudioTimeView.setText(event.getAudioName());
    mAudioUrl = event.getAudioUrl();
  }


  /**
   * One handler serves six ids and dispatches on the clicked view's id.
   */
  @OnClick({R.id.left_view, R.id.chat_action, R.id.file_delete_view, R.id.confirm_view, R.id.audio_action, R.id.audio_delete_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_view:
        onBackPressed();
        break;
      case R.id.audio_action:
        AudioActivity.start(view.getContext());
        break;
      case R.id.chat_action:
        onFileSelector();
        break;
      case R.id.confirm_view:
        attemptCommit();
        break;
      case R.id.file_delete_view:
        onFileClear();
        break;
      case R.id.audio_delete_view:
        onAudioClear();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any cancelled or failed result returns here, so super never sees non-OK results of any
    // request code.
    if (resultCode != Activity.RESULT_OK) return;
    // 0xFF (255) is the request code used by onFileSelector.
    if (requestCode == 0xFF) {
      onFileResult(data);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Clearing mFilePath also makes a pending upload ignore its later answer, since the path check
   * in its callbacks no longer matches.
   */
  private void onFileClear() {
    mFileGroup.setVisibility(View.GONE);
    mFileName = null;
    mFilePath = null;
    mFileUrl = null;
  }

  private void onAudioClear() {
    mAudioGroup.setVisibility(View.GONE);
    mAudioName = null;
    mAudioPath = null;
    mAudioUrl = null;
  }

  /**
   * Asks for any MIME type, limited to content that can be opened as a stream.
   */
  private void onFileSelector() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("*/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    startActivityForResult(intent, 0xFF);
  }

  private void onFileResult(Intent data) {
    if (data == null || data.getData() == null) return;
    String file = Path10Utils.getPath(this, data.getData());
    // A picked item that yields no path is dropped without feedback and without changing the
    // current file.
    if (TextUtils.isEmpty(file)) return;
    onFileUploadRequest(file);
  }

  private void onFileUploadRequest(String file) {
    File result = new File(file);
    // The name is shown before the upload finishes, but mFileUrl stays null until onNext. The
    // progress view stays up until the upload answers.
    mFileName = result.getName();
    mFilePath = result.getPath();
    mFileUrl = null;
    mFileGroup.setVisibility(View.VISIBLE);
    mFileNameView.setText(mFileName);

    RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), result);
    // The file goes in multipart field "fle" under its own file name, with the user id and "wscl"
    // as the other arguments.
    MultipartBody.Part part = MultipartBody.Part.createFormData("fle", result.getName(), requestFile);

    showProgressView();
    RetrofitManager.paperService().upload(Prefs.getUserId(), "wscl", part)
        .compose(RxJavaHelper.scheduler()).compose(RxJavaHelper.baseMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new HttpObserver<FileData>() {
          @Override
          public void onNext(FileData data) {
            // The progress view is hidden for every answer, including one for a pick that was
            // since replaced.
            hideProgressView();
            // Only the current pick gets its URL. Example: pick A, then B before A returns; A's
            // answer sees mFilePath equal to B's path and is ignored.
            if (result.getPath().equals(mFilePath)) mFileUrl = data.getUrl();
          }

          @Override
          public void onError(Throwable e) {
            // A failure clears the file only if it is still the current pick; an exception thrown
            // while reporting the error is caught and printed.
            if (result.getPath().equals(mFilePath)) onFileClear();
            try {
              super.onError(e);
              hideProgressView();
            } catch (Exception exception) {
              exception.printStackTrace();
            }
          }
        });
  }

  private void attemptCommit() {
    Editable detail = mDetailView.getText();
    // Throws if the editor returns null text, before any checks run.
    Objects.requireNonNull(detail);
    String s = detail.toString();
    // At least one of three parts is required. Example: no text, audio recorded, no file passes;
    // text empty with a file still uploading fails, because mFileUrl is null until the upload
    // answers.
    if (TextUtils.isEmpty(s) && TextUtils.isEmpty(mAudioUrl) && TextUtils.isEmpty(mFileUrl)) {
      LawyerToast.show("请填写内容"); return;
    }
    onEchoRequest(s);
  }

  private void onEchoRequest(String detail) {
    showProgressView();
    // mFileName is sent as it stands, so while an upload is pending the name can be non-null with
    // a null URL.
    RetrofitManager.paperService().myPaperReply(mRecordId, detail, mAudioUrl, mFileUrl, mFileName)
        .compose(RxJavaHelper.scheduler()).compose(RxJavaHelper.selfMapper())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new HttpObserver<SelfResp>() {
          @Override
          public void onNext(SelfResp data) {
            hideProgressView(); onEchoSuccess();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e); hideProgressView();
          }
        });
  }

  /**
   * The positive button closes the screen; the negative button only dismisses the dialog, leaving
   * the inputs as they were.
   */
  private void onEchoSuccess() {
    new AlertDialog.Builder(this).setMessage("提交成功")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        }).setNegativeButton("取消", null).create().show();
  }

}
