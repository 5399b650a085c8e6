/*
 * Shows a paged, pull-to-refresh list of live courses for the category passed in the "num" extra,
 * and lets list items follow a teacher. index holds the page last requested and maxPage the total
 * page count from the last reply. The refresh and load-more listeners, getResponseData and its
 * reply handlers all read and change these two fields. A reply for page 1 replaces the adapter
 * contents and later pages are appended, while a successful follow request reloads from page 1.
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
import com.syrerel.teenager.adapter.LiveListAdapter;
import com.syrerel.teenager.bean.LiveListRequest;
import com.syrerel.teenager.bean.MyTeacherLiveResponse;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.CollectingTeacher;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class LiveSortActivity extends BaseActivity implements CollectingTeacher {
    private CustomListView studycourseClvItem;
    private TextView studycourseTvTitle;
    private LinearLayout studycourseLlNothing;
    private LiveListAdapter liveListAdapter;
    private TextView tv_title;
    private String title;
    private String dict_id;//直播列表 参数
    /**
     * Page sent with the next list request: starts at 1, reset by refresh or a follow, raised by
     * load-more, and lowered again when that page fails.
     */
    private int index = 1;
    /**
     * Total page count from the last reply that had an obj; decides whether load-more is offered.
     */
    private int maxPage = 1;
    private TextView mTitle;
    private ImageView studycourseIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_livelist);
        MediaApplication.getInstance().addActivity(this);
        assignViews();
        dict_id = getIntent().getStringExtra("num");
        title = getIntent().getStringExtra("title");
        if (title != null) {
            tv_title.setText(title);
        }
        liveListAdapter = new LiveListAdapter(this, this);
        studycourseClvItem.setAdapter(liveListAdapter);
        // Pull-to-refresh starts again at page 1; replies for higher pages still in flight are
        // then dropped in getResponseData.
        studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                // "" + dict_id turns a missing "num" extra into the text "null".
                getResponseData(new Gson().toJson(new LiveListRequest("" + dict_id, "" + index)));

            }
        });
        //首次获得数据
        getResponseData(new Gson().toJson(new LiveListRequest("" + dict_id, "" + index)));
        studycourseClvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void assignViews() {
        studycourseIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // studycourseTvTitle and tv_title come from the same view id, so the intent title set in
        // onCreate goes to that view while this header keeps its fixed text.
        mTitle.setText("ta的直播");
        studycourseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
        studycourseClvItem = (CustomListView) findViewById(R.id.studycourse_clv_item);
        studycourseLlNothing = (LinearLayout) findViewById(R.id.studycourse_ll_nothing);
        tv_title = (TextView) findViewById(R.id.studycourse_tv_title);
    }

    @Override
    public void onCollecting(String param) {
        getResponseUpdateCollection(param);
    }

    //获得直播列表内容
    private void getResponseData(String param) {
        // Captures the page this request asks for, because index may change before the reply
        // arrives.
        final int page = index;
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.service.example/app/9/live/his/category";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new
                    RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取教师直播列表===>" + responseInfo.result);
                    // A page asked for before a refresh no longer belongs to the list.
                    if (page > index) {
                        return;
                    }
                    try {
                        MyTeacherLiveResponse b = new Gson().fromJson(responseInfo.result,
                                MyTeacherLiveResponse.class);
                        if(b.getObj() != null){
                            //总页数
                            maxPage = b.getObj().getTotalPage();
                            // A single page hides the load-more footer. Otherwise the listener
                            // stays only while index < maxPage. With maxPage 3, it is set after
                            // page 1, load-more moves index to 2 and fetches page 2, and once page
                            // 3 arrives index equals maxPage and the listener is removed.
                            if (maxPage < 2) {
                                studycourseClvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    studycourseClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            index++;
                                            // A load-more that fires after index has passed
                                            // maxPage only stops the spinner; index stays raised.
                                            if (index <= maxPage) {
                                                getResponseData(new Gson().toJson
                                                        (new LiveListRequest("" + dict_id, "" + index)));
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
                        if (b.getMark().equals("0")) {
                            // An empty or missing course list hides the list view and shows the
                            // empty layout.
                            if (b.getObj().getLivies() == null || b.getObj().getLivies().size() <= 0) {
                                studycourseLlNothing.setVisibility(View.VISIBLE);
                                studycourseClvItem.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the adapter contents; later pages append to them.
                            if (page == 1) {
                                liveListAdapter.removeAll();
                                for (int i = 0; i < b.getObj().getLivies().size(); i++) {
                                    liveListAdapter.addItem(b.getObj().getLivies().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < b.getObj().getLivies().size(); i++) {
                                    liveListAdapter.addItem(b.getObj().getLivies().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both indicators are stopped after every reply, because the same handler
                    // serves refresh, the first load and load-more.
                    studycourseClvItem.onRefreshComplete();
                    studycourseClvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    studycourseClvItem.onLoadMoreComplete();
                    studycourseClvItem.onRefreshComplete();
                    L.e("onFailure===>" + msg.toString());
                    // Rolls back a failed load-more so the next try asks for the same page: if
                    // page 3 fails with index still 3, index drops to 2 and the next load-more
                    // raises it back to 3. A failure on page 1 leaves index at 1.
                    if (page > 1 && index == page) {
                        index = page - 1;
                    }
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    //关注老师
    private void getResponseUpdateCollection(String param) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.service.example/app/3/token/collection/collect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new
                    RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("关注老师" + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos
                                .class);
                        if (r.getMark().equals("0")) {
                            // A successful follow fetches the list again from page 1.
                            index = 1;
                            getResponseData(new Gson().toJson(new LiveListRequest("" + dict_id, "" + index)));
                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            // Marks "100" and "101" open the login screen, and this screen stays
                            // in place below it.
                            startIntent(LiveSortActivity.this, LoginActivity.class);
                        } else {
                            ToastUtil.showToast("" + r.getTip());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }
}
