/*
 * Gives fragments shortcuts for opening another screen, either bare, with one string under "num",
 * with "num" plus a request code for a reply, or with an "id" and "title" pair. Each helper builds
 * an explicit Intent for the given class and starts it from the fragment itself.
 */
package com.syrerel.teenager.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fragment 基类（android.app.Fragment，由 getFragmentManager() 管理），
 * 提供与 BaseActivity 相同的跳转方法和附带的键："num"、"id"、"title"。
 */
public class BaseFragment extends Fragment {

    /**
     * Opens the screen with no extras at all.
     */
    public void startIntent(Context packageContext, Class<?> cls) {
        startActivity(new Intent(packageContext, cls));
    }

    /**
     * 附带的值放在 "num"
     */
    public void startIntent(Context packageContext, Class<?> cls, String num) {
        Intent intent = new Intent(packageContext, cls);
        intent.putExtra("num", num);
        startActivity(intent);
    }

    /**
     * 附带 "num" 并等待结果，结果回到本 Fragment 的 onActivityResult
     */
    public void startIntent(Context packageContext, Class<?> cls, String num, int requestCode) {
        Intent intent = new Intent(packageContext, cls);
        intent.putExtra("num", num);
        // Started through the fragment rather than its activity, so the reply carries this request
        // code back to this fragment.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 地址或编号放在 "id"，标题放在 "title"
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title) {
        Intent intent = new Intent(packageContext, cls);
        // The two strings go into a Bundle that is merged into the intent extras, so the receiver
        // reads them like any other string extra.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
