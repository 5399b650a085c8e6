/*
 * Shows a swipeable, zoomable gallery that opens at the intent's "position". The "type" extra
 * selects the source. "wecourse" reads the static images list held by PicViewPagerAdpter. Any
 * other value parses the "photos" JSON extra into TeacherPhoto and uses its obj list.
 * ImageScaleAdapter checks the same type on every call to pick the list for its count and page
 * URLs.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.PicViewPagerAdpter;
import com.syrerel.teenager.bean.TeacherPhoto;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.customer.widget.MQHackyViewPager;
import com.syrerel.teenager.utils.ImageUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PototWallActivity extends BaseActivity {
    private PhotoView imageView;
    private int position;
    private String photos;
    private List<TeacherPhoto.ObjEntity> photoList;
    private List<WecourseDetailData.ObjEntity.ImagesEntity> images;
    private String type;
    @BindView(R.id.viewPager)
   MQHackyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potot_wall);
        ButterKnife.bind(this);
         position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        // A missing type becomes "" so the later equals calls need no null check; any value other
        // than "wecourse" takes the photos branch.
        if(type==null){
            type="";
        }

        if(type.equals("wecourse")){
            images = PicViewPagerAdpter.images;
        }else {
            photos = getIntent().getStringExtra("photos");
            TeacherPhoto teacherPhoto = new Gson().fromJson(photos,TeacherPhoto.class);
             // Photos come as a JSON string in the intent and are parsed here, while wecourse
             // images are read directly from the static list.
             photoList = teacherPhoto.getObj();
        }
        ImageScaleAdapter adapter = new ImageScaleAdapter();
        viewPager.setAdapter(adapter);
       // Called after setAdapter so the pager knows its page count. ViewPager clamps out-of-range
       // values, so position 7 with 5 images opens the last one.
       viewPager.setCurrentItem(position);

    }

    class ImageScaleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return type.equals("wecourse")?images.size():photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the PhotoView returned by instantiateItem, so a page
            // matches only its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String pic_url;
            if(type.equals("wecourse")){
                pic_url = images.get(position).getUrl();
            }else{
                pic_url = photoList.get(position).getPic_url();
            }
            // Every page gets a new PhotoView. The imageView field keeps only the most recently
            // created one, which is not necessarily the visible page.
            imageView = new PhotoView(getApplicationContext());
            ImageUtil.getInstance().loadImage(PototWallActivity.this, pic_url, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
