/*
 * Common parent for the app's activities. It logs each activity's class when created and supplies
 * no-op bodies for the parallax base class's hooks. It also offers helpers that build an Intent
 * for a target class, put extras under fixed keys, and start it normally or for a result.
 * Receiving activities must read the same keys these helpers write: "num", "amount", "id",
 * "title", "content" and "teachername".
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.benmei.parallaxheaderviewpager.ParallaxViewPagerBaseActivity;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.L;

public class BaseActivity extends ParallaxViewPagerBaseActivity implements Constans {
    /**
     * Resolved at runtime, so it holds the subclass's simple name, for example
     * ActivityTodayChoice, not BaseActivity.
     */
    public  final  String  TAG = this.getClass().getSimpleName();
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty bodies fulfil the parallax base class's hooks, so subclasses that don't use a parallax
     * header need not implement them.
     */
    @Override
    protected void setupAdapter() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void scrollHeader(int scrollTabHolderIndex) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete class on every creation, which shows the order in which screens open.
        L.e("当前activity"+getClass().toString());
    }

    public void startIntent(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        startActivity(intent);
    }

    /**
     * The value goes under the extra key "num".
     */
    public void startIntent(Context packageContext, Class<?> cls,String num){
        Intent intent = new Intent(packageContext,cls);
        intent.putExtra("num",num);
        startActivity(intent);
    }

    public void startIntentForResult(Context packageContext, Class<?> cls,int requestCode){
        Intent intent = new Intent(packageContext,cls);
        startActivityForResult(intent,requestCode);
    }

    /**
     * A for-result variant carrying "num"; the reply comes back to onActivityResult with the given
     * requestCode.
     */
    public void startIntentForResultNum(Context packageContext, Class<?> cls,String num,int requestCode){
        Intent intent = new Intent(packageContext,cls);
        intent.putExtra("num",num);
        startActivityForResult(intent,requestCode);
    }

    /**
     * Also puts a double under "amount", so the receiver must read it as a double.
     */
    public void startIntentForResultNum(Context packageContext, Class<?> cls,String num,double amount,int requestCode){
        Intent intent = new Intent(packageContext,cls);
        intent.putExtra("num",num);
        intent.putExtra("amount",amount);
        startActivityForResult(intent,requestCode);
    }

    public void startIntentWeb(Context packageContext, Class<?> cls, String url, String title){
        Intent intent = new Intent(packageContext,cls);
        Bundle bundle = new Bundle();
        // The URL is stored under the key "id", not "url", so receivers must look it up by "id".
        bundle.putString("id",url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startIntentWebForResult(Context packageContext, Class<?> cls, String url, String title,int requestCode){
        Intent intent = new Intent(packageContext,cls);
        Bundle bundle = new Bundle();
        bundle.putString("id",url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Carries "content" and "teachername" in the same bundle as "id" and "title".
     */
    public void startIntentWebForResult(Context packageContext, Class<?> cls, String url, String title,String content, String teachername, int requestCode) {
        Intent intent = new Intent(packageContext,cls);
        Bundle bundle = new Bundle();
        bundle.putString("id",url);
        bundle.putString("title",title);
        bundle.putString("content",content);
        bundle.putString("teachername",teachername);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
