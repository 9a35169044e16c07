/*
 * Collects case materials into a list and submits them for one case. start passes a case id and a
 * CaseDetailModel, and onCreate uses the model to decide whether a signer choice is shown. Three
 * material-type radios set the footer label, and that label decides which picker a footer click
 * opens. Every picker returns through onActivityResult, which routes by request code. Images are
 * compressed and uploaded, and documents are uploaded directly; each result adds to or replaces
 * the CaseFileModel items in mAdapter. uploadAllFile reads the radios, joins the adapter's names,
 * types and URLs with commas, and posts them with pub_contact.
 */
package me.master.lawyerdd.ui.cases;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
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
 * 案件.上传材料
 */
public class UploadContactActivity extends BaseActivity {

    /**
     * Order matters: onChooseImage treats index 0 as the camera and any other index as the
     * gallery.
     */
    private final String[] mGrantActions = new String[]{"拍照", "选择照片"};
    /**
     * The JISONG codes carry the false value of is_contact_upload through the camera or gallery
     * round trip, because the boolean itself is not kept across startActivityForResult.
     * onActivityResult maps each code back to true or false. These must not collide with the
     * literal codes 255, 729 and 999 used elsewhere in this class.
     */
    private static final int CAMERA_CODE = 1024;
    private static final int CAMERA_CODE_JISONG = 1026;
    private static final int PICTURE_CODE = 1025;
    private static final int PICTURE_CODE_JISONG = 1027;

    private RecyclerView mRecyclerView;
    private EditText mEtInfo;
    private LinearLayout mLayoutYuShen;
    private RadioButton mRadioUser;
    private RadioButton mRadioLawyer;
    private RadioButton mRadioNotNeed;
    private RadioButton mRadioNeed;
    private LinearLayout mLayoutContactFile;
    private RadioButton mRadioType1;
    private RadioButton mRadioType2;
    private RadioButton mRadioType3;

    /**
     * Holds the listed materials; its data is exactly what uploadAllFile joins and sends.
     */
    private LocalFilesAdapter mAdapter;
    private View mFooterView;
    /**
     * Its text acts as state: the footer click handler matches it with contains. Labels set by the
     * type radios must therefore keep the substrings that handler looks for.
     */
    private TextView mTvAdd;
    /**
     * Created lazily by openCamera and kept in the field, so that onCameraResult can read the path
     * of the photo it asked for.
     */
    private CameraHelper mCameraEngine;
    private String mCaseId;
    /**
     * Becomes true when the person list holds an entry of type 4. It only decides whether the
     * lawyer radio is enabled.
     */
    private boolean isSureOutLawyer = false;
    /**
     * Dereferenced without a null check in onCreate and in uploadAllFile, so the launching intent
     * must carry it.
     */
    private CaseDetailModel mCaseDetailModel;

    /**
     * The extra keys must match the ones onCreate reads. The model is read back with
     * getSerializableExtra and a cast.
     */
    public static void start(Context context, String case_id, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, UploadContactActivity.class);
        intent.putExtra("case_id", case_id);
        intent.putExtra("case_detail_model", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_pub_contact);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEtInfo = findViewById(R.id.et_info);
        mLayoutYuShen = findViewById(R.id.layout_yu_shen_choose);
        mRadioUser = findViewById(R.id.radio_user);
        mRadioLawyer = findViewById(R.id.radio_lawyer);
        mRadioNotNeed = findViewById(R.id.radio_no_need);
        mRadioNeed = findViewById(R.id.radio_need);
        mLayoutContactFile = findViewById(R.id.layout_contact_file);
        mRadioType1 = findViewById(R.id.type_1);
        mRadioType2 = findViewById(R.id.type_2);
        mRadioType3 = findViewById(R.id.type_3);

        initStatusBarWhite();

        findViewById(R.id.left_view).setOnClickListener(v -> finish());

        if (getIntent() != null) {
            mCaseId = getIntent().getStringExtra("case_id");
            mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_detail_model");
        }


