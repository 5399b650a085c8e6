/*
 * Shows a paged list of courses from a remote list endpoint, with pull-to-refresh and pull-up
 * loading. onCreate binds the views, attaches the adapter and sends the first page request. Every
 * response lands in GetDataCallBack. The callback reads the total page count and decides whether
 * the list, the load-more footer or the empty view is shown. It then appends that page's items to
 * the adapter. The fields index and maxPage are shared by sendRequest and the two listeners; each
 * callback keeps the page it asked for and drops one that a refresh has overtaken.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.AllWecourseAdapter;
import com.syrerel.teenager.bean.AllCourseRequest;
import com.syrerel.teenager.bean.WecourseChoiceData;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class ActivityAllWeCourse extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private CustomListView mListView;
    private AllWecourseAdapter mAdapter;
    /**
     * Current page, counted from 1. Refresh resets it to 1 and load-more increments it before
     * requesting.
     */
    private int index = 1;
    private WecourseChoiceData data;
    /**
     * Total page count from the last parsed response; it stays 0 until one arrives.
     */
    private int maxPage = 0;
    private LinearLayout noContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwecourse);
        initView();
        // The adapter must be attached before initHttp runs, because the callback appends straight
        // into mAdapter.
        initData();
        initHttp();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (CustomListView) findViewById(R.id.listview_allwecourse);
        noContent = (LinearLayout) findViewById(R.id.ll_nothing);
        mTitle.setText("微课精选");
        mBack.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new AllWecourseAdapter(ActivityAllWeCourse.this, 1);
        mListView.setAdapter(mAdapter);
    }

    private void initHttp() {
        // 必须第一次请求
        sendRequest(index);
        //下拉刷新
        mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback clear the adapter before adding the fresh
                // first page, so refreshed items are not appended after the old ones.
                index = 1;
                sendRequest(index);
            }
        });
    }


    private void sendRequest(int page) {
        // The page number is sent as a string, and the request object is turned into JSON before
        // being handed to Http.
        AllCourseRequest request = new AllCourseRequest(page+"", "10", "0");
        String param = new Gson().toJson(request);
        String url = "http://api.lessons.example/v4.2/student/boutique/list";
        Http.getResponseData(url,param, new GetDataCallBack(page));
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
        private final int page;

        GetDataCallBack(int page) {
            this.page = page;
        }

        private void resetAfterError() {
            if (page == index && page > 1) {
                index--;
            }
            mListView.onRefreshComplete();
            mListView.onLoadMoreComplete();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取全部课程数据" + responseInfo.result);
            // A page requested before a refresh reset index no longer belongs to the list.
            if (page > index) {
                return;
            }
            try {
                data = new Gson().fromJson(responseInfo.result, WecourseChoiceData.class);
                if (data.getMark() != null) {
                    // Example with maxPage 3: the page 1 response registers the load-more
                    // listener, and pulls request pages 2 and 3. The page 3 response then finds
                    // index equal to maxPage and removes the listener.
                    maxPage = data.getObj().getTotalPage();
                    if (maxPage == 0) {
                        mListView.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    } else if (maxPage < 2) {
                        mListView.disshowLayout();
                    } else {
                        if (index < maxPage) {
                            //上拉加载
                            mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    index++;
                                    // If a pull comes after the last page, index still advances
                                    // but only the loading indicator is reset.
                                    if (index <= maxPage) {
                                        sendRequest(index);
                                    } else {
                                        mListView.onLoadMoreComplete();
                                    }
                                }
                            });
                            mListView.showLayout();
                        } else {
                            mListView.removeOnLoadListener();
                        }
                    }
                }
                // Items are added only under mark "0"; any other mark hides the list and shows the
                // empty view instead.
                if (data.getMark().equals("0")) {
                    // The first page replaces the contents, and later pages append to them.
                    if (page == 1) {
                        mAdapter.removeAll();
                    }
                    for (int i = 0; i < data.getObj().getData().size(); i++) {
                        mAdapter.addItme(data.getObj().getData().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mListView.setVisibility(View.GONE);
                    noContent.setVisibility(View.VISIBLE);
                }
                // Both indicators are reset because this one callback serves both refresh and
                // load-more requests.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            } catch (Exception e) {
                // Parse errors and missing fields are printed, the list is left in its current
                // state and the indicators are reset.
                e.printStackTrace();
                resetAfterError();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取全部课程数据失败" + msg);
            if (page > index) {
                return;
            }
            resetAfterError();
        }
    }
}
