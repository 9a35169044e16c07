/*
 * Manages the app's ldd/audio and ldd/contract folders under the external storage root, creating
 * each one when its path is requested. Contract and paper downloads are streamed from an OkHttp
 * ResponseBody into ldd/contract. Contracts are named id.fileType; papers are named id plus the
 * suffix taken from fileType. Each saver has a matching existence check. The path helpers split a
 * path at its last dot.
 */
package me.master.lawyerdd.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * @description 文件
 */

public class Files {

    public static String getAudioFilePath() {
        // The folder path is built fresh on every call.
        String audioPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ldd/audio";
        File file = new File(audioPath);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned path may not exist if creation
            // failed.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 根据 文件路径 获取 去掉扩展名的路径
     * <p>
     * 例：从/storage/emulated/0/ldd/audio/20180725-09306.mp3 得到/storage/emulated/0/ldd/audio/20180725-09306
     *
     * @param path 路径
     * @return 去掉扩展名的路径
     */
    public static String getFileNameWithoutSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Uses the last dot, so "a.b.mp3" gives "a.b". A dot in a directory name also counts:
        // "/x.y/file" gives "/x".
        int slash = path.lastIndexOf(".");
        // The second test always holds once a dot is found, so a trailing dot is simply dropped:
        // "a." gives "a".
        if (slash > -1 && slash < path.length()) {
            return path.substring(0, slash);
        } else {
            return null;
        }
    }

    /**
     * 根据 文件路径 获取 文件扩展名
     * <p>
     * 例：从/storage/emulated/0/ldd/audio/20180725-09306.mp3 得到mp3
     *
     * @param path 文件路径
     * @return 文件后缀名
     */
    public static String getFileSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int slash = path.lastIndexOf(".");
        // Requires at least one character after the dot: "a." yields null and "a.mp3" yields
        // "mp3".
        if (slash > -1 && slash < path.length() - 1) {
            return path.substring(slash + 1);
        } else {
            return null;
        }
    }

    /**
     * 获取合同存储根目录
     */
    public static String getContractDirectory() {
        String configPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ldd/contract";
        File file = new File(configPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 判断 合同 是否已下载
     *
     * @param id       合同id
     * @param fileType 文件后缀名
     * @return 是否存在
     */
    public static boolean isContractExists(String id, String fileType) {
        String contractFilename = getContractFilename(id, fileType);
        File folderFile = new File(getContractDirectory());
        String[] files = folderFile.list();
        // list returns null when the folder is missing or unreadable; that case counts as not
        // downloaded.
        if (files == null) {
            return false;
        }
        for (String fileName : files) {
            // Exact, case-sensitive match on the whole file name, so "1.PDF" does not match
            // "1.pdf".
            if (TextUtils.equals(contractFilename, fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存 合同
     *
     * @param body     ResponseBody
     * @param id       存储文件名 注意扩展名
     * @param fileType 文件后缀名
     * @return 保存路径，失败时为空字符串
     */
    public static String saveContract(ResponseBody body, String id, String fileType) {
        // Copies the body in 2 KB chunks.
        byte[] buf = new byte[2048];
        int len;
        try {
            String contractFilename = getContractFilename(id, fileType);
            File file = new File(getContractDirectory(), contractFilename);
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream is = body.byteStream();
                 FileOutputStream fos = new FileOutputStream(file)) {
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
            // Any exception instead leads to the empty string below, so callers should test for
            // empty rather than null.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getContractFilename(String id, String fileType) {
        // String concatenation turns a null id or fileType into the text "null".
        return id + "." + fileType;
    }

    /**
     * 保存 文书
     *
     * @param body     ResponseBody
     * @param fileType 文件名（取其扩展名）
     * @param id       文书id
     * @return 保存路径，失败时为空字符串
     */
    public static String savePaperFile(ResponseBody body, String fileType, String id) {
        byte[] buf = new byte[2048];
        int len;
        try {
            String contractFilename = getPaperFilename(fileType, id);
            // Papers share the contract folder, so a paper and a contract with the same final name
            // overwrite each other.
            File file = new File(getContractDirectory(), contractFilename);
            try (InputStream is = body.byteStream();
                 FileOutputStream fos = new FileOutputStream(file)) {
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断 文书 是否已下载（savePaperFile 保存的位置）
     *
     * @param fileType 文件名（取其扩展名）
     * @param id       文书id
     * @return 是否存在
     */
    public static boolean checkFileIsExist(String fileType, String id) {
        // Checks exactly the path savePaperFile writes, with no directory listing.
        return new File(getContractDirectory(), getPaperFilename(fileType, id)).exists();
    }

    private static String getPaperFilename(String fileType, String id) {
        // When fileType has no usable suffix, getFileSuffix returns null and the name becomes id +
        // ".null".
        return id + "." + getFileSuffix(fileType);
    }
}
