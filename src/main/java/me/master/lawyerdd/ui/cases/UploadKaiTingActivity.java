/*
 * Collects a court hearing's date, court name, judge name and phone, and address, optionally
 * attaches one uploaded file, and submits them to the case service for the case passed in the
 * launching intent. Attachments come from a bottom list. A contract picked in
 * ContractAssistantActivity is uploaded as is, while a camera shot or gallery picture is first
 * compressed with LuBanHelper and then uploaded; both routes hit the same upload endpoint. A
 * successful upload stores its URL, name and type in three shared fields and shows a label in the
 * file TextView, and the submit button later sends that URL with the form. The camera Uri and path
 * survive activity recreation through saved instance state, and all network work is bound to the
 * activity lifecycle with AutoDispose.
 */
package me.master.lawyerdd.ui.cases;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.lxj.xpopup.XPopup;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.CameraHelper;
import me.master.lawyerdd.other.LuBanHelper;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.paper.ui.AudioActivity;
import me.master.lawyerdd.utils.ApiUtils;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadKaiTingActivity extends BaseActivity {

    private TextView mTvTime;
    private EditText mEtName;
    private EditText mEtPerson;
    private EditText mEtPhone;
    private EditText mEtAddress;
    private boolean isOutOpen = false;
    private String mCaseId;
    private CaseDetailModel mCaseDetailModel;
    private TextView mTvFile;

    /**
     * Attachment state shared by the upload callbacks and the delete dialog; it stays null until
     * one of them sets it, and only file_url is sent by uploadAllFile.
     */
    private String file_type;
    private String file_name;
    private String file_url;
    /**
     * Request codes routed in onActivityResult: the non-JISONG codes reach onCompress with true,
     * the JISONG ones with false.
     */
    private static final int PICTURE_CODE = 1025;
    private static final int CAMERA_CODE = 1024;
    private static final int CAMERA_CODE_JISONG = 1026;
    private static final int PICTURE_CODE_JISONG = 1027;
    /**
     * Items of the source dialog in onChooseImage; index 0 takes the camera path and any other
     * index the gallery path.
     */
    private final String[] mGrantActions = {"拍照", "选择照片"};
    private CameraHelper mCameraEngine;
    /**
     * Restored in onCreate from saved state; onCameraResult reads these only when mCameraEngine is
     * null, as in a recreated activity.
     */
    private Uri mPhotoUri;
    private String mPhotoPath;

    /**
     * Packs the case id, the serializable CaseDetailModel and the flag under the keys onCreate
     * reads back; isOutChange is stored as "is_out_open".
     */
    public static void start(Context context, String case_id, CaseDetailModel caseDetailModel, boolean isOutChange) {
        Intent intent = new Intent(context, UploadKaiTingActivity.class);
        intent.putExtra("case_id", case_id);
        intent.putExtra("case_detail_model", caseDetailModel);
        intent.putExtra("is_out_open", isOutChange);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_pub_kaiting);
        // Restoring first means a camera result that arrives after recreation still finds the
        // photo Uri and path.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable("photo_uri");
            mPhotoPath = savedInstanceState.getString("photo_path");
        }
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener((v) -> {
            finish();
        });

        // mCaseDetailModel supplies the id that uploadAllFile submits.
        if (getIntent() != null) {
            isOutOpen = getIntent().getBooleanExtra("is_out_open", false);
            mCaseId = getIntent().getStringExtra("case_id");
            mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_detail_model");
        }

        mTvTime = findViewById(R.id.tv_time);
        mEtName = findViewById(R.id.et_fating);
        mTvFile = findViewById(R.id.tv_file);
        mTvTime.setOnClickListener((v) -> {
            chooseReminderTime();
        });

        mEtPerson = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtAddress = findViewById(R.id.et_address);

        // Deleting sets the three attachment fields to empty strings rather than null, so a later
        // submit sends "" as file_url.
        findViewById(R.id.iv_close_file).setOnClickListener(v -> {
            new AlertDialog.Builder(UploadKaiTingActivity.this)
                    .setMessage("确定删除吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        file_type = "";
                        file_name = "";
                        file_url = "";
                        mTvFile.setText("");
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();

        });

        // Position 0 opens the contract library and position 1 opens the image source dialog with
        // isOpen true.
        mTvFile.setOnClickListener((v) -> {
            new XPopup.Builder(UploadKaiTingActivity.this)
                    .asBottomList("请选择文件类型", new String[]{
                            "合同下载库", "选择图片"
                    }, (position, text) -> {
                        switch (position) {
                            case 0:
                                chooseContactAssisant();
                                break;
                            case 1:
                                onChooseImage(true);
                                break;
                        }

                    })
                    .show();
        });

        findViewById(R.id.btn_add).setOnClickListener((v) -> {
            uploadAllFile();
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The engine exists only after openCamera has run once; without it nothing is saved and
        // onCameraResult falls back to whatever was restored earlier.
        if (mCameraEngine != null) {
            outState.putParcelable("photo_uri", mCameraEngine.getCurrentPhotoUri());
            outState.putString("photo_path", mCameraEngine.getCurrentPhotoPath());
        }
    }

    /**
     * Its request code 0xff equals the 255 that onActivityResult routes to onFileResult.
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0xff);
    }

    /**
     * Starts AudioActivity with "case_open" set under request code 999, which onActivityResult
     * does not match and so hands to super.
     */
    private void chooseAudio() {
        Intent intent = new Intent(this, AudioActivity.class);
        intent.putExtra("case_open", true);
        startActivityForResult(intent, 999);
    }

    /**
     * Request code 0x2d9 (729) returns with a "contract_path" extra, which is uploaded only when
     * it is non-empty.
     */
    private void chooseContactAssisant() {
        Intent intent = new Intent(this, ContractAssistantActivity.class);
        intent.putExtra("open_from_paper", true);
        startActivityForResult(intent, 0x2d9);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, so super never sees it either.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 255) {
            onFileResult(data);
        } else if (requestCode == 0x2d9) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("contract_path"))) {
                onFileUploadRequestContact(data.getStringExtra("contract_path"));
            }
        } else if (requestCode == CAMERA_CODE) {
            onCameraResult(true);
        } else if (requestCode == PICTURE_CODE) {
            onPictureResult(data, true);
        } else if (requestCode == CAMERA_CODE_JISONG) {
            onCameraResult(false);
        } else if (requestCode == PICTURE_CODE_JISONG) {
            onPictureResult(data, false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void onChooseImage(boolean isOpen) {
        new androidx.appcompat.app.AlertDialog.Builder(UploadKaiTingActivity.this)
                .setItems(mGrantActions, (dialog, which) -> {
                    if (which == 0) {
                        onCameraPermission(isOpen);
                    } else {
                        onPicturePermission(isOpen);
                    }
                })
                .create()
                .show();
    }

    /**
     * The camera and both storage permissions must all be granted; a partial or denied grant does
     * nothing.
     */
    private void onCameraPermission(boolean isOpen) {
        XXPermissions.with(this)
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        openCamera();
                    }
                });
    }

    private void openCamera() {
        if (mCameraEngine == null) {
            mCameraEngine = new CameraHelper(this);
        }
        // The fixed request code CAMERA_CODE means the shot always returns through
        // onCameraResult(true); the string is the FileProvider authority handed to CameraHelper.
        mCameraEngine.dispatchCaptureIntent(this, CAMERA_CODE, "me.master.lawyerdd.fileprovider");
    }

    private void onCameraResult(boolean isOpen) {
        // Reads the Uri and path recorded by the last dispatchCaptureIntent, or, in an activity
        // recreated meanwhile, the ones kept by onSaveInstanceState.
        Uri uri = mCameraEngine != null ? mCameraEngine.getCurrentPhotoUri() : mPhotoUri;
        String path = mCameraEngine != null ? mCameraEngine.getCurrentPhotoPath() : mPhotoPath;
        // Revocation runs only when ApiUtils.api21() returns false.
        if (!ApiUtils.api21()) {
            revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        onCompress(path, isOpen);
    }


    /**
     * Requests the same permission set as the camera path, CAMERA included, before the gallery
     * opens.
     */
    private void onPicturePermission(boolean isOpen) {
        XXPermissions.with(this)
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        openPictures(isOpen);
                    }
                });
    }

    private void openPictures(boolean isOpen) {
        // ACTION_PICK on external image media; the request code chosen by isOpen decides which
        // flag onPictureResult receives.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (isOpen) {
            startActivityForResult(pickPhoto, PICTURE_CODE);
        } else {
            startActivityForResult(pickPhoto, PICTURE_CODE_JISONG);
        }

    }

    private void onPictureResult(Intent data, boolean isOpen) {
        // A pick with no data or no Uri returns before any progress is shown.
        if (data == null || data.getData() == null) {
            return;
        }
        // Path10Utils resolves the picked content Uri to the file path that LuBanHelper then
        // compresses.
        String path = Path10Utils.getPath(this, data.getData());
        onCompress(path, isOpen);
    }


    private void onCompress(String path, boolean is_contact_upload) {
        // The progress shown here is hidden by the upload callbacks in onUploadRequest or by a
        // failed compression or upload start below.
        showProgressView();
        LuBanHelper.compress(this, path)
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new HttpObserver<ImageObject>() {
                    @Override
                    public void onNext(ImageObject imageObject) {
                        try {
                            // An unsuccessful compression hides the progress without uploading; an
                            // exception while starting the upload is caught so that the progress
                            // still hides.
                            if (imageObject.isSuccessful()) {
                                onUploadRequest(imageObject.getPath(), is_contact_upload);
                            } else {
                                hideProgressView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
    }

    private void onUploadRequest(String path, boolean is_contact_upload) {
        // Sends the compressed image in form field "fle" under the fixed name "image.jpg" with
        // type image/jpg, together with the user id and the "wscl" tag; after baseMapper the
        // stream yields FileData.
        File file = new File(path);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("fle", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), file));
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", filePart)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        // Success sets file_name and the label to the same fixed text and
                        // file_type to "jpg", replacing any earlier attachment.
                        hideProgressView();
                        String url = fileData.getUrl();
                        file_name = "寄送凭证";
                        file_url = url;
                        file_type = "jpg";
                        mTvFile.setText("寄送凭证");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }


    private void uploadAllFile() {
        KeyboardUtils.hideSoftInput(this);
        // Fields are checked in screen order, and the first empty one shows its toast and stops
        // the submit; only emptiness is checked, so whitespace-only input or any phone string
        // passes.
        String fatingTime = mTvTime.getText().toString();
        if (fatingTime.length() < 1) {
            ToastUtils.show("请设置开庭时间");
            return;
        }

        String title = mEtName.getText().toString();
        if (title.length() < 1) {
            ToastUtils.show("请输入法庭名词");
            return;
        }

        String person = mEtPerson.getText().toString();
        if (person.length() < 1) {
            ToastUtils.show("请输入法官姓名");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (phone.length() < 1) {
            ToastUtils.show("请输入正确的法官电话");
            return;
        }

        String address = mEtAddress.getText().toString();
        if (address.length() < 1) {
            ToastUtils.show("请输入开庭地址");
            return;
        }

        // In the argument order the court name (title) comes after the address, and file_url is
        // null if nothing was uploaded or "" after a deletion.
        showProgressView();
        RetrofitManager.caseService()
                .add_kai_ting(
                        mCaseDetailModel.id,
                        Prefs.getUserId(),
                        fatingTime,
                        person,
                        phone,
                        address,
                        title,
                        file_url
                )
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        hideProgressView();
                        // A response that is not successful only hides the progress and leaves the
                        // form open.
                        if (resp.isSuccess()) {
                            ToastUtils.show("开庭信息设置成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });

    }


    /**
     * 上传文件
     */
    private void onFileUploadRequestContact(String path) {
        // Sends the contract file under its own name with type text/plain; success marks file_type
        // "word" and shows a fixed label instead of the file name.
        File file = new File(path);
        showProgressView();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", file.getName(), requestBody);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        hideProgressView();
                        file_url = fileData.getUrl();
                        file_name = file.getName();
                        file_type = "word";
                        mTvFile.setText("签章合同");
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void onFileResult(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        // An empty resolved path stops here, before any progress is shown.
        String path = Path10Utils.getPath(this, data.getData());
        if (StringUtils.isEmpty(path)) {
            return;
        }
        uploadFile(path);
    }

    private void uploadFile(String path) {
        File file = new File(path);
        showProgressView();
        // Builds the same request as the contract upload, but here the file type is derived
        // afterwards from the returned URL.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", file.getName(), requestBody);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        hideProgressView();
                        file_name = file.getName();
                        file_url = fileData.getUrl();
                        // Type comes from substrings anywhere in the returned URL, tested in this
                        // order with the first match winning: a URL ending ".../a.pdf" gives
                        // "pdf", but one containing "word" anywhere, even in a directory name,
                        // gives "word" before pdf is tested. jpg and png both map to "jpg", and
                        // anything else becomes "file".
                        if (fileData.getUrl().contains("word")) {
                            //word
                            file_type = "word";
                        } else if (fileData.getUrl().contains("pdf")) {
                            //pdf
                            file_type = "pdf";
                        } else if (fileData.getUrl().contains("mp3")) {
                            //mp3
                            file_type = "mp3";
                        } else if (fileData.getUrl().contains("mp4")) {
                            //mp4
                            file_type = "mp4";
                        } else if (fileData.getUrl().contains("jpg") || fileData.getUrl().contains("png")) {
                            //jpg
                            file_type = "jpg";
                        } else {
                            file_type = "file";
                        }
                        mTvFile.setText(file_name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    private void chooseReminderTime() {
        // The picker range runs from now to now plus 1000L*60*60*24*30*24 ms, that is 24
        // thirty-day months or 720 days (62,208,000,000 ms); the L suffix keeps the product in
        // long because it exceeds int range.
        long now = System.currentTimeMillis();
        CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(this)
                .setMinTime(now)
                .setMaxTime(now + 1000L * 60 * 60 * 24 * 30 * 24)
                .setTitle("请选择要重复提醒的时间")
                .showBackNow(false);

        builder.setOnChoose("确定", time -> {
            // Only the date part of the chosen time is kept in the TextView, which uploadAllFile
            // later sends as the hearing time.
            mTvTime.setText(timeToDate(time));
            return null;
        }).build().show();

    }

    /**
     * Formats in the default time zone and locale as yyyy-MM-dd, so a timestamp at 23:30 local
     * time on a given day yields that day's date with the hour dropped. A new SimpleDateFormat is
     * built on each call, so no formatter instance is shared between calls.
     */
    public static String timeToDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }
}
