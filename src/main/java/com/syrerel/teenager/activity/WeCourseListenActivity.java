/*
 * Shows a course preview: title and price come from the launching intent, then the course details
 * are posted as JSON, and the reply fills an image pager with a blurred backdrop and a list of
 * parts. The inner CallBack parses the reply into the shared data field before setData reads it. A
 * rejected token sends the user to login and sets needReload, so onResume repeats the request once
 * a token is stored again. Paying opens a pay screen for a result, and each close path runs
 * through finish, which first asks the registered listener to stop audio.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.PicViewPagerAdpter;
import com.syrerel.teenager.adapter.WecourseListenAdapter;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.interfaces.AudioStopInterfece;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;
import com.syrerel.teenager.utils.ViewSwitch;

import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 微课试听
 */
public class WeCourseListenActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private LinearLayout root;
    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager viewPager;
    private TextView tvPicCount;
    private ListView listView;
    private TextView tvPrice;
    private LinearLayout llPay;
    private ImageView viewpager_blured;

    private String wecourseId;
    private String wecourseTitle;
    private String wecoursePrice;
    private List<WecourseDetailData.ObjEntity.ImagesEntity> images;
    private List<WecourseDetailData.ObjEntity.PartsEntity> parts;
    private WecourseListenAdapter wecourseListenAdapter;
    private WecourseDetailData data;
    /**
     * Created and shown in onCreate, shown again for a reload, and dismissed on every outcome of
     * the request.
     */
    private Dialog loading;
    /**
     * Set from outside through setStopAudio; while it is null, finish skips the audio stop.
     */
    private AudioStopInterfece interfece;
    /**
     * Set only when the server rejects the token; consumed by the next onResume that finds a
     * token.
     */
    private boolean needReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_listen);

        // The dialog is shown before the views are looked up, so it covers the screen while the
        // first request runs.
        loading = DialogUtils.showLoadingDialog(this);
        // Views must be found before initData writes the title and price into them.
        initView();
        initData();
        initEvents();
        initHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before sending so later resumes do not start the same request again.
        // Without a token nothing is sent and the flag stays set.
        if (needReload && !TextUtils.isEmpty(SpDataUtils.readToken())) {
            needReload = false;
            loading.show();
            initHttp();
        }
    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvPicCount = (TextView) findViewById(R.id.tv_pic_count);
        listView = (ListView) findViewById(R.id.listview);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        llPay = (LinearLayout) findViewById(R.id.ll_topay);
        viewpager_blured = (ImageView) findViewById(R.id.viewpager_blured);
    }

    private void initData() {
        wecourseId = getIntent().getStringExtra("weike_id");
        wecourseTitle = getIntent().getStringExtra("weike_title");
        wecoursePrice = getIntent().getStringExtra("weike_price");

        // The price is shown after a yuan sign; for example, the extra "9.9" gives "￥9.9".
        tvTitle.setText(wecourseTitle);
        tvPrice.setText("￥"+wecoursePrice);
    }

    private void initEvents() {
        ivBack.setOnClickListener(this);
        llPay.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 获取微课详情数据
     */
    private void initHttp() {
        String url = "http://app.school.example/v4.2/student/token/find/content";
        // The body is the course id serialised by Gson, and the reply is handled asynchronously by
        // CallBack.
        String param = new Gson().toJson(new WecourseRequest(wecourseId));
        Http.getResponseData(url, param, new CallBack());
    }

    private void setData(){
        images = data.getObj().getImages();
        // The pager, page count and blurred backdrop are set up only when there is at least one
        // image; otherwise the backdrop keeps its layout visibility.
        if(null != images && images.size()>0){
            viewPager.setAdapter(new PicViewPagerAdpter(WeCourseListenActivity.this,images));
            //显示图片的张数
            showPicCount(viewPager.getCurrentItem(),images.size());
            // The blur is taken right after the adapter is set, from whatever the pager has drawn
            // at that moment.
            Bitmap bitmap1 = ViewSwitch.viewToBlurred(viewPager);
            viewpager_blured.setImageBitmap(bitmap1);
            viewpager_blured.setVisibility(View.VISIBLE);
        }

        parts = data.getObj().getParts();
        wecourseListenAdapter = new WecourseListenAdapter(this, parts,data.getObj().getTeacher_avatar_url());
        listView.setAdapter(wecourseListenAdapter);

        // The root is revealed only here, after both adapters are set, so the screen never shows
        // half-filled content.
        loading.dismiss();
        root.setVisibility(View.VISIBLE);
    }

    /**
     * 将View转化为一张模糊的图片
     */
    public Bitmap convertViewToBitmap(View view) {
        // Dropping the old cache first makes the next build reflect the view's current content.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED lets the view take its natural size, and laying it out at
        // that size gives the cache real dimensions even for a view not yet on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        //把一个View转换成图片
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap bitmap = null;
        if(cacheBitmap!=null) {
            // Blurs with radius 20. When no cache could be built, the error is logged and null is
            // returned.
            bitmap = StackBlur.blurNativelyPixels(cacheBitmap, 20, false);
        }else{
            L.e("bitmap--null");
        }
        return bitmap;
    }

    public void setStopAudio(AudioStopInterfece interfece){
        this.interfece = interfece;
    }
    /**
     * 当前页为 position+1 张图片，总共 count 张
     * 更新图片页数显示
     *
     */
    private void showPicCount(int position, int count) {
        // Position is zero-based, so position 0 with 5 images shows "1/5".
        tvPicCount.setText(""+(position + 1) + "/" + count);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_topay:
                //当用户支付的时候需要判断当前是否登录，如果没有登录，需要跳转到登录界面
                if (TextUtils.isEmpty(SpDataUtils.readToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(this,PayWecourseActivity.class);
                    intent.putExtra("weike_id" ,""+wecourseId);
                    intent.putExtra("weike_price" ,wecoursePrice);
                    // Request code 1010 is matched in onActivityResult to catch a completed
                    // payment.
                    startActivityForResult(intent,1010);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Audio is stopped before closing so playback started from this screen ends with it; the
        // back button, the back key and every error path call here.
        if(interfece!=null){
            interfece.stopAudio();
        }
        super.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Routes the back key through finish so the audio listener runs.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager has pages only after setData gives it an adapter, which it does only with a
        // non-empty images list.
        showPicCount(position,images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2213 from the pay screen is passed up unchanged to this activity's caller, and
        // the preview closes.
        if(resultCode == 2213 && requestCode == 1010){
            Intent intent = new Intent();
            setResult(2213,intent);
            finish();
        }
    }

    private class CallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                L.e("试听课程："+responseInfo.result);
                // The result is stored in the shared data field that setData reads.
                data = new Gson().fromJson(responseInfo.result,WecourseDetailData.class);
                // Mark "0" means success, "100" means the token was rejected: it is cleared and
                // login is opened and the details are requested again once a token is present.
                if (data.getMark().equals("0")) {
                    setData();
                } else if (data.getMark().equals("100")) {
                    SpDataUtils.writeToken("");
                    loading.dismiss();
                    needReload = true;
                    startActivity(new Intent(WeCourseListenActivity.this,LoginActivity.class));
                } else {
                    loading.dismiss();
                    ToastUtil.showToast(data.getTip());
                    finish();
                }
            } catch (Exception e) {
                // Any exception, including a malformed reply or a missing mark, closes the screen
                // with a generic toast.
                e.printStackTrace();
                loading.dismiss();
                finish();
                ToastUtil.showToast("network anomaly");
            }
        }

        @Override
        public void onFailure(HttpException error, String s) {
            // On a transport failure the screen closes and shows the library's error message.
            loading.dismiss();
            finish();
            ToastUtil.showToast(s);
        }
    }
}
