/*
 * Lists all courses from a remote endpoint in a pull-to-refresh list that loads further pages when
 * pulled up. Setup runs in a fixed order: views, then adapter, then the first request for page 1.
 * GetDataCallBack parses each reply into AllCourseData and uses its total page count to choose
 * between the empty view, a hidden footer, or a registered load-more listener. It then fills the
 * adapter. index holds the page last requested and maxPage the count last reported; both are
 * shared by the listeners and the callback.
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
import com.syrerel.teenager.adapter.AllCourseAdapter;
import com.syrerel.teenager.bean.AllCourseData;
import com.syrerel.teenager.bean.AllCourseRequest;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class ActivityFindAllCourse extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private CustomListView mListView;
    private AllCourseAdapter mAdapter;
    /**
     * Page last requested, starting at 1. It goes back to 1 on refresh and up by one on each
     * load-more.
     */
    private int index = 1;
    private AllCourseData data;
    /**
     * Page total from the most recent reply; 0 before any reply.
     */
    private int maxPage = 0;
    private LinearLayout noContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_allcourse);
        initView();
        initData();
        // Must come after initData, because replies are written into mAdapter.
        initHttp();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (CustomListView) findViewById(R.id.listview);
        noContent = (LinearLayout) findViewById(R.id.ll_nothing);
        mTitle.setText("全部");
        mBack.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new AllCourseAdapter(ActivityFindAllCourse.this, 1);
        mListView.setAdapter(mAdapter);
    }

    private void initHttp() {
        // 必须第一次请求
        sendRequest(index);
        //下拉刷新
        mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 is what tells the callback to empty the adapter before
                // adding items.
                index = 1;
                sendRequest(index);
            }
        });
    }


    private void sendRequest(int page) {
        // Same request shape as the first page, with only the page number varying.
        AllCourseRequest request = new AllCourseRequest(page+"", "10", "0");
        String param = new Gson().toJson(request);
        String url = "http://api.lessons.example/v4.2/student/find/weike";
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

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取全部课程数据" + responseInfo.result);
            // A page requested before a refresh reset index no longer belongs to the list.
            if (page > index) {
                return;
            }
            try {
                data = new Gson().fromJson(responseInfo.result, AllCourseData.class);
                if (data.getMark() != null) {
                    // Example: totalPage 0 shows the empty view, 1 hides the footer, and 4 with
                    // index 2 keeps load-more active.
                    maxPage = data.getObj().getTotalPage();
                    if (maxPage == 0) {
                        mListView.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    } else if (maxPage < 2) {
                        mListView.disshowLayout();
                    } else {
                        // Once the reply for the final page arrives, index equals maxPage and
                        // loading more is switched off.
                        if (index < maxPage) {
                            //上拉加载
                            mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    index++;
                                    // Past the last page nothing is requested; only the spinner is
                                    // stopped.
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
                // A mark other than "0" is treated as no content: the list is hidden behind the
                // empty view.
                if (data.getMark().equals("0")) {
                    // A page-1 reply, whether first load or refresh, discards the old items.
                    if (page == 1) {
                        mAdapter.removeAll();
                    }
                    for (int i = 0; i < data.getObj().getData().size(); i++) {
                        mAdapter.addItme(data.getObj().getData().get(i));
                    }
                    // The list redraws once, after the whole page has been added.
                    mAdapter.notifyDataSetChanged();
                } else {
                    noContent.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                // Both the refresh and load-more states are cleared, since either could have
                // triggered this reply.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            } catch (Exception e) {
                // Any failure while parsing or filling is printed, and the indicators are
                // cleared.
                e.printStackTrace();
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取全部课程数据失败" + msg);
            if (page > index) {
                return;
            }
            if (index > 1) {
                index--;
            }
            mListView.onRefreshComplete();
            mListView.onLoadMoreComplete();
        }
    }
}
