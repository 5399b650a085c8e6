/*
 * Lists booking entries (ReserveListEntity), one row each, showing a teacher portrait, course
 * name, formatted start time and a state badge. The state string picks the badge text and
 * background. Only state "2" makes the badge clickable, and a tap forwards the row position and
 * reserve id to a registered EvaluateLinstener. Callers fill the list through addItem and refresh
 * it themselves, while removeItem and removeAll refresh immediately. An ItemCall callback can also
 * be registered through setOnCallListen.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 约课----已完成
 */

public class AppointmentCompleteAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and changed only through addItem, removeItem and removeAll.
     */
    private List<ReserveListEntity> list = new ArrayList<>();
    private Context context;
    /**
     * Optional; while it is null, a tap on a state-2 badge does nothing.
     */
    EvaluateLinstener evaluateLinstener;

    public interface EvaluateLinstener {
        /**
         * Receives the row position and that row's reserve id.
         */
        void setOnEvaluateLinstener(int position, int mId);
    }

    public void setEvaluateLinstener(EvaluateLinstener evaluateLinstener) {
        this.evaluateLinstener = evaluateLinstener;
    }

    public AppointmentCompleteAdapter(Context context) {
        this.context = context;
    }

    public void setOnCallListen( ItemCall itemCall){
        this.itemCall = itemCall;
    }

    @Override
    public int getCount() {
        // Both branches yield list.size(); an empty list gives 0.
        return list.size() == 0 ? 0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself; a position outside the list makes List.get throw.
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private ItemCall itemCall;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolderCom viewHolderCom;
        if (view == null){
            // Inflated against the parent with attachToRoot false, so the root's layout parameters
            // apply while the list view still adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_appointment_complete,parent,false);
            viewHolderCom = new ViewHolderCom();
            viewHolderCom.teacherHeadPortrait = view.findViewById(R.id.order_ci_headpic);
            viewHolderCom.tv_name = view.findViewById(R.id.tv_appointment_complete_name);
            viewHolderCom.tv_time = view.findViewById(R.id.tv_appointment_complete_time);
            viewHolderCom.tv_state = view.findViewById(R.id.tv_appointment_complete);

            view.setTag(viewHolderCom);
        }else {
            viewHolderCom = (ViewHolderCom) view.getTag();
        }
        String picUri = list.get(position).getHead_portrait();
        ImageUtil.getInstance().loadImage(context,picUri,viewHolderCom.teacherHeadPortrait);
        viewHolderCom.tv_name.setText(list.get(position).getCou_name());
            // The start time is turned into text by concatenation and then parsed back as epoch
            // milliseconds by getDataAndTime.
            String time = getDataAndTime(list.get(position).getReserve_start_time()+""+"");
            viewHolderCom.tv_time.setText(time);
        // a recycled row may still carry the evaluate listener of an earlier item
        viewHolderCom.tv_state.setOnClickListener(null);
        // State is matched as a string from "1" to "4"; any other value sets neither text nor
        // background, so a recycled badge keeps what it showed for its previous item.
        if (list.get(position).getState().equals("1")){
            viewHolderCom.tv_state.setText("待上课");
            viewHolderCom.tv_state.setBackgroundResource(R.drawable.shape_appointment_complete);
        }else if (list.get(position).getState().equals("2")){
            viewHolderCom.tv_state.setBackgroundResource(R.drawable.shape_appointment_uncomplete);
            viewHolderCom.tv_state.setText("待评价");
            viewHolderCom.tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (evaluateLinstener != null) {
                        // The id is read when the badge is tapped, using the position captured at
                        // bind time, so it reflects the list contents at click time.
                        int id = list.get(position).getReserve_id();
                        evaluateLinstener.
                                setOnEvaluateLinstener(position, id);
                    }
                }
            });
        }else if (list.get(position).getState().equals("3")){
            viewHolderCom.tv_state.setText("已取消");
            viewHolderCom.tv_state.setBackgroundResource(R.drawable.shape_appointment_complete);
        }else if (list.get(position).getState().equals("4")){
            viewHolderCom.tv_state.setText("已评价");
            viewHolderCom.tv_state.setBackgroundResource(R.drawable.shape_appointment_complete);
        }

        return view;
    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged afterwards.
     */
    public void addItem(ReserveListEntity item){
        this.list.add(item);
    }

    public void removeItem(int index){
        // Later items shift down by one; an index outside the list throws
        // IndexOutOfBoundsException before any refresh.
        list.remove(index);
        notifyDataSetChanged();
    }

    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolderCom {
        private CustomCircleImage teacherHeadPortrait;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_state;
    }

    /**
     * Callback for a call action on a row and for cancelling an order at a given position; it is
     * stored through setOnCallListen.
     */
    public interface ItemCall{
        void callClick(ReserveListEntity item);
        void cancelOrder(ReserveListEntity item,int position);
    }
    /**
     * 截取时间
     */
    private  String getDataAndTime(String times) {
        // A new formatter is built on each call with the default locale and time zone. Null or
        // empty input formats the current time instead, and non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String times1;
        if (times == null || "".equals(times)) {
            times1 = format.format(new Date(System.currentTimeMillis()));
        } else {
            times1 = format.format(new Date(Long.parseLong(times)));
        }
        return times1;
    }
    /**
     * 截取时间
     */
    private  String getDataAndTimeHour(String times) {
        // Follows the same null, empty and parsing rules as getDataAndTime but keeps only hours
        // and minutes, so the same instant loses its month and day.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String times1;
        if (times == null || "".equals(times)) {
            times1 = format.format(new Date(System.currentTimeMillis()));
        } else {
            times1 = format.format(new Date(Long.parseLong(times)));
        }
        return times1;
    }
}
