package me.master.lawyerdd.zip;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片规则
 */
public final class ImageFormatter {

    /**
     * 图片后缀
     */
    public static final String JPG  = "jpg";
    public static final String JPEG = "jpeg";
    public static final String PNG  = "png";
    public static final String GIF  = "gif";
    public static final String WEBP = "webp";

    /**
     * Suffixes accepted by isImage, all lowercase.
     */
    private static List<String> sStringList;

    static {
        sStringList = new ArrayList<>();
        sStringList.add(JPG);
        sStringList.add(JPEG);
        sStringList.add(PNG);
        sStringList.add(GIF);
        sStringList.add(WEBP);
    }

    private ImageFormatter() {
    }

    /**
     * 获取图片后缀
     *
     * @param path 图片路径
     * @return String
     */
    public static String suffix(String path) {
        // The result keeps the dot and the original case, e.g. "a/b.PNG" gives ".PNG"; empty
        // input or a path without a dot gives ".jpg".
        if (TextUtils.isEmpty(path) || !path.contains(".")) {
            return ".jpg";
        }
        return path.substring(path.lastIndexOf("."), path.length());
    }

    /**
     * 是否是图片
     *
     * @param path 图片路径
     * @return boolean
     */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only the text after the last dot counts, compared in lowercase: "x.png.TXT" fails. With
        // no dot, the whole path is compared.
        String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
        return sStringList.contains(suffix.toLowerCase());
    }

    public static boolean isJPEG(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String suffix = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        return TextUtils.equals(suffix, JPG) || TextUtils.equals(suffix, JPEG);
    }

    /**
     * 是否压缩过
     *
     * @param filePath 目标文件
     * @return boolean
     */
    public static boolean compressed(long desire, String filePath) {
        // A missing file also counts as compressed. desire is compared with the length in bytes.
        File file = new File(filePath);
        return !file.exists() || file.length() <= desire;
    }

}
