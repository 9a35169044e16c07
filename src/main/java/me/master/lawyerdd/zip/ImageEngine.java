/*
 * Shrinks an image by decoding it with a power-of-two sample size that brings its longer side to
 * at most 1280 pixels. It then re-encodes the result at quality 60 into the output file, as JPEG
 * when ImageFormatter reports the input is JPEG and as PNG otherwise.
 */
package me.master.lawyerdd.zip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按边长采样后重新编码写入目标文件
 */
public class ImageEngine {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    private final String mInPath;
    private final File mOutFile;

    public ImageEngine(String inPath, File outFile) {
        mInPath = inPath;
        mOutFile = outFile;
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. An
        // unreadable file leaves the loop at 1 and is caught by the null check below.
        BitmapFactory.decodeFile(mInPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // For a 4000-pixel side: 4000/1 and 4000/2 (2000) both exceed 1280, and 4000/4 = 1000 does
        // not, so the sample size is 4.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mInPath, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + mInPath);
        }
        Bitmap.CompressFormat format = ImageFormatter.isJPEG(mInPath)
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(mOutFile)) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(format, 60, out);
        } finally {
            // Recycling in finally frees the pixels even when the write throws.
            bitmap.recycle();
        }
        return mOutFile;
    }
}
