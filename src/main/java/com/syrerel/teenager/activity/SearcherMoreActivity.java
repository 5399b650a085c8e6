/*
 * Shows a full search result list for either teachers or courses, chosen by the integer TYPE extra
 * (1 teacher, 2 course). The list starts from the KEYWORD extra and re-runs whenever the user
 * submits new text from the keyboard. doSearch resets paging state, clears the matching adapter
 * and posts a JSON page-one request. SearchTeacher or SearchCourse then parse the reply in their
 * callback, append rows to the adapter and attach it to the list, while the shared searchSeq
 * counter lets each callback discard replies from a search that has since been replaced. Tapping a
 * row opens a teacher page, or a course page chosen by the row's course type.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.SearchCourseAdapter;
import com.syrerel.teenager.adapter.SearchTeacherAdapter;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.SearchResponse;
import com.syrerel.teenager.bean.TeacherListResponse;
import com.syrerel.teenager.bean.TeacherSearchRequest;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class SearcherMoreActivity extends BaseActivity {
    EditText et_search;
    ImageView iv_back;
    TextView tv_name;
    CustomListView lv_search;
    /**
     * Count of result pages loaded for the current search; doSearch resets it to 0, so the page
     * sent is mainIndex + 1 (page "1"), and each accepted reply adds one.
     */
    int mainIndex = 0;
    /**
     * 1 selects teacher search and 2 course search; for any other value no adapter is created, and
     * neither searching nor item taps do anything.
     */
    int type;
    /**
     * Total page count from the latest accepted reply; teacher replies supply it as totalPage,
     * course replies as cou_totalPage.
     */
    int totalPage = 0;
    SearchTeacherAdapter teacherAdapter;
    SearchCourseAdapter courseAdapter;
    String keyword;
    /**
     * Bumped on every doSearch; each request captures its value, so a reply is used only if no
     * newer search has started. Example: searching "a" (seq 1) then "b" (seq 2) makes the late
     * reply for "a" see 1 != 2 and return before touching the adapter that "b" already cleared.
     */
    int searchSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_more);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("KEYWORD");
        type = intent.getIntExtra("TYPE", 0);
        initView();
        // Runs once at startup with the intent keyword, which is null when the extra is absent;
        // initView must run first because doSearch needs the adapter it creates.
        doSearch(keyword);
    }

    void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        lv_search = (CustomListView) findViewById(R.id.lv_search);
        // Prefills the box so the user can edit the keyword that opened this screen.
        if (keyword != null)
            et_search.setText(keyword);
        if (type == 1) {
            tv_name.setText("搜索老师");
            et_search.setHint(" 输入老师名字");
            teacherAdapter = new SearchTeacherAdapter(this);
        } else if (type == 2) {
            tv_name.setText("搜索课程");
            et_search.setHint(" 输入课程名称");
            courseAdapter = new SearchCourseAdapter(this);
        }
        et_search.setCompoundDrawablePadding(6);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH comes from the soft keyboard's search key; IME_NULL is what an
                // Enter key press reports, so both start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //判断输入法状态,关闭输入法。
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Blank or whitespace-only input is ignored, yet the event is still consumed
                    // below; the untrimmed text is what gets searched.
                    if (!v.getText().toString().trim().equals("")) {
                        doSearch(v.getText().toString());
                        et_search.setSelection(v.getSelectionEnd());
                    }
                    return true;
                }
                return false;
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are cast by type because the list holds teacher items for type 1 and course
                // items for type 2; the teacher id is passed on as a string.
                if (type == 1) {
                    startIntentWeb(SearcherMoreActivity.this, TeacherInfoActivity.class,
                            "" + ((MainResponse.Teachers) parent.getItemAtPosition(position)).getTea_id(), "");
                } else if (type == 2) {
                    // Only the course types "weike" and "course" open a screen; any other value
                    // leaves the tap with no effect.
                    switch (((SearchResponse.Courses) parent.getItemAtPosition(position)).getCourse_type())
                    {
                        //微课
                        case "weike":
                            // Rows of type "weike" go to WeCourseActivity with the row's ref_id
                            // under the "id" extra, while "course" rows use startIntentWeb the way
                            // teacher rows do.
                            Intent weIntent = new Intent(SearcherMoreActivity.this, WeCourseActivity.class);
                            weIntent.putExtra("id",((SearchResponse.Courses) parent.getItemAtPosition(position)).getRef_id());
                            startActivity(weIntent);
                            break;
                        //课程
                        case "course":
                            startIntentWeb(SearcherMoreActivity.this, TeachingDetailActivity.class,
                                    "" + ((SearchResponse.Courses) parent.getItemAtPosition(position)).getRef_id(), "");
                            break;
                    }
                }
            }
        });

        lv_search.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void doSearch(String keyword) {
        // A new search always restarts at page one and drops old rows before the request goes out,
        // so results for two keywords never mix.
        mainIndex = 0;
        searchSeq++;
        if (type == 1) {
            teacherAdapter.removeAll();
            // The request carries the page as a string ("1" here), the keyword, and a fixed third
            // value "0".
            SearchTeacher(new Gson().toJson(new TeacherSearchRequest("" + (mainIndex + 1), keyword, "0")));
        } else if (type == 2) {
            courseAdapter.removeAll();
            CurrencyRequest currencyRequest = new CurrencyRequest();
            currencyRequest.setObj(keyword);
            currencyRequest.setCurrentPage("" + (mainIndex + 1));
            SearchCourse(new Gson().toJson(currencyRequest));
        }
    }

    public void SearchTeacher(String param) {
        try {
            RequestParams params = new RequestParams();
            // The JSON goes out as a UTF-8 POST body; StringEntity can throw for an unsupported
            // charset, which lands in the catch below so nothing is sent.
            params.setBodyEntity(new StringEntity(param, HTTP.UTF_8));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/8/teacher/search/list";
            final int seq = searchSeq;
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.i(TAG + responseInfo.result);
                            // Drops replies whose search has been superseded, as described for
                            // searchSeq.
                            if (seq != searchSeq) return;
                            Type type = new TypeToken<TeacherListResponse>() {
                            }.getType();
                            TeacherListResponse t = new Gson().fromJson(responseInfo.result, type);
                            // Only a mark of "0" is treated as success; any other mark leaves the
                            // rows and mainIndex unchanged.
                            if (t.getMark().equals("0")) {
                                List<MainResponse.Teachers> list = t.getObj().getTeachers();
                                totalPage = t.getObj().getTotalPage();
                                if (list != null) {
                                    if (list.size() > 0) {
                                        for (MainResponse.Teachers teachers : list) {
                                            teacherAdapter.addItem(teachers);
                                        }
                                        teacherAdapter.notifyDataSetChanged();
                                        // The adapter is attached only once rows exist and is
                                        // reattached after each batch; an empty page leaves the
                                        // list as it was but still advances mainIndex.
                                        lv_search.setAdapter(teacherAdapter);
                                    }
                                }
                                mainIndex++;
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchCourse(String param) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, HTTP.UTF_8));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/13/search";
            final int seq = searchSeq;
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.i(TAG + responseInfo.result);
                            // Same stale-reply guard as the teacher search.
                            if (seq != searchSeq) return;
                            Type type = new TypeToken<BaseResult<SearchResponse>>() {
                            }.getType();
                            BaseResult<SearchResponse> t = new Gson().fromJson(responseInfo.result, type);
                            // There is no mark check on this path: a reply is accepted whenever it
                            // parses to a non-null obj, and a null body or obj returns without
                            // advancing mainIndex.
                            if (t == null || t.getObj() == null) return;
                            List<SearchResponse.Courses> list = t.getObj().getCourses();
                            // Course replies report their page count in cou_totalPage rather than
                            // totalPage.
                            totalPage = t.getObj().getCou_totalPage();
                            if (list != null) {
                                if (list.size() > 0) {
                                    for (SearchResponse.Courses courses : list) {
                                        courseAdapter.addItem(courses);
                                    }
                                    courseAdapter.notifyDataSetChanged();
                                    lv_search.setAdapter(courseAdapter);
                                }
                            }
                            mainIndex++;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
