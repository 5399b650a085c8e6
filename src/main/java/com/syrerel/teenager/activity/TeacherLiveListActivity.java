/*
 * Shows a teacher's past live sessions in a pull-to-refresh, load-more list and lets the user
 * collect the teacher. onCreate reads the teacher id from the intent, wires up the adapter and
 * requests page 1. The refresh and load-more listeners call getResponseData again with the page
 * number held in index. Each response sets maxPage, decides whether the load-more footer stays,
 * and then either replaces the adapter's items (page 1) or appends to them. The adapter calls back
 * into onCollecting, and when the server accepts that request, index goes back to 1 and the list
 * reloads.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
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
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class TeacherLiveListActivity extends BaseActivity implements CollectingTeacher {

    private CustomListView studycourseClvItem;
    private TextView studycourseTvTitle;
    private ImageView studycourseIvBack;
    private LiveListAdapter liveListAdapter;
    /**
     * Teacher id taken from the "num" intent extra and sent with every page request.
     */
    private String tea_id;
    /**
     * 1-based page number of the current request; refresh, load-more, the collect callback and
     * failed loads all change it.
     */
    private int index = 1;
    /**
     * Total page count from the last successful response; it stays 1 until a response arrives.
     */
    private int maxPage = 1;
    private LinearLayout studycourseLlNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_livelist);
        MediaApplication.getInstance().addActivity(this);
        assignViews();

        tea_id = getIntent().getStringExtra("num");
        // The activity is passed in as the CollectingTeacher listener so the adapter can reach
        // onCollecting.
        liveListAdapter = new LiveListAdapter(TeacherLiveListActivity.this, this);
        studycourseClvItem.setAdapter(liveListAdapter);
        studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1, so the success handler clears the adapter
                // instead of appending.
                index = 1;
                getResponseData(new Gson().toJson(new LiveListRequest("" + tea_id, "" + index)));
            }
        });
        getResponseData(new Gson().toJson(new LiveListRequest("" + tea_id, "" + index)));

        studycourseClvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only does something when no token is stored: it opens the login screen.
                // With a token, nothing happens here.
                if (SpDataUtils.readToken().equals("")) {
                    Intent intent = new Intent(TeacherLiveListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCollecting(String teacherId) {

        // Passes the id straight to the collect request; the list reloads only if the server
        // accepts it.
        getResponseUpdateCollection(teacherId);
    }

    private void assignViews() {
        studycourseIvBack = (ImageView) findViewById(R.id.iv_back);
        studycourseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
        studycourseClvItem = (CustomListView) findViewById(R.id.studycourse_clv_item);
        studycourseLlNothing = (LinearLayout) findViewById(R.id.studycourse_ll_nothing);

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before leaving so that a caller waiting for a result gets it on every
        // back press, including taps on the toolbar arrow, which route here.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * 分页获取教师直播列表
     */
    private void getResponseData(String Json) {
        try {

            RequestParams params = new RequestParams();
            // The JSON body is encoded as UTF-8, matching the declared content type.
            StringEntity stringEntity = new StringEntity(Json, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/9/live/his/teacher/list";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取教师直播列表===>" + responseInfo.result);
                    try {
                        MyTeacherLiveResponse bean = new Gson().fromJson(responseInfo.result, MyTeacherLiveResponse.class);
                        if (bean.getObj() != null) {
                            maxPage = bean.getObj().getTotalPage();

                            // Footer rule, traced for totalPage 3: the page 1 and page 2 responses
                            // each install a load-more listener that increments index, and the
                            // page 3 response reaches the else branch and removes it. With a total
                            // below 2 the footer is hidden outright.
                            if (maxPage < 2) {
                                studycourseClvItem.disshowLayout();

                            } else if (index < maxPage) {
                                studycourseClvItem.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        index++;
                                        // Covers a load that fires after the last page: index goes
                                        // past maxPage and the footer is simply closed without a
                                        // request.
                                        if (index <= maxPage) {
                                            getResponseData(new Gson().toJson(new LiveListRequest("" + tea_id, "" + index)));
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

                        if (bean.getMark().equals("0")) {
                            // An empty or null list swaps the list view out for the placeholder
                            // layout.
                            if (bean.getObj().getLivies() == null || bean.getObj().getLivies().size() <= 0) {
                                studycourseLlNothing.setVisibility(View.VISIBLE);
                                studycourseClvItem.setVisibility(View.GONE);

                            }
                            // Page 1 (first load, refresh, or reload after collecting) replaces
                            // all items; any later page is appended to what is already shown.
                            if (index == 1) {
                                liveListAdapter.removeAll();
                                for (int i = 0; i < bean.getObj().getLivies().size(); i++) {
                                    liveListAdapter.addItem(bean.getObj().getLivies().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < bean.getObj().getLivies().size(); i++) {
                                    liveListAdapter.addItem(bean.getObj().getLivies().get(i));
                                }
                                liveListAdapter.notifyDataSetChanged();
                            }

                        }

                    } catch (Exception e) {
                        // Parse or null errors end up here, so the completion calls below still
                        // run and the list leaves its loading state.
                        e.printStackTrace();
                    }

                    studycourseClvItem.onRefreshComplete();
                    studycourseClvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Undoes the load-more increment so the next load asks for the same page
                    // again; a failed page 3, for example, leaves index at 2. Page 1 never drops
                    // below 1.
                    if (index > 1) {
                        index--;
                    }
                    studycourseClvItem.onLoadMoreComplete();
                    studycourseClvItem.onRefreshComplete();
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 收藏教师
     */
    private void getResponseUpdateCollection(String teaId) {
        try {
            RequestParams params = new RequestParams();
            // The body is the teacher id string exactly as given, not wrapped in JSON.
            StringEntity stringEntity = new StringEntity(teaId, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/3/token/collection/collect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("关注老师" + responseInfo.result);
                    try {
                        ResponseInfos bean = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        // Mark "0" reloads from page 1 so the list shows the change, marks "100"
                        // and "101" open the login screen, and any other mark shows the server's
                        // tip.
                        if (bean.getMark().equals("0")) {

                            index = 1;

                            getResponseData(new Gson().toJson(new LiveListRequest("" + tea_id, "" + index)));
                        } else if (bean.getMark().equals("100") || bean.getMark().equals("101")) {
                            startIntent(TeacherLiveListActivity.this, LoginActivity.class);
                        } else {
                            ToastUtil.showToast("" + bean.getTip());
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed is reported to the user the same way as
                        // a server failure.
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }

            });
        } catch (Exception e) {
        }

    }
}
