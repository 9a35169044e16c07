/*
 * Converts between date strings, Date objects and epoch milliseconds using two shared formats,
 * full date-time and date-only, both in the China locale, and builds strings for the current year,
 * month and month bounds. The overloads without a format argument pass the full date-time format
 * to the two-argument versions. Parse failures are caught and printed, then reported as null for a
 * Date or -1 for milliseconds.
 */
package me.master.lawyerdd.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final DateFormat DEFAULT_FORMAT_2 = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);


    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_FORMAT);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
    /**
     * Takes an int, so only offsets up to Integer.MAX_VALUE milliseconds (about 24.8 days after
     * the epoch) can be given; the value is widened to long for the Date.
     */
    public static String millis2StringX(int millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Returns null when the text does not match the format, so callers must check the result
     * before using it.
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String date2String(Date time, DateFormat format) {
        return format.format(time);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * A string such as "abc" fails to parse and yields -1 instead of an exception.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getNowYear() {
        Calendar cal = Calendar.getInstance();
        return String.valueOf(cal.get(Calendar.YEAR));
    }

    public static String getNowMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so January is 0 and the +1 gives "1"; the result has no
        // leading zero.
        return String.valueOf(cal.get(Calendar.MONTH) + 1);
    }

    /**
     * 获取当月的 第一天
     * */
    public static String getNowMonthFirstDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar currCal = Calendar.getInstance();
        // Adding zero months leaves the date as it is; setting day 1 next moves to the first of
        // the current month.
        currCal.add(Calendar.MONTH, 0);
        currCal.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(currCal.getTime());
    }
    /**
     * 获取当月的 最后一天
     * */
    public static String getNowMonthEndDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar currCal = Calendar.getInstance();
        // getActualMaximum gives this month's real length, e.g. 28 or 29 in February and 30 or 31
        // otherwise.
        currCal.set(Calendar.DAY_OF_MONTH, currCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(currCal.getTime());
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_FORMAT);
    }

    /**
     * Parses a date-only string as midnight of that day in the default time zone, or returns -1 if
     * it does not match the date-only format.
     */
    public  static  long getCdNeedId(String str){
        return string2Millis( str  , DEFAULT_FORMAT_2);
    }
}
