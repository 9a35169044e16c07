/*
 * Lets the user gather files for a case and submit them together: each chosen item is uploaded on
 * its own first, and the URL the server returns is stored as a CaseFileModel row in the adapter.
 * The footer row opens a type menu that starts a contract picker, the system file chooser or the
 * audio screen for a result, and onActivityResult sends each request code to a handler that
 * uploads the file and appends a row. The adapter's data list is the shared state. Rows are added
 * after uploads and removed by the delete button. uploadAllFile reads them and sends their names,
 * types and URLs as comma-joined strings together with the description text.
 */
package me.master.lawyerdd.ui.cases;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseFileModel;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.CameraHelper;
import me.master.lawyerdd.other.LuBanHelper;
import me.master.lawyerdd.ui.cases.adapter.LocalFilesAdapter;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.ui.AudioActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.ApiUtils;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Meant to be opened through start(), which supplies the case id; without that extra, mCaseId
 * stays null and uploadAllFile still sends it.
 */
public class UploadFileActivity extends BaseActivity {

    /**
     * onActivityResult tells results apart only by request code, so these two must differ from
     * each other and from the literal codes used by chooseFile, chooseAudio and
     * chooseContactAssisant.
     */
    private static final int CAMERA_CODE = 1024;
    private static final int PICTURE_CODE = 1025;
    /**
     * Labels for the two-item menu in onChooseImage: index 0 leads to the camera and any other
     * index leads to the gallery.
     */
    private final String[] mGrantActions = new String[]{"拍照", "选择照片"};

    private RecyclerView mRecyclerView;
    private LocalFilesAdapter mAdapter;

    private View mFooterView;
    /**
     * Case the files are attached to; it is sent as the first argument of add_file.
     */
    private String mCaseId;
    /**
     * Description text; uploadAllFile refuses to submit while it is empty.
     */
    private EditText mEtInfo;
    /***************************************拍照逻辑********************************************************/
    private CameraHelper mCameraEngine;


    /**
     * The "case_id" extra key must match the one read in onCreate.
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, UploadFileActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_pub_file);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEtInfo = findViewById(R.id.et_info);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(view -> {
            finish();
        });
        // A null intent leaves mCaseId null.
        if (getIntent() != null)
            mCaseId = getIntent().getStringExtra("case_id");
        //文件列表
        mAdapter = new LocalFilesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Inflated with the RecyclerView as parent but not attached, so it gets the list's layout
        // params and the adapter can add it as its footer.
        mFooterView = getLayoutInflater().inflate(R.layout.footer_upload_file, mRecyclerView, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(mFooterView);
        // Opens a row by kind, tested in order image, mp3, video; anything else goes to the online
        // office preview with its URL and name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseFileModel model = mAdapter.getItem(position);
            if (MyUtils.isImageFile(model.file_type, model.file_url)) {
                // The image viewer takes a list of URLs, so the single URL is wrapped in one.
                ArrayList<Object> list = new ArrayList<>();
                list.add(model.file_url);
                new XPopup.Builder(UploadFileActivity.this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ImageViewerPopupView(UploadFileActivity.this)
                                .setImageUrls(list)
                                .setXPopupImageLoader(new SmartGlideImageLoader())
                        )
                        .show();
            } else if (MyUtils.isMp3File(model.file_type, model.file_url)) {
                //音频播放弹框

                MusicDialog.Builder builder = new MusicDialog.Builder(UploadFileActivity.this, model.file_url);
                builder.show();
            } else if (MyUtils.isVideoFile(model.file_type, model.file_url)) {
                //视频播放
                AdVideoActivity.start(this, model.file_url);
            } else {
                //文件预览
                OnlineOfficePreviewActivity.start(this, model.file_url, model.file_name);
            }

        });

        // Only the iv_delete child reacts. Removal happens after confirmation and only changes the
        // local list that uploadAllFile reads; nothing is sent to the server here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                new AlertDialog.Builder(UploadFileActivity.this)
                        .setMessage("确定删除吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            mAdapter.remove(mAdapter.getItem(position));
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        });

        mFooterView.setOnClickListener(view -> {
            new XPopup.Builder(this)
                    .asBottomList("请选择文件类型", new String[]{"合同下载库", "文件管理器", "录音", "图片或视频"}, (position, text) -> {
                        switch (position) {
                            case 0:
                                //合同
                                chooseContactAssisant();
                                break;
                            case 1:
                            case 3:
                                //文件
                                chooseFile();
                                break;
                            case 2:
                                //录音
                                chooseAudio();
                                break;
                        }
                    })
                    .show();
        });

        // Submits every row currently in the adapter together with the description.
        findViewById(R.id.btn_add).setOnClickListener(view -> {
            uploadAllFile();
        });


    }

    /**
     * Accepts any MIME type, and CATEGORY_OPENABLE limits the choices to URIs that can be opened
     * as streams; request code 255 routes the result to onFileResult.
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 255);
    }

    /**
     * The result is expected to carry "audio_url", which onActivityResult reads under request code
     * 999.
     */
    private void chooseAudio() {
        Intent intent = new Intent(this, AudioActivity.class);
        intent.putExtra("case_open", true);
        startActivityForResult(intent, 999);
    }

