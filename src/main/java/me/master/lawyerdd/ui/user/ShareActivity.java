/*
 * Builds a shareable image and sends it to a social platform the user picks. On creation it asks
 * for storage read and write permission. Once every requested permission is granted, it renders a
 * QR code for a registration link carrying the user's id, draws it onto a background drawable,
 * shows the result and keeps it in mFinalBitmap. The share button opens a board limited to three
 * platforms, and the chosen one is routed to a method that shares that bitmap, with shareListener
 * reporting the outcome as a toast. Until the bitmap exists, every share method does nothing.
 */
package me.master.lawyerdd.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.utils.ZXings;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.image_view)
    AppCompatImageView mImageView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Null until all permissions are granted; each share method checks it and silently skips
     * sharing while it is null.
     */
    private Bitmap mFinalBitmap;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        initStatusBarWhite();
        ButterKnife.bind(this);
        onWritePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so that results returned by a platform's app reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                onShareClicked();
                break;
        }
    }

    private void onShareClicked() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        onShareCallback(snsPlatform, media);
                    }
                })
                .open(config);
    }

    /**
     * Only the three platforms offered on the board are handled; any other value does nothing.
     */
    private void onShareCallback(SnsPlatform snsPlatform, SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN) {
            shareWechat();
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareCircle();
        } else if (media == SHARE_MEDIA.QQ) {
            shareQq();
        }
    }

    private void shareWechat() {
        if (mFinalBitmap != null) {
            UMImage image = new UMImage(this, mFinalBitmap);
            // Unlike shareCircle and shareQq, this leaves the image's compressStyle at its default
            // instead of setting QUALITY.
            new ShareAction(this).withText("律包子").withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
    }

    private void shareCircle() {
        if (mFinalBitmap != null) {
            UMImage image = new UMImage(this, mFinalBitmap);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            new ShareAction(this).withText("律包子").withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                    .share();
        }
    }

    private void shareQq() {
        if (mFinalBitmap != null) {
            UMImage image = new UMImage(this, mFinalBitmap);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            new ShareAction(this).withText("律包子").withMedia(image)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Receives the outcome of all three share methods. The start is ignored, and success, error
     * and cancel each show a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LawyerToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LawyerToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LawyerToast.show("取消分享");
        }
    };

    private void onWritePermission() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; after a
                        // partial grant no image is built and a toast says that permission is
                        // needed.
                        if (all) {
                            Bitmap codeBitmap = createCodeImage();
                            // Image creation runs only inside this callback, so the preview and
                            // mFinalBitmap stay empty if permission is never granted.
                            mFinalBitmap = drawLogoToBitmap(ShareActivity.this, R.drawable.bg_share, codeBitmap);
                            mImageView.setImageBitmap(mFinalBitmap);
                        } else {
                            ToastUtils.show("需要权限！");
                        }
                    }
                });
    }

    private Bitmap createCodeImage() {
        // The link carries the current user's id as the userId query parameter, so each user's
        // code encodes a different link.
        String shareText = String.format("%s?userId=%s", "http://share.app.example/shareRegister.html", Prefs.getUserId());
        float density = getResources().getDisplayMetrics().density;
        // Both sizes are given in density-independent units and converted to pixels; at density
        // 3.0 they become 540 and 600.
        return ZXings.createQRCode(shareText, (int) (180f * density), (int) (200f * density));
    }

    /**
     * Draws the given bitmap onto a mutable copy of the drawable resource.
     */
    public Bitmap drawLogoToBitmap(Context context, int image, Bitmap logoBitmap) {
        // decodeResource yields an immutable bitmap, so a mutable copy is made before drawing.
        // getConfig can return null, and then ARGB_8888 is used for the copy.
        Resources resources = context.getResources();
        Bitmap srcBitmap = BitmapFactory.decodeResource(resources, image);
        Bitmap.Config config = srcBitmap.getConfig();
        Bitmap bitmap = srcBitmap.copy((config == null ? Bitmap.Config.ARGB_8888 : config), true);
        // The logo's top-left corner goes at 38% of the width and 44% of the height; for a
        // 1000x1600 background that is (380, 704). The logo is drawn at its own size without
        // scaling, so any part past the background's edge is clipped.
        float srcLeft = srcBitmap.getWidth() * 0.38f;
        float srcTop = srcBitmap.getHeight() * 0.44f;
        Canvas canvas = new Canvas(bitmap);
        // A null paint draws with default settings.
        canvas.drawBitmap(logoBitmap, srcLeft, srcTop, null);
        return bitmap;
    }
}
