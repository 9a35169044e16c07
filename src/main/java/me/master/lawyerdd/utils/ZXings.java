/*
 * Renders text as a QR code bitmap of the requested size with ZXing, using UTF-8, error correction
 * level M and a margin of 2 modules.
 */
package me.master.lawyerdd.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXings {
    /**
     * 返回的二维码内容
     *
     * @param url    需要创建二维码的网址
     */
    public static Bitmap createQRCode(String url, int width, int height) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, "M");
            hints.put(EncodeHintType.MARGIN, "2");
            QRCodeWriter writer = new QRCodeWriter();
            // The matrix comes back scaled to width by height, so each (x, y) below maps straight
            // to one pixel.
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: pixel (x, y) sits at y * width + x, e.g. x=3, y=2 in a 100-wide
            // image is index 203. Set modules become opaque black, the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
