/*
 * Formats a duration in whole seconds into three display styles, and formats a millisecond
 * timestamp as month-day text in the default time zone.
 */
package com.syrerel.teenager.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Seconds are not padded: 45 gives 45", 60 gives 1' and 125 gives 2'5".
     */
    public static String switchTime(int time){
        String ms;
        if(time<60){
            ms=time+"\"";
        }else if(time==60){
            L.e("teme"+time);
            ms="1'";
        }else {
            int minute=time/60;
            int second=time-minute*60;
            ms=minute+"'"+second+"\"";
        }
         return   ms;
    }
    /**
     * Zero-padded mm:ss: 7 gives "00:07" and 125 gives "02:05"; past 99 minutes the minute part
     * just widens, so 6000 gives "100:00".
     */
    public static String switchTime2(int time){
        String ms;
        if(time<60){
           if(time<10){
               ms="00:0"+time;
           }else {
               ms="00:"+time;
           }
        }else if(time==60){
            L.e("teme"+time);
            ms="01:00";
        }else {
            int minute=time/60;
            int second=time-minute*60;
            String m=""+minute;
            String s=""+second;
            if(minute<10){
                m="0"+minute;

            }
            if(second<10){
                s="0"+second;
            }
            ms=m+":"+s;
        }
        return   ms;
    }
    /**
     * Returns whole minutes, truncated: 60 or less gives "0" and 119 gives "1".
     */
    public static String switchTime3(int time){
        String ms;
        if(time<=60){
           ms="0";
        }else {
            int minute=time/60;
            ms=""+minute;
        }
        return   ms;
    }
    public static String TimeChange(long time){

        DateFormat formatter = new SimpleDateFormat("MM-dd");
        String format = formatter.format(new Date(time));
        return format;
    }
}
