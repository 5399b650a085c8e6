/*
 * Shows a paged list of finished reservations, fetched by POSTing a JSON page request, and lets
 * the user open a scoring screen for any row. onCreateView builds the list and asks for page 1.
 * Each reply records the page count, then installs or removes a load-more listener. It replaces
 * the adapter rows for page 1 and appends rows for later pages. The index field is the shared page
 * counter. Refresh, load-more, failure handling, becoming visible again and the scoring result
 * each set or move it before calling getOrderVideoList, and the reply reads it to choose between
 * replacing and appending.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.benmei.parallaxheaderviewpager.ScrollViewFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.ToScoreActivity;
import com.syrerel.teenager.adapter.AppointmentCompleteAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.OrderListInfo;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class OrderCompletedFragment extends ScrollViewFragment {

    private CustomListView mListViewOrderList;
    private View view;
    private AppointmentCompleteAdapter adapter;
    private LinearLayout orderlistLlNothing;
    private List<OrderListInfo.ObjEntity.ReserveListEntity> reserveList;
    /**
     * One-based page number. onLoadMore raises it before requesting, and a refresh or scoring
     * result resets it to 1, which makes the next reply replace the rows instead of appending.
     */
    private int index = 1;//当前页码
    /**
     * Total page count taken from the latest reply. It is compared with index to decide whether a
     * load-more listener stays installed.
     */
    private int maxPage = 1;
    /**
     * Taken from the container in onCreateView and later used for the adapter, the scoring intent
     * and the error string.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        view = inflater.inflate(R.layout.order_list_layout, null);
        initOrderListView(view);
        // The first request is sent as the view is created. index is 1 here, so the body is
        // LearnRecord("1") serialized by Gson.
        getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
        return view;
    }

    /*初始化列表视图*/
    private void initOrderListView(View v) {
        mListViewOrderList = (CustomListView) v.findViewById(R.id.list_view_order_list);
        orderlistLlNothing = (LinearLayout) v.findViewById(R.id.order_list_ll_nothing);
        adapter = new AppointmentCompleteAdapter(context);
        mListViewOrderList.setCanRefresh(false);
        mListViewOrderList.setAdapter(adapter);
        // Each row's evaluate action opens ToScoreActivity with the reservation id as a string
        // extra, under request code 1280.
        adapter.setEvaluateLinstener(new AppointmentCompleteAdapter.EvaluateLinstener() {
            @Override
            public void setOnEvaluateLinstener(int position, int reserve_id) {
                Intent intent = new Intent(context, ToScoreActivity.class);
                intent.putExtra("reserve_id", String.valueOf(reserve_id));
                startActivityForResult(intent, 1280);
            }
        });
        mListViewOrderList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes the reply clear the adapter rather than
                // append to it.
                index = 1;
                getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        });
    }

    /*获取预约状态列表*/
    private void getOrderVideoList(String record) {
        try {
            RequestParams params = new RequestParams();
            // The JSON string is the raw request body, encoded as UTF-8 to match the declared
            // content type.
            params.setBodyEntity(new StringEntity(record, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String orderlist_url = "https://service.example/app/7/token/teacher/reserve/list/finish";
            // The callback runs after the request returns. Every branch in it reads index as it is
            // at that moment, not as it was when the request was sent.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, orderlist_url,
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            L.e("分页获取预约状态列表===>" + responseInfo.result);
                            try {
                                OrderListInfo info = new Gson().fromJson(responseInfo.result, OrderListInfo.class);
                                if (info.getObj() != null) {
                                    // The page count is refreshed on every reply, so a change in
                                    // the server total takes effect at the next comparison.
                                    maxPage = info.getObj().getTotalPage();
                                    // With zero or one page, disshowLayout is called and no
                                    // load-more listener is installed by this reply.
                                    if (maxPage < 2) {
                                        mListViewOrderList.disshowLayout();
                                    } else {
                                        // For example, with totalPage 3 the listener is installed
                                        // for replies to pages 1 and 2. The reply for page 3 finds
                                        // index equal to maxPage and removes the listener.
                                        if (index < maxPage) {
                                            mListViewOrderList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                                @Override
                                                public void onLoadMore() {
                                                    // The counter is raised before the check so the
                                                    // request carries the new page number. If it passes
                                                    // maxPage, a toast is shown and only the loading
                                                    // indicator is finished.
                                                    index++;
                                                    if (index <= maxPage) {
                                                        getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
                                                    } else {
                                                        ToastUtil.showToast("已经没有更多数据");
                                                        mListViewOrderList.onLoadMoreComplete();
                                                    }
                                                }
                                            });
                                            mListViewOrderList.showLayout();
                                        } else {
                                            mListViewOrderList.removeOnLoadListener();
                                        }
                                    }
                                }
                                // The list is shown only when mark is "0", obj is present and the
                                // page holds at least one entry; any other reply for page 1 shows
                                // the empty-state layout instead.
                                if (info.getMark().equals("0") && info.getObj() != null && info.getObj().getReserveList().size() > 0) {
                                    mListViewOrderList.setVisibility(View.VISIBLE);
                                    orderlistLlNothing.setVisibility(View.GONE);
                                    // Holds just the latest page's entries, not everything shown
                                    // in the adapter.
                                    reserveList = info.getObj().getReserveList();
                                    // Page 1 clears the adapter first, while later pages append.
                                    // Both branches copy the same eleven fields of each entry into
                                    // a ReserveListEntity.
                                    if (index == 1) {
                                        adapter.removeAll();
                                        for (int i = 0; i < info.getObj().getReserveList().size(); i++) {
                                            adapter.addItem(new ReserveListEntity(info.getObj().getReserveList().get(i).getReserve_id(),
                                                    info.getObj().getReserveList().get(i).getTea_id(), info.getObj().getReserveList().get(i).getState(),
                                                    info.getObj().getReserveList().get(i).getCou_id(), info.getObj().getReserveList().get(i).getCou_name(),
                                                    info.getObj().getReserveList().get(i).getHead_portrait(), info.getObj().getReserveList().get(i).getReserve_start_time(),
                                                    info.getObj().getReserveList().get(i).getReserve_end_time(), info.getObj().getReserveList().get(i).getTea_name(),
                                                    info.getObj().getReserveList().get(i).getAmout(), info.getObj().getReserveList().get(i).getRoomId()));
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        for (int i = 0; i < info.getObj().getReserveList().size(); i++) {
                                            adapter.addItem(new ReserveListEntity(info.getObj().getReserveList().get(i).getReserve_id(),
                                                    info.getObj().getReserveList().get(i).getTea_id(), info.getObj().getReserveList().get(i).getState(),
                                                    info.getObj().getReserveList().get(i).getCou_id(), info.getObj().getReserveList().get(i).getCou_name(),
                                                    info.getObj().getReserveList().get(i).getHead_portrait(), info.getObj().getReserveList().get(i).getReserve_start_time(),
                                                    info.getObj().getReserveList().get(i).getReserve_end_time(), info.getObj().getReserveList().get(i).getTea_name(),
                                                    info.getObj().getReserveList().get(i).getAmout(), info.getObj().getReserveList().get(i).getRoomId()));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (index == 1) {
                                    mListViewOrderList.setVisibility(View.GONE);
                                    orderlistLlNothing.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                mListViewOrderList.setVisibility(View.GONE);
                                orderlistLlNothing.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            // Both indicators are finished after every success path, including the
                            // exception path above.
                            mListViewOrderList.onRefreshComplete();
                            mListViewOrderList.onLoadMoreComplete();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // On a network failure the indicators are finished and the page
                            // counter is stepped back, so the next load-more asks for the page
                            // that failed.
                            if (index > 1) {
                                index--;
                            }
                            mListViewOrderList.onLoadMoreComplete();
                            mListViewOrderList.onRefreshComplete();
                            // The toast text comes from the server_error string resource.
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
            // Becoming visible reloads only while still on the first page, and that reply replaces
            // the rows. After further pages have loaded, the rows already shown are kept.
            if (index <= 1) {
                getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1280 is the request code used when opening ToScoreActivity; only result code 2303 from
        // that screen triggers a reload, starting again from page 1.
        if (requestCode == 1280 && resultCode == 2303) {
            // Going back to page 1 makes the reload replace the rows, so the scored entry is shown
            // as the server now reports it.
            index = 1;
            getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
        }
    }
}
