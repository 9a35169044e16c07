/*
 * Classifies a path as audio, image or video by looking up its extension in one of three fixed
 * lists. A path with no extension never matches any list, so every check answers false for it.
 */
package me.master.lawyerdd.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按扩展名判断媒体文件类型
 */
public final class MediaFileUtil {

    private static final List<String> AUDIO = Arrays.asList("mp3", "amr", "aac", "m4a", "wav", "ogg");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "wmv");

    private MediaFileUtil() {
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(suffix(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(suffix(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(suffix(path));
    }

    /**
     * Lowercasing uses Locale.ROOT, so an upper-case extension matches its lower-case entry
     * whatever the device language. A null suffix becomes the empty string, which is in no list.
     */
    private static String suffix(String path) {
        String suffix = Files.getFileSuffix(path);
        return suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
    }
}
