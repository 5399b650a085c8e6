/*
 * Pages through a micro-course's images, one ImageView per page, and opens the full-screen viewer
 * on a tap. Pages are created in instantiateItem and removed in destroyItem; isViewFromObject
 * works because each page view is its own key. The static images field passes the images to the
 * viewer, so it is set in the constructor and again on each tap.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrerel.teenager.activity.PototWallActivity;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

/**
 * 微课图片翻页：每页一张图，点击进入大图浏览（PototWallActivity，type 为 "wecourse"，
 * 大图页从静态字段 images 取这一组图片）
 */
public class PicViewPagerAdpter extends PagerAdapter {

    /**
     * 最近一次显示的图片组，供大图浏览读取
     */
    public static List<WecourseDetailData.ObjEntity.ImagesEntity> images;

    private Context context;
    private List<WecourseDetailData.ObjEntity.ImagesEntity> list;

    public PicViewPagerAdpter(Context context, List<WecourseDetailData.ObjEntity.ImagesEntity> list) {
        this.context = context;
        this.list = list;
        // Set at construction so the static field holds this adapter's images even before any tap.
        images = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.getInstance().loadImage(context, list.get(position).getUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set again on tap because another instance of this adapter may have replaced the
                // static list since this one was built.
                images = list;
                Intent intent = new Intent(context, PototWallActivity.class);
                intent.putExtra("type", "wecourse");
                // The viewer opens at the tapped page's index.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
