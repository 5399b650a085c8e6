/*
 * Shows a paged list of course bookings still waiting to be scheduled, fetched by a POST whose
 * JSON body carries the requested page. Setup wires pull-to-refresh, which resets the shared page
 * counter index to 1, and item taps, which open CurriculumPlanActivity with the tapped booking's
 * course id. Each response stores maxPage, decides whether a load-more listener is installed or
 * removed, and then either replaces the adapter's rows (page 1) or appends to them (later pages).
 * The response handler reads index when the reply arrives, not when the request was sent, to
 * choose between replacing and appending.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.CurriculumPlanActivity;
import com.syrerel.teenager.adapter.TimetableListAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.OrderListInfo;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * 课程表
 */
public class TimetableArrangementFragment extends BaseFragment {

    //定义view
    private View view;
    /**
     * Taken from the container in onCreateView and used for the adapter, the Intent and the error
     * toast text.
     */
    private Context context;
    private TimetableListAdapter adapter;

    //listview
    private CustomListView mListViewTimetableList;
    private LinearLayout timetablelistLlNothing;

    /**
     * 1-based page of the latest request: refresh sets it to 1, load-more raises it, and a failed
     * request above page 1 lowers it again.
     */
    private int index = 1;
    /**
     * Total page count from the last response whose obj was present; holds 1 until the first such
     * response.
     */
    private int maxPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is dereferenced here, so this fragment needs a non-null parent container.
        context = container.getContext();
        view = inflater.inflate(R.layout.timetable_list_layout, null);
        //初始化数据
        initOrderListView(view);
        // The first request asks for page 1, built as a LearnRecord from index turned into a
        // string, e.g. "1".
        String data = new Gson().toJson(new LearnRecord(index + ""));
        // The view is returned before the reply arrives; the callback fills the adapter later.
        getOrderVideoList(data);
        return view;
    }


    private void initOrderListView(View v) {
        mListViewTimetableList = (CustomListView) v.findViewById(R.id.list_view_timetable_list);
        timetablelistLlNothing = (LinearLayout) v.findViewById(R.id.timetable_list_ll_nothing);
        // The arrangement item layout is handed to the shared adapter so rows are drawn for this
        // list.
        adapter = new TimetableListAdapter(context, R.layout.timetable_listview_arrangement_item);
        mListViewTimetableList.setAdapter(adapter);
        //设置listview 下拉刷新的监听
        mListViewTimetableList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to page 1 so the response handler clears old rows instead of appending to
                // them.
                index = 1;
                String data = new Gson().toJson(new LearnRecord(index + ""));
                getOrderVideoList(data);
            }
        });

        mListViewTimetableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are ReserveListEntity objects built in onSuccess; only the course id goes
                // on, as a string extra named "entity".
                ReserveListEntity entity = (ReserveListEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, CurriculumPlanActivity.class);
                intent.putExtra("entity", "" + entity.getBook_cou_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 查找待排课的课程表
     */
    private void getOrderVideoList(String data) {


        try {
            RequestParams params = new RequestParams();
            // The JSON is sent UTF-8 encoded; an encoding exception from StringEntity lands in the
            // outer catch and no request is sent.
            params.setBodyEntity(new StringEntity(data, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.service.example/app/7/token/book/canConnect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取等待排课课程表"+responseInfo.result);
                    try {
                        // A null body or a missing mark makes a later line throw, which skips the
                        // list update but not the completion calls after the catch.
                        OrderListInfo o = new Gson().fromJson(responseInfo.result, OrderListInfo.class);
                        if (o.getObj() != null) {
                            // Example: maxPage 1 hides the load-more layout; maxPage 3 with index
                            // 1 or 2 installs a fresh listener and shows it; index 3 of 3 removes
                            // the listener.
                            maxPage = o.getObj().getTotalPage();
                            if (maxPage < 2) {
                                mListViewTimetableList.disshowLayout();
                            } else if (index < maxPage) {
                                mListViewTimetableList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        //执行上拉加载
                                        index++;
                                        // index is raised before the request so the response
                                        // appends; past maxPage no request is sent, a toast is
                                        // shown and only the indicator is closed.
                                        if (index <= maxPage) {
                                            String data = new Gson().toJson(new LearnRecord(index + ""));
                                            getOrderVideoList(data);
                                        } else {
                                            ToastUtil.showToast("已经没有更多数据");
                                            mListViewTimetableList.onLoadMoreComplete();
                                        }
                                    }
                                });
                                mListViewTimetableList.showLayout();
                            } else {
                                mListViewTimetableList.removeOnLoadListener();
                            }
                        }
                        // Rows are shown only when mark is "0", obj is present and the book list
                        // is non-empty; any other outcome, including an empty later page, swaps
                        // the list for the empty-state layout.
                        if (o.getMark().equals("0") && o.getObj() != null && o.getObj().getBook().size() > 0) {
                            mListViewTimetableList.setVisibility(View.VISIBLE);
                            timetablelistLlNothing.setVisibility(View.GONE);
                            // Page 1 replaces existing rows so a refresh does not duplicate them;
                            // later pages are appended in server order.
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    // Each book entry is copied into a ReserveListEntity holding
                                    // only its course id, course name and insert time.
                                    adapter.addItem(new ReserveListEntity(o.getObj().getBook().get(i).getBook_cou_id(),
                                            o.getObj().getBook().get(i).getCou_name(),
                                            o.getObj().getBook().get(i).getInsert_time()));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    adapter.addItem(new ReserveListEntity(o.getObj().getBook().get(i).getBook_cou_id(),
                                            o.getObj().getBook().get(i).getCou_name(),
                                            o.getObj().getBook().get(i).getInsert_time()));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            mListViewTimetableList.setVisibility(View.GONE);
                            timetablelistLlNothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both indicators are closed after every success, whichever gesture started
                    // the request, and also after a parse exception.
                    mListViewTimetableList.onRefreshComplete();
                    mListViewTimetableList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On network failure the indicators are closed too, and a failed later page is
                    // stepped back so the next pull asks for it again.
                    if (index > 1) {
                        index--;
                    }
                    mListViewTimetableList.onLoadMoreComplete();
                    mListViewTimetableList.onRefreshComplete();
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the list reloads only while still on page 1, so rows from later
        // pages stay as they are.
        if (!hidden) {
            if (index <= 1) {
                String data = new Gson().toJson(new LearnRecord(index + ""));
                getOrderVideoList(data);
            }
        }
    }

}
