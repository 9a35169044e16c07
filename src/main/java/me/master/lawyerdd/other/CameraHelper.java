/*
 * Starts the camera app so that it writes to a new timestamped JPEG in the app's own pictures
 * directory. It keeps the path and content URI for the result handler. Call dispatchCaptureIntent
 * first; until then both getters return null.
 */
package me.master.lawyerdd.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：照片写入应用的图片目录，由 FileProvider 交给相机
 */
public class CameraHelper {

    private final Activity mActivity;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;

    public CameraHelper(Activity activity) {
        mActivity = activity;
    }

    public void dispatchCaptureIntent(Activity activity, int requestCode, String authority) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // When external storage is unavailable, nothing is launched and the previous photo
            // fields are kept.
            return;
        }
        dir.mkdirs();
        // The timestamp is precise only to the second, so two captures within the same second get
        // the same file name.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File photoFile = new File(dir, name);
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        // authority must match a FileProvider declared in the manifest whose paths cover this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        mCurrentPhotoUri = FileProvider.getUriForFile(mActivity, authority, photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // Grants the camera app write access to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
