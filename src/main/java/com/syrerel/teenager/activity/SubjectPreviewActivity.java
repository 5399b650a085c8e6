/*
 * Shows a full-screen pager of course pictures taken from JSON passed in the "num" extra, with an
 * indicator image that follows the current page. onCreate removes the title bar before setting the
 * layout, wires the back button and passes the extra to setViewData. setViewData picks one of two
 * response models by a text check on the JSON. It then turns each picture path into an absolute
 * image URL and gives the list to the banner with a holder creator and a page listener.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.benmei.convenientbanner.ConvenientBanner;
import com.benmei.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.NetworkImageHolderView;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.EnglishTeaching;
import com.syrerel.teenager.domain.TeachingDetail;

import java.util.ArrayList;
import java.util.List;

public class SubjectPreviewActivity extends Activity {

    private ImageView subpreviewIvBack;
    private ConvenientBanner subpreviewConvenientbannerBg;
    private LinearLayout linearLayout;
    private ImageView subpreviewDotBg;//小圆点背景

    //每一页对应的小圆点指示图片
    private int[] Images = new int[]{R.drawable.previewpic1, R.drawable.previewpic2, R.drawable.previewpic3, R.drawable.previewpic4, R.drawable.previewpic5};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.subjectpreview_layout);
        MediaApplication.getInstance().addActivity(this);
        // Any failure while building the views or parsing the "num" extra is logged. In that
        // case the screen opens with an empty banner.
        try {
            assignViews();
            String bcak = getIntent().getStringExtra("num");
            setViewData(bcak);
        } catch (Exception e) {
            Log.e("SubjectPreviewActivity", "Failed to load preview data", e);
        }
    }

    private void assignViews() {
        subpreviewIvBack = (ImageView) findViewById(R.id.subpreview_iv_back);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        subpreviewConvenientbannerBg = (ConvenientBanner) findViewById(R.id.subpreview_convenientbanner_bg);
        subpreviewDotBg = (ImageView) findViewById(R.id.subpreview_dot_bg);


        //返回事件监听
        subpreviewIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * 设置轮播的数据
     *
     * @param jsondata
     */
    private void setViewData(String jsondata) {
        List<String> networkImages;
        networkImages = new ArrayList<>();   //初始化集合

        //判断是哪一个页面的跳转
        if (jsondata.indexOf("\"setmeal\":null") != -1) {  //英语教学详情
            TeachingDetail teachingDetail = new Gson().fromJson(jsondata, TeachingDetail.class);

            for (int i = 0; i < teachingDetail.getObj().getCoursePicture().size(); i++) {

                String url = teachingDetail.getObj().getCoursePicture().get(i).getImg_url();
                // A path starting with "/" is appended to the host unchanged, otherwise a slash is
                // inserted, so "/a.jpg" and "a.jpg" give the same URL. An empty path throws in
                // substring and ends in the catch in onCreate.
                if (url.substring(0, 1).equals("/")) {
                    networkImages.add("http://image-store.example" + url);
                } else {
                    networkImages.add("http://image-store.example/" + url);
                }

            }

            //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
            subpreviewConvenientbannerBg.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        // The banner calls this for each page view, and each call gets a fresh
                        // NetworkImageHolderView; setPages returns the banner, which lets the page
                        // listener be chained on.
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImages)
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        // The selected index is clamped to the last of the five images, e.g. page
                        // 6 gives min(6, 4) = 4 and shows Images[4].
                        @Override
                        public void onPageSelected(int i) {
                            //设置选中的下面的点
                            subpreviewDotBg.setImageResource(Images[Math.min(i, Images.length - 1)]);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

        } else {
            // The same URL building and banner setup as the branch above, applied to the
            // EnglishTeaching model.
            EnglishTeaching englishTeaching = new Gson().fromJson(jsondata, EnglishTeaching.class);

            for (int i = 0; i < englishTeaching.getObj().getCoursePicture().size(); i++) {
                String url = englishTeaching.getObj().getCoursePicture().get(i).getImg_url();
                if (url.substring(0, 1).equals("/")) {
                    networkImages.add("http://image-store.example" + url);
                } else {
                    networkImages.add("http://image-store.example/" + url);
                }
            }

            //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
            subpreviewConvenientbannerBg.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImages)
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            //设置选中的下面的点
                            subpreviewDotBg.setImageResource(Images[Math.min(i, Images.length - 1)]);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
        }
    }


}