        // The same three-flag test appears in uploadAllFile. If the two drifted apart, a hidden
        // signer choice could still be demanded, or a shown one could be ignored.
        if (mCaseDetailModel.isShiChange() || mCaseDetailModel.isYuShen() || mCaseDetailModel.isZhuLi()) {
            // 审核签署人人员
            mLayoutYuShen.setVisibility(View.VISIBLE);

            // Type 4 fills the lawyer radio and type 1 fills the user radio, and a later match
            // overwrites an earlier one. For example, with two type-1 persons the radio shows the
            // second name.
            for (CaseDetailModel.PersonDTO personDTO : mCaseDetailModel.person) {
                if (personDTO.type == 4) {
                    // 办案律师
                    mRadioLawyer.setText(personDTO.name);
                    isSureOutLawyer = true;
                } else if (personDTO.type == 1) {
                    mRadioUser.setText(personDTO.name);
                }
            }

            // With no lawyer the radio is disabled. uploadAllFile can then only take the user
            // branch or stop with its toast.
            if (isSureOutLawyer) {
                mRadioLawyer.setEnabled(true);
            } else {
                mRadioLawyer.setText("办案律师尚未确定");
                mRadioLawyer.setEnabled(false);
            }
        } else {
            // 不需要
            mLayoutYuShen.setVisibility(View.GONE);
        }


