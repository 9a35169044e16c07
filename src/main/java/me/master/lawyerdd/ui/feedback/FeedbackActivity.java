/*
 * Collects a feedback title, a description and attached images, then submits them. The user taps
 * the add tile, the app asks for camera and storage permissions and opens the gallery picker. The
 * picked image is resolved to a path, compressed and uploaded, and the returned URL is inserted
 * into mModels before the trailing add tile. On commit, both text fields must be non-empty. The
 * image URLs are serialized as a JSON array and sent with the feedback request, and a success
 * dialog closes the screen. mModels is the same list the ImageAdapter renders.
 */
package me.master.lawyerdd.ui.feedback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.http.observer.IgnoreObserver;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.other.OnItemClickListener;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.other.LuBanHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.title_view)
    AppCompatEditText mTitleView;
    @BindView(R.id.detail_view)
    AppCompatEditText mDetailView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Request code that onActivityResult matches to route the gallery result.
     */
    private static final int PICTURE_CODE = 0x0401;

    private ImageAdapter mAdapter;
    /**
     * Passed to ImageAdapter as is, so changes here followed by notifyDataSetChanged show in the
     * grid. Its last element is the non-image add tile.
     */
    private List<ImageModel> mModels = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.left_view, R.id.commit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.commit_view:
                attemptCommit();
                break;
        }
    }

    private void initData() {
        // The add tile: isImage false, so it holds no path and the adapter draws the add icon.
        ImageModel imageModel = new ImageModel();
        imageModel.setImage(false);
        mModels.add(imageModel);
        mAdapter = new ImageAdapter(this, mModels);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onAdapterViewClicked(view, position);
            }
        });
        // Three tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void onAdapterViewClicked(View view, int position) {
        if (view.getId() == R.id.delete_view) {
            // The adapter shows mModels directly, so the position is the list index.
            // notifyDataSetChanged rebinds every tile so the positions captured in the listeners
            // match the list again.
            mModels.remove(position);
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.image_view) {
            // Only the add tile has an image_view listener, so this opens the picker.
            onPicturePermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is dropped here, before the request code is checked, so
        // super never sees it.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICTURE_CODE) {
            onPictureResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPicturePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined boolean, true only when all three permissions are
        // granted; on denial nothing happens.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new IgnoreObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            openPictures();
                        }
                    }
                });
    }

    private void openPictures() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE_CODE);
    }

    private void onPictureResult(Intent data) {
        // Does nothing if the picker returned no Uri.
        if (data != null && data.getData() != null) {
            Uri source = data.getData();
            String path = Path10Utils.getPath(this, source);
            onCompress(path);
        }
    }

    //<editor-fold desc="Compress">
    private void onCompress(String path) {
        // The progress view stays up through compression and upload, and is hidden in
        // onAvatarResponse, after an unsuccessful compression or in an error callback.
        showProgressView();
        // When compression reports isSuccessful false, the progress view is hidden and no tile is
        // added.
        LuBanHelper.compress(this, path).subscribe(new HttpObserver<ImageObject>() {
            @Override
            public void onNext(ImageObject imageObject) {
                try {
                    if (imageObject.isSuccessful()) {
                        onUploadRequest(imageObject.getPath());
                    } else {
                        hideProgressView();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                try {
                    super.onError(throwable);
                    hideProgressView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Upload">
    private void onUploadRequest(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Sends the compressed file as multipart field "fle" with file name image.jpg and type
        // image/jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fle", "image.jpg", requestBody);
        RetrofitManager.apiService()
                .feedbackImage(Prefs.getUserId(), "feedback", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<FeedbackResp>() {
                    @Override
                    public void onNext(FeedbackResp resp) {
                        // The progress view is hidden inside onAvatarResponse once the URL is
                        // stored.
                        onAvatarResponse(resp.getUrl());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            super.onError(throwable);
                            hideProgressView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
    }

    private void onAvatarResponse(String path) {
        try {
            hideProgressView();
            ImageModel imageModel = new ImageModel();
            imageModel.setImage(true);
            imageModel.setPath(path);
            // Insert before the trailing "add" tile
            mModels.add(mModels.size() - 1, imageModel);
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Commit">
    private void attemptCommit() {
        // requireNonNull throws if the field has no Editable.
        String title = Objects.requireNonNull(mTitleView.getText()).toString();
        if (TextUtils.isEmpty(title)) {
            // An empty title shows a toast, focuses the title field and stops before any request.
            LawyerToast.show("请输入标题");
            mTitleView.requestFocus();
            return;
        }
        String detail = Objects.requireNonNull(mDetailView.getText()).toString();
        if (TextUtils.isEmpty(detail)) {
            LawyerToast.show("请输入问题描述");
            mDetailView.requestFocus();
            return;
        }
        // Skips the add tile and keeps the order: two images give ["u1","u2"], and none gives
        // "[]".
        List<String> source = new ArrayList<>();
        for (ImageModel imageModel : mModels) {
            if (imageModel.isImage()) {
                source.add(imageModel.getPath());
            }
        }
        Gson gson = new Gson();
        String images = gson.toJson(source);
        onFeedbackRequest(title, detail, images);
    }

    private void onFeedbackRequest(String title, String detail, String images) {
        showProgressView();
        RetrofitManager.apiService()
                .feedback(Prefs.getUserId(), title, detail, images)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            // The dialog's positive button calls finish, closing the screen.
                            alertSuccess();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The typed text and images stay in place so the user can submit again.
                        hideProgressView();
                    }
                });
    }
    //</editor-fold>

    private void alertSuccess() {
        new AlertDialog.Builder(this)
                .setTitle("提交成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();

    }

}
