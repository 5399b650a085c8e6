/*
 * Starts cls with the url under "id" and the title under "title" in its extras. A Context that is
 * not an Activity has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added before startActivity.
 */
package com.syrerel.teenager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具类，供没有 BaseActivity 的地方（如适配器）使用，附带的键与 BaseActivity 相同
 */
public class JumpUtil {

    /**
     * 打开网页类页面：地址放在 "id"，标题放在 "title"
     */
    public static void startIntentWeb(Context context, Class<?> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
