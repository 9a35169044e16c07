/*
 * Runs the signed-in user's profile screen: text fields are filled from Prefs in onCreate and
 * onResume, and a server user-info request sets the WeChat and QQ binding rows. Row taps open edit
 * screens, start a third-party authorization, or open the unregister dialog. An avatar change runs
 * as a chain: permission request, camera or gallery through startActivityForResult,
 * onActivityResult dispatch by request code, LuBan compression, multipart upload, then saving the
 * returned URL to Prefs and reloading the image. Binding stores the chosen platform in mThirdParty
 * before the auth call, and the auth callback reads it to pick the request field.
 */
package me.master.lawyerdd.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LogoutEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.AvatarModel;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.luban.ImageObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.CameraHelper;
import me.master.lawyerdd.other.LuBanHelper;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.utils.ApiUtils;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. onActivityResult matches on them to tell a camera
     * capture from a gallery pick, and sends any other code to UMShareAPI.
     */
    private static final int CAMERA_CODE = 1024;
    private static final int PICTURE_CODE = 1025;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;
    @BindView(R.id.avatar_group)
    LinearLayout mAvatarGroup;
    @BindView(R.id.username_view)
    AppCompatTextView mUsernameView;
    @BindView(R.id.username_group)
    LinearLayout mUsernameGroup;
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
    @BindView(R.id.we_view)
    AppCompatTextView mWeView;
    @BindView(R.id.we_group)
    LinearLayout mWeGroup;
    @BindView(R.id.qq_view)
    AppCompatTextView mQqView;
    @BindView(R.id.qq_group)
    LinearLayout mQqGroup;
    @BindView(R.id.invoice_view)
    AppCompatTextView mInvoiceView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Platform of the pending authorization: 0 for WeChat and 1 for QQ, set just before
     * getPlatformInfo. It is -1 until the first tap and keeps the last value afterwards. For any
     * other value, onThirdPartyCallback sends no open-ID field.
     */
    private int mThirdParty = -1;

    private CameraHelper mCameraEngine;
    /**
     * Items of the avatar source dialog. The tapped index picks the action: 0 opens the camera,
     * and any other index opens the gallery.
     */
    private String[] mGrantActions = {"拍照", "选择照片"};

    public static void start(Context context) {
        // Uses a plain intent with no extras. The result that onLogout sets reaches the caller
        // only if it started this screen for a result.
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_profile);
        initStatusBarWhite();
        // Binding must come after setContentView so the @BindView fields find their views, and
        // before initData, which writes to them.
        ButterKnife.bind(this);
        initData();
        // Runs once per creation. Its response sets only the WeChat and QQ rows; the other text
        // fields come from Prefs.
        onUserInfoRequest();
    }

    private void initData() {
        // Loads the stored avatar URL cropped to a circle. The same default drawable shows while
        // loading and when loading fails.
        GlideApp.with(this)
                .load(Prefs.getUserAvatar())
                .apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_profile_avatar)
                .error(R.drawable.user_profile_avatar))
                .into(mAvatarView);
        mPhoneView.setText(Prefs.getUserPhone());
        // Lawyer accounts see a different label on the company row. The row's value still comes
        // from Prefs.getCompanyName in onUpdateData.
        if (AppConfig.isLawyer()) mCompanyLabel.setText("律所名称");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading Prefs on every resume makes values saved while an edit screen was on top show
        // when the user returns. The avatar and phone are not refreshed here: they are set in
        // initData, and the avatar again after an upload.
        onUpdateData();
    }

    private void onUpdateData() {
        mAccountView.setText(Prefs.getUserAccount());
        mCompanyView.setText(Prefs.getCompanyName());
        mEmailView.setText(Prefs.getUserEmail());
        mUsernameView.setText(Prefs.getUsername());
        mInvoiceView.setText(Prefs.getInvoiceCompany());
    }

    @OnClick({R.id.invoice_group, R.id.account_group, R.id.avatar_group,
            R.id.company_group, R.id.email_group, R.id.username_group,
            R.id.left_view, R.id.qq_group, R.id.we_group,
            R.id.phone_group, R.id.unregister_group})
    public void onViewClicked(View view) {
        // Edit rows pass a type to ProfileEditActivity: 1 account, 2 company, 3 email, 4 username.
        // The WeChat and QQ rows set mThirdParty before starting authorization, because the shared
        // listener passes only the result map on.
        switch (view.getId()) {
            case R.id.account_group:
                gotoEditView(1);
                break;
            case R.id.avatar_group:
                onAvatarClicked();
                break;
            case R.id.company_group:
                gotoEditView(2);
                break;
            case R.id.email_group:
                gotoEditView(3);
                break;
            case R.id.invoice_group:
                InvoiceActivity.start(view.getContext());
                break;
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.phone_group:
                ChangePhoneActivity.start(view.getContext());
                break;
            case R.id.qq_group:
                mThirdParty = 1;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mThirdPartyLoginListener);
                break;
            case R.id.unregister_group:
                attemptUnregister();
                break;
            case R.id.username_group:
                gotoEditView(4);
                break;
            case R.id.we_group:
                mThirdParty = 0;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mThirdPartyLoginListener);
                break;
            default:
                break;
        }
    }

    private void attemptUnregister() {
        // Confirming calls onLogout. The negative button has no listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("账户注销确认")
                .setMessage("账户注销后，你已完成的交易将无法处理售后。")
                .setPositiveButton("确定并继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLogout();
                    }
                }).setNegativeButton("暂不注销", null)
                .create().show();
    }

    private void onLogout() {
        // Clears local state in this order: stored user data, the NIM session, the JPush alias,
        // then a LogoutEvent for other subscribers. It then opens MainActivity and finishes this
        // screen with RESULT_OK and an is_unregister extra set to true.
        Prefs.logout();
        NimUIKit.logout();
        JPushInterface.deleteAlias(getApplicationContext(), 1080);
        EventBus.getDefault().post(new LogoutEvent());
        MainActivity.start(this);
        Intent intent = new Intent();
        intent.putExtra("is_unregister", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void gotoEditView(int type) {
        ProfileEditActivity.start(this, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, before the request code is checked.
        // Cancelled captures, cancelled picks and non-OK results of the UMShare authorization are
        // therefore all dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_CODE) {
            onCameraResult();
        } else if (requestCode == PICTURE_CODE) {
            onPictureResult(data);
        } else {
            // Codes other than the two photo codes belong to the UMShare authorization flow. They
            // are forwarded to UMShareAPI so it can report to mThirdPartyLoginListener.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAvatarClicked() {
        new AlertDialog.Builder(this)
                .setItems(mGrantActions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            onCameraPermission();
                        } else {
                            onPicturePermission();
                        }
                    }
                }).create()
                .show();
    }

    private void onCameraPermission() {
        // Capture asks for CAMERA and both storage permissions together. openCamera runs only when
        // all of them are granted; otherwise a toast asks for permission.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    if (all) openCamera();
                    else ToastUtils.show("需要权限！");
                });
    }

    private void openCamera() {
        // The helper is created on first use and kept, because onCameraResult later reads the
        // photo URI and path stored in it during dispatch.
        if (mCameraEngine == null) {
            mCameraEngine = new CameraHelper(this);
        }
        mCameraEngine.dispatchCaptureIntent(this, CAMERA_CODE, "me.master.lawyerdd.fileprovider");
    }

    private void onCameraResult() {
        // mCameraEngine is created by openCamera. If this activity instance was recreated since
        // then, the helper is gone and the result is dropped.
        if (mCameraEngine == null) {
            return;
        }
        Uri currentPhotoUri = mCameraEngine.getCurrentPhotoUri();
        String currentPhotoPath = mCameraEngine.getCurrentPhotoPath();
        // When ApiUtils.api21() returns false, the read and write grants on the photo URI are
        // revoked once the capture has returned. The path, not the URI, goes on to compression.
        if (!ApiUtils.api21()) {
            int flagType = Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            revokeUriPermission(currentPhotoUri, flagType);
        }
        onCompress(currentPhotoPath);
    }

    /**
     * Picking from the gallery needs only the storage permissions, not CAMERA.
     */
    private void onPicturePermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) openPictures();
                        else ToastUtils.show("需要权限！");
                    }
                });
    }

    private void openPictures() {
        // ACTION_PICK on external images returns the chosen image as a content URI in the result
        // intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE_CODE);
    }

    private void onPictureResult(Intent data) {
        // A pick without data or without a URI is ignored, and no progress view is shown.
        // Path10Utils turns the content URI into a file path, because compression takes a path.
        if (data != null && data.getData() != null) {
            String path = Path10Utils.getPath(this, data.getData());
            onCompress(path);
        }
    }

    /**
     * The progress view shown here is hidden by the compress error path, by a result that is not
     * successful, or by the upload callbacks. A compressed result that is not successful does not
     * start an upload.
     */
    private void onCompress(String path) {
        // This is where the avatar chain turns on the progress view. A camera capture and a
        // gallery pick both reach this point with a file path.
        showProgressView();
        LuBanHelper.compress(this, path)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ImageObject>() {
                    @Override
                    public void onNext(ImageObject imageObject) {
                        try {
                            // After a successful compression the progress view stays up, and the
                            // upload callbacks take over hiding it.
                            if (imageObject.isSuccessful()) {
                                onUploadRequest(imageObject.getPath());
                            } else {
                                hideProgressView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first for the observer's shared error handling. The
                        // try block keeps an exception thrown there, or while hiding the view,
                        // from leaving the callback.
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void onUploadRequest(String file) {
        // Sends the compressed file as one multipart part named fle, with file name image.jpg and
        // media type image/jpg, together with the stored user id and token.
        File file1 = new File(file);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file1);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fle", "image.jpg", body);
        RetrofitManager.apiService()
                .userAvatar(Prefs.getUserId(),
                        Prefs.getToken(), part)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<AvatarModel>>() {
                    @Override
                    public void onNext(BaseResp<AvatarModel> avatarModelBaseResp) {
                        hideProgressView();
                        Log.d("xx", avatarModelBaseResp.toString());
                        // Only a successful response that isNull reports as non-empty is applied;
                        // otherwise the server message is shown as a toast. The progress view is
                        // hidden before this check, so both branches leave it hidden.
                        if (avatarModelBaseResp.isSuccess() && !avatarModelBaseResp.isNull()) {
                            onAvatarResponse(avatarModelBaseResp.data.url);
                        } else {
                            ToastUtils.show(avatarModelBaseResp.msg);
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

    /**
     * Saves the new URL to Prefs first and then loads the image back from Prefs. The same stored
     * value therefore drives this view and initData on the next creation.
     */
    private void onAvatarResponse(String avatar) {
        try {
            hideProgressView();
            Prefs.setUserAvatar(avatar);
            GlideApp.with(this)
                    .load(Prefs.getUserAvatar())
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.user_profile_avatar)
                            .error(R.drawable.user_profile_avatar))
                    .into(mAvatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Shared by both platform rows. Only onComplete continues the flow, passing the result map to
     * onThirdPartyCallback; an error shows a toast, and a cancel is only logged. No progress view
     * is shown during authorization.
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
            ToastUtils.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d("login", "onCancel: ");
        }
    };

    private void onThirdPartyCallback(Map<String, String> map) {
        String uid = map.get("uid");
        String name = map.get("name");
        String iconurl = map.get("iconurl");

        // Without a uid there is nothing to bind, so the result is dropped without a message.
        if (uid == null) {
            return;
        }

        // The request carries the member id and token plus at most one open-ID key, chosen by
        // mThirdParty: openID for WeChat (0) or QQopenID for QQ (1). For example, tapping the QQ
        // row sets mThirdParty to 1, so the uid from the QQ result is sent under QQopenID.
        Map<String, String> extra = new HashMap<>();
        extra.put("mem_id", Prefs.getUserId());
        extra.put("tok", Prefs.getToken());
        if (mThirdParty == 0) {
            extra.put("openID", uid);
        } else if (mThirdParty == 1) {
            extra.put("QQopenID", uid);
        }
        onExtraRequest(extra);
    }

    private void onExtraRequest(Map<String, String> map) {
        // Shows the progress view for the binding update. Both the success and the error callback
        // below hide it again.
        showProgressView();
        RetrofitManager.apiService()
                .updateUserInfo(map)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp s) {
                        try {
                            hideProgressView();
                            // After a successful update the user info is fetched again, so
                            // onUserInfoData can switch the newly bound row to its bound state.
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
        RetrofitManager.apiService()
                .userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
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
        // A row shows the unbound label and stays enabled when the server's open ID is null or
        // empty. Once bound, both the text view and its row are disabled, so taps on that row no
        // longer start a new binding. The QQ row below follows the same rule.
        if (TextUtils.isEmpty(resp.getOpenID())) {
            mWeView.setText("未绑定");
            mWeView.setEnabled(true);
            mWeGroup.setEnabled(true);
        } else {
            mWeView.setText("已绑定");
            mWeView.setEnabled(false);
            mWeGroup.setEnabled(false);
        }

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
