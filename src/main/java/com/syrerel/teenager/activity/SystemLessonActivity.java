/*
 * Lists courses for the index passed in the "position" extra from a paged endpoint, with
 * pull-to-refresh and load-more. onCreate reads the "position" and "title" extras, attaches an
 * AllCourseAdapter, asks for page 1 and then registers the refresh listener. Each request sends
 * the page number, a page size of "10" and the position as JSON through Http.getResponseData.
 * GetDataCallBack then updates paging, replaces or appends rows and ends the indicators. index and
 * maxPage are shared by the listeners and the callback.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class SystemLessonActivity extends AppCompatActivity implements View.OnClickListener {
    private CustomListView mListView;
    private AllCourseAdapter allCourseAdapter;
    /**
     * Starts at 2 until the first response with a mark replaces it with the server's total page
     * count.
     */
    private int maxPage = 2;
    /**
     * 1-based page of the latest request; refresh resets it, load-more raises it, and a failure
     * steps it back.
     */
    private int index = 1;
    private Context context;
    private AllCourseData data;
    /**
     * The int "position" extra, 0 when absent, kept as a string for the request, e.g. 3 becomes
     * "3".
     */
    private String positon;
    private LinearLayout nothing;
    private String title;
    private ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_lesson);
        context = this;
        Intent intent = getIntent();

        positon = intent.getIntExtra("position", 0) + "";
        title = intent.getStringExtra("title");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        nothing = (LinearLayout) findViewById(R.id.ll_nothing);
        if (title != null) {
            tv_title.setText(title);
        } else {
            // Fallback title when the "title" extra is missing.
            tv_title.setText("课程中心");
        }
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mListView = (CustomListView) findViewById(R.id.lv_allcourse);
        setData();
        sendRequest(index);
        initHttp();
    }

    private void initHttp() {
        mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                sendRequest(index);

            }
        });
    }

    private void setData() {
        allCourseAdapter = new AllCourseAdapter(context, 1);
        mListView.setAdapter(allCourseAdapter);
    }

    private void sendRequest(int i) {
        // Example: page 2 with position "3" builds AllCourseRequest("2", "10", "3") and sends it
        // as JSON.
        AllCourseRequest allCourseRequest = new AllCourseRequest("" + i, "10", positon);
        String json = new Gson().toJson(allCourseRequest);
        String apiName="http://lesson-catalog.example/v4.2/student/find/weike";
        Http.getResponseData(apiName,json, new GetDataCallBack());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * 获取数据的回调
     */
    private class GetDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取全部课程数据" + responseInfo.result);

            try {
                data = new Gson().fromJson(responseInfo.result, AllCourseData.class);
                // Paging is read only when a mark is present; a null mark skips it and then fails
                // the equals check below, landing in the catch.
                if (data.getMark() != null) {

                    maxPage = data.getObj().getTotalPage();
                    // The empty view appears for an empty first page only; an empty later page
                    // keeps the rows already shown.
                    if (data.getObj().getData().size() == 0 && index == 1) {
                        nothing.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        //是否有下一页
                        if (maxPage < 2) {
                            // With a single page the load-more footer is hidden.
                            mListView.disshowLayout();  //如果只有一页,隐藏点击加载更多数据显示
                        } else {  //当且只有下一页的时候才设置
                            // Example with 3 pages: the listener is set after pages 1 and 2, and
                            // the response for page 3 removes it.
                            if (index < maxPage) {
                                //加载更多数据按钮的显示隐藏
                                mListView.setOnLoadListener(
                                        new CustomListView.OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore() {
                                                index++;
                                                // A load-more fired after the last page still raises
                                                // index, but only ends the footer.
                                                if (index <= maxPage) {
                                                    sendRequest(index);
                                                } else {
                                                    mListView.onLoadMoreComplete();
                                                }
                                            }
                                        });

                                mListView.showLayout();//显示加载更多数据
                            } else {
                                mListView.removeOnLoadListener();//已是最后一页,不加载更多....
                            }
                        }
                    }
                }
                if (data.getMark().equals("0")) {

                    //是否应该将原来的数据给移除掉
                    if (index == 1) {
                        // Page 1, from the first load or a refresh, drops the old rows; later
                        // pages are appended.
                        allCourseAdapter.removeAll();
                    }
                    for (int i = 0; i < data.getObj().getData().size(); i++) {
                        allCourseAdapter.addItme(data.getObj().getData().get(i));
                    }

                    // One redraw after all rows of the page are added.
                    allCourseAdapter.notifyDataSetChanged();
                } else {

                    // Any mark other than "0" shows the empty view and hides the list, only when
                    // no rows are loaded yet.
                    if (allCourseAdapter.getCount() == 0) {
                        nothing.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                }

            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                // These calls run even after a parse error, so the refresh or load-more
                // indicator is always ended.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }
        }


        @Override
        public void onFailure(HttpException error, String msg) {

            // A failure is logged, the page index is restored and the indicators are ended.
            L.e("获取全部课程数据失败" + msg);
            // Page 1 is never stepped below 1, so a failed refresh keeps index at 1.
            if (index > 1) {
                index--;
            }
            mListView.onRefreshComplete();
            mListView.onLoadMoreComplete();

        }
    }
}
