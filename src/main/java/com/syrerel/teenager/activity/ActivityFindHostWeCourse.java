/*
 * Fetches one page of courses once in onCreate and shows them in a grid, or shows the empty view
 * when the list comes back empty. Nothing pages or refreshes here. The callback stores the parsed
 * reply in data and only then builds the adapter from it, so initData depends on that order.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.WeCourseAdapter;
import com.syrerel.teenager.bean.AllCourseRequest;
import com.syrerel.teenager.bean.AllHostWecourseData;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class ActivityFindHostWeCourse extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private GridView gridView;
    private AllHostWecourseData data;
    private LinearLayout noContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_host_wecourse);
        initView();
        // A single request for page "1"; nothing in this class asks for later pages.
        String url = "http://api.lessons.example/v4.2/student/hot/list";
        Gson gson = new Gson();
        // Uses the two-argument request constructor, unlike the paged list screens.
        AllCourseRequest request = new AllCourseRequest("1", "10");
        String param = gson.toJson(request);
        Http.getResponseData(url,param, new GetDataCallBack());
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        gridView = (GridView) findViewById(R.id.gridview_course);
        noContent = (LinearLayout) findViewById(R.id.ll_nothing);
        mTitle.setText("最热系统课");
        mBack.setOnClickListener(this);
    }

    private void initData() {
        // Reads data, so it runs only from onSuccess after data has been assigned. Each call
        // replaces the grid's adapter with a new one.
        gridView.setAdapter(new WeCourseAdapter(ActivityFindHostWeCourse.this,data.getObj().getData(), 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }

    private class GetDataCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                data = new Gson().fromJson(responseInfo.result, AllHostWecourseData.class);
                // A mark other than "0" leaves the screen untouched: neither the grid nor the
                // empty view changes.
                if (data.getMark().equals("0")) {
                    // A successful but empty list is treated like no content, so the grid is
                    // hidden and the empty view shown.
                    if (data.getObj().getData().size() > 0) {
                        noContent.setVisibility(View.GONE);
                        initData();
                    } else {
                        noContent.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Parse errors are only printed, and the grid keeps whatever it showed before.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("aaaaaaa" + msg);
        }
    }



}
