/*
 * Shows a paged, pull-to-refresh list of timetable entries requested with state "2", and opens
 * CourseTimeTableActivity for a tapped entry. Each request posts the shared map as JSON, with
 * currentPage taken from index. The response handler sets maxPage, decides whether a load-more
 * listener stays attached, and then either replaces the rows (page 1) or appends them. The first
 * view creation, a refresh, and re-showing the fragment while on page 1 all request page 1, while
 * load-more moves index forward one page at a time. index and maxPage are shared by these
 * callbacks, so a failed request for a later page steps index back to the last page loaded.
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
import com.syrerel.teenager.activity.CourseTimeTableActivity;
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
public class TimetableUnfinishFragment extends BaseFragment {

    private CustomListView mListViewTimetableList;
    private LinearLayout timetablelistLlNothing;
    private TimetableListAdapter adapter;
    private Context context;
    private View view;
    /**
     * 1-based number of the page last requested; when it is 1, the response replaces the adapter's
     * rows instead of appending to them.
     */
    private int index = 1;
    /**
     * Total page count reported by the last successful response; it stays 1 until a response
     * arrives.
     */
    private int maxPage = 1;
    /**
     * Request body fields reused for every request: currentPage is rewritten before each send, and
     * state stays "2".
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context is taken from the container and later used for the adapter, the item Intent and
        // the error toast string.
        context = container.getContext();
        view = inflater.inflate(R.layout.timetable_list_layout, null);
        initOrderListView(view);

        // Initial load of page 1.
        map.put("currentPage", index + "");
        map.put("state", "2");
        getTimetableVideoList(new Gson().toJson(map));

        return view;
    }

    private void initOrderListView(View v) {
        mListViewTimetableList = (CustomListView) v.findViewById(R.id.list_view_timetable_list);
        timetablelistLlNothing = (LinearLayout) v.findViewById(R.id.timetable_list_ll_nothing);
        adapter = new TimetableListAdapter(context, R.layout.timetable_listview_state_item);

        mListViewTimetableList.setAdapter(adapter);
        mListViewTimetableList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting index to 1 makes the response handler clear the adapter before adding
                // rows, so refreshed data is not appended to the old rows.
                index = 1;
                map.put("currentPage", index + "");
                getTimetableVideoList(new Gson().toJson(map));
            }
        });

        mListViewTimetableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is cast to ReserveListEntity and passed whole as the "entity" extra.
                ReserveListEntity rlEntity = (ReserveListEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, CourseTimeTableActivity.class);
                intent.putExtra("entity", rlEntity);
                startActivity(intent);
            }
        });
    }

    /////////////////////// 获取课程表信息 ///////////////////////

    private void getTimetableVideoList(String json) {

        try {
            RequestParams params = new RequestParams();
            // The StringEntity constructor throws for an unsupported charset name; the outer catch
            // only prints it, and no request is sent in that case.
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String path = "https://app.teenager.example/app/7/token/book/connect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, path, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取未完成课程表" + responseInfo.result);
                    try {
                        OrderListInfo o = new Gson().fromJson(responseInfo.result, OrderListInfo.class);

                        if (o.getObj() != null) {
                            // Example with totalPage 3: after page 1, index 1 < 3, so the
                            // load-more listener is attached. A load-more raises index to 2 and
                            // requests page 2, whose response attaches the listener again. The
                            // next load-more raises index to 3, and because 3 < 3 fails, the
                            // listener is removed.
                            maxPage = o.getObj().getTotalPage();
                            if (maxPage < 2) {
                                mListViewTimetableList.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    mListViewTimetableList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                                        @Override
                                        public void onLoadMore() {
                                            // index is raised before the request, so the response
                                            // handler already sees the new page number; onFailure
                                            // lowers it again if the request fails.
                                            index++;
                                            if (index <= maxPage) {
                                                map.put("currentPage", index + "");
                                                getTimetableVideoList(new Gson().toJson(map));
                                            } else {
                                                //加载到最后一页
                                                mListViewTimetableList.onLoadMoreComplete();
                                            }
                                        }
                                    });

                                    mListViewTimetableList.showLayout();
                                } else {
                                    mListViewTimetableList.removeOnLoadListener();
                                }

                            }
                        }

                        // Rows are shown only for mark "0" with at least one book. Any other
                        // response to the first page hides the list and shows the empty layout.
                        if (o.getMark().equals("0") && o.getObj() != null && o.getObj().getBook().size() > 0) {
                            mListViewTimetableList.setVisibility(View.VISIBLE);
                            timetablelistLlNothing.setVisibility(View.GONE);

                            if (index == 1) {
                                // Page 1 replaces all rows, so a refresh does not duplicate
                                // entries.
                                adapter.removeAll();

                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    adapter.addItem(o.getObj().getBook().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < o.getObj().getBook().size(); i++) {
                                    adapter.addItem(o.getObj().getBook().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (index == 1) {
                            mListViewTimetableList.setVisibility(View.GONE);
                            timetablelistLlNothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These calls come after the catch, so the refresh and load-more indicators
                    // stop even when the body fails to parse.
                    mListViewTimetableList.onRefreshComplete();
                    mListViewTimetableList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On a network failure the list content is left as it was, a later page's
                    // index steps back, and the indicators and a toast change.
                    if (index > 1) {
                        // Example: if the request for page 3 fails, index goes back to 2, so the
                        // next load-more asks for page 3 again.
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
            // Reloads only while still on page 1; once further pages have been appended, showing
            // the fragment again keeps its rows as they are.
            if (index <= 1) {
                map.put("currentPage", index + "");
                getTimetableVideoList(new Gson().toJson(map));
            }
        }
    }
}
