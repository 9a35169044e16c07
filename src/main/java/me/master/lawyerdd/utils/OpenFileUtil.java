/*
 * Builds an ACTION_VIEW intent for an existing local file. The file is exposed as a content Uri
 * through FileProvider, and the fixed authority here must match the provider the app declares.
 */
package me.master.lawyerdd.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 用其他应用打开本地文件的 Intent，按扩展名取类型；文件不存在时为 null
 */
public final class OpenFileUtil {

    private OpenFileUtil() {
    }

    public static Intent openFile(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, "me.master.lawyerdd.fileprovider", file);
        String suffix = Files.getFileSuffix(file.getName());
        String type = suffix == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        return intent;
    }
}
