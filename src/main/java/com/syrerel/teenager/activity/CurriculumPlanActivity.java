/*
 * Shows which weekly time slots the user has set as available for a booked course, as a grid of
 * image cells. onCreate reads the course id string from the Intent and sends it as JSON to
 * getCurriculumPlan. assignViews first builds the grid with every cell unchecked. Each week entry
 * in the reply marks one cell "2" in mapList. The ViewBinder draws "2" as the checked image and
 * any other value as unchecked, so marked cells change once the adapter is notified.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.CurriculumEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CurriculumPlanActivity extends BaseActivity {

    private ImageView selecttimeIvBack;
    private TextView selecttimeTvCoursename;
    private Context context;
    private GridView courseGvTime;
    private SimpleAdapter simpleAdapter;
    /**
     * Backing data for the grid: one map per cell, holding only "ispic", with "1" for unchecked
     * and "2" for checked. A cell's index is its 0-based slot row times 7 plus its column.
     */
    private List<Map<String, String>> mapList = null;
    private String bookCouId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curriculumplan_layout);
        assignViews();
        try {
            context = this;
            // Read here as a string extra and sent as is in the body {"book_cou_id": ...}.
            bookCouId = getIntent().getStringExtra("entity");
            Map<String, String> map = new HashMap<String, String>();
            map.put("book_cou_id", bookCouId);
            getCurriculumPlan(new Gson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void assignViews() {
        selecttimeIvBack = (ImageView) findViewById(R.id.selecttime_iv_back);
        selecttimeTvCoursename = (TextView) findViewById(R.id.selecttime_tv_coursename);
        courseGvTime = (GridView) findViewById(R.id.course_gv_time);
        // Builds the 21 cells before any data arrives, so the response can mark cells by index.
        initAdapterData();
        selecttimeIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapterData() {
        mapList = new ArrayList<Map<String, String>>();
        // 21 cells give three rows of 7 for the row*7+column indexing used in the response
        // handler.
        for (int i = 0; i < 21; i++) {
            Map<String, String> adapterMap = new HashMap<String, String>();
            adapterMap.put("ispic", "1");
            mapList.add(adapterMap);
        }
        simpleAdapter = new SimpleAdapter(
                this,
                mapList,
                R.layout.addschedule_gridview_item_layout,
                new String[]{"ispic"},
                new int[]{R.id.gridView_iv_item});
        courseGvTime.setAdapter(simpleAdapter);
        // For ImageViews, returning true tells SimpleAdapter the binder set the image itself;
        // other views get default binding.
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view instanceof ImageView) {
                    // Only "2" shows the checked image; "1" and any other value show unchecked.
                    if (data.equals("2")) {
                        ((ImageView) view).setImageResource(R.drawable.plan_checked);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.plan_unchecked);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getCurriculumPlan(String param) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/7/token/book/connect/week";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("用户设置可上课的课程表" + responseInfo.result);
                            try {
                                CurriculumEntity entity = new Gson()
                                        .fromJson(responseInfo.result, CurriculumEntity.class);
                                if (entity.getMark().equals("0")) {
                                    // A reply without obj or week leaves every cell unchecked and
                                    // skips the refresh.
                                    if (entity.getObj() != null && entity.getObj().getWeek() != null) {
                                        for (int i = 0; i < entity.getObj().getWeek().size(); i++) {
                                            // week_free_time is moved to a 0-based row. Week 7
                                            // goes to column 0 and other weeks keep their number
                                            // as the column. E.g. slot 2, week 3 gives cell 1*7+3
                                            // = 10, and slot 1, week 7 gives cell 0.
                                            int weekFreeTime = entity.getObj().getWeek().get(i).getWeek_free_time() - 1;
                                            int week = entity.getObj().getWeek().get(i).getWeek();
                                            if(week==7){
                                                mapList.get(weekFreeTime*7+0)
                                                        .put("ispic", "2");
                                            }else{
                                                mapList.get(weekFreeTime*7+week)
                                                        .put("ispic", "2");
                                            }
                                        }
                                        // Redraws the grid once, after all cells are marked.
                                        simpleAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors here are only printed, unlike a request failure,
                                // which shows a toast.
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
