/*
 * Base activity that logs each resume under the subclass's simple name and offers helpers used
 * across screens. The start helpers build an explicit Intent to the given class, optionally add
 * string extras under fixed keys, and start it with or without a request code. The time helpers
 * turn millisecond timestamps held as strings into formatted dates, and turn a date back into a
 * timestamp string. All formatting uses the device's default time zone.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity的基类
 */
public class BaseActivityDouble extends Activity {

    /**
     * Evaluated per instance with getClass(), so a subclass logs under its own name rather than
     * BaseActivityDouble.
     */
    public final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    public void startIntent(Context packageContext, Class<?> cls) {
        Intent i = new Intent(packageContext, cls);
        startActivity(i);
    }

    /**
     * The string goes under the extra key "num", the same key startIntentForResultNum uses, so a
     * target screen reads it the same way however it was started.
     */
    public void startIntent(Context packageContext, Class<?> cls, String s) {
        Intent i = new Intent(packageContext, cls);
        i.putExtra("num", s);
        startActivity(i);
    }

    public void startIntentForResult(Context packageContext, Class<?> cls, int Result) {
        Intent i = new Intent(packageContext, cls);
        startActivityForResult(i, Result);
    }

    public void startIntentForResultNum(Context packageContext, Class<?> cls, String s, int Result) {
        Intent i = new Intent(packageContext, cls);
        i.putExtra("num", s);
        startActivityForResult(i, Result);
    }

    /**
     * id and title travel together in one Bundle under the keys "id" and "title".
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title) {
        Intent i = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        i.putExtras(bundle);
        startActivity(i);
    }

    public String getArea(){
        String area = "86";
        return  area;
    }

    /**
     * time must be epoch milliseconds as a decimal string; anything else makes Long.parseLong
     * throw. With a UTC default zone, "86400000" gives "1970-01-02".
     */
    public String getTimeC(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String times = format.format(new Date(Long.parseLong(time)));
        return times;
    }

    //时间戳转时间 日期+时间
    public String getDataAndTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = "";
        // A null or empty timestamp falls back to the current time instead of being parsed.
        if (time != null && !"".equals(time)) {
            times = format.format(new Date(Long.parseLong(time)));
        } else {
            times = format.format(new Date(System.currentTimeMillis()));
        }
        return times;
    }

    //时间戳转时间 日期+时间 不要秒
    public String getDataAndTimes(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String times = "";
        if (time != null && !"".equals(time)) {
            times = format.format(new Date(Long.parseLong(time)));
        } else {
            times = format.format(new Date(System.currentTimeMillis()));
        }
        return times;
    }


    /**
     * Reverse of getTimeC: "yyyy-MM-dd" is parsed as midnight in the default zone and returned as
     * a millisecond count in string form.
     */
    public String getDate(String time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long timeStemp = date.getTime();
        return timeStemp + "";
    }
}
