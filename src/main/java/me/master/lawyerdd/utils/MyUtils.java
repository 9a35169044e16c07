/*
 * Small helpers: dp conversion passed on to ScreenUtil, media-type checks that combine a stored
 * type with a url, and phone number masking.
 */
package me.master.lawyerdd.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 尺寸换算、案件文件类型与手机号掩码
 */
public final class MyUtils {

    private MyUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return ScreenUtil.dp2px(context, dp);
    }

    /**
     * 先看上传时记下的类型（image、jpg 等），再看地址的扩展名
     */
    public static boolean isImageFile(String type, String url) {
        // A dot is prefixed to type so that a bare extension such as jpg can go through the
        // path-based check. Only when neither type test matches does the url's own extension
        // decide.
        return TextUtils.equals("image", type) || MediaFileUtil.isImageFileType("." + type) || MediaFileUtil.isImageFileType(url);
    }

    public static boolean isMp3File(String type, String url) {
        // Unlike the image and video checks, audio has no whole-word type test.
        return MediaFileUtil.isAudioFileType("." + type) || MediaFileUtil.isAudioFileType(url);
    }

    public static boolean isVideoFile(String type, String url) {
        return TextUtils.equals("video", type) || MediaFileUtil.isVideoFileType("." + type) || MediaFileUtil.isVideoFileType(url);
    }

    /**
     * 13800000001 显示为 138****0001，不足 11 位原样返回
     */
    public static String showHidePhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Input longer than 11 characters keeps only its first three and last four characters, so
        // 138000000012 becomes 138****0012.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
