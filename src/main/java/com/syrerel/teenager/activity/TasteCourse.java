/*
 * Shows the trial-course categories in a RecyclerView. onCreate binds the list and then fills it
 * from category data read synchronously through GenerRequest's getTasteCourseType.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TasteCourseTypeAdapter;
import com.syrerel.teenager.bean.TasteCourseData;
import com.syrerel.teenager.http.GenerRequest;
import com.syrerel.teenager.utils.L;

import java.util.List;

/**
 * 体验课分类
 */
public class TasteCourse extends BaseActivity {
    private RecyclerView headRecyclerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tastecourse);
        initView();
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headRecyclerView = (RecyclerView) findViewById(R.id.rlv_taste_head);
        headRecyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * 获取数据并设置到adapter上面
     */
    private void getData() {
       // The categories are read in one call. A null result leaves the RecyclerView without an
       // adapter, so nothing is shown and only a log line records it.
       List<TasteCourseData.ObjEntity> data= GenerRequest.getInstance().getTasteCourseType();
        if(data==null){
            L.e("没有获取到体验课分类");
        }else {
            L.e("获取到体验课分类");
            TasteCourseTypeAdapter typeAdapter = new TasteCourseTypeAdapter(this,data);
            headRecyclerView.setAdapter(typeAdapter);
        }
    }
}
