/*
 * Shows appointment rows in one of two forms fixed at construction. Type 0 lists booked classes
 * with a call button that hands the entry to an ItemCall listener; type 1 lists appointments with
 * a cancel button. Cancelling checks how long remains before the start: more than four hours sends
 * the cancel request at once, one to four hours first shows a confirmation dialog about a fee, and
 * one hour or less refuses with a toast. The request posts the reservation id as JSON, and on a
 * success mark the adapter removes that entry and refreshes.
 */
package com.syrerel.teenager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CancelAppointmentBean;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.MyAppointmentCancelParam;
import com.syrerel.teenager.domain.PositionBean;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Callbacks set through setOnCallListen; the call button passes its row's entry to callClick.
     */
    public interface ItemCall {
        void callClick(ReserveListEntity rl);

        void cancelOrder(ReserveListEntity rl, int position);
    }

    private Context context;
    private List<ReserveListEntity> list = new ArrayList<>();
    private ItemCall itemCall;
    /**
     * Either 0 or 1, chosen once. Because it never changes, every recycled view was inflated by
     * the same branch, so the holder cast in getView matches.
     */
    private int type;

    public OrderListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnCallListen(ItemCall call) {
        this.itemCall = call;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both branches bind the same picture, name and start-time fields and differ only in
        // layout and button.
        if (type == 0) {
            ClassViewHolder holder;
            if (convertView == null) {
                holder = new ClassViewHolder();
                // Inflating against parent without attaching keeps the layout's own size
                // parameters for the row.
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_appointment_class, parent, false);
                holder.teacherHeadPortrait = (CustomCircleImage) convertView.findViewById(R.id.order_ci_headpic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_appointment_class_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_appointment_class_time);
                holder.iv_call = (Button) convertView.findViewById(R.id.iv_appointment_call);
                convertView.setTag(holder);
            } else {
                holder = (ClassViewHolder) convertView.getTag();
            }
            String picUri = list.get(position).getHead_portrait();

            ImageUtil.getInstance().loadImage(context, picUri, holder.teacherHeadPortrait);
            holder.tv_name.setText(list.get(position).getCou_name());
            String time = getDataAndTime(list.get(position).getReserve_start_time() + "");
            holder.tv_time.setText(time);
            // The position travels as a string tag and is parsed back at click time, so the
            // listener uses the index of the row's latest bind.
            holder.iv_call.setTag(position + "");
            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = Integer.parseInt(v.getTag() + "");
                    // With no listener set, the tap does nothing.
                    if (itemCall != null) {
                        ReserveListEntity r = list.get(index);
                        itemCall.callClick(r);
                    }
                }
            });
        } else if (type == 1) {
            MyOrderListViewHolder holder;
            if (convertView == null) {
                holder = new MyOrderListViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_myappointment_cancel, parent, false);
                holder.teacherHeadPortrait = (CustomCircleImage) convertView.findViewById(R.id.order_ci_headpic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_appointment_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_appointment_time);
                holder.bt_cancel = (Button) convertView.findViewById(R.id.bt_appointment_cancel);
                convertView.setTag(holder);
            } else {
                holder = (MyOrderListViewHolder) convertView.getTag();
            }
            String picUri = list.get(position).getHead_portrait();
            ImageUtil.getInstance().loadImage(context, picUri, holder.teacherHeadPortrait);
            holder.tv_name.setText(list.get(position).getCou_name());
            String time = getDataAndTime(list.get(position).getReserve_start_time() + "");
            holder.tv_time.setText(time);
            // Both fields hold the same position. sPosition picks the entry for the time check and
            // for removal; hPosition picks the entry whose reserve id is sent.
            holder.bt_cancel.setTag(new PositionBean(position, position));
            holder.bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PositionBean bean = (PositionBean) v.getTag();
                    long time = list.get(bean.getsPosition()).getReserve_start_time();
                    // Milliseconds left until the start, negative once it has begun. With 2.5
                    // hours left this is 9,000,000 and shows the dialog; 30 minutes gives
                    // 1,800,000 and shows the toast; 5 hours gives 18,000,000 and cancels
                    // directly. Exactly one hour falls in the toast branch and exactly four hours
                    // in the dialog branch.
                    long ls = time - System.currentTimeMillis();
                    // between 1 and 4 hours before the start a fee applies, so ask first
                    if (ls <= 14400000L && ls > 3600000L) {
                        showDialog(bean);
                    } else if (ls <= 3600000L) {
                        ToastUtil.showToast("开始前1个小时不能取消预约");
                    } else {//取消预约
                        // Serialises the reserve id into the request body through
                        // MyAppointmentCancelParam.
                        Gson gson = new Gson();
                        MyAppointmentCancelParam param = new MyAppointmentCancelParam(list.get(bean.gethPosition()).getReserve_id() + "");
                        cancelAppointment(gson.toJson(param), bean.getsPosition());
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Builds a confirmation dialog for a cancellation that carries a fee. Confirming sends the
     * same request as the direct path; declining just closes the dialog.
     */
    private void showDialog(final PositionBean position) {
        final View v = LayoutInflater.from(context).inflate(R.layout.diaglog_hint, null);
        TextView title = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView texView01 = (TextView) v.findViewById(R.id.tv_dialog_msg1);
        title.setText("取消提醒");
        String s = ("您将取消" + getDataAndTime(list.get(position.getsPosition())
                .getReserve_start_time() + "") + "的课程,当前取消需收取取消费用20元,是否确认取消?");
        // Breaks the message after each ASCII comma so each clause starts on its own line.
        String newStr = s.replace(",", ",\n");
        texView01.setText(newStr);

        TextView tvSure = (TextView) v.findViewById(R.id.rb_dialog_update_sure);
        TextView tvCancel = (TextView) v.findViewById(R.id.rb_dialog_update_cancel);
        tvSure.setText("确认");
        tvCancel.setText("取消");
        final Dialog dialog = new Dialog(context, R.style.dialog);

        dialog.setContentView(v);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // Reads the entry when confirmed, not when the dialog opened.
                MyAppointmentCancelParam param = new MyAppointmentCancelParam(list.get(position.gethPosition()).getReserve_id() + "");
                cancelAppointment(gson.toJson(param), position.getsPosition());
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tints the pressed cancel button before the dialog closes.
                v.setBackgroundColor(Color.parseColor("#ffff37"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 取消课程
     *
     * @param cancelParam
     */

    private void cancelAppointment(String cancelParam, final int position) {
        // Sends cancelParam as a UTF-8 JSON POST body; position only selects the entry to drop on
        // success.
        L.e("取消预约的参数" + cancelParam);
        final ReserveListEntity item = list.get(position);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentType("application/json;charset=utf-8");
        String address = "http://app.example/app/7/token/teacher/reserve/cancel";
        try {
            // The StringEntity constructor can throw UnsupportedEncodingException; if it does, the
            // stack trace is printed and no request is sent.
            requestParams.setBodyEntity(new StringEntity(cancelParam, "UTF-8"));
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, address, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("www取消预约返回的数据" + responseInfo.result);
                    Gson gson = new Gson();
                    CancelAppointmentBean bean = gson.fromJson(responseInfo.result, CancelAppointmentBean.class);
                    // A mark of "0", after trimming spaces, means success; any other mark shows
                    // the server's tip text instead.
                    if (bean.getMark().trim().equals("0")) {
                        ToastUtil.showToast("取消预约成功");
                        // Removes the entry captured when the request was sent, even if the list
                        // changed in the meantime.
                        list.remove(item);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(bean.getTip());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A network failure is logged and shown to the user; the row stays.
                    L.e("取消预约失败");
                    ToastUtil.showToast("取消预约失败");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row views for type 0.
     */
    static class ClassViewHolder {
        private CustomCircleImage teacherHeadPortrait;
        private TextView tv_name;
        private TextView tv_time;
        private Button iv_call;
    }

    /**
     * Appends without refreshing; call notifyDataSetChanged afterwards.
     */
    public void addItem(ReserveListEntity rl) {
        list.add(rl);
    }
    /**
     * Removes by index and refreshes; an index outside the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.list.remove(position);
        this.notifyDataSetChanged();

    }

    public void removeAll() {
        list.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Row views for type 1.
     */
    static class MyOrderListViewHolder {
        private CustomCircleImage teacherHeadPortrait;
        private TextView tv_name;
        private TextView tv_time;
        private Button bt_cancel;
    }

    /**
     * Parses str as epoch milliseconds and formats it as "MM-dd HH:mm" in the default time zone. A
     * null or empty str gives the current time, and non-numeric text throws NumberFormatException.
     */
    private String getDataAndTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return str != null && !"".equals(str) ? sdf.format(new Date(Long.parseLong(str))) : sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Same parsing as getDataAndTime, giving only the 24-hour hour, such as "09".
     */
    private String getDateToHour(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return str != null && !"".equals(str) ? sdf.format(new Date(Long.parseLong(str))) : sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Same parsing as getDataAndTime, giving hour and minute, such as "09:30".
     */
    private String getDataAndTimeHour(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return str != null && !"".equals(str) ? sdf.format(new Date(Long.parseLong(str))) : sdf.format(new Date(System.currentTimeMillis()));
    }

}
