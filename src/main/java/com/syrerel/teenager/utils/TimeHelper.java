/*
 * Converts between date text and epoch milliseconds with SimpleDateFormat, using the device's
 * default time zone, and formats a day offset from now, or a given timestamp, as month-day text.
 */
package com.syrerel.teenager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {

    
    // 定义要格式化的时间格式
    // 将时间转化为毫秒
    public static long  dataToTime(String data) throws ParseException {
        SimpleDateFormat  sdf =new SimpleDateFormat("yyyyMMddhhmm");
     // parse throws ParseException when the text does not match the pattern; the result is
     // milliseconds in the default zone.
     long millionSeconds = sdf.parse(data).getTime();//毫秒
           return millionSeconds;
    }

    public static String getTime(int i) {

        // The 24L forces long arithmetic: for i = 30 the offset is 2,592,000,000 ms, which would
        // overflow an int; a negative i goes back in time.
        String millin = "" + (System.currentTimeMillis() + i*24L*60*60*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间格式
        String sd = sdf.format(new Date(Long.parseLong(millin)));  //时间数转换

        // Slices the formatted date the same way as getDate, giving "MM-dd" for the shifted day.
        String day = sd.substring(sd.length() - 2, sd.length());
        String month = sd.substring(sd.length() - 5, sd.length() - 2);
        L.e("month"+month);

        return month + day;
    }
    /**
     * 将时间转化成字符串 格式 MM-dd
     * @param time
     * @return date
     */
    public static String getDate(long time){
        // The round trip through a string and Long.parseLong gives back the same value as time.
        String millin =  ""+time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
        String sd = sdf.format(new Date(Long.parseLong(millin)));     //时间数转换
        // From "2024-03-07" the day is "07" and month "03-", so the result is "03-07".
        String day = sd.substring(sd.length() - 2, sd.length());
        String month = sd.substring(sd.length() - 5, sd.length() - 2);

        return month+day;
    }
}
