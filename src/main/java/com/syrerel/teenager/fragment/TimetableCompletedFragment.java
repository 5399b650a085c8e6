/*
 * Shows a paged list of booked courses filtered by state "3", fetched by POSTing a JSON map of
 * currentPage and state. Pull-to-refresh resets the shared page counter index to 1; a load-more
 * listener, installed or removed after each response according to maxPage, raises it. Each
 * response replaces the adapter's rows on page 1 or appends on later pages. Unlike the arrangement
 * list, rows are the parsed book entries themselves, taps open nothing, and a parse failure is
 * also reported by toast.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TimetableListAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.OrderListInfo;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 课程表
 */
public class TimetableCompletedFragment extends BaseFragment {

    //定义view
    private View view;
    /**
     * Taken from the container in onCreateView and used for the adapter and toast text.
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
    /**
     * Reused body for every request: state is put once in onCreateView and kept, while currentPage
     * is rewritten before each send, so requests after onCreateView carry both keys.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        view = inflater.inflate(R.layout.timetable_list_layout, null);
        //初始化数据
        initOrderListView(view);
        // Page 1 with state "3", serialised as a JSON object such as currentPage "1" and state
        // "3".
        map.put("currentPage", index + "");
        map.put("state", "3");
        String data = new Gson().toJson(map);
        // The view is returned before the reply arrives; the callback fills the adapter later.
        getTimetableVideoList(data);
        return view;
    }


    private void initOrderListView(View v) {
        mListViewTimetableList = (CustomListView) v.findViewById(R.id.list_view_timetable_list);
        timetablelistLlNothing = (LinearLayout) v.findViewById(R.id.timetable_list_ll_nothing);
        // The state item layout is handed to the shared adapter so rows are drawn for this list.
        adapter = new TimetableListAdapter(context, R.layout.timetable_listview_state_item);
        mListViewTimetableList.setAdapter(adapter);
        //设置listview 下拉刷新的监听
        mListViewTimetableList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to page 1 so the response handler clears old rows; state stays in the map
                // from onCreateView.
                index = 1;
                map.put("currentPage", index + "");
                String data = new Gson().toJson(map);
                getTimetableVideoList(data);

            }
        });
    }

    private void getTimetableVideoList(String data) {


        try {
            RequestParams params = new RequestParams();
            // The JSON is sent UTF-8 encoded; an encoding exception from StringEntity lands in the
            // outer catch and no request is sent.
            params.setBodyEntity(new StringEntity(data, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.service.example/app/7/token/book/connect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取未完成课程表"+responseInfo.result);
                    try {
                        // A null body or a missing mark makes a later line throw, skipping the
                        // list update and falling into the catch below.
                        OrderListInfo o = new Gson().fromJson(responseInfo.result, OrderListInfo.class);
                        if (o.getObj() != null) {
                            // Example: maxPage 1 hides the load-more layout; maxPage 4 with index
                            // 1 to 3 installs a fresh listener; index 4 of 4 removes it.
                            maxPage = o.getObj().getTotalPage();
                            if (maxPage < 2) {
                                mListViewTimetableList.disshowLayout();
                            } else if (index < maxPage) {
                                mListViewTimetableList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        //执行上拉加载
                                        index++;
                                        // index is raised first and written into currentPage so
                                        // the response appends; past maxPage no request is sent
                                        // and only the indicator is closed, with no toast.
                                        if (index <= maxPage) {
                                            map.put("currentPage", index + "");
                                            String data = new Gson().toJson(map);
                                            getTimetableVideoList(data);
                                        } else {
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
                        // is non-empty; any other outcome, including an empty later page, shows
                        // the empty-state layout instead.
                        if (o.getMark().equals("0") && o.getObj() != null && o.getObj().getBook().size() > 0) {
                            mListViewTimetableList.setVisibility(View.VISIBLE);
                            timetablelistLlNothing.setVisibility(View.GONE);
                            // Page 1 clears old rows; later pages append. Each row carries state,
                            // teacher name and portrait and its lesson's time for this layout.
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    // Book entries are added as parsed, without conversion.
                                    adapter.addItem(o.getObj().getBook().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    adapter.addItem(o.getObj().getBook().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            mListViewTimetableList.setVisibility(View.GONE);
                            timetablelistLlNothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and shown as the server error toast; completion
                        // still runs after the catch.
                        L.e("获取未完成课程表解析失败" + e);
                        ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                    }
                    // Runs after every success, including when parsing failed, so indicators
                    // always close.
                    mListViewTimetableList.onRefreshComplete();
                    mListViewTimetableList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Failure closes both indicators and steps a failed later page back so it is
                    // requested again.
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
        if (!hidden) {
            // On becoming visible, the list reloads only while still on page 1, rewriting
            // currentPage first, so rows from later pages stay as they are.
            if (index <= 1) {
                map.put("currentPage", index + "");
                String data = new Gson().toJson(map);
                getTimetableVideoList(data);
            }
        }
    }

}
