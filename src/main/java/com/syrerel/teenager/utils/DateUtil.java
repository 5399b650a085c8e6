/*
 * Static helpers that read the current date from a new Calendar on each call, work out the weekday
 * and month length of a given date, and turn millisecond timestamps into date text. The
 * String-taking methods share one rule through isTimestamp: up to 18 digits, optionally negative,
 * are parsed as milliseconds and formatted, and any other text is returned unchanged. Empty input
 * gives the current time in formatText but "" in getTime. Each format call builds its own
 * SimpleDateFormat in the China locale, so no formatter object is shared.
 */
package com.syrerel.teenager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：当前年月日、星期、月天数，以及时间戳与日期文字的互转。
 * 月份都是 1 到 12，星期按 Calendar 的编号，1 为星期日、7 为星期六。
 */
public class DateUtil {

    /**
     * 默认手机区号（中国大陆），注册、找回密码和绑定手机时随号码一起发送
     */
    private static final String DEFAULT_AREA = "86";

    public static String getArea() {
        return DEFAULT_AREA;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so 1 is added and January becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月某日是星期几：1 为星期日，2 为星期一 …… 7 为星期六
     */
    public static int afterDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and every other field, so only the date set next
        // decides the result. The month goes back to Calendar's 0-based form.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某年某月的天数，闰年二月为 29
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives the real length of that month: 2024 and 2 give 29, while 2023 and
        // 2 give 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间戳转 "年-月-日"，月和日不补零，例如 "2024-3-5"
     */
    public static String getYMD(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日期选择器给出的 "2008-5-1" 转为 "2008-05-01"；无法解析时原样返回
     */
    public static String dataToYMD(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Parsing and then formatting pads the fields: "2008-5-1" parses to 1 May 2008 and
            // prints as "2008-05-01".
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 生日显示为 "yyyy-MM-dd"：毫秒时间戳先格式化，已是日期文字的原样返回，空值返回 ""
     */
    public static String getTime(String time) {
        if (time == null || "".equals(time)) {
            return "";
        }
        return isTimestamp(time) ? format("yyyy-MM-dd", Long.parseLong(time)) : time;
    }

    /**
     * 时间戳转 "yyyy-MM-dd HH:mm:ss"；已是日期文字的原样返回，空值取当前时间
     */
    public static String getDataAndTime(String time) {
        return formatText("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 时间戳转 "yyyy-MM-dd HH:mm"（不要秒）；已是日期文字的原样返回，空值取当前时间
     */
    public static String getDataAndTimes(String time) {
        return formatText("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String getDataDetail(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static String formatText(String pattern, String time) {
        if (time == null || "".equals(time)) {
            // Null or empty input is formatted as the current moment instead of being returned
            // empty.
            return format(pattern, System.currentTimeMillis());
        }
        return isTimestamp(time) ? format(pattern, Long.parseLong(time)) : time;
    }

    private static boolean isTimestamp(String time) {
        // At most 18 digits keeps Long.parseLong in range. "86400000" matches, while "2024-03-05"
        // fails and is returned as it is.
        return time.matches("-?\\d{1,18}");
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
