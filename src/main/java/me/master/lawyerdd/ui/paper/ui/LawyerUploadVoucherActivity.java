/*
 * Lets a user attach a message and two images, a voucher image and a letter image, to the paper
 * record named by the "id" extra, or view them read-only when an image URL is passed in. Each
 * image slot goes through the same chain: a chooser dialog, a permission request, a camera or
 * gallery activity, then onActivityResult routing by request code, compression and an upload. The
 * URL the upload returns is stored in localImageUri or localLetterUri and shown. The isLetter flag
 * carries the target slot through every step. upload() submits only when the message is non-empty
 * and both URLs are set, and it finishes the activity on success.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.CameraHelper;
import me.master.lawyerdd.other.LuBanHelper;
import me.master.lawyerdd.utils.ApiUtils;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The annotated views are injected by ButterKnife.bind in onCreate. They are null before that call
 * and again after the binding's unbind().
 */
public class LawyerUploadVoucherActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView leftView;
    @BindView(R.id.right_view)
    AppCompatTextView rightView;
    @BindView(R.id.search_view)
    AppCompatEditText searchView;
    @BindView(R.id.iv_image_add)
    ImageView uploadImage;
    @BindView(R.id.iv_image_letter_add)
    ImageView uploadImageLetter;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.iv_image_letter)
    AppCompatImageView ivImageLetter;
    @BindView(R.id.progress_view)
    FrameLayout progressView;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;

    /**
     * Id from the "id" extra, sent as the first argument of the voucher submission.
     */
    private String paperId;

    /**
     * 拍照
     */
    private static final int CAMERA_CODE = 0x400;

    /**
     * 相册
     */
    private static final int PICTURE_CODE = 0x401;

    /**
     * Letter-slot counterparts of CAMERA_CODE and PICTURE_CODE. The four codes must stay distinct
     * because onActivityResult uses the code alone to pick both the image source and the slot.
     */
    private static final int LETTER_CAMERA_CODE = 0x402;

    private static final int LETTER_PICTURE_CODE = 0x403;

    private CameraHelper mCameraEngine;

    /**
     * Order matters: in onChooseImage, index 0 starts the camera path and any other index starts
     * the gallery path.
     */
    private final String[] mGrantActions = new String[]{"拍照", "选择照片"};

    /**
     * Set by onUploadRequest to the URL the server returns for the uploaded file, not to a local
     * path. upload() needs both this and localLetterUri to be non-empty.
     */
    private String localImageUri;

    private String localLetterUri;

    /**
     * Image and letter URLs passed in through start(). A non-empty mImageUri puts the screen into
     * read-only detail mode.
     */
    private String mImageUri;

    private String mLetterUri;

    private String mCon;

    /**
     * Pass an empty or null image to get the upload form; pass existing values to show the stored
     * details read-only.
     */
    public static void start(Context context, String id, String con, String image, String letter) {
        Intent intent = new Intent(context, LawyerUploadVoucherActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("con", con);
        intent.putExtra("image", image);
        intent.putExtra("letter", letter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_voucher);
        initStatusBarWhite();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            paperId = getIntent().getStringExtra("id");
            mImageUri = getIntent().getStringExtra("image");
            mLetterUri = getIntent().getStringExtra("letter");
            mCon = getIntent().getStringExtra("con");
        }
        // The mode is decided by mImageUri alone. Empty gives the editable form with the submit
        // button and add icon; otherwise the message is shown disabled and the stored image is
        // loaded.
        if (StringUtils.isEmpty(mImageUri)) {
            mTvTitle.setText("上传寄送凭证");
            rightView.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);
            searchView.setEnabled(true);
        } else {
            rightView.setVisibility(View.GONE);
            uploadImage.setVisibility(View.GONE);
            searchView.setEnabled(false);
            mTvTitle.setText("寄送凭证详情");
            searchView.setText(mCon);
            GlideApp.with(this).load(mImageUri).into(ivImage);
        }
        // The letter slot uses the same mImageUri test, so the passed-in letter image is loaded
        // only in detail mode.
        if (StringUtils.isEmpty(mImageUri)) {
            uploadImageLetter.setVisibility(View.VISIBLE);
        } else {
            uploadImageLetter.setVisibility(View.GONE);
            GlideApp.with(this).load(mLetterUri).into(ivImageLetter);
        }
    }

    @OnClick({R.id.left_view, R.id.right_view, R.id.layout_image, R.id.layout_letter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                upload();
                break;
            case R.id.layout_image:
                // The title text serves as the mode flag. In upload mode a lawyer, per
                // AppConfig.isLawyer, gets the chooser; in any other case a full-screen preview
                // opens instead.
                if (mTvTitle.getText().equals("上传寄送凭证") && AppConfig.isLawyer())
                    onChooseImage(false);
                else {
                    String uri = "";
                    // A URL uploaded in this session wins over the passed-in one. If both are
                    // empty, uri stays empty and showBigImage does nothing.
                    if (!StringUtils.isEmpty(localImageUri)) {
                        uri = localImageUri;
                    } else if (!StringUtils.isEmpty(mImageUri)) {
                        uri = mImageUri;
                    }
                    showBigImage(uri, ivImage);
                }
                break;
            case R.id.layout_letter:
                if (mTvTitle.getText().equals("上传寄送凭证") && AppConfig.isLawyer())
                    onChooseImage(true);
                else {
                    String uri = "";
                    if (!StringUtils.isEmpty(localLetterUri)) {
                        uri = localLetterUri;
                    } else if (!StringUtils.isEmpty(mLetterUri)) {
                        uri = mLetterUri;
                    }
                    showBigImage(uri, ivImageLetter);
                }
                break;
        }
    }

    /**
     * Opens a zoomable viewer that animates from the given thumbnail view; a null or empty uri is
     * ignored.
     */
    private void showBigImage(String uri, ImageView view) {
        if (!StringUtils.isEmpty(uri))
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asImageViewer(view, uri, new SmartGlideImageLoader())
                    .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK return here for every request code, so super only ever
        // receives OK results for codes not handled below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_CODE) {
            onCameraResult(false);
        } else if (requestCode == PICTURE_CODE) {
            onPictureResult(data, false);
        } else if (requestCode == LETTER_CAMERA_CODE) {
            onCameraResult(true);
        } else if (requestCode == LETTER_PICTURE_CODE) {
            onPictureResult(data, true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void upload() {
        // requireNonNull throws if the EditText has no Editable. An empty message stops the
        // submission and moves focus back to the input.
        String con = Objects.requireNonNull(searchView.getText()).toString();
        if (TextUtils.isEmpty(con)) {
            LawyerToast.show("请输入留言");
            searchView.requestFocus();
            return;
        }
        // Both images must have finished uploading, because the submission sends their returned
        // URLs, not the files.
        if (TextUtils.isEmpty(localImageUri)) {
            LawyerToast.show("请上传凭证图片");
            return;
        }
        if (TextUtils.isEmpty(localLetterUri)) {
            LawyerToast.show("请上传律师函照片");
            return;
        }
        showProgressView();
        // The request is bound to the activity lifecycle through AutoDispose. The progress view is
        // hidden in both callbacks before a success toast and finish(), or before the base error
        // handling.
        RetrofitManager.paperService()
                .lawyerPaperVoucher(paperId, con, localLetterUri, localImageUri)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(@NonNull SelfResp selfResp) {
                        hideProgressView();
                        LawyerToast.show("上传凭证成功");
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgressView();
                        super.onError(e);
                    }
                });
    }

    /**
     * The lambda captures isLetter, so the chosen slot passes through the permission callback into
     * openCamera or openPictures.
     */
    private void onChooseImage(boolean isLetter) {
        new AlertDialog.Builder(this)
                .setItems(mGrantActions, (dialog, which) -> {
                    if (which == 0) {
                        // 用户选择拍照
                        onCameraPermission(isLetter);
                    } else {
                        // 用户选择选择照片
                        onPicturePermission(isLetter);
                    }
                })
                .create()
                .show();
    }

    /**
     * 检查拍照权限
     */
    private void onCameraPermission(boolean isLetter) {
        // Capture needs the camera and both storage permissions. If any is refused, all is false
        // and nothing happens.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        openCamera(isLetter);
                    }
                });
    }

    /**
     * 打开拍照
     */
    private void openCamera(boolean isLetter) {
        // The helper is created lazily and kept, because onCameraResult reads the photo path and
        // Uri it recorded for the last capture.
        if (mCameraEngine == null) {
            mCameraEngine = new CameraHelper(this);
        }
        if (isLetter) {
            // The letter slot uses its own request code so that onActivityResult routes the photo
            // back to it.
            mCameraEngine.dispatchCaptureIntent(this, LETTER_CAMERA_CODE, "me.master.lawyerdd.fileprovider");
        } else {
            mCameraEngine.dispatchCaptureIntent(this, CAMERA_CODE, "me.master.lawyerdd.fileprovider");
        }
    }

    /**
     * 处理拍照结果
     */
    private void onCameraResult(boolean isLetter) {
        // mCameraEngine is only set by openCamera. A recreated activity has no helper, so the
        // result is dropped.
        if (mCameraEngine == null) {
            return;
        }
        Uri fileUri = mCameraEngine.getCurrentPhotoUri();
        String imagePath = mCameraEngine.getCurrentPhotoPath();

        // The grant is revoked only when ApiUtils.api21() is false. The photo file path, not the
        // Uri, goes on to compression.
        if (!ApiUtils.api21()) {
            // 撤销拍照 Uri 的临时读写授权
            revokeUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // 压缩图片
        onCompress(imagePath, isLetter);
    }

    /**
     * 检测相册权限
     */
    private void onPicturePermission(boolean isLetter) {
        // Picking from the gallery needs only the two storage permissions.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) {
                        openPictures(isLetter);
                    }
                });
    }

    /**
     * 打开图库
     */
    private void openPictures(boolean isLetter) {
// 调用系统相册
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (isLetter) {
            startActivityForResult(photoPickerIntent, LETTER_PICTURE_CODE);
        } else {
            startActivityForResult(photoPickerIntent, PICTURE_CODE);
        }
    }

    /**
     * 处理相册选择结果
     */
    private void onPictureResult(Intent data, boolean isLetter) {
        // A result without a data Uri is ignored. Otherwise Path10Utils resolves the content Uri
        // to a file path before compression.
        if (data == null || data.getData() == null) {
            return;
        }
        // 压缩图片
        onCompress(Path10Utils.getPath(this, data.getData()), isLetter);
    }

    /**
     * 压缩图片
     */
    private void onCompress(String realPath, boolean isLetter) {
        // The progress view shown here is hidden by the upload's onNext, by a failed compression
        // or by either error path.
        showProgressView();
        // On success the chain goes straight into onUploadRequest with the progress view still
        // showing. A failed compression hides it and shows a toast.
        LuBanHelper.compress(this, realPath)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ImageObject>() {
                    @Override
                    public void onNext(@NonNull ImageObject imageObject) {
                        try {
                            if (imageObject.isSuccessful()) {
                                // 上传请求
                                onUploadRequest(imageObject.getPath(), isLetter);
                            } else {
                                hideProgressView();
                                LawyerToast.show("图片处理失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the compressed file as multipart form field "fle" with file name image.jpg, together
     * with the current user id and the "wscl" value. A later upload for the same slot overwrites
     * the stored URL.
     */
    private void onUploadRequest(String filePath, boolean isLetter) {
        // 把这个文件转换成 Part 表单
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", "image.jpg", requestBody);
        // 开始上传请求
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", part)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(@NonNull FileData fileData) {
                        hideProgressView();
                        // isLetter picks which URL field and which image view receive the returned
                        // URL.
                        if (isLetter) {
                            localLetterUri = fileData.getUrl();
                            GlideApp.with(LawyerUploadVoucherActivity.this)
                                    .load(localLetterUri)
                                    .into(ivImageLetter);
                        } else {
                            localImageUri = fileData.getUrl();
                            GlideApp.with(LawyerUploadVoucherActivity.this)
                                    .load(localImageUri)
                                    .into(ivImage);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }
}
