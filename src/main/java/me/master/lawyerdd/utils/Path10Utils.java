/*
 * Resolves a Uri to a file path the app can open. A file Uri yields its path directly. Any other
 * scheme is copied byte for byte into the cache directory under the provider's display name, and
 * the copy's path is returned. displayName falls back to the Uri's last path segment when the
 * query gives no name. Any failure during the copy is logged and returns null.
 */
package me.master.lawyerdd.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选中文件的 Uri 转本地路径：file 直接取路径；content 在分区存储下无法直接访问，复制到缓存目录
 */
public final class Path10Utils {

    private Path10Utils() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Taking getName of the display name drops any directory parts, so the copy always lands
        // directly in the cache directory. An existing file with the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(displayName(context, uri)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                // Writing only len bytes makes a short final read copy just the bytes it actually
                // read.
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Column 0 is DISPLAY_NAME, the only column requested. An empty name falls through to
            // the path segment.
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }
}
