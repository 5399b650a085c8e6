/*
 * Shows a paged grid of teachers for one course category, with two dropdown filter panels that
 * share one ListView. onCreate reads the category list and chosen position from the intent, builds
 * the fixed sort options and posts the first JSON search. Each accepted response appends teachers
 * to the grid adapter, advances the page counter and clears loadState so the scroll listener can
 * fetch the next page. filterStatus and oldStatus record each panel transition, which
 * changeArrowAnimation and the animation listeners read to rotate the arrows and recolour the
 * labels. Picking a filter row rewrites the shared currencyRequest, resets to page 1 and fetches
 * again.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.syrerel.teenager.adapter.TeacherFilterAdapter;
import com.syrerel.teenager.adapter.TeacherSortAdapter;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.TeacherSortResponse;
import com.syrerel.teenager.custom.CustomAddHeaderGridView;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 查看全部教师
 */
public class TeacherListActivity extends BaseActivity implements View.OnClickListener, CustomListView.OnRefreshListener {

    private View iv_back;
    private TextView tv_title;
    private View filter_layout;
    private View rl_sort_left;
    private View rl_sort_right;
    private TextView tv_sort_left_name;
    private TextView tv_sort_right_name;
    private ImageView iv_left_sort;
    private ImageView iv_right_sort;
    private CustomAddHeaderGridView lv_teacher_list;
    private ListView filter_list;
    private View v_empty;

    private Animation operatingAnim;
    private Animation operatingAnimClose;

    /**
     * Panel state before the latest change, with the same codes as filterStatus;
     * changeArrowAnimation and the closing animation's end listener read it to know which arrow to
     * reset.
     */
    int oldStatus = 0;
    /**
     * 0 means no panel is open, 1 the left (category) panel, 2 the right (sort) panel.
     */
    int filterStatus = 0;//筛选状态
    /**
     * Next page number to request: starts at 1, goes up only after an accepted response, and is
     * reset to 1 when a filter row is picked.
     */
    int index = 1;
    /**
     * Total page count from the last accepted response; while it is 0 the scroll listener never
     * loads more.
     */
    int maxPage = 0;
    /**
     * True while a page request is pending, so repeated onScroll calls don't send the same page
     * twice; the outcome of the latest request clears it.
     */
    boolean loadState = false;
    /**
     * Number of the latest request sent; callbacks of older requests are ignored.
     */
    private int requestSeq = 0;

    /**
     * One request object reused for every fetch, so category, sort code and page persist between
     * calls.
     */
    CurrencyRequest currencyRequest;
    /**
     * Category options from the caller; the checked flag marks the current choice and drives the
     * left label.
     */
    List<CourseItemResponse> leftList;
    /**
     * Fixed sort options filled by setLeftFilter; a row's position in this list is the code sent
     * as dict_id.
     */
    List<CourseItemResponse> rightList = new ArrayList<>();

    TeacherFilterAdapter filterAdapter;
    TeacherSortAdapter teacherSortAdapter;

