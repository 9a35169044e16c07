/*
 * Shows and edits the signed-in user's profile. Fields are filled from Prefs, and a server
 * user-info request sets the bound or unbound state of the two third-party rows. Tapping a row
 * does one of three things: it opens an edit or phone-change screen, starts an avatar change, or
 * starts third-party authorization. An avatar change runs a dialog, then a permission request,
 * then the camera or gallery, then onActivityResult, ZIPs compression and a multipart upload; the
 * returned URL is stored in Prefs and reloaded with Glide. Binding authorizes through UMShareAPI,
 * posts the openid with updateUserInfo, then re-requests user info to refresh the rows.
 */
package me.master.lawyerdd.module.user;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.CameraEngine;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.AvatarModel;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.IgnoreObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.ApiUtils;
import me.master.lawyerdd.util.PathUtils;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;
import me.master.lawyerdd.zip.ImageObject;
import me.master.lawyerdd.zip.ZIPs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unused")
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.avatar_group)
    LinearLayout mAvatarGroup;
    @BindView(R.id.phone_view)
    AppCompatTextView mPhoneView;
    @BindView(R.id.phone_group)
    LinearLayout mPhoneGroup;
    @BindView(R.id.account_view)
    AppCompatTextView mAccountView;
    @BindView(R.id.account_group)
    LinearLayout mAccountGroup;
    @BindView(R.id.company_label)
    AppCompatTextView mCompanyLabel;
    @BindView(R.id.company_view)
    AppCompatTextView mCompanyView;
    @BindView(R.id.company_group)
    LinearLayout mCompanyGroup;
    @BindView(R.id.email_view)
    AppCompatTextView mEmailView;
    @BindView(R.id.email_group)
    LinearLayout mEmailGroup;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.username_group)
    LinearLayout mUsernameGroup;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.we_view)
    AppCompatTextView mWeView;
    @BindView(R.id.we_group)
    LinearLayout mWeGroup;
    @BindView(R.id.qq_view)
    AppCompatTextView mQqView;
    @BindView(R.id.qq_group)
    LinearLayout mQqGroup;

    /**
     * Request codes given to startActivityForResult; onActivityResult routes on them and passes
     * any other code to the superclass and UMShareAPI.
     */
    private static final int CAMERA_CODE = 0x400;
    private static final int PICTURE_CODE = 0x401;

    /**
     * Created lazily on the first camera request and kept so onCameraResult can read back the
     * photo URI and path it produced; it is null again after the activity is recreated.
     */
    private CameraEngine mCameraEngine;

    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        // Bind state is fetched from the server only at creation; onResume does not repeat this
        // request.
        onUserInfoRequest();
    }

    private void initData() {
        // Loads the avatar URL cached in Prefs, cropped to a circle; user_profile_avatar shows
        // while loading and on failure.
        Glide.with(this).load(Prefs.getUserAvatar())
            .apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_profile_avatar)
                .error(R.drawable.user_profile_avatar)).into(mAvatarView);
        // Set only at creation; onUpdateData, run on each resume, does not refresh the phone
        // number.
        mPhoneView.setText(Prefs.getUserPhone());
        if (DDs.isLawyer()) {
            mCompanyLabel.setText("律所名称");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the editable fields from Prefs on every resume, so values written to Prefs
        // while another screen was in front show up on return.
        onUpdateData();
    }

    private void onUpdateData() {
        mAccountView.setText(Prefs.getUserAccount());
        mCompanyView.setText(Prefs.getCompanyName());
        mEmailView.setText(Prefs.getUserEmail());
        mUsernameView.setText(Prefs.getUsername());
    }

    /**
     * One handler for all clickable rows, dispatching on view id; gotoEditView passes its int to
     * ProfileEditActivity.start: account_group 1, company_group 2, email_group 3, username_group
     * 4.
     */
    @OnClick({R.id.left_view, R.id.avatar_group, R.id.phone_group, R.id.account_group,
        R.id.company_group, R.id.email_group, R.id.username_group, R.id.we_group, R.id.qq_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.avatar_group:
                onAvatarClicked();
                break;
            case R.id.phone_group:
                ChangePhoneActivity.start(view.getContext());
                break;
            case R.id.account_group:
                gotoEditView(1);
                break;
            case R.id.company_group:
                gotoEditView(2);
                break;
            case R.id.email_group:
                gotoEditView(3);
                break;
            case R.id.username_group:
                gotoEditView(4);
                break;
            case R.id.we_group:
                // mThirdParty must be set before the request because onThirdPartyCallback reads it
                // to choose the openid key; 0 is WEIXIN, 1 is QQ.
                mThirdParty = 0;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mThirdPartyLoginListener);
                break;
            case R.id.qq_group:
                mThirdParty = 1;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mThirdPartyLoginListener);
                break;
            default:
                break;
        }
    }

    private void gotoEditView(int type) {
        ProfileEditActivity.start(this, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK returns here for every request code, before anything is
        // forwarded to UMShareAPI.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_CODE) {
            onCameraResult();
        } else if (requestCode == PICTURE_CODE) {
            onPictureResult(data);
        } else {
            // Codes other than CAMERA_CODE and PICTURE_CODE are forwarded so UMShareAPI can
            // deliver the outcome of getPlatformInfo to mThirdPartyLoginListener.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Item order matters: onAvatarClicked treats index 0 as the camera and any other index as the
     * gallery.
     */
    private String[] mGrantActions = {"拍照", "选择照片"};

    private void onAvatarClicked() {
        new AlertDialog.Builder(this).setItems(mGrantActions,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        onCameraPermission();
                    } else {
                        onPicturePermission();
                    }
                }
            }).create().show();
    }

    /**
     * RxPermissions emits one Boolean that is true only if all three permissions are granted; a
     * false value ends the flow with no message.
     */
    private void onCameraPermission() {
        new RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new IgnoreObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        openCamera();
                    }
                }
            });
    }

    private void openCamera() {
        if (mCameraEngine == null) {
            mCameraEngine = new CameraEngine(this);
        }
        // CAMERA_CODE brings the capture result back through onActivityResult, and the engine
        // keeps the photo URI and path for onCameraResult.
        mCameraEngine.dispatchCaptureIntent(this, CAMERA_CODE, "me.master.lawyerdd.fileprovider");
    }

    private void onCameraResult() {
        // The engine is gone if this activity was recreated while the camera was in front; the
        // result is then dropped.
        if (mCameraEngine == null) {
            return;
        }
        Uri uri = mCameraEngine.getCurrentPhotoUri();
        String path = mCameraEngine.getCurrentPhotoPath();
        // Below API 21 (ApiUtils.api21() false), read and write permission on the photo URI is
        // revoked before compressing; from 21 up nothing is revoked here.
        if (!ApiUtils.api21()) {
            revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        onCompress(path);
    }

    private void onPicturePermission() {
        new RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new IgnoreObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        openPictures();
                    }
                }
            });
    }

    private void openPictures() {
        // Picks from the external image store; onPictureResult turns the returned Uri into a file
        // path with PathUtils.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE_CODE);
    }

    private void onPictureResult(Intent intent) {
        // A missing intent or Uri ends the flow silently, before the progress view is shown.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String path = PathUtils.getPath(this, data);
                onCompress(path);
            }
        }
    }

    /**
     * Shows the progress view here. It is hidden in onAvatarResponse after a successful upload, or
     * when compression or the upload fails.
     */
    private void onCompress(String path) {
        showProgressView();
        // Only a successful ImageObject goes on to upload, which keeps the progress view visible
        // until onAvatarResponse or the upload's onError hides it.
        ZIPs.compress(this, path).subscribe(new HttpObserver<ImageObject>() {
            @Override
            public void onNext(ImageObject data) {
                try {
                    if (data.isSuccessful()) {
                        onUploadRequest(data.getPath());
                    } else {
                        hideProgressView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressView();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                try {
                    super.onError(throwable);
                    hideProgressView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onUploadRequest(String path) {
        File file = new File(path);
        // Sends the compressed file as a multipart part named "fle" with filename image.jpg, along
        // with the stored user id and token.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", "image.jpg", requestBody);

        Retrofits.apiService().userAvatar(Prefs.getUserId(), Prefs.getToken(), part)
            .compose(RxJavas.scheduler())
            .compose(RxJavas.baseMapper())
            .subscribe(new HttpObserver<AvatarModel>() {
                @Override
                public void onNext(AvatarModel data) {
                    onAvatarResponse(data.img_url);
                }

                @Override
                public void onError(Throwable throwable) {
                    try {
                        super.onError(throwable);
                        hideProgressView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void onAvatarResponse(String url) {
        try {
            hideProgressView();
            // Because the URL is saved before loading, initData on later visits shows the new
            // avatar; the load below reads it back from Prefs.
            Prefs.setUserAvatar(url);
            Glide.with(this).load(Prefs.getUserAvatar())
                .apply(RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.user_profile_avatar)
                    .error(R.drawable.user_profile_avatar)).into(mAvatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Platform of the pending authorization: -1 before any tap, 0 for WEIXIN, 1 for QQ; any other
     * value adds no openid key to the params.
     */
    private int mThirdParty = -1;

    /**
     * Only onComplete leads to a bind request; onError shows a toast and onCancel only logs.
     */
    private UMAuthListener mThirdPartyLoginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("login", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            onThirdPartyCallback(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.d("login", "onError: " + throwable.getMessage());
            Toasts.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d("login", "onCancel: ");
        }
    };

    private void onThirdPartyCallback(Map<String, String> map) {
        String openid = map.get("uid");
        String name = map.get("name");
        String avatar = map.get("iconurl");
        // A null uid ends here with no request and no progress view.
        if (openid == null) {
            return;
        }

        // 绑定第三方账号
        Map<String, String> params = new HashMap<>();
        params.put("mem_id", Prefs.getUserId());
        params.put("tok", Prefs.getToken());
        // Example: after a tap on qq_group, mThirdParty is 1, so params hold mem_id, tok and
        // QQopenID set to the uid.
        if (mThirdParty == 0) {
            params.put("openID", openid);
        } else if (mThirdParty == 1) {
            params.put("QQopenID", openid);
        }
        onExtraRequest(params);
    }

    private void onExtraRequest(Map<String, String> params) {
        // Progress is hidden on either outcome; on success, user info is fetched again so the
        // WEIXIN or QQ row switches to bound.
        showProgressView();
        Retrofits.apiService().updateUserInfo(params)
            .compose(RxJavas.scheduler())
            .compose(RxJavas.selfMapper())
            .subscribe(new HttpObserver<SelfResp>() {
                @Override
                public void onNext(SelfResp resp) {
                    try {
                        hideProgressView();
                        onUserInfoRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideProgressView();
                }
            });
    }

    private void onUserInfoRequest() {
        // No onError override, so a failure gets HttpObserver's default handling and the rows keep
        // their current state.
        Retrofits.apiService().userInfo(Prefs.getUserId())
            .compose(RxJavas.scheduler())
            .compose(RxJavas.baseMapper())
            .subscribe(new HttpObserver<UserResp>() {
                @Override
                public void onNext(UserResp resp) {
                    try {
                        onUserInfoData(resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void onUserInfoData(UserResp resp) {

        // A null or empty openid counts as unbound, so the row is enabled and a tap can bind; when
        // bound, the row is disabled and no longer delivers clicks to onViewClicked.
        if (TextUtils.isEmpty(resp.getOpenID())) {
            mWeView.setText("未绑定");
            mWeView.setEnabled(true);
            mWeGroup.setEnabled(true);
        } else {
            mWeView.setText("已绑定");
            mWeView.setEnabled(false);
            mWeGroup.setEnabled(false);
        }

        // The QQ rows follow the same rule, using QQopenID.
        if (TextUtils.isEmpty(resp.getQQopenID())) {
            mQqView.setText("未绑定");
            mQqView.setEnabled(true);
            mQqGroup.setEnabled(true);
        } else {
            mQqView.setText("已绑定");
            mQqView.setEnabled(false);
            mQqGroup.setEnabled(false);
        }
    }
}
