/*
 * Shows one image full screen in a zoomable PhotoView, loading the URL from the
 * "JUMP_TO_PHOTO_DETAIL" intent extra through ImageUtil.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.ImageUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * 预览单张大图
 */

public class PhotoDetailActivity extends BaseActivity {


    private PhotoView iv_photo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_photo_detail);
        String url = getIntent().getStringExtra("JUMP_TO_PHOTO_DETAIL");
        iv_photo = (PhotoView) findViewById(R.id.iv_photo);
        ImageUtil.getInstance().loadImage(this, url, iv_photo);

    }


}
