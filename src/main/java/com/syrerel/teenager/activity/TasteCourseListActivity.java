/*
 * Lists the trial courses of one category in a grid and opens a course's detail screen on tap.
 * onCreate reads the category id and title from the Intent, sets the heading and posts the
 * category id as a JSON request. The success callback stores the course list, which the item click
 * listener reads by position. An empty list swaps the grid for the empty-state layout.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TasteCourseListAdapter;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseListRequest;
import com.syrerel.teenager.bean.ListCourseResponse;
import com.syrerel.teenager.bean.TsNtCourseInfoIndices;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 体验课列表界面
 */
public class TasteCourseListActivity extends BaseActivity {
    View iv_back;
    GridView lv_course_list;
    String title;
    TextView tv_title;

    private LinearLayout nothing;

    /**
     * Course list from the last successful reply; the grid adapter is built from it and click
     * positions index into it.
     */
    List<TsNtCourseInfoIndices> tsNtCourseInfoIndicesList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_course);
        Intent intent  = getIntent();
        // A missing category id defaults to 0 and is sent as the string "0".
        String cat_id = ""+intent.getIntExtra("JUMP_TO_COURSE_LIST",0);
        title = intent.getStringExtra("JUMP_TO_COURSE_LIST_TITLE");
        tv_title = (TextView)findViewById(R.id.tv_title);

        nothing= (LinearLayout) findViewById(R.id.ll_nothing);

        // With a title, the heading reads the title followed by "体验课"; without one it falls back
        // to "课程中心".
        if(title!=null){
            tv_title.setText(title+"体验课");
        }else {
            tv_title.setText("课程中心");
        }
        iv_back=findViewById(R.id.iv_back);
        lv_course_list= (GridView)findViewById(R.id.lv_course_list);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CourseListRequest request=new CourseListRequest(""+cat_id);
        getResponse(new Gson().toJson(request));
        // Clicks can only arrive after an adapter is set, which happens after the list is stored,
        // so each position matches an entry in it.
        lv_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传值的方法
                startIntentWeb(TasteCourseListActivity.this, TeachingDetailActivity.class, ""+tsNtCourseInfoIndicesList.get(position).getCou_id(), "");
            }
        });
    }

    public void getResponse(String requestJson) {
        String param = requestJson;
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/9/course/list";
            L.e(url);
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                    Log.i("testInfo", responseInfo.result);
                    // A TypeToken keeps the generic argument, so Gson builds a ListCourseResponse
                    // inside BaseResult instead of a plain map.
                    Type type = new TypeToken<BaseResult<ListCourseResponse>>() {
                    }.getType();
                    BaseResult<ListCourseResponse> r = new Gson().fromJson(responseInfo.result,
                            type);
                    // Only mark "0" is treated as success; any other mark, like a parse exception
                    // below, shows the generic server error toast.
                    if(r.getMark().equals("0")){
                        tsNtCourseInfoIndicesList=r.getObj().getCourse();
                        // The adapter is set only for a non-empty list; an empty one hides the
                        // grid and shows the empty-state layout.
                        if(tsNtCourseInfoIndicesList.size()>0){
                            lv_course_list.setAdapter(new TasteCourseListAdapter(TasteCourseListActivity.this,getLayoutInflater(),tsNtCourseInfoIndicesList));
                        }else {
                            lv_course_list.setVisibility(View.GONE);
                            nothing.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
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
