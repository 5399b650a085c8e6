/*
 * Keeps a static reference to itself from onCreate onward and a list of the activities that call
 * addActivity. A lifecycle callback drops each activity when it is destroyed, and closeActivity
 * finishes whatever is still listed and then empties the list.
 */
package com.syrerel.teenager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存全局上下文，并记录打开的Activity以便一次关闭
 */
public class MediaApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null and getContext throws before the
     * application has been created.
     */
    private static MediaApplication instance;
    private final List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 销毁的Activity移出集合
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Activities that were never added are unaffected, because List.remove just
                // returns false for them.
                activityList.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static MediaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 将打开的Activity加入集合
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice keeps two entries, and
        // one destroy callback removes only the first.
        activityList.add(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void closeActivity() {
        // finish is skipped for activities that are already finishing; clear then empties the list
        // at once, before their destroy callbacks arrive.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