        // These two listeners make the pair act as one switch: checking either button unchecks the
        // other, and unchecking either checks the other. The mutual calls stop after one round,
        // because CompoundButton.setChecked notifies listeners only when the state actually
        // changes.
        mRadioNotNeed.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                mRadioNeed.setChecked(false);
            } else {
                mRadioNeed.setChecked(true);
            }
        }));
        mRadioNeed.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                mRadioNotNeed.setChecked(false);
            } else {
                mRadioNotNeed.setChecked(true);
            }
        }));


        mAdapter = new LocalFilesAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent but not attached, so the adapter can own it as
        // a footer.
        mFooterView = getLayoutInflater().inflate(R.layout.footer_upload_contact, mRecyclerView, false);
        mTvAdd = (TextView) mFooterView.findViewById(R.id.tv_add);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(mFooterView);

        // Checking any type radio unchecks the other two. Only type 1 shows the contract-file
        // options. The label written to mTvAdd later picks the picker: 添加合同文件 (add contract file),
        // 添加寄送凭证 (add delivery proof) or 添加合同照片 (add contract photo).
        mRadioType1.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                // 合同文件-默认+号添加合同文件
                mLayoutContactFile.setVisibility(View.VISIBLE);
                mTvAdd.setText("添加合同文件");

                mRadioType2.setChecked(false);
                mRadioType3.setChecked(false);
            }
        }));
        mRadioType2.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                // 邮寄凭证-默认照片添加邮寄凭证
                mLayoutContactFile.setVisibility(View.GONE);
                mTvAdd.setText("添加寄送凭证");

                mRadioType1.setChecked(false);
                mRadioType3.setChecked(false);
            }
        }));
        mRadioType3.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                // 接受合同-默认照片添加合同照片
                mLayoutContactFile.setVisibility(View.GONE);
                mTvAdd.setText("添加合同照片");

                mRadioType1.setChecked(false);
                mRadioType2.setChecked(false);
            }
        }));


        // Chooses a viewer by testing the file kind in order: image viewer popup, MusicDialog for
        // mp3, video activity, and otherwise an online office preview with the URL and name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseFileModel model = mAdapter.getItem(position);
            if (MyUtils.isImageFile(model.file_type, model.file_url)) {
                ArrayList<Object> list = new ArrayList<>();
                list.add(model.file_url);
                new XPopup
                        .Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ImageViewerPopupView(this)
                                .setImageUrls(list)
                                .setXPopupImageLoader(new SmartGlideImageLoader()))
                        .show();
            } else if (MyUtils.isMp3File(model.file_type, model.file_url)) {
                // 音频
                new MusicDialog.Builder(this, model.file_url).show();
            } else if (MyUtils.isVideoFile(model.file_type, model.file_url)) {
                AdVideoActivity.start(this, model.file_url);
            } else {
                OnlineOfficePreviewActivity.start(this, model.file_url, model.file_name);
            }
        });

        // Removal happens only after confirmation. The item is looked up by the position captured
        // when the delete icon was tapped.
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                new AlertDialog
                        .Builder(this)
                        .setMessage("确定删除吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // 删除
                            mAdapter.remove(mAdapter.getItem(position));
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        }));

        // A label containing 添加合同文件 offers the contract library (result 729) or the file manager
        // (result 255). A label containing 添加合同照片 takes images with the flag true. Any other
        // label, including the delivery-proof one, takes images with the flag false.
        mFooterView.setOnClickListener((v) -> {
            if (mTvAdd.getText().toString().contains("添加合同文件")) {
                new XPopup.Builder(this)
                        .asBottomList("请选择文件类型", new String[]{"合同下载库", "文件管理器"}, (position, text) -> {
                            switch (position) {
                                case 0:
                                    // 添加合同文件
                                    chooseContactAssisant();
                                    break;
                                case 1:
                                    chooseFile();
                                    break;
                            }
                        })
                        .show();
            } else if (mTvAdd.getText().toString().contains("添加合同照片")) {
                onChooseImage(true);
            } else {
                // 含寄送
                onChooseImage(false);
            }
        });


        // Submits everything currently in the adapter.
        findViewById(R.id.btn_add).setOnClickListener(v -> uploadAllFile());
    }

    /**
     * 选择本地文件
     */
    private void chooseFile() {
        // Uses ACTION_GET_CONTENT with CATEGORY_OPENABLE, and EXTRA_MIME_TYPES lists Word,
        // PowerPoint and PDF types. The result arrives under 255 and goes to onFileResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation|application/");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-"
                + "officedocument.presentationml.presentation", "application/pdf"});
        startActivityForResult(intent, 255);
    }

    /**
     * The result comes back under 999 carrying audio_url and audio_name.
     */
    private void chooseAudio() {
        Intent intent = new Intent(this, AudioActivity.class);
        intent.putExtra("case_open", true);
        startActivityForResult(intent, 999);
    }

    /**
     * The result comes back under 729 carrying contract_path, which onFileUploadRequestContact
     * then uploads.
     */
    private void chooseContactAssisant() {
        Intent intent = new Intent(this, ContractAssistantActivity.class);
        intent.putExtra("open_from_paper", true);
        startActivityForResult(intent, 729);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of every request code are dropped here, before routing, so
        // super never receives them.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A recording is added with its returned path as the URL, without any upload. Its type is
        // mp3, so tapping it opens MusicDialog.
        if (requestCode == 999) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("audio_url"))) {
                String audioPath = data.getStringExtra("audio_url");
                String audioName = data.getStringExtra("audio_name");
                CaseFileModel model = new CaseFileModel();
                model.file_name = "录音文件";
                model.file_url = audioPath;
                model.file_type = "mp3";
                mAdapter.addData(model);
            }
            return;
        }
        // Each image code is routed with the flag it encodes: CAMERA_CODE and PICTURE_CODE give
        // true, and the JISONG codes give false.
        if (requestCode == 255) {
            onFileResult(data);
        } else if (requestCode == 729) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("contract_path"))) {
                String contract_path = data.getStringExtra("contract_path");
                onFileUploadRequestContact(contract_path);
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
            // Only codes this class does not recognise reach the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onChooseImage(boolean is_contact_upload) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setItems(mGrantActions, (dialog, which) -> {
                    if (which == 0) {
                        // 拍照
                        onCameraPermission(is_contact_upload);
                    } else {
                        // 选择照片
                        onPicturePermission(is_contact_upload);
                    }
                })
                .create()
                .show();
    }

    /**
     * Asks for camera and storage permissions together, and continues only if all are granted. Any
     * denial ends the flow with no message.
     */
    private void onCameraPermission(boolean is_contact_upload) {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }
                    openCamera(is_contact_upload);
                });
    }

    /**
     * 打开摄像头
     */
    private void openCamera(boolean is_contact_upload) {
        // 指定 Id
        if (mCameraEngine == null) {
            // Reusing this one helper between capture and result is what lets onCameraResult find
            // the photo.
            mCameraEngine = new CameraHelper(this);
        }
        // 发起拍照意图
        mCameraEngine.dispatchCaptureIntent(this, is_contact_upload ? CAMERA_CODE : CAMERA_CODE_JISONG, "me.master.lawyerdd.fileprovider");
    }

    private void onCameraResult(boolean is_contact_upload) {
        // A recreated activity has no helper, so the result is dropped.
        if (mCameraEngine == null) {
            return;
        }
        // These are the URI and path the helper recorded when it dispatched the capture intent.
        Uri photoUri = mCameraEngine.getCurrentPhotoUri();
        String filePath = mCameraEngine.getCurrentPhotoPath();
        if (!ApiUtils.api21()) {
            // Removes the read and write grants given on the photo URI, and only when
            // ApiUtils.api21() returns false.
            revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Camera photos go through the same compress-then-upload path as gallery picks.
        onCompress(filePath, is_contact_upload);
    }

    /**
     * Requests the same permission set as the camera flow, CAMERA included, before opening the
     * gallery.
     */
    private void onPicturePermission(boolean is_contact_upload) {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }
                    openPictures(is_contact_upload);
                });
    }

    private void openPictures(boolean is_contact_upload) {
        // ACTION_PICK on external images; the request code carries the contract-photo flag.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (is_contact_upload) {
            startActivityForResult(intent, PICTURE_CODE);
        } else {
            startActivityForResult(intent, PICTURE_CODE_JISONG);
        }
    }

    private void onPictureResult(Intent data, boolean is_contact_upload) {
        if (data == null || data.getData() == null) {
            return;
        }
        // Path10Utils turns the content URI into a file path, which is passed to compression
        // without checking it.
        onCompress(Path10Utils.getPath(this, data.getData()), is_contact_upload);
    }


    /**
     * The progress view shown here is hidden by onUploadRequest's callbacks, by a failed
     * compression or by onError below.
     */
    private void onCompress(String path, boolean is_contact_upload) {
        // The progress view stays up across compression and the following upload, and the upload
        // callbacks hide it. AutoDispose ties the subscription to this activity's lifecycle.
        showProgressView();
        LuBanHelper
                .compress(this, path)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ImageObject>() {

                    @Override
                    public void onNext(ImageObject o) {
                        try {
                            // An unsuccessful compression only hides the progress view; no message
                            // is shown and nothing is uploaded.
                            if (o.isSuccessful()) {
                                onUploadRequest(o.getPath(), is_contact_upload);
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
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void onUploadRequest(String path, boolean is_contact_upload) {
        // The image is sent as an image/jpg part named "fle" with the fixed filename image.jpg,
        // together with the user id and "wscl". baseMapper unwraps the response into FileData.
        File file = new File(path);

        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", "image.jpg", requestFile);

        RetrofitManager
                .paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData o) {
                        // Appends one image item whose URL is the server's. The name depends on
                        // the flag, and the jpg type makes tapping it open the image viewer.
                        hideProgressView();
                        String url = o.getUrl();
                        CaseFileModel model = new CaseFileModel();
                        if (is_contact_upload) {
                            model.file_name = "合同照片";
                        } else {
                            model.file_name = "寄送凭证";
                        }
                        model.file_url = url;
                        model.file_type = "jpg";
                        mAdapter.addData(model);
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
        // Stays null when the signer choice is hidden or when no person of the chosen type exists.
        // With several matches, the last one's id is sent.
        String peoplId = null;
        // A signer is required only under the same three flags onCreate tested. If neither signer
        // radio is checked, a toast asks for one and nothing is sent.
        if (mCaseDetailModel.isShiChange() || mCaseDetailModel.isYuShen() || mCaseDetailModel.isZhuLi()) {
            if (mRadioLawyer.isChecked()) {
                // 办案律师
                for (CaseDetailModel.PersonDTO personDTO : mCaseDetailModel.person) {
                    if (personDTO.type == 4) {
                        // 办案律师
                        peoplId = personDTO.id;
                    }
                }
            } else if (mRadioUser.isChecked()) {
                // 用户
                for (CaseDetailModel.PersonDTO personDTO : mCaseDetailModel.person) {
                    if (personDTO.type == 1) {
                        peoplId = personDTO.id;
                    }
                }
            } else {
                ToastUtils.show("请选择要接受的用户！");
                return;
            }
        }

        // Sends "1" only when the Need radio is checked. Otherwise it sends "0", including when
        // neither radio is checked.
        String fileStatus = "0";

        if (mRadioNotNeed.isChecked()) {
            fileStatus = "0";
        } else if (mRadioNeed.isChecked()) {
            fileStatus = "1";
        } else {
            fileStatus = "0";
        }

        String content = mEtInfo.getText().toString();
        // A description is required only for the contract-file type; the other types may send
        // empty content.
        if (mRadioType1.isChecked()) {
            if (StringUtils.isEmpty(content)) {
                ToastUtils.show("请简单描述一下合同信息！");
                return;
            }
        }


        // The three values are joined in the same order so the server can pair them by index. For
        // example, items (A, jpg, u1) and (B, word, u2) give "A,B", "jpg,word" and "u1,u2". An
        // empty list gives three empty strings, and the request is still sent.
        StringBuilder fileName = new StringBuilder();
        StringBuilder fileType = new StringBuilder();
        StringBuilder fileUrl = new StringBuilder();

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i != 0) {
                fileName.append(",");
                fileType.append(",");
                fileUrl.append(",");
            }
            fileName.append(mAdapter.getData().get(i).file_name);
            fileType.append(mAdapter.getData().get(i).file_type);
            fileUrl.append(mAdapter.getData().get(i).file_url);
        }

        // On success the screen closes. On a failed response the server's msg is shown and the
        // list is kept for a retry.
        showProgressView();
        RetrofitManager
                .caseService()
                .pub_contact(mCaseId, Prefs.getUserId(), peoplId, content
                        , fileStatus, fileName.toString(),
                        fileType.toString(), fileUrl.toString())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> o) {
                        hideProgressView();
                        if (o.isSuccess()) {
                            ToastUtils.show("上传成功");
                            finish();
                        } else {
                            ToastUtils.show(o.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });


    }


    private void onFileUploadRequestContact(String filePath) {
        // Uploads the contract-library file as a text/plain part with its real name, using the
        // same endpoint, user id and "wscl" as the image uploads.
        File file = new File(filePath);
        showProgressView();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", file.getName(), requestFile);
        RetrofitManager
                .paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData o) {
                        hideProgressView();
                        String url = o.getUrl();
                        String name = file.getName();
                        CaseFileModel model = new CaseFileModel();
                        // The whole list is replaced with this single item, so any materials added
                        // earlier are discarded. The fixed word type makes tapping it open the
                        // office preview.
                        model.file_name = "签章合同";
                        model.file_url = url;
                        model.file_type = "word";

                        List<CaseFileModel> list = new ArrayList<>();
                        list.add(model);
                        mAdapter.setNewInstance(list);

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
        // A missing URI, or a path that resolves to empty, is ignored without any message.
        if (data == null || data.getData() == null) {
            return;
        }
        String path = Path10Utils.getPath(this, data.getData());
        if (!StringUtils.isEmpty(path)) {
            uploadFile(path);
        }
    }

    private void uploadFile(String filePath) {
        // Like onFileUploadRequestContact, this uploads the chosen file under its own name and
        // then replaces the whole list with one item.
        File file = new File(filePath);
        showProgressView();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", file.getName(), requestFile);
        RetrofitManager
                .paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData o) {
                        hideProgressView();
                        CaseFileModel model = new CaseFileModel();
                        model.file_name = "签章合同";
                        model.file_url = o.getUrl();
                        // The type is guessed from substrings of the returned URL, checked in
                        // order: word, pdf, mp3, mp4, then jpg or png, else file. For example, a
                        // URL ending in .pdf gives pdf, but a URL containing both word and pdf
                        // gives word, because that test comes first.
                        if (o.getUrl().contains("word")) {
                            model.file_type = "word";
                        } else if (o.getUrl().contains("pdf")) {
                            model.file_type = "pdf";
                        } else if (o.getUrl().contains("mp3")) {
                            model.file_type = "mp3";
                        } else if (o.getUrl().contains("mp4")) {
                            model.file_type = "mp4";
                        } else if (o.getUrl().contains("jpg") || o.getUrl().contains("png")) {
                            model.file_type = "jpg";
                        } else {
                            model.file_type = "file";

                        }
                        List<CaseFileModel> list = new ArrayList<>();
                        list.add(model);
                        mAdapter.setNewInstance(list);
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

}