    /**
     * Index into leftList of the category chosen at launch; it must be inside the list's bounds.
     */
    int CurrentPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_list);
        Intent intent = getIntent();
        // The caller must pass COMMON_DATA as a serializable list of CourseItemResponse;
        // COMMON_POSITION defaults to 0 when absent.
        leftList = (List<CourseItemResponse>) intent.getSerializableExtra("COMMON_DATA");
        CurrentPosition = intent.getIntExtra("COMMON_POSITION", 0);
        leftList.get(CurrentPosition).setChecked(true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("\u5168\u90e8\u6559\u5e08");
        iv_back = findViewById(R.id.iv_back);
        filter_layout = findViewById(R.id.filter_layout);
        rl_sort_left = findViewById(R.id.rl_sort_left);
        rl_sort_right = findViewById(R.id.rl_sort_right);
        tv_sort_left_name = (TextView) findViewById(R.id.tv_sort_left_name);
        tv_sort_right_name = (TextView) findViewById(R.id.tv_sort_right_name);
        iv_left_sort = (ImageView) findViewById(R.id.iv_left_sort);
        iv_right_sort = (ImageView) findViewById(R.id.iv_right_sort);
        lv_teacher_list = (CustomAddHeaderGridView) findViewById(R.id.lv_teacher_list);
        filter_list = (ListView) findViewById(R.id.filter_list);
        v_empty = findViewById(R.id.v_empty);
        // setLeftFilter must run before setSpinnerData, because the right label is taken from
        // whichever rightList entry is checked.
        setLeftFilter();
        setSpinnerData();
        filterAdapter = new TeacherFilterAdapter(leftList, this);
        filter_list.setAdapter(filterAdapter);
        rl_sort_left.setOnClickListener(this);
        rl_sort_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        v_empty.setOnClickListener(this);
        // The first query is page 1, sort code "0" (the first rightList entry, already checked)
        // and the cate_id of the launch category.
        currencyRequest = new CurrencyRequest();
        currencyRequest.setCurrentPage(index + "");
        currencyRequest.setDict_id("0");
        currencyRequest.setObj(leftList.get(CurrentPosition).getCate_id() + "");
        getResponseData(new Gson().toJson(currencyRequest));
        // Marks a load as pending so the scroll listener does not request page 1 again.
        loadState = true;
        // The adapter is attached to the grid only when the first accepted response arrives.
        teacherSortAdapter = new TeacherSortAdapter(TeacherListActivity.this);
        lv_teacher_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last item is on screen, more pages remain and
                // nothing is pending. Example: after the first page index is 2; with maxPage 5 the
                // condition holds and page 2 is requested.
                if ((visibleItemCount + firstVisibleItem) == totalItemCount && index <= maxPage && !loadState) {
                    currencyRequest.setCurrentPage(index + "");
                    getResponseData(new Gson().toJson(currencyRequest));
                    loadState = true;
                }
            }
        });

        lv_teacher_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are MainResponse.Teachers objects from teacherSortAdapter; the
                // teacher id is passed on as a string.
                String teaid = ((MainResponse.Teachers) parent.getItemAtPosition(position)).getTea_id() + "";
                Intent intent = new Intent(TeacherListActivity.this, TeacherInfoActivity.class);
                intent.putExtra("id", teaid);
                intent.putExtra("COMMON_POSITION", position);
                startActivityForResult(intent,106);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sort_left:
                // The left header opens the left panel when none is open or when the right one is,
                // by swapping the shared list's data; tapping it while it is open closes it.
                if (filterStatus == 0 || filterStatus == 2) {
                    filterAdapter.changeList(leftList);
                    filterAdapter.notifyDataSetChanged();
                    filter_layout.setVisibility(View.VISIBLE);
                    // oldStatus is saved before filterStatus changes so changeArrowAnimation can
                    // see the old and new state together.
                    oldStatus = filterStatus;
                    filterStatus = 1;
                    changeArrowAnimation();
                } else {
                    filter_layout.setVisibility(View.GONE);
                    oldStatus = filterStatus;
                    filterStatus = 0;
                    changeArrowAnimation();
                }
                break;
            case R.id.rl_sort_right:
                // Mirrors the left header, showing rightList in the same filter_list.
                if (filterStatus == 0 || filterStatus == 1) {
                    filterAdapter.changeList(rightList);
                    filterAdapter.notifyDataSetChanged();
                    filter_layout.setVisibility(View.VISIBLE);
                    oldStatus = filterStatus;
                    filterStatus = 2;
                    changeArrowAnimation();
                } else {
                    filter_layout.setVisibility(View.GONE);
                    oldStatus = filterStatus;
                    filterStatus = 0;
                    changeArrowAnimation();
                }
                break;
            // Tapping v_empty closes whichever panel is open.
            case R.id.v_empty:
                filter_layout.setVisibility(View.GONE);
                oldStatus = filterStatus;
                filterStatus = 0;
                changeArrowAnimation();
                break;
        }
    }

    /**
     * Fills rightList with four sort options, the first checked as the default; each call appends
     * four more entries.
     */
    public void setLeftFilter() {
        CourseItemResponse courseItemResponse_1 = new CourseItemResponse();
        courseItemResponse_1.setCate_name("\u7efc\u5408\u6392\u5e8f");
        CourseItemResponse courseItemResponse_2 = new CourseItemResponse();
        courseItemResponse_2.setCate_name("\u6388\u8bfe\u65f6\u957f");
        CourseItemResponse courseItemResponse_3 = new CourseItemResponse();
        courseItemResponse_3.setCate_name("\u8001\u5e08\u597d\u8bc4");
        CourseItemResponse courseItemResponse_4 = new CourseItemResponse();
        courseItemResponse_4.setCate_name("\u4e2d\u6559");
        courseItemResponse_1.setChecked(true);
        rightList.add(courseItemResponse_1);
        rightList.add(courseItemResponse_2);
        rightList.add(courseItemResponse_3);
        rightList.add(courseItemResponse_4);
    }

    //初始化筛选文字和箭头动画
    public void setSpinnerData() {
        // Shows the checked entry's name; if several are checked the last one wins, and if none
        // is, the label keeps its layout text.
        for (CourseItemResponse c : leftList) {
            if (c.isChecked()) {
                tv_sort_left_name.setText(c.getCate_name());
            }
        }
        for (CourseItemResponse c : rightList) {
            if (c.isChecked()) {
                tv_sort_right_name.setText(c.getCate_name());
            }
        }
        // Opening rotation; when it ends, the arrow of the panel open at that moment gets the
        // selected drawable.
        operatingAnim=AnimationUtils.loadAnimation(TeacherListActivity.this,R.anim.icon_rotate);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (filterStatus == 1) {
                    iv_left_sort.setImageResource(R.drawable.teacher_intro_s);
                } else if (filterStatus == 2) {
                    iv_right_sort.setImageResource(R.drawable.teacher_intro_s);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Closing rotation; when it ends, the arrow of the panel recorded in oldStatus goes back
        // to the down drawable.
        operatingAnimClose=AnimationUtils.loadAnimation(TeacherListActivity.this,R.anim.icon_rotate_close);
        operatingAnimClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (oldStatus == 1) {
                    iv_left_sort.setImageResource(R.drawable.teacherarrow_introdown);
                } else if (oldStatus == 2) {
                    iv_right_sort.setImageResource(R.drawable.teacherarrow_introdown);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Both panels share filter_list, so filterStatus decides whether position refers to
        // leftList or rightList.
        filter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filterStatus == 1) {//左边
                    // A category pick sends that category's cate_id; index back to 1 makes the
                    // next accepted response clear the grid first.
                    currencyRequest.setObj(leftList.get(position).getCate_id() + "");
                    index = 1;
                    currencyRequest.setCurrentPage(index + "");
                    for (CourseItemResponse c : leftList) {
                        c.setChecked(false);
                    }
                    leftList.get(position).setChecked(true);
                    tv_sort_left_name.setText(leftList.get(position).getCate_name());
                } else if (filterStatus == 2) {//右边
                    // A sort pick sends the row position as dict_id, e.g. the third row sends "2".
                    currencyRequest.setDict_id(position + "");
                    index = 1;
                    currencyRequest.setCurrentPage(index + "");
                    for (CourseItemResponse c : rightList) {
                        c.setChecked(false);
                    }
                    rightList.get(position).setChecked(true);
                    tv_sort_right_name.setText(rightList.get(position).getCate_name());
                }
                // The panel closes and its arrow animates back before the new page 1 is requested
                // with the updated filter.
                filter_layout.setVisibility(View.GONE);
                oldStatus = filterStatus;
                filterStatus = 0;
                changeArrowAnimation();
                getResponseData(new Gson().toJson(currencyRequest));
                loadState = true;
            }
        });
    }

    /**
     * Plays the arrow animations and label colours for the move from oldStatus to filterStatus.
     * Opening from closed rotates one arrow and highlights its label; closing rotates it back and
     * turns both labels black; switching panels plays both. A pair with no case, such as equal
     * states, does nothing.
     */
    public void changeArrowAnimation() {
        switch (oldStatus) {
            case 0:
                switch (filterStatus) {
                    case 1:
                        iv_left_sort.startAnimation(operatingAnim);
                        tv_sort_left_name.setTextColor(getResources().getColor(R.color.star_color));
                        break;
                    case 2:
                        iv_right_sort.startAnimation(operatingAnim);
                        tv_sort_right_name.setTextColor(getResources().getColor(R.color.star_color));
                        break;
                }
                break;
            case 1:
                switch (filterStatus) {
                    case 0:
                        iv_left_sort.startAnimation(operatingAnimClose);
                        tv_sort_right_name.setTextColor(getResources().getColor(R.color.black));
                        tv_sort_left_name.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 2:
                        iv_left_sort.startAnimation(operatingAnimClose);
                        iv_right_sort.startAnimation(operatingAnim);
                        tv_sort_right_name.setTextColor(getResources().getColor(R.color.star_color));
                        tv_sort_left_name.setTextColor(getResources().getColor(R.color.black));
                        break;
                }
                break;
            case 2:
                switch (filterStatus) {
                    case 0:
                        iv_right_sort.startAnimation(operatingAnimClose);
                        tv_sort_right_name.setTextColor(getResources().getColor(R.color.black));
                        tv_sort_left_name.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:
                        iv_left_sort.startAnimation(operatingAnim);
                        iv_right_sort.startAnimation(operatingAnimClose);
                        tv_sort_right_name.setTextColor(getResources().getColor(R.color.black));
                        tv_sort_left_name.setTextColor(getResources().getColor(R.color.star_color));
                        break;
                }
                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 获取接口数据
     *
     * @param data
     */
    public void getResponseData(String data) {
        try {
            // The JSON string from currencyRequest becomes a UTF-8 body, sent by POST with a JSON
            // content type.
            RequestParams entity = new RequestParams();
            StringEntity stringEntity = new StringEntity(data, "UTF-8");
            entity.setBodyEntity(stringEntity);
            entity.setContentType("application/json;charset=utf-8");
            String url= "http://api.example/app/10/search/teacher";
            L.e(url);
            final int seq = ++requestSeq;
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, entity, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (seq != requestSeq) {
                        return;
                    }
                    try {
                        Log.i("testInfo", responseInfo.result);
                        //解析
                        Type type = new TypeToken<BaseResult<TeacherSortResponse>>() {
                        }.getType();
                        BaseResult<TeacherSortResponse> t = new Gson().fromJson(responseInfo.result, type);
                        // A page is accepted only when mark is "0" and the teacher list is
                        // non-empty; otherwise loadState is cleared and, for a fresh query, the
                        // grid is emptied.
                        if (t.getMark().equals("0") && t.getObj().getTeachers() != null && t.getObj().getTeachers().size() > 0) {
                            // index is 1 only for a fresh query (launch or filter change), so old
                            // teachers are removed before the new ones are added.
                            if (index == 1) {
                                teacherSortAdapter.removeAll();
                            }
                            // Example: a first response with tea_totalPage 4 sets maxPage to 4 and
                            // index to 2, and clears loadState for the scroll listener.
                            maxPage = t.getObj().getTea_totalPage();
                            index++;
                            loadState = false;
                            for (MainResponse.Teachers c : t.getObj().getTeachers()) {
                                teacherSortAdapter.addItem(c);
                            }
                            teacherSortAdapter.notifyDataSetChanged();
                            // The grid has no adapter until the first accepted page; later pages
                            // reuse the same adapter.
                            if (lv_teacher_list.getAdapter() == null) {
                                lv_teacher_list.setAdapter(teacherSortAdapter);
                            }
                        } else {
                            if (index == 1) {
                                teacherSortAdapter.removeAll();
                                teacherSortAdapter.notifyDataSetChanged();
                                maxPage = 0;
                            }
                            loadState = false;
                        }
                    } catch (Exception e) {
                        // A parse error or a missing field in the response is logged and the
                        // pending flag is cleared.
                        e.printStackTrace();
                        loadState = false;
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failed request shows a toast and clears the pending flag; the grid is left
                    // as it was.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                    if (seq == requestSeq) {
                        loadState = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
