/*
 * Supplies the view for each banner page: createView builds a centre-cropped ImageView and keeps
 * it, and UpdateUI loads that page's image address into the same view through ImageUtil.
 */
package com.syrerel.teenager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.benmei.convenientbanner.holder.Holder;
import com.syrerel.teenager.utils.ImageUtil;

/**
 * 轮播图的一页：一张铺满的网络图片，数据为图片地址
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first for this holder, since imageView is null until then.
        ImageUtil.getInstance().loadImage(context, data, imageView);
    }
}
