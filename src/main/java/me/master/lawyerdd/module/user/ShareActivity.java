/*
 * Builds a shareable image (a QR code drawn onto a background picture) and lets the user send it
 * to one of three social platforms. onCreate first asks for storage permissions. Only when they
 * are granted does it encode a registration link carrying the stored user id as a QR code, draw it
 * onto the background with drawLogoToBitmap, and show the result. The right-hand button opens a
 * share board. The chosen platform shares mFinalBitmap, and shareListener reports the outcome
 * through toasts. onSaveTask and onSaveImage form a separate path that writes a bitmap to DCIM and
 * then asks the media scanner to index it.
 */
package me.master.lawyerdd.module.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.IgnoreObserver;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;
import me.master.lawyerdd.util.ZXings;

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
     * Stays null until permission is granted and the composite is built. Each share method checks
     * it and does nothing while it is null.
     */
    private Bitmap mFinalBitmap;
    /**
     * Set only by onSaveImage after a successful write. onSaveTask reads it to tell the media
     * scanner which file to index.
     */
    private String mPhotoPath;

    public static void start(Context context){
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        ButterKnife.bind(this);

        // Building the share image waits on this request, so the image view stays empty until the
        // user answers.
        onWritePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this forwarded result from the platform app it launched before it
        // can fire shareListener.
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

    /**
     * The board's click callback takes over from the SDK's default sharing, so the picked platform
     * goes through onShareCallback, which builds the share itself.
     */
    private void onShareClicked() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                onShareCallback(snsPlatform, share_media);
            }
        }).open(config);
    }

    /**
     * Only the three platforms placed on the board are handled; any other value falls through and
     * is ignored.
     */
    private void onShareCallback(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if(share_media == SHARE_MEDIA.WEIXIN){
            shareWechat();
        } else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
            shareCircle();
        } else if(share_media == SHARE_MEDIA.QQ){
            shareQq();
        }
    }

    private void shareWechat() {
        if(mFinalBitmap != null){
            UMImage image = new UMImage(ShareActivity.this, mFinalBitmap);
            image.compressStyle = UMImage.CompressStyle.SCALE;

            new ShareAction(this).withText("律盒子").withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
    }

    private void shareCircle() {
        if(mFinalBitmap != null){
            UMImage image = new UMImage(ShareActivity.this, mFinalBitmap);
            image.compressStyle = UMImage.CompressStyle.SCALE;

            new ShareAction(this).withText("律盒子").withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }
    }

    private void shareQq() {
        if(mFinalBitmap != null){
            UMImage image = new UMImage(ShareActivity.this, mFinalBitmap);
            image.compressStyle = UMImage.CompressStyle.SCALE;

            new ShareAction(this).withText("律盒子").withMedia(image).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        }
    }

    private void onWritePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // When several permissions are requested together, RxPermissions emits a single Boolean
        // that is true only if all were granted. A denial leaves mFinalBitmap null, so sharing
        // does nothing.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new IgnoreObserver<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                if(granted){
                    Bitmap qrCode = createCodeImage();
                    mFinalBitmap = drawLogoToBitmap(ShareActivity.this, R.drawable.bg_share, qrCode);
                    mImageView.setImageBitmap(mFinalBitmap);
                }
            }
        });
    }

    private Bitmap createCodeImage() {
        // The QR payload is the registration page address with the stored user id appended as the
        // userId query parameter.
        String text = String.format("%s?userId=%s", "http://share.example/fl2/share/shareRegister.html", Prefs.getUserId());
        // Converts 240 dp to pixels. For example, density 3.0 gives 720, so the code is 720×720.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        return ZXings.createQRCode(text, size, size);
    }

    // Draws the QR code onto the share background at a fixed relative position.
    public Bitmap drawLogoToBitmap(Context context, int drawableRes, Bitmap iconBitmap) {
        // getConfig() can return null for a decoded resource, and copy needs a concrete config, so
        // ARGB_8888 is the fallback. The copy is made mutable because a Canvas can only draw into
        // a mutable bitmap.
        Bitmap mSrcBitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        Bitmap.Config config = mSrcBitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmap = mSrcBitmap.copy(config, true);
        // The QR code's top-left corner sits at 39% of the width and 41.5% of the height, e.g.
        // (421.2, 796.8) on a 1080×1920 background. The code is drawn at its own pixel size,
        // unscaled.
        float drawX = bitmap.getWidth() * 0.39f;
        float drawY = bitmap.getHeight() * 0.415f;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(iconBitmap, drawX, drawY, null);
        return bitmap;
    }

    private void onSaveTask(Bitmap bitmap) {
        // The JPEG is written on an IO thread, and the scan broadcast is sent on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    onSaveImage(bitmap);
                    // onSaveImage catches its own IO errors, so this emits even when nothing was
                    // written.
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } catch (Exception e){
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        try {
                            // Asks the media scanner to index the saved file so it shows in the
                            // gallery. If mPhotoPath is still null, the File constructor throws,
                            // and this catch absorbs it.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mPhotoPath))));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onSaveImage(Bitmap bitmap) {
        File dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        // The name is the current time in milliseconds, so two saves in the same millisecond share
        // a name and the later one overwrites the earlier.
        String fileName =  System.currentTimeMillis() + ".jpg";
        File file = new File(dirs, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            // Assigned only after compress and flush succeed, so a failed write leaves the
            // previous path in place.
            mPhotoPath = file.getAbsolutePath();
        }  catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStream != null){
                    outputStream.close();
                }

            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Shared by all three share methods. Success, failure and cancel each show a toast; onStart
     * shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toasts.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toasts.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toasts.show("取消分享");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

}
