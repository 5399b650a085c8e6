/*
 * Shows one teacher's courses as a paged list that supports pull-to-refresh and load-more.
 * onCreate reads the teacher id, attaches the adapter and requests page 1. Pull-to-refresh resets
 * to page 1, and load-more advances the page. getResponseData posts a JSON body, then parses the
 * reply twice: once as TeacherInfo for the mark, page count and course count, and once as a raw
 * JSON array for the rows. The fields index and maxPage are shared by the refresh listener, the
 * load-more listener and both callbacks. A failed request steps index back so the same page can be
 * asked for again.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TeacherSubjectAdapter;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeacherInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 教师课程
 */
public class TeachersSubjectActivity extends BaseActivity {

    private CustomListView studycourseClvItem;
    private LinearLayout studycourseLlNothing;
    private TeacherSubjectAdapter teacherSubjectAdapter;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before sending,
     * refresh resets it, and a failure lowers it again.
     */
    private int index = 1;
    /**
     * Total pages from the last reply. Starting at 1 means no load-more listener exists until a
     * reply reports more pages.
     */
    private int maxPage = 1;
    /**
     * Teacher id sent in every request. It is joined with "", so a missing extra becomes the text
     * "null".
     */
    private String tea_id;
    private ImageView studycourseIvBack;
    private TextView studycourseTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studycourse_layout);
        MediaApplication.getInstance().addActivity(this);

        assignViews();

        tea_id = getIntent().getStringExtra("num");

        // The adapter is attached before the first request, so the success handler always has rows
        // to clear or append to.
        teacherSubjectAdapter = new TeacherSubjectAdapter(TeachersSubjectActivity.this);
        studycourseClvItem.setAdapter(teacherSubjectAdapter);

        //下啦刷新数据
        studycourseClvItem.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                // Resetting to page 1 makes the success handler replace the rows instead of
                // appending to them.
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

        studycourseIvBack = (ImageView) findViewById(R.id.studycourse_iv_back);
        studycourseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
        studycourseTvTitle.setText("TA的课程");

        studycourseClvItem = (CustomListView) findViewById(R.id.studycourse_clv_item);
        studycourseLlNothing = (LinearLayout) findViewById(R.id.studycourse_ll_nothing);


    }

    /**
     * data is the JSON from a TeachDetailSet. It becomes a UTF-8 POST body. If building the entity
     * throws, the outer catch ends the call without sending anything.
     */
    private void getResponseData(String data) {
        try {

            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(data, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");

            String uril = "http://api.example/app/3/teachers/listCourseInfo";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, uril, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取教师课程===>" + responseInfo.result);

                    try {
                        // TeacherInfo supplies the mark, the total page count and the course
                        // count. The rows themselves come from the array parsed on the next line.
                        TeacherInfo teacherInfo = new Gson().fromJson(responseInfo.result, TeacherInfo.class);
                        // The same courses, read as the adapter's rows.
                        JsonArray courses = new JsonParser().parse(responseInfo.result).getAsJsonObject().getAsJsonObject("obj").getAsJsonArray("course");
                        if (teacherInfo.getObj() != null) {

                            maxPage = teacherInfo.getObj().getTotalPage();

                            // With zero or one page, the load-more footer is hidden. For example,
                            // totalPage 1 gives maxPage 1.
                            if (maxPage < 2) {
                                studycourseClvItem.disshowLayout();
                            } else {
                                // Worked example with maxPage 3. Pages 1 and 2 each reinstall the
                                // listener and show the footer. When page 3 arrives, index equals
                                // maxPage, so the listener is removed.
                                if (index < maxPage) {
                                    studycourseClvItem
                                            .setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                                public void onLoadMore() {
                                                    index++;

                                                    // Guards against scrolling past the last page. The
                                                    // footer spinner is stopped and no request is sent.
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

                        // Only mark "0" updates the list. A null mark or obj throws, and the catch
                        // below turns that into a toast.
                        if (teacherInfo.getMark().equals("0")) {

                            // An empty or null course list on the first page swaps the list for the
                            // "nothing" layout; otherwise the list is shown.
                            if (index == 1 && (teacherInfo.getObj().getCourse() == null || teacherInfo.getObj().getCourse().size() <= 0)) {

                                studycourseLlNothing.setVisibility(View.VISIBLE);
                                studycourseClvItem.setVisibility(View.GONE);
                            } else {
                                studycourseLlNothing.setVisibility(View.GONE);
                                studycourseClvItem.setVisibility(View.VISIBLE);
                            }

                            // Page 1 replaces every row, whether it came from the first load or a
                            // refresh. Later pages append.
                            if (index == 1) {
                                teacherSubjectAdapter.removeAll();

                                // The loop count comes from the parsed course list, but each row
                                // is read from the raw array at the same index.
                                for (int i = 0; i < teacherInfo.getObj().getCourse().size(); i++) {
                                    teacherSubjectAdapter.addItme(new Gson().fromJson(courses.get(i), TeacherDetailResponse.Course.class));
                                }

                                teacherSubjectAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < teacherInfo.getObj().getCourse().size(); i++) {
                                    teacherSubjectAdapter.addItme(new Gson().fromJson(courses.get(i), TeacherDetailResponse.Course.class));
                                }
                                teacherSubjectAdapter.notifyDataSetChanged();
                            }


                        }
                    } catch (Exception e) {
                        // Any parse or null error ends up here as a server-error toast. The
                        // spinner calls below still run afterward.
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                    // Both spinners are stopped whichever gesture started the request, so neither
                    // is left spinning.
                    studycourseClvItem.onRefreshComplete();
                    studycourseClvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Stepping back makes the next load-more request the same page again. Page 1
                    // is never lowered below 1.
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

}
