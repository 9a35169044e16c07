package me.master.lawyerdd.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @description 时间
 */

public class TimeUtils {
    /**
     * These formats are shared static instances. SimpleDateFormat is not thread-safe, so calls
     * must not overlap across threads. Locale.CHINA fixes the pattern symbols, and the time zone
     * is the device default.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final DateFormat DEFAULT_FORMAT_2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 获取现在时间
     * @return 返回字符串格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_FORMAT);
    }

    /**
     * 获取 Date
     *
     * @param time 时间字符串 yyyy-MM-dd HH:mm:ss
     * @return Date
     */
    public static Date string2Date(final String time) {
        // Returns null when the text does not match yyyy-MM-dd HH:mm:ss.
        return string2Date(time, DEFAULT_FORMAT);
    }

    /**
     * 获取时间字符串
     *
     * @param time Date
     * @return 时间字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String date2String(Date time) {
        return date2String(time, DEFAULT_FORMAT);
    }

    private static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 获取 Date
     *
     * @param time   时间字符串
     * @param format the format of date
     * @return Date
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取时间字符串
     *
     * @param time   Date
     * @param format the format of date
     * @return 时间字符串
     */
    public static String date2String(Date time, DateFormat format) {
        return format.format(time);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * Returns -1 when parsing fails, so check for -1 before using the result as a time.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前年份
     */
    public static String getNowYear() {
        Calendar cal = Calendar.getInstance();
        int YY = cal.get(Calendar.YEAR);
        return String.valueOf(YY);
    }

    /**
     * 获取当前月
     */
    public static String getNowMonth() {
        Calendar cal = Calendar.getInstance();
        // The value is not zero-padded, so July gives "7", not "07".
        int MM = cal.get(Calendar.MONTH) + 1;   //获取到的月份是从0开始计数
        return String.valueOf(MM);
    }

    /**
     * 获取当前月第一天
     */
    public static String getNowMonthFirstDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        return format.format(c.getTime());
    }

    /**
     * 获取当前月最后一天
     */
    public static String getNowMonthEndDay() {
        // Uses a new format each call, so it shares no state with the static formats.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar ca = Calendar.getInstance();
        //设置为当前月的最后一天
        ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
        return format.format(ca.getTime());
    }

    /**
     * 将 yyyy-MM-dd 格式的时间转为毫秒
     *
     * @param time 时间字符串 yyyy-MM-dd
     */
    public static long getCdNeedId(String time) {
        // "2018-07-25" parses to midnight at the start of that day in the device time zone. Text
        // that does not match gives -1.
        return string2Millis(time, DEFAULT_FORMAT_2);
    }
}