    /**
     * The result is expected to carry "contract_path", a local path that
     * onFileUploadRequestContact uploads.
     */
    private void chooseContactAssisant() {
        Intent intent = new Intent(this, ContractAssistantActivity.class);
        intent.putExtra("open_from_paper", true);
        startActivityForResult(intent, 729);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped for every request code before routing, so super
        // only sees OK results with codes that none of the branches below handle.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Audio rows are added directly without another upload. The URL from the audio screen is
        // stored as is, under a fixed name and type mp3, so a click plays it in MusicDialog if
        // MyUtils treats it as mp3.
        if (requestCode == 999) {
            //录音
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("audio_url"))) {
                //录音可选择
                String url = data.getStringExtra("audio_url");
                String name = data.getStringExtra("audio_name");
                CaseFileModel model = new CaseFileModel();
                model.file_name = "录音文件";
                model.file_url = url;
                model.file_type = "mp3";
                mAdapter.addData(model);
            }

            return;
        }
        // File chooser result: resolved to a path and uploaded.
        if (requestCode == 255) {
            onFileResult(data);
            return;
        }
        // Contract result: it is uploaded only when a non-empty path came back.
        if (requestCode == 729) {
            //合同列表
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("contract_path"))) {
                String contactPath = data.getStringExtra("contract_path");
                onFileUploadRequestContact(contactPath);
            }
            return;
        }
        //拍照
        if (requestCode == CAMERA_CODE) {
            onCameraResult();
            return;
        }
        //图片
        if (requestCode == PICTURE_CODE) {
            onPictureResult(data);
            return;
        }


        // Only reached for OK results whose code matches none of the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each branch asks for permissions first and goes on only when all of them are granted.
     */
    private void onChooseImage() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setItems(mGrantActions, (dialog, which) -> {
                    //拍照
                    if (which == 0) {
                        onCameraPermission();
                    } else {
                        //选择照片
                        onPicturePermission();
                    }
                })
                .create()
                .show();

    }

    /**
     * 权限
     */
    private void onCameraPermission() {
        // The callback acts only when allGranted is true; otherwise the flow stops silently here.
        XXPermissions.with(this)
                .permission(Permission.CAMERA,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        //拍照
                        openCamera();
                    }
                });
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // Created lazily and kept in the field so onCameraResult can read the uri and path of the
        // photo this helper dispatched.
        if (mCameraEngine == null)
            mCameraEngine = new CameraHelper(this);
        // This authority string has to match the FileProvider declared for the app, or the capture
        // uri cannot be built.
        mCameraEngine.dispatchCaptureIntent(this, CAMERA_CODE, "me.master.lawyerdd.fileprovider");
    }

    /**
     * 拍照结果
     */
    private void onCameraResult() {
        // A recreated activity has no helper, so the result is dropped.
        if (mCameraEngine == null) {
            return;
        }
        // Both values come from the helper's last capture: the uri was handed to the camera app,
        // and the path is what gets compressed.
        Uri photoUri = mCameraEngine.getCurrentPhotoUri();
        String photoPath = mCameraEngine.getCurrentPhotoPath();
        //注销
        if (!ApiUtils.api21()) {
            revokeUriPermission(photoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        //图片压缩
        onCompress(photoPath);
    }

    private void onPicturePermission() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        //图片
                        openPictures();
                    }
                });
    }

    private void openPictures() {
        // ACTION_PICK on the external images collection returns a content uri, which
        // onPictureResult converts into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE_CODE);
    }

    private void onPictureResult(Intent data) {
        if (data != null && data.getData() != null) {
            // Path10Utils turns the content uri into a file path because compression works on
            // paths.
            String path = Path10Utils.getPath(this, data.getData());
            //图片压缩
            onCompress(path);
        }
    }

    /**
     * 鲁班压缩
     */
    private void onCompress(String path) {
        //图片压缩
        showProgressView();
        // The progress view shown above is hidden on every failure path. On success it stays
        // visible, and onUploadRequest hides it when that request ends, so one indicator covers
        // compression and upload.
        LuBanHelper.compress(this, path)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ImageObject>() {
                    @Override
                    public void onNext(ImageObject imageObject) {
                        // Any exception while starting the upload is caught so the progress view
                        // is still hidden.
                        try {
                            if (imageObject.isSuccessful()) {
                                //上传
                                onUploadRequest(imageObject.getPath());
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
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 图片上传
     */
    private void onUploadRequest(String path) {
        // Sent as multipart part "fle" with the fixed file name image.jpg and type image/jpg
        // whatever the picked format; baseMapper is applied so the observer gets FileData.
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", "image.jpg", requestFile);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        hideProgressView();
                        String uploadPath = fileData.getUrl();
                        CaseFileModel model = new CaseFileModel();
                        // No local name is kept for photos, so the returned URL serves as both
                        // name and URL.
                        model.file_name = uploadPath;
                        model.file_url = uploadPath;
                        // The type "image" marks the row as a picture in the final submission.
                        model.file_type = "image";
                        mAdapter.addData(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 上传整块数据
     */
    private void uploadAllFile() {
        // The keyboard is hidden first so the toast or progress view is not covered.
        KeyboardUtils.hideSoftInput(this);
        String email = mEtInfo.getText().toString();
        if (StringUtils.isEmpty(email)) {
            ToastUtils.show("请简单描述一下内容！");
            return;
        }
        // Three parallel strings, one entry per row in list order, with a comma before every entry
        // after the first. Example: rows (a.pdf, pdf, u1) and (录音文件, mp3, u2) give names
        // "a.pdf,录音文件", types "pdf,mp3" and urls "u1,u2". With an empty list all three are empty
        // and the request is still sent.
        StringBuilder names = new StringBuilder();
        StringBuilder types = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i != 0) {
                names.append(",");
                types.append(",");
                urls.append(",");
            }
            names.append(mAdapter.getData().get(i).file_name);
            types.append(mAdapter.getData().get(i).file_type);
            urls.append(mAdapter.getData().get(i).file_url);
        }

        // Unlike the upload calls, no baseMapper is used, so success is read from BaseResp here.
        showProgressView();
        RetrofitManager.caseService()
                .add_file(mCaseId,
                        Prefs.getUserId(),
                        email,
                        names.toString(),
                        types.toString(),
                        urls.toString())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> voidBaseResp) {
                        // On success the screen closes; otherwise the server message is shown and
                        // the rows stay so the user can retry.
                        hideProgressView();
                        if (voidBaseResp.isSuccess()) {
                            ToastUtils.show("上传成功");
                            finish();
                        } else {
                            ToastUtils.show(voidBaseResp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /************************************************* word ****************************************************/
    /**
     * 合同文件
     */
    private void onFileUploadRequestContact(String path) {
        // Uploads the local contract file under its own name with type text/plain, using the same
        // user, category and field as the other uploads.
        File file = new File(path);
        showProgressView();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", file.getName(), requestFile);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        hideProgressView();
                        // The row keeps the local file name for display, the URL the server
                        // returned, and the fixed type "word".
                        String uploadPath = fileData.getUrl();
                        String fileName = file.getName();
                        CaseFileModel model = new CaseFileModel();
                        model.file_name = fileName;
                        model.file_url = uploadPath;
                        model.file_type = "word";
                        mAdapter.addData(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown while hiding the progress view are caught so the error
                        // callback itself cannot crash.
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Empty or unresolvable paths are skipped without a message.
     */
    private void onFileResult(Intent data) {
        if (data != null && data.getData() != null) {
            String path = Path10Utils.getPath(this, data.getData());
            if (!StringUtils.isEmpty(path)) {
                uploadFile(path);
            }
        }
    }

    /**
     * 文件上传
     */
    private void uploadFile(String path) {
        // Every picked file is sent with type text/plain under its own name, whatever its real
        // format.
        File file = new File(path);
        showProgressView();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", file.getName(), requestFile);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData fileData) {
                        hideProgressView();
                        CaseFileModel model = new CaseFileModel();
                        model.file_name = file.getName();
                        model.file_url = fileData.getUrl();

                        // The type is inferred from substrings of the returned URL, and the first
                        // match wins. Example: ".../case.pdf" gives "pdf", while a URL containing
                        // both "word" and "pdf" gives "word". "jpg" and "png" are tested only
                        // after "mp4", and anything else becomes "file", which opens in the office
                        // preview.
                        if (fileData.getUrl().contains("word")) {
                            model.file_type = "word";
                        } else if (fileData.getUrl().contains("pdf")) {
                            model.file_type = "pdf";
                        } else if (fileData.getUrl().contains("mp3")) {
                            model.file_type = "mp3";
                        } else if (fileData.getUrl().contains("mp4")) {
                            model.file_type = "mp4";
                        } else if (fileData.getUrl().contains("jpg") || fileData.getUrl().contains("png")) {
                            model.file_type = "jpg";
                        } else {
                            model.file_type = "file";
                        }
                        mAdapter.addData(model);

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }
}
