/*
 * Shows a paged list of reservations fetched by JSON POST and lets the user cancel one through a
 * confirmation dialog chosen by how close its start time is. onCreateView builds the list and
 * requests page 1. Pull-to-refresh resets to page 1, and load-more asks for the next page. Each
 * response either replaces the rows (page 1) or appends to them. The fields index and maxPage are
 * shared by every request callback, so the page counter moves before a request is sent and is
 * stepped back when it fails. A confirmed cancel posts the reserve_id and, on mark "0", removes
 * that row from the adapter.
 */
package com.syrerel.teenager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.syrerel.teenager.adapter.OrderListAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.OrderListInfo;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * @Description: 可取消的
 */

public class OrderForCanclFragment extends ScrollViewFragment {

    /**
     * Besides showing rows, this list drives pull-to-refresh and load-more through the
     * CustomListView listener and completion calls used below.
     */
    private CustomListView mListViewOrderList;
    private LinearLayout orderlistLlNothing;
    private OrderListAdapter adapter;
    private Context context;
    /**
     * index is the 1-based page most recently requested, and maxPage is the totalPage from the
     * last parsed response. Refresh, load-more, failure handling and onHiddenChanged all read or
     * change them.
     */
    private int index = 1, maxPage = 1;
    private String tokenData = "";
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container must be non-null here, because its context is used for the adapter, the
        // custom dialog, and the toast strings.
        context = container.getContext();
        view = inflater.inflate(R.layout.order_list_layout, null);
        initOrderListView(view);
        tokenData = SpDataUtils.readToken();
        // The request body is a LearnRecord built from the page number as a string, so the first
        // load sends page "1".
        getOrderVideoList(new Gson().toJson(new LearnRecord("" + index)));    //可取消的
        return view;
    }

    private void initOrderListView(View v) {
        mListViewOrderList = (CustomListView) v.findViewById(R.id.list_view_order_list);
        orderlistLlNothing = (LinearLayout) v.findViewById(R.id.order_list_ll_nothing);
        adapter = new OrderListAdapter(context, 1);
        adapter.setOnCallListen(new OrderListAdapter.ItemCall() {
            @Override
            public void callClick(ReserveListEntity teaid) {
                // The user is only warned when the current time falls outside the reservation's
                // start to end range. Inside that range nothing else happens here.
                long time = System.currentTimeMillis(); //当前时间
                //判断上课时间
                if (
                        (teaid.getReserve_start_time() > time) ||
                                (teaid.getReserve_end_time() < time)) {
                    ToastUtil.showToast("没到预定时间,还不能呼叫老师哦");
                }
            }

            /**
             * 取消按钮
             */
            @Override
            public void cancelOrder(ReserveListEntity entity, int index) {
                L.e("点击取消");
                long time = System.currentTimeMillis(); //当前时间

                // Cancelling is blocked from one hour before to one hour after the start, both
                // ends inclusive. For a 10:00 start, any time from 9:00 to 11:00 shows the toast.
                if ((entity.getReserve_start_time() - (1 * 60 * 60 * 1000) <= time) && (time <= entity.getReserve_start_time() + (1 * 60 * 60 * 1000))) {
                    ToastUtil.showToast("上课前一小时无法取消预约");
                } else {
                    // Reaching here means now is more than an hour before the start or more than
                    // an hour after it. At least four hours ahead uses the plain AlertDialog, and
                    // every other case uses the custom dialog. For a 10:00 start: 5:00 gives the
                    // plain dialog, while 7:30 or 11:30 gives the custom one.
                    if (time + (4 * 60 * 60 * 1000) <= entity.getReserve_start_time()) {
                        /**
                         * 如果是规定时间之前; 取消课程的逻辑
                         */
                        showCancelOrderDialogNormal(entity.getReserve_id() + "", index);
                    } else {
                        /**
                         * 如果不是规定规定时间,取消课程的逻辑
                         */
                        showCancelOrderDialog(entity.getReserve_id() + "", index);
                    }
                }
            }
        });
        mListViewOrderList.setAdapter(adapter);
        // Resetting index to 1 before the request makes the response clear the adapter instead of
        // appending to it.
        mListViewOrderList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 1;
                getOrderVideoList(new Gson().toJson(new LearnRecord("" + index)));    //可取消的
            }
        });
    }

    /**
     * 分页获取预约状态未完成的列表
     */
    private void getOrderVideoList(String param) {
        // Exceptions thrown while building the request, for example by the StringEntity
        // constructor, are only printed, and no request is sent.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.example/app/7/token/teacher/reserve/list/unfinish";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取预约状态列表===>" + responseInfo.result);
                    try {
                        OrderListInfo o = new Gson().fromJson(responseInfo.result, OrderListInfo.class);
                        if (o.getObj() != null) {
                            // totalPage decides the load-more state. Below 2 the footer is hidden.
                            // While the current page is below the last, a load-more listener is
                            // installed. Otherwise the listener is removed. With totalPage 3,
                            // pages 1 and 2 keep the listener and page 3 removes it.
                            maxPage = o.getObj().getTotalPage();
                            if (maxPage < 2) {
                                mListViewOrderList.disshowLayout();
                            } else if (index < maxPage) {
                                mListViewOrderList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // The page is incremented before the request so the
                                        // response sees the new page number. onFailure steps it
                                        // back if the request fails.
                                        index++;
                                        // If index has passed maxPage, no request is sent and only
                                        // the load-more spinner is stopped.
                                        if (index <= maxPage) {
                                            getOrderVideoList(new Gson().toJson(new LearnRecord("" + index)));
                                        } else {
                                            mListViewOrderList.onLoadMoreComplete();
                                        }
                                    }
                                });
                                mListViewOrderList.showLayout();
                            } else {
                                mListViewOrderList.removeOnLoadListener();
                            }
                        }

                        // Only mark "0" with a non-empty reserve list shows the list. An empty
                        // first page hides the list and shows the empty view; a later one keeps
                        // the rows already loaded.
                        if (o.getMark().equals("0") && o.getObj() != null && o.getObj().getReserveList().size() > 0) {
                            mListViewOrderList.setVisibility(View.VISIBLE);
                            orderlistLlNothing.setVisibility(View.GONE);
                            // Page 1 replaces all rows. Any later page appends its rows after the
                            // ones already shown.
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < o.getObj().getReserveList().size(); i++) {
                                    // Each row is copied field by field into a new
                                    // ReserveListEntity before being added to the adapter.
                                    adapter.addItem(new ReserveListEntity(o.getObj().getReserveList().get(i).getReserve_id(),
                                            o.getObj().getReserveList().get(i).getTea_id(),
                                            o.getObj().getReserveList().get(i).getState(),
                                            o.getObj().getReserveList().get(i).getCou_id(),
                                            o.getObj().getReserveList().get(i).getCou_name(),
                                            o.getObj().getReserveList().get(i).getHead_portrait(),
                                            o.getObj().getReserveList().get(i).getReserve_start_time(),
                                            o.getObj().getReserveList().get(i).getReserve_end_time(),
                                            o.getObj().getReserveList().get(i).getTea_name(),
                                            o.getObj().getReserveList().get(i).getAmout(),
                                            o.getObj().getReserveList().get(i).getRoomId()
                                    ));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < o.getObj().getReserveList().size(); i++) {
                                    adapter.addItem(new ReserveListEntity(o.getObj().getReserveList().get(i).getReserve_id(),
                                            o.getObj().getReserveList().get(i).getTea_id(),
                                            o.getObj().getReserveList().get(i).getState(),
                                            o.getObj().getReserveList().get(i).getCou_id(),
                                            o.getObj().getReserveList().get(i).getCou_name(),
                                            o.getObj().getReserveList().get(i).getHead_portrait(),
                                            o.getObj().getReserveList().get(i).getReserve_start_time(),
                                            o.getObj().getReserveList().get(i).getReserve_end_time(),
                                            o.getObj().getReserveList().get(i).getTea_name(),
                                            o.getObj().getReserveList().get(i).getAmout(),
                                            o.getObj().getReserveList().get(i).getRoomId()
                                    ));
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
                    // Both completions are called because the same callback answers refresh
                    // requests and load-more requests.
                    mListViewOrderList.onRefreshComplete();
                    mListViewOrderList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Stepping the page back lets the next load-more ask for the same page again.
                    // Page 1 is never lowered below 1.
                    if (index > 1) {
                        index--;
                    }
                    mListViewOrderList.setVisibility(View.GONE);
                    orderlistLlNothing.setVisibility(View.VISIBLE);
                    mListViewOrderList.onLoadMoreComplete();
                    mListViewOrderList.onRefreshComplete();
                    // Unlike success, a failure on any page hides the whole list and shows the
                    // empty view along with the error toast.
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The custom dialog is used for cancellations less than four hours ahead or after the start.
     * The index parameter is the adapter row position, and it shadows the page counter field
     * inside this method.
     */
    private void showCancelOrderDialog(final String reserve_id, final int index) {
        final Dialog alertDialog = new Dialog(context, R.style.dialog);
        View vDialog = LayoutInflater.from(context).inflate(R.layout.cancel_order_dialog, null);
        vDialog.findViewById(R.id.order_btn_popup_border).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The fill button dismisses first, then posts a JSON object holding only reserve_id, e.g.
        // {"reserve_id":"42"}.
        vDialog.findViewById(R.id.order_btn_popup_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("reserve_id", reserve_id);
                getResponseDataCancelOrder(new Gson().toJson(map), index);

            }
        });
        alertDialog.setContentView(vDialog);
        alertDialog.show();
    }

    private void showCancelOrderDialogNormal(final String reserve_id, final int index) {
        // getActivity() must be non-null when this runs, so the fragment has to be attached while
        // the cancel button is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定取消当前预约？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("reserve_id", reserve_id);
                        getResponseDataCancelOrder(new Gson().toJson(map), index);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }


                })
        ;
        builder.show();
    }

    /**
     * 取消预约
     */
    private void getResponseDataCancelOrder(String param, final int index) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.example/app/7/token/teacher/reserve/cancel";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("取消预约" + responseInfo.result);
                    try {
                        ResponseInfos responseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if ("0".equals(responseInfos.getMark())) {
                            adapter.removeItem(index);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A network failure keeps the row and only shows the server error toast.
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * When the fragment becomes visible again, it reloads only while the counter is still at page
     * 1. The reload then replaces the rows. After scrolling to later pages, the loaded rows are
     * kept as they are.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (index <= 1) {
                getOrderVideoList(new Gson().toJson(new LearnRecord("" + index)));    //可取消的
            }
        }
    }
}
