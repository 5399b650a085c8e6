/*
 * Shows a teacher's photos in a grid, or a placeholder when there are none. onCreate binds the
 * views, reads the teacher id in initData, then posts it as JSON. The success callback keeps the
 * raw response text in photos and the parsed list in photoList, which backs PhotoAdapter. Tapping
 * a cell opens PototWallActivity with the tapped position and that raw response text, so the next
 * screen parses the same payload itself.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TeacherPhoto;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class TeacherPhotoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_photo)
    GridView gvPhoto;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Raw JSON of the last successful response, passed on unparsed to the photo wall screen; it is
     * null until the request succeeds.
     */
    private String photos;
    /**
     * Parsed photo entries; PhotoAdapter reads this field directly, so it is set before the
     * adapter is attached.
     */
    private List<TeacherPhoto.ObjEntity> photoList;
    private String tea_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_photo);
        // Binding has to come before initData, which writes to tvTitle.
        ButterKnife.bind(this);
        initData();
        // initData runs first because it fills tea_id, and the request body is built from it.
        getTeaPhoneData(new Gson().toJson(new TeacherId(tea_id)));
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("position", position + "");
                // The position indexes the same list the grid shows, so the wall screen can open
                // on the tapped photo.
                Intent intent = new Intent(TeacherPhotoActivity.this, PototWallActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("photos", photos);
                startActivity(intent);

            }
        });


    }

    /**
     * 获取教师的相册
     */

    private void getTeaPhoneData(String json) {
        try {
            RequestParams params = new RequestParams();
            StringEntity stringEntity = new StringEntity(json, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/10/teacher/detail/picture";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("照片url", responseInfo.result);
                    photos = responseInfo.result;
                    TeacherPhoto teacherPhoto = new Gson().fromJson(photos, TeacherPhoto.class);
                    photoList = teacherPhoto.getObj();
                    // A null or empty list shows the placeholder; otherwise a new adapter over
                    // photoList is attached on every success.
                    if (photoList != null && photoList.size() != 0) {
                        gvPhoto.setAdapter(new PhotoAdapter());
                        gvPhoto.setVisibility(View.VISIBLE);
                        llNothing.setVisibility(View.GONE);
                    } else {
                        gvPhoto.setVisibility(View.GONE);
                        llNothing.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }


    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initData() {
        tvTitle.setText("更多照片");
        tea_id = getIntent().getStringExtra("tea_id");
        Log.e("老师的id", tea_id);

    }

    /**
     * Grid adapter over photoList; only the count and the views matter, since click handling uses
     * the position alone.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String pic_url = photoList.get(position).getPic_url();
            View view;
            // Reuses a recycled cell when the grid offers one and inflates a new one otherwise.
            // The image is loaded in both cases because a recycled cell may still show an earlier
            // photo.
            if (convertView == null) {
                view = View.inflate(TeacherPhotoActivity.this, R.layout.item_teacher_photo, null);

            } else {
                view = convertView;
            }
            ImageView image = (ImageView) view.findViewById(R.id.iv_item_photo);
            ImageUtil.getInstance().loadImage(TeacherPhotoActivity.this, pic_url, image);
            return view;
        }
    }
}
