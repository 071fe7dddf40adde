package com.evterix.longding.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. The server sends times as "yyyy-MM-ddTHH:mm:ss" (also accepted: "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm" and a bare "yyyy-MM-dd").
 */
public class DateParseUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时间字符串转为毫秒, 0 when it matches none of the patterns
     */
    public static long parseStringToLong(String time) {
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        Logger.e("无法解析的时间：" + time);
        return 0;
    }

    /**
     * 毫秒转为 "yyyy-MM-dd HH:mm"
     */
    public static String parseLongToString(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    /**
     * 课程时间 "HH:mm"
     */
    public static String getCourseTime(String time) {
        return format("HH:mm", new Date(parseStringToLong(time)));
    }

    /**
     * 日评发布时间 "HH:mm"
     */
    public static String getDailyTime(String time) {
        return format("HH:mm", new Date(parseStringToLong(time)));
    }

    /**
     * 下载文件名用的时间 "yyyyMMddHHmmss"
     */
    public static String getDownDate() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getNowDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 今天是几号 "dd日"
     */
    public static String getNowDay() {
        return format("dd日", new Date());
    }

    /**
     * 本月 "MM月"
     */
    public static String getNowMonth() {
        return format("MM月", new Date());
    }
}
