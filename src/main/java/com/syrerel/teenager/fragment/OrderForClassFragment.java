/*
 * Shows a paged list of the student's unfinished class reservations and lets each row either enter
 * its classroom or cancel. onCreateView builds the list and adapter, then requests page 1.
 * Pull-to-refresh and onHiddenChanged request page 1 again, and the load-more listener installed
 * after a response requests the next page. The shared index field decides both which page is asked
 * for and whether the adapter is cleared or appended to. Cancelling runs a time-window check, then
 * one of two confirmation dialogs, then a cancel request whose success passes the row position to
 * the adapter's removeItem.
 */
package com.syrerel.teenager.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.ClassRoom;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.OrderListInfo;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.rongim.VideoChatActivity;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 预约上课界面
 */
public class OrderForClassFragment extends ScrollViewFragment {

    private CustomListView mListViewOrderList;
    private LinearLayout orderlistLlNothing;
    /**
     * Current page number, starting at 1; when a response arrives with index 1 the adapter is
     * cleared before the new rows are added.
     */
    private int index = 1;
    /**
     * Total page count from the latest list response; it decides whether a load-more listener is
     * installed.
     */
    private int maxPage = 1;
    private Context context;
    private View view;
    private String tokenData = "";
    private OrderListAdapter adapter;
    /**
     * Holds the row whose call action was tapped most recently.
     */
    private ReserveListEntity talkEntity;
    private boolean currentCall = false;
    private int confId;
    private String confPwd;
    private String confTitle;
    private String confUri;
    private boolean isVideoConf;
    private BroadcastReceiver mCreateConfFailReceiver;
    private BroadcastReceiver mCreateConfOkReceiver;
    private int roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the container and used later for the adapter, the dialogs and the toast
        // strings.
        context = container.getContext();
        view = inflater.inflate(R.layout.order_list_layout, null);
        // The list and adapter must exist before the request below, because its callback writes to
        // both.
        initOrderListView(view);
        tokenData = SpDataUtils.readToken();
        // The request body is a LearnRecord built from the page number as a string, so the first
        // load asks for page "1".
        getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));

        return view;
    }

    /**
     *  初始化预约列表
     */
    private void initOrderListView(View v) {
        mListViewOrderList = ((CustomListView) v.findViewById(R.id.list_view_order_list));
        orderlistLlNothing = (LinearLayout) v.findViewById(R.id.order_list_ll_nothing);
        // The adapter is created here and attached to the list further down, after both row
        // callbacks are set.
        adapter = new OrderListAdapter(context, 0);
        // 监听拨打
        adapter.setOnCallListen(new OrderListAdapter.ItemCall() {
            @Override
            public void callClick(final ReserveListEntity teaid) {
                // Remembers the tapped row before the classroom request is sent.
                talkEntity = teaid;
                String url = "http://api-teacher.example/v4.3.1/student/appointment/token/intoClassRoom";
                // The room id goes into the body as a string, so a roomId of 42 is sent as "42".
                String param = new Gson().toJson(new ClassRoom(teaid.getRoomId() + ""));
                Http.getResponseData(url, param, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            L.e("进入房间后==>" + responseInfo.result);
                            BaseResult base = new Gson().fromJson(responseInfo.result, BaseResult.class);
                            // Mark "0" means success. A null mark throws inside the try, and that
                            // exception is only printed.
                            if (base.getMark().equals("0")) {
                                Bundle bundle = new Bundle();
                                // The raw response string, not a parsed object, is put into the
                                // extras under the key classRoomInfo.
                                bundle.putString("classRoomInfo", responseInfo.result);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                // 跳转到聊天界面
                                intent.setClass(getActivity(), VideoChatActivity.class);
                                startActivity(intent);
                            } else {
                                // 弹框提示错误原因
                                ToastUtil.showToast(base.getTip());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure only shows the generic server error; the user stays on
                        // the list.
                        ToastUtil.showToast(context.getString(R.string.server_error));
                    }
                });
            }

            @Override
            public void cancelOrder(final ReserveListEntity entity, int index) {
                // The index parameter is the adapter position of the row, and it is later passed
                // to removeItem.
                L.e("点击取消");
                // 上课时间前后一小时内不能取消预约；距上课不足4小时弹出特殊确认框，4小时以上弹出普通确认框
                long currentTime = System.currentTimeMillis();
                // 3600000 ms is one hour, so cancelling is refused from one hour before the start
                // until one hour after it. With a start at 14:00, a tap at 13:30 or at 14:45 is
                // refused.
                if ((((entity.getReserve_start_time() - 3600000)) <= currentTime) && (currentTime <= entity.getReserve_start_time() + 3600000)) {
                    // 不可以取消
                    ToastUtil.showToast("上课前一小时无法取消预约");
                } else if ((currentTime + 14400000) > entity.getReserve_start_time()) {// 小于4小时
                    showCancelOrderDialog(entity.getReserve_id() + "", index);
                } else {
                    // 大于4小时
                    showCancelOrderDialogNormal(entity.getReserve_id() + "", index);
                }
            }
        });
        mListViewOrderList.setAdapter(adapter);
        // Pull-to-refresh resets the page to 1, so the response clears the adapter and rebuilds it
        // from the first page.
        mListViewOrderList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                index = 1;
                getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        });
    }

    /**
     * 拉取预约列表
     */
    private void getOrderVideoList(String param) {
        try {
            // The JSON string is sent as a UTF-8 POST body with a matching JSON content type.
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api-student.example/app/7/token/teacher/reserve/list/unfinish";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取预约状态列表===>" + responseInfo.result);
                    try {
                        OrderListInfo orderListInfo = new Gson().fromJson(responseInfo.result, OrderListInfo.class);
                        // Paging state is updated from obj before mark is checked, so the
                        // load-more footer is set up even when mark is not "0".
                        if (orderListInfo.getObj() != null) {
                            maxPage = orderListInfo.getObj().getTotalPage();
                            // Zero or one page leaves nothing to load, so the load-more footer is
                            // hidden.
                            if (maxPage < 2) {
                                mListViewOrderList.disshowLayout();
                            } else {
                                // The listener is installed only while pages remain. With maxPage
                                // 3 it is set after pages 1 and 2, and it is removed once the
                                // response for page 3 arrives.
                                if (index < maxPage) {
                                    mListViewOrderList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        public void onLoadMore() {
                                            // index is raised before the request, so when the
                                            // response arrives index is above 1 and its rows are
                                            // appended rather than replacing the list.
                                            index++;
                                            if (index <= maxPage) {
                                                getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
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
                        }

                        // Rows are shown only for mark "0" with a non-null obj and a non-empty
                        // reserve list. Every other case shows the empty-state layout.
                        if (orderListInfo.getMark().equals("0")) {
                            if (orderListInfo.getObj() != null) {
                                if (orderListInfo.getObj().getReserveList().size() > 0) {
                                    mListViewOrderList.setVisibility(View.VISIBLE);
                                    orderlistLlNothing.setVisibility(View.GONE);
                                    // 第一页先清空列表
                                    if (index == 1) {
                                        adapter.removeAll();
                                        for (int i = 0; i < orderListInfo.getObj().getReserveList().size(); i++) {
                                            adapter.addItem(new ReserveListEntity(orderListInfo.getObj().getReserveList().get(i).getReserve_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getTea_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getState(),
                                                    orderListInfo.getObj().getReserveList().get(i).getCou_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getCou_name(),
                                                    orderListInfo.getObj().getReserveList().get(i).getHead_portrait(),
                                                    orderListInfo.getObj().getReserveList().get(i).getReserve_start_time(),
                                                    orderListInfo.getObj().getReserveList().get(i).getReserve_end_time(),
                                                    orderListInfo.getObj().getReserveList().get(i).getTea_name(),
                                                    orderListInfo.getObj().getReserveList().get(i).getAmout(),
                                                    orderListInfo.getObj().getReserveList().get(i).getRoomId()));
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Later pages keep the existing rows and add the new ones
                                        // after them, in server order.
                                        for (int i = 0; i < orderListInfo.getObj().getReserveList().size(); i++) {
                                            adapter.addItem(new ReserveListEntity(orderListInfo.getObj().getReserveList().get(i).getReserve_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getTea_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getState(),
                                                    orderListInfo.getObj().getReserveList().get(i).getCou_id(),
                                                    orderListInfo.getObj().getReserveList().get(i).getCou_name(),
                                                    orderListInfo.getObj().getReserveList().get(i).getHead_portrait(),
                                                    orderListInfo.getObj().getReserveList().get(i).getReserve_start_time(),
                                                    orderListInfo.getObj().getReserveList().get(i).getReserve_end_time(),
                                                    orderListInfo.getObj().getReserveList().get(i).getTea_name(),
                                                    orderListInfo.getObj().getReserveList().get(i).getAmout(),
                                                    orderListInfo.getObj().getReserveList().get(i).getRoomId()));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty reserve list hides the list on any page, including
                                    // appended pages.
                                    mListViewOrderList.setVisibility(View.GONE);
                                    orderlistLlNothing.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mListViewOrderList.setVisibility(View.GONE);
                                orderlistLlNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mListViewOrderList.setVisibility(View.GONE);
                            orderlistLlNothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or binding also shows the empty-state
                        // layout.
                        mListViewOrderList.setVisibility(View.GONE);
                        orderlistLlNothing.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    // Both completion calls run after every success branch, so the refresh and
                    // load-more indicators stop whatever the outcome.
                    mListViewOrderList.onRefreshComplete();
                    mListViewOrderList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failed request hides the list, stops both indicators and shows the generic
                    // server error.
                    mListViewOrderList.setVisibility(View.GONE);
                    orderlistLlNothing.setVisibility(View.VISIBLE);
                    mListViewOrderList.onLoadMoreComplete();
                    mListViewOrderList.onRefreshComplete();
                    ToastUtil.showToast(context.getString(R.string.server_error));
                }

            });
        } catch (Exception e) {
            // An exception while building the request, such as from the StringEntity constructor,
            // is only printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 取消预约弹出框
     */
    private void showCancelOrderDialog(final String reserve_id, final int index) {
        // Custom-styled dialog used when the class starts in under four hours.
        final Dialog alertDialog = new Dialog(context, R.style.dialog);
        View vDialog = LayoutInflater.from(context).inflate(R.layout.cancel_order_dialog, null);
        // This button only closes the dialog; nothing is sent.
        vDialog.findViewById(R.id.order_btn_popup_border).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // This button closes the dialog and sends a body of the form {"reserve_id":"<id>"} along
        // with the row position.
        vDialog.findViewById(R.id.order_btn_popup_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Map<String, String> map = new HashMap<String, String>();
                map.put("reserve_id", reserve_id);
                getResponseDataCancelOrder(new Gson().toJson(map), index);
            }
        });
        alertDialog.setContentView(vDialog);
        alertDialog.show();
    }

    /**
     * 取消预约弹出框 大于4小时的 正常弹出框
     */
    private void showCancelOrderDialogNormal(final String reserve_id, final int index) {
        // Standard confirm dialog used when the class is at least four hours away. It sends the
        // same cancel request as the custom dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定取消当前预约？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<String, String>();
                map.put("reserve_id", reserve_id);
                getResponseDataCancelOrder(new Gson().toJson(map), index);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button only closes the dialog.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 请求取消预约
     */
    private void getResponseDataCancelOrder(String param, final int index) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            // Same POST and JSON body setup as the list request, sent to the cancel endpoint.
            String url = "http://api-student.example/app/7/token/teacher/reserve/cancel";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("取消预约" + responseInfo.result);
                    try {
                        Gson gson = new Gson();
                        ResponseInfos base = gson.fromJson(responseInfo.result, ResponseInfos.class);
                        // Putting the literal first means a null mark simply fails the check
                        // instead of throwing.
                        if ("0".equals(base.getMark())) {
                            // On success the row at the given position is removed locally and the
                            // list is not fetched again. Any other mark, and any parse exception,
                            // leaves the row in place with no message.
                            adapter.removeItem(index);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Only a network failure produces a toast here.
                    ToastUtil.showToast(context.getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible and is still on page 1, so a list that
        // has been paged further is not reset.
        if (!hidden && index <= 1) {
            getOrderVideoList(new Gson().toJson(new LearnRecord(index + "")));
        }
    }

    private void checkPermission() {
        // Runtime permission checks apply only from API 23; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean audioFlag;
            audioFlag = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
            boolean cameraFlag;
            cameraFlag = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

            // Each branch requests exactly the permissions that are missing, all with request code
            // 0. When both are already granted, no request is made.
            if(audioFlag && cameraFlag){
                String[] PERMISSION;
                PERMISSION = new String[]{ android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(getActivity(), PERMISSION, 0);
            }else if(audioFlag){
                String[] PERMISSION;
                PERMISSION = new String[]{ android.Manifest.permission.RECORD_AUDIO };
                ActivityCompat.requestPermissions(getActivity(), PERMISSION, 0);
            }else if(cameraFlag){
                String[] PERMISSION;
                PERMISSION = new String[]{ android.Manifest.permission.CAMERA };
                ActivityCompat.requestPermissions(getActivity(), PERMISSION, 0);
            }
        }
    }
}
