/*
 * Loads one list of picks with a single request that has no body, then shows it in a grid or shows
 * the empty view. onCreate binds the views and sends the request. The callback parses the reply
 * into data and, when items exist, hands that list to the adapter through initData.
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
import com.syrerel.teenager.adapter.TodayChoiceAdapter;
import com.syrerel.teenager.bean.TodayChoiceData;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class ActivityTodayChoice extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    /**
     * Named as a list, but it is bound to a GridView.
     */
    private GridView mListView;
    private TodayChoiceData data;
    private LinearLayout noContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todaychoice);
        initView();
        String url = "http://api.lessons.example/v4.2/student/find/today-boutique/all";
        // This Http overload sends no parameter string, only the URL and the callback.
        Http.getResponseData(url,new DataCallBack());
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (GridView) findViewById(R.id.listview);
        noContent = (LinearLayout) findViewById(R.id.ll_nothing);
        mTitle.setText("今日精选");
        mBack.setOnClickListener(this);
    }

    private void initData() {
        // data.getObj() is the item list itself, passed straight to the adapter. It is called only
        // after onSuccess has set data.
        mListView.setAdapter(new TodayChoiceAdapter(ActivityTodayChoice.this,1, data.getObj()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    private class DataCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                L.e("查看今日精选" + responseInfo.result);
                 data = new Gson().fromJson(responseInfo.result,TodayChoiceData.class);
                // A mark other than "0" changes nothing on screen.
                if (data.getMark().equals("0")){
                    // An empty list swaps the grid for the empty view; otherwise the empty view is
                    // hidden and the grid filled.
                    if (data.getObj().size()>0){
                        noContent.setVisibility(View.GONE);
                        initData();
                    } else {
                        noContent.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Failures while parsing are printed only, and the screen stays as it was.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("查看今日精选" + msg);
        }
    }

}
