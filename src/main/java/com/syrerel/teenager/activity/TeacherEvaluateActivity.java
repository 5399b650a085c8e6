/*
 * Shows a teacher's comments page by page in a pull-to-refresh list that can also load more.
 * onCreate takes the teacher id from the "num" extra, wires the adapter and refresh listener, and
 * requests page 1. getResponseData posts a JSON body built from TeachDetailSet, and its callback
 * reads CommentAndPageResponse. The callback updates maxPage, adds or removes the load-more
 * listener, fills the adapter and then stops the list's spinners. The fields index and maxPage are
 * shared by the refresh listener, the load-more listener and the callback, so each request's page
 * number is whatever index holds when it is sent.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.CommentAdapter;
import com.syrerel.teenager.bean.CommentAndPageResponse;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class TeacherEvaluateActivity extends BaseActivity {

    private ImageView studycourseIvBack;
    private TextView studycourseTvTitle;
    private CustomListView studycourseClvItem;
    /**
     * 没有数据的布局
     */
    private LinearLayout studycourseLlNothing;
    private CommentAdapter liveListAdapter;
    /**
     * index is the 1-based page being requested and maxPage is the server's total page count. Both
     * start at 1, so the first request asks for page 1.
     */
    private int index = 1, maxPage = 1;
    private String tea_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_evaluate);
        MediaApplication.getInstance().addActivity(this);
        assignViews();
        // If the extra is missing, tea_id is null, and the "" + tea_id concatenation below sends
        // the text "null" as the id.
        tea_id = getIntent().getStringExtra("num");
        liveListAdapter = new CommentAdapter(this);
        studycourseClvItem.setAdapter(liveListAdapter);
        studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback clear the adapter before adding rows, so
                // a refresh replaces the list instead of appending to it.
                index = 1;
                getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
            }
        });
        getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
        studycourseClvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void assignViews() {
        studycourseIvBack = (ImageView) findViewById(R.id.iv_back);
        studycourseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
        studycourseClvItem = (CustomListView) findViewById(R.id.studycourse_clv_item);
        studycourseLlNothing = (LinearLayout) findViewById(R.id.studycourse_ll_nothing);
    }


    /**
     * 获取教师评论信息
     */
    private void getResponseData(String json) {
        try {
            final int page = index;
            final String uri = "http://app.example/app/8/teacher/detail/comment";
            RequestParams params = new RequestParams();
            // The body is encoded as UTF-8 to match the charset declared in the content type on
            // the next line.
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, uri, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取教师直播列表===>" + responseInfo.result);
                    if (page > 1 && page != index) {
                        studycourseClvItem.onLoadMoreComplete();
                        return;
                    }
                    try {
                        // The whole parse and update runs inside try. If the result is null or a
                        // field is missing, the exception is caught and the spinners below are
                        // still stopped.
                        CommentAndPageResponse catalogResponse = new Gson().fromJson(responseInfo.result, CommentAndPageResponse.class);
                        if (catalogResponse.getObj() != null) {
                            maxPage = catalogResponse.getObj().getTotalPage();
                            // Example: with totalPage 1 the load-more footer is hidden. With 3 and
                            // index 1 the listener is installed. Once index reaches 3, the
                            // listener is removed.
                            if (maxPage < 2) {
                                studycourseClvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    studycourseClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // index is incremented before the request, so after
                                            // page 1 the next scroll asks for page 2.
                                            index = index + 1;
                                            // If index has already passed maxPage, no request is
                                            // made and only the loading footer is closed.
                                            if (index <= maxPage) {
                                                getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
                                            } else {
                                                studycourseClvItem.onLoadMoreComplete();
                                            }
                                        }
                                    });
                                    studycourseClvItem.showLayout();
                                } else {
                                    studycourseClvItem.removeOnLoadListener();
                                }
                            }
                        }
                        // A mark of "0" is treated as success. Any other mark shows the empty
                        // layout.
                        if (catalogResponse.getMark().equals("0")) {
                            // A null or empty comment list switches to the empty layout and hides
                            // the list.
                            if (catalogResponse.getObj().getComments() != null && catalogResponse.getObj().getComments().size() > 0) {
                            } else {
                                studycourseLlNothing.setVisibility(View.VISIBLE);
                                studycourseClvItem.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the adapter's contents and later pages append,
                            // keeping earlier rows in order.
                            if (page == 1) {
                                liveListAdapter.removeAll();
                                for (int i = 0; i < catalogResponse.getObj().getComments().size(); i++) {
                                    liveListAdapter.addItme(catalogResponse.getObj().getComments().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < catalogResponse.getObj().getComments().size(); i++) {
                                    liveListAdapter.addItme(catalogResponse.getObj().getComments().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            studycourseLlNothing.setVisibility(View.VISIBLE);
                            studycourseClvItem.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (liveListAdapter.getCount() == 0) {
                            studycourseLlNothing.setVisibility(View.VISIBLE);
                            studycourseClvItem.setVisibility(View.GONE);
                        }
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                    // Both completion calls run after every response, whether it parsed or not, so
                    // neither the refresh header nor the load-more footer stays stuck.
                    studycourseClvItem.onRefreshComplete();
                    studycourseClvItem.onLoadMoreComplete();

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On a network failure both indicators are stopped and a server-error toast is
                    // shown. The adapter's contents are not changed.
                    studycourseClvItem.onLoadMoreComplete();
                    studycourseClvItem.onRefreshComplete();
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                    if (page > 1 && page == index) {
                        index = page - 1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
