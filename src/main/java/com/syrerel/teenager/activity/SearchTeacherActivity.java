/*
 * Shows a search screen for teachers and courses, with search history and hot keywords shown
 * before any search. onCreate wires the views, initListView loads history from SpDataUtils or from
 * the server (getKeyData), and getHotKey fills the tag layout. Every way of searching (the
 * keyboard action, a history row or a hot tag) goes through doSearch. doSearch updates and saves
 * the history, clears both result adapters and posts the keyword with dict_id to the search
 * endpoint, and getResponseData then shows up to three items per section. searchList, strings,
 * keywords and dict_id are shared across these steps, and the teacher-collection result comes back
 * through onCollecting.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.syrerel.teenager.adapter.SearchHistoryAdapter;
import com.syrerel.teenager.adapter.SearchTeacherAdapter;
import com.syrerel.teenager.adapter.TeacherListAdapter;
import com.syrerel.teenager.bean.BaseListResult;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.HotKeyWord;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.SearchKeyWord;
import com.syrerel.teenager.bean.SearchResponse;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SearchTeacherActivity extends BaseActivity implements TeacherListAdapter.CollectingTeacher,View.OnClickListener{
    EditText et_search;
    private View tv_cancel;
    private View tv_empty;
    private ListView lv_search_list;
    private TagFlowLayout fl_hot;
    SearchHistoryAdapter historyAdapter;
    /**
     * History in display order, newest first, built as a reversed copy of searchList; history rows
     * are looked up by index in this array, so it must match the array the history adapter was
     * built with.
     */
    String[] strings;
    List<HotKeyWord> hotKeyWordList;
    /**
     * History kept oldest first: doSearch appends to the end and trims from the front, so it never
     * grows past ten entries.
     */
    private List<String> searchList;
    /**
     * School filter sent as dict_id with every search; it stays "0" until the filter screen
     * returns a FILTER_SCHOOL extra.
     */
    private String dict_id="0";
    private boolean loadState = false;
    private ListView lv_teacher;
    private ListView lv_course;
    private View rl_more_teacher;
    private View rl_more_course;
    private View ll_teacher;
    private View ll_course;
    private SearchTeacherAdapter adapter;
    private SearchCourseAdapter courseAdapter;
    private View ll_history;
    private View ll_list;
    /**
     * Last term passed to doSearch, forwarded as the KEYWORD extra when a "more" row is opened.
     */
    private String keywords;
    private ImageView iv_filter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_teacher);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_empty = findViewById(R.id.tv_empty);
        fl_hot = (TagFlowLayout) findViewById(R.id.fl_hot);
        ll_history =  findViewById(R.id.ll_history);
        iv_filter = (ImageView) findViewById(R.id.iv_filter);
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchTeacherActivity.this, TeacherSchoolActivity.class);
                // Request code 100 is the only one onActivityResult acts on.
                startActivityForResult(intent, 100);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new SearchTeacherAdapter(this);
        courseAdapter = new SearchCourseAdapter(this);
        lv_search_list = (ListView) findViewById(R.id.lv_search_list);
        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is used on strings, the newest-first array, so row 0 searches the most
                // recent keyword.
                doSearch(strings[i]);
                    et_search.setText(strings[i]);
                    et_search.setSelection(et_search.getText().length());
            }
        });

        lv_teacher = (ListView) findViewById(R.id.lv_teacher);
        lv_course = (ListView) findViewById(R.id.lv_course);
        rl_more_teacher = findViewById(R.id.rl_more_teacher);
        rl_more_course = findViewById(R.id.rl_more_course);
        ll_teacher = findViewById(R.id.ll_teacher);
        ll_course = findViewById(R.id.ll_course);
        ll_list = findViewById(R.id.ll_list);
        rl_more_course.setOnClickListener(this);
        rl_more_teacher.setOnClickListener(this);
        initListView();
        et_search.setCompoundDrawablePadding(6);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key can arrive as IME_NULL together with a KeyEvent; only its
                // ACTION_DOWN proceeds, and the matching up event is consumed without searching a
                // second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    }
                    // Blank or whitespace-only input is ignored, but the untrimmed text is what
                    // gets searched and stored.
                    if (!v.getText().toString().trim().equals("")) {
                        doSearch(v.getText().toString());
                        et_search.setSelection(v.getSelectionEnd());

                    }
                    return true;
                }
                return false;
            }
        });
        // Hot keywords load asynchronously, so the tags only appear, and become clickable, after
        // the response arrives.
        getHotKey();

    }

    /**
     * Moves a repeated keyword to the end instead of duplicating it, then trims the history to
     * ten. Example: with [a..j] stored, searching "k" gives 11 entries and subList(1, 11) keeps
     * [b..k]; searching "c" again removes it and re-appends it, so the size stays 10.
     */
    public void doSearch(String keywords) {
        this.keywords = keywords;
        if(searchList !=null){
            if (searchList.contains(keywords)) {
                searchList.remove(keywords);
            }
            searchList.add(keywords);

            if (searchList.size() > 10) {
                searchList = searchList.subList(1, 11);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }else{
            searchList = new ArrayList<String>();
            searchList.add(keywords);
        }

        // Saved on every search, including the first, so the history survives the activity being
        // closed.
        SpDataUtils.saveKeyWords(searchList);
        // Both adapters are emptied before the request because the response handler only adds
        // items; without this, new results would be appended to the old ones.
        adapter.removeAll();
        courseAdapter.removeAll();
        loadState = true;
        CurrencyRequest currencyRequest = new CurrencyRequest();
        currencyRequest.setObj(keywords);
        currencyRequest.setDict_id(dict_id);
        // The body is the CurrencyRequest as JSON, with the keyword in obj and the current filter
        // in dict_id.
        getResponseData(new Gson().toJson(currencyRequest));
    }

    /**
     * Both "more" rows open SearcherMoreActivity with the last keyword; TYPE 1 asks for teachers
     * and TYPE 2 for courses.
     */
    @Override
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.rl_more_teacher:
                intent  = new Intent(this, SearcherMoreActivity.class);
                intent.putExtra("TYPE", 1);
                intent.putExtra("KEYWORD", keywords);
                startActivity(intent);
                break;
            case R.id.rl_more_course:
                intent  = new Intent(this, SearcherMoreActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("KEYWORD", keywords);
                startActivity(intent);
                break;
        }
    }

    public void initListView() {
        tv_empty.setVisibility(View.GONE);
        // Stored history takes precedence. When none is stored, getKeyData fetches it
        // asynchronously and builds the adapter itself, so searchList is still null below and that
        // block is skipped.
        if(SpDataUtils.getkeywords()==null){
            getKeyData();
        }else{
            searchList =SpDataUtils.getkeywords();
        }
        if (searchList != null) {
            List<String> stringList = new ArrayList<>();
            stringList.addAll(searchList);
            // Reversed so the most recent keyword appears at the top of the list.
            Collections.reverse(stringList);
            strings = stringList.toArray(new String[stringList.size()]);
            historyAdapter = new SearchHistoryAdapter(getLayoutInflater(), strings);
            lv_search_list.setAdapter(historyAdapter);
            tv_empty.setVisibility(View.GONE);

        }
        lv_teacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row holds a MainResponse.Teachers, and its tea_id is passed to
                // startIntentWeb as a string.
                startIntentWeb(SearchTeacherActivity.this,TeacherInfoActivity.class,((MainResponse.Teachers)parent.getItemAtPosition(position)).getTea_id()+"","");
            }
        });
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // course_type picks the screen: "weike" opens WeCourseActivity with ref_id as the
                // "id" extra, "course" opens TeachingDetailActivity through startIntentWeb, and
                // any other value does nothing.
                switch (((SearchResponse.Courses)parent.getItemAtPosition(position)).getCourse_type()){
                    case "weike":
                        Intent weIntent = new Intent(SearchTeacherActivity.this,WeCourseActivity.class);
                        weIntent.putExtra("id",((SearchResponse.Courses)parent.getItemAtPosition(position)).getRef_id());
                        startActivity(weIntent);
                        break;
                    case "course":
                        startIntentWeb(SearchTeacherActivity.this,TeachingDetailActivity.class,((SearchResponse.Courses)parent.getItemAtPosition(position)).getRef_id()+"","");
                        break;
                }

            }
        });

    }

    /**
     * Parses the reply as BaseResult<SearchResponse>. Each section shows at most three items, and
     * its "more" row is visible only when there are more than three. Example: 5 teachers adds the
     * first three and shows rl_more_teacher; 2 teachers adds both and hides it; an empty or null
     * list hides the whole teacher section.
     */
    public void getResponseData(String param) {
        try {
            RequestParams params = new RequestParams();
            // The body is encoded as UTF-8 to match the charset declared in the content type.
            StringEntity stringEntity = new StringEntity(param, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/13/search";
            XRequest.getInstence().
                    send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.i(TAG + responseInfo.result);
                            Type type = new TypeToken<BaseResult<SearchResponse>>() {
                            }.getType();
                            BaseResult<SearchResponse> t = new Gson().fromJson(responseInfo.result, type);
                            // Mark "0" is treated as success; any other mark switches the screen
                            // to the empty view.
                            if (t.getMark().equals("0")) {
                                List<MainResponse.Teachers> l =t.getObj().getTeachers();
                                if(l!=null&&l.size()>0){
                                    if(l.size()>3){
                                        for (int i = 0; i < 3; i++) {
                                            adapter.addItem(l.get(i));
                                        }
                                        rl_more_teacher.setVisibility(View.VISIBLE);
                                    }else{
                                        for (int i = 0; i < l.size(); i++) {
                                            adapter.addItem(l.get(i));
                                        }
                                        rl_more_teacher.setVisibility(View.GONE);
                                    }
                                    ll_teacher.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                    // The adapter is attached here rather than in onCreate, so a
                                    // list only gets an adapter once it has results to show.
                                    lv_teacher.setAdapter(adapter);
                                    ll_list.setVisibility(View.VISIBLE);
                                }else{
                                    ll_teacher.setVisibility(View.GONE);
                                }
                               List<SearchResponse.Courses>  lc = t.getObj().getCourses();
                                if(lc!=null&&lc.size()>0){
                                    if(lc.size()>3){
                                        for (int i = 0; i < 3; i++) {
                                            courseAdapter.addItem(lc.get(i));
                                        }
                                        rl_more_course.setVisibility(View.VISIBLE);
                                    }else{
                                        for (int i = 0; i < lc.size(); i++) {
                                            courseAdapter.addItem(lc.get(i));
                                        }
                                        rl_more_course.setVisibility(View.GONE);
                                    }
                                    ll_course.setVisibility(View.VISIBLE);
                                    courseAdapter.notifyDataSetChanged();
                                    lv_course.setAdapter(courseAdapter);

                                    ll_list.setVisibility(View.VISIBLE);
                                }else{
                                    ll_course.setVisibility(View.GONE);
                                }
                                // Whenever the mark is "0", the history panel and the empty view
                                // are hidden, even if both lists came back empty.
                                ll_history.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.GONE);
                            } else {

                                // For a non-zero mark, history, the result list and the teacher
                                // section are hidden and tv_empty is shown.
                                ll_history.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                                ll_list.setVisibility(View.GONE);
                                ll_teacher.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // A network failure only shows a toast; the adapters stay as doSearch
                            // left them, which is empty.
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Callback from the adapter; param is the already-built JSON body, and collFlag and position
     * say which row to update once the server answers.
     */
    @Override
    public void onCollecting(String param, View view,String collFlag,int position) {
           getResponseUpdateCollection(param,view,collFlag,position);
    }
    /**
     * Posts the collection request. On mark "0" it updates collection_flag on the row at position
     * in adapter.list and refreshes the list. Marks "100" and "101" send the user to
     * LoginActivity, and any other mark shows the server's tip.
     */
    private void getResponseUpdateCollection(String param,View view,String collFlag,int position) {
        try {
            RequestParams params = new RequestParams();
            StringEntity stringEntity = new StringEntity(param, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/3/token/collection/collect";
            XRequest.getInstence().
                    send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("关注老师" + responseInfo.result);
                            try{
                                ResponseInfos r = new Gson().fromJson(responseInfo.result,ResponseInfos.class);
                                if(r.getMark().equals("0")){
                                    // The stored flag mirrors collFlag: "0" stays "0", and any
                                    // other value is written as "1".
                                    if ("0".equals(collFlag)){
                                        adapter.list.get(position).setCollection_flag("0");
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        adapter.list.get(position).setCollection_flag("1");
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    if(r.getMark().equals("100")||r.getMark().equals("101")){
                                        startIntent(SearchTeacherActivity.this, LoginActivity.class);
                                    }else{
                                        ToastUtil.showToast(""+r.getTip());
                                    }
                                }
                            }catch (Exception ex){

                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception ex) {

        }
    }


    /**
     * Runs only when no history is stored locally and sends no body. Each returned sea_content
     * becomes a searchList entry in server order, and the same reverse-and-adapt steps as
     * initListView then show it newest first.
     */
    public void getKeyData() {
        RequestParams params = new RequestParams();
        params.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/8/search/list";
        XRequest.getInstence().
                send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.i(TAG + responseInfo.result);
                        Type type = new TypeToken<BaseListResult<SearchKeyWord>>() {
                        }.getType();
                        BaseListResult<SearchKeyWord> t = new Gson().fromJson(responseInfo.result, type);
                        if (t.getMark().equals("0")) {
                            if(t.getObj()!=null&&t.getObj().size()>0){

                                searchList =new ArrayList<String>();
                                for(int i=0;i<t.getObj().size();i++){
                                    searchList.add(t.getObj().get(i).getSea_content());
                                }
                                List<String> stringList = new ArrayList<>();
                                stringList.addAll(searchList);
                                Collections.reverse(stringList);
                                strings = stringList.toArray(new String[stringList.size()]);
                                historyAdapter = new SearchHistoryAdapter(getLayoutInflater(), strings);
                                lv_search_list.setAdapter(historyAdapter);
                                tv_empty.setVisibility(View.GONE);
                                // Once saved, later visits read the history from local storage and
                                // skip this request.
                                SpDataUtils.saveKeyWords(searchList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                });
    }
    /**
     * Fetches hot keywords and shows each one as a black tag inflated from ad_tag. Tapping a tag
     * searches for its sea_content and puts the text in the search box with the cursor at the end.
     */
    public void getHotKey() {
        RequestParams params = new RequestParams();
        params.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/10/search/hot";
        XRequest.getInstence().
                send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.i(TAG + responseInfo.result);
                        Type type = new TypeToken<BaseListResult<HotKeyWord>>() {
                        }.getType();
                        BaseListResult<HotKeyWord> t = new Gson().fromJson(responseInfo.result, type);
                        if (t.getMark().equals("0")) {
                            if (t.getObj() != null && t.getObj().size() > 0) {
                                hotKeyWordList = t.getObj();
                                fl_hot.setAdapter(new TagAdapter<HotKeyWord>(hotKeyWordList) {

                                    @Override
                                    public View getView(FlowLayout parent, int position, HotKeyWord hotKeyWord) {
                                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.ad_tag,
                                                fl_hot, false);
                                        tv.setText(hotKeyWord.getSea_content());
                                        tv.setTextColor(Color.BLACK);
                                        return tv;
                                    }
                                });
                                fl_hot
                                        .setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                                            @Override
                                            public boolean onTagClick(View view, int position, FlowLayout parent) {

                                                // Looks up the tapped tag by position in
                                                // hotKeyWordList, the same list the TagAdapter was
                                                // built from.
                                                doSearch(hotKeyWordList.get(position).getSea_content());
                                                et_search.setText(hotKeyWordList.get(position).getSea_content());
                                                et_search.setSelection(et_search.getText().length());
                                                return false;
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter screen started with code 100 is handled. The
        // new dict_id applies to the next search; the results on screen are not reloaded.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data.hasExtra("FILTER_SCHOOL")) {
                dict_id = data.getStringExtra("FILTER_SCHOOL");
                // The filter icon switches to its checked image so the user can see a school
                // filter is active.
                iv_filter.setImageResource(R.drawable.searchselect_checked);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cursor is shown again each time the screen resumes.
        et_search.setCursorVisible(true);
    }
}
