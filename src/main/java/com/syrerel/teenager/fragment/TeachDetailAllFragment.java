/*
 * Shows a paged list of teachers for one course inside the host detail screen, and lets a student
 * open a teacher's profile or try to book one. The host activity pushes course data through
 * sendData, which stores it and posts a JSON page request. The response callback fills the
 * adapter, decides whether a load-more footer shows, and registers a listener that raises the page
 * counter and requests again. Tapping a row's booking view posts a reserve-time request: weekly
 * slots open the booking screen, and no slots open an invite dialog that checks purchase history
 * before sending a fixed text through RongIM. The page, totalPage and course fields are shared by
 * these callbacks, so nothing loads until sendData runs.
 */
package com.syrerel.teenager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.Appointment2Activity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.bean.CouTeachInfo;
import com.syrerel.teenager.bean.CouTeacherListEntity;
import com.syrerel.teenager.bean.CourseAppointmentBean;
import com.syrerel.teenager.bean.PurchaseHistoryData;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.domain.CourseAppointmentParam;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.interfaces.TeacherInfoInterface;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * The host reaches this fragment through TeacherInfoInterface, registered in onAttach; mPosition
 * and teachteacherLvItem are inherited from CustomListViewFragment.
 */
public class TeachDetailAllFragment extends CustomListViewFragment implements TeacherInfoInterface{


    private AllAdapter mAdapter;
    /**
     * Last parsed list response; each page's reply overwrites it.
     */
    private CouTeacherListEntity t;
    private String cata_id;
    private Context mContext;
    /**
     * Page most recently requested; set by sendData and raised by the load-more listener.
     */
    private int page;
    /**
     * Page count from the latest response; zero means the course has no teachers.
     */
    private int totalPage;
    /**
     * Empty-state view added as a list header when there are no pages or the server returns mark
     * "1".
     */
    private View headView;
    private String cou_name;
    private String cou_icon;
    private String cou_id;
    /**
     * Prefix from the arguments, joined with a teacher id to form the chat target id.
     */
    private String teacher;
    private String teacherId;
    /**
     * Set just before the invite dialog opens and read later by PurchaseHistoryCallBack, so it
     * always belongs to the last teacher whose booking found no slots.
     */
    private String teacherIdentifier;
    private Dialog dialog;
    private String teacherHeadPic;
    private String teacherName;

    /**
     * The keys "position", "teacher" and "teaId" must match the reads in onCreateView.
     */
    public static Fragment newInstance(int position, String teacher, String teacherId) {
        TeachDetailAllFragment fragment = new TeachDetailAllFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("teacher",teacher);
        args.putString("teaId", teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mPosition = getArguments().getInt("position");
        teacher = getArguments().getString("teacher");
        teacherId = getArguments().getString("teaId");
        View mView = inflater.inflate(R.layout.fragment_teachdetailall, null);
        teachteacherLvItem = (CustomListViewLoadData) mView
                .findViewById(R.id.listview_teachdetailall);

        // Placeholder header is added before the adapter is set, so it always sits above the
        // teacher rows.
        View placeHolderView = inflater.inflate(R.layout.header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(placeHolderView);

        mAdapter = new AllAdapter();

        teachteacherLvItem.setAdapter(mAdapter);
        setListViewOnScrollListener();
        // Inflated once and reused whenever the empty state must be shown.
        headView = LayoutInflater.from(mContext).inflate(R.layout.ad_nothing, null);

        return mView;
    }


    /**
     * Posts param, the JSON of a CouTeachInfo holding the course id and page number as a string,
     * and merges the reply into the adapter and the list's refresh and load-more state.
     */
    private void getAllTeacher(String param){
        try {
            RequestParams params = new RequestParams();
            // The body is encoded as UTF-8 to match the declared content type.
            params.setBodyEntity(new StringEntity(param,"UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://student-api.example/app/11/search/course/teacher";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    L.e("课程页教师信息" + responseInfo.result);



                    t = new Gson().fromJson(responseInfo.result, CouTeacherListEntity.class);
                    String code = t.getMark();
                    // totalPage is read inside the try, so a reply without obj prints the error
                    // and leaves totalPage at its previous value.
                    if (code != null) {
                        try {

                            totalPage =t.getObj().getTea_totalPage();
                            // Zero pages: show the empty header, drop dividers, stop both
                            // indicators and return before the adapter is touched.
                            if (totalPage == 0) {
                                teachteacherLvItem.addHeaderView(headView);
                                teachteacherLvItem.setDividerHeight(0);
                                teachteacherLvItem.onRefreshComplete();
                                teachteacherLvItem.onLoadMoreComplete();
                                return;
                            } else {
                                // A single page needs no load-more footer.
                                if (totalPage < 2) {
                                    teachteacherLvItem.disshowLayout();
                                } else {
                                    // The listener is registered again on each reply while pages
                                    // remain; with totalPage 3 it is set after pages 1 and 2, and
                                    // the reply for page 3 (not less than 3) removes it.
                                    if (page < totalPage) {
                                        teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore() {
                                                // page is raised before the check, so a load at page
                                                // == totalPage leaves page one past the end and only
                                                // stops the indicator.
                                                page++;
                                                if (page <= totalPage) {
                                                    getAllTeacher(new Gson().toJson(new CouTeachInfo(cou_id, page + "")));
                                                } else {
                                                    teachteacherLvItem.onLoadMoreComplete();
                                                }
                                            }
                                        });
                                        teachteacherLvItem.showLayout();
                                    } else {
                                        teachteacherLvItem.removeOnLoadListener();
                                    }
                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Mark "0" with data: page 1 clears the adapter first, so reloading through
                    // sendData replaces rows instead of duplicating them, while later pages only
                    // append.
                    if (code.equals("0")) {
                        if (totalPage == 0) {

                        }else{
                            if(page == 1) {
                                mAdapter.removeAll();
                                for (int i = 0; i < t.getObj().getTeachers().size(); i++) {
                                    mAdapter.addItem(t.getObj().getTeachers().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                            }else{
                                for (int i = 0; i < t.getObj().getTeachers().size(); i++) {
                                    mAdapter.addItem(t.getObj().getTeachers().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // Mark "1" shows the empty header; "600" and "-1" show their own toasts,
                        // and other marks change nothing.
                        if (code.equals("1")) {
                            teachteacherLvItem.addHeaderView(headView);
                            teachteacherLvItem.setDividerHeight(0);
                        }else if (code.equals("600")) {
                            ToastUtil.showToast("请求过于频繁,请稍候再试");
                        }else if (code.equals("-1")) {
                            ToastUtil.showToast("网络错误");
                        }
                    }


                    // Both indicators stop after every reply that passes the zero-page return.
                    teachteacherLvItem.onRefreshComplete();
                    teachteacherLvItem.onLoadMoreComplete();


                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On failure the rows stay as they were and only the indicators are stopped.
                    ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
                    teachteacherLvItem.onRefreshComplete();
                    teachteacherLvItem.onLoadMoreComplete();
                }
            });


        }catch (Exception e){
                e.printStackTrace();
        }
    }



    @Override
    public void sendData(String cata_id ,int page,String name,String icon,String cou_id){
            this.cata_id = cata_id;
            this.cou_name = name;
            this.cou_icon = icon;
            this.cou_id = cou_id;
            this.page = page;

            getAllTeacher(new Gson().toJson(new CouTeachInfo(cou_id,page + "")));

    }


    /**
     * Row view cache; nameColors keeps the layout's original name colours so recycled rows can be
     * restored.
     */
    static class AllHolder{
        private ImageView tPic;
        private TextView tName;
        private TextView tTime;
        private TextView tSchool;
        private ImageView tTag;
        private TextView tOrder;
        private ImageView iv_state;
        private ColorStateList nameColors;

    }

    private class AllAdapter extends BaseAdapter{
        /**
         * Starts empty; the second constructor stores the caller's list reference in its place.
         */
        private List<CouTeacherListEntity.ObjEntity.TeachersEntity> list = new ArrayList<>();

        public AllAdapter(){

        }

        public AllAdapter(List<CouTeacherListEntity.ObjEntity.TeachersEntity> list){
                this.list = list;
        }

        @Override
        public int getCount() {
            return list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the adapter position.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AllHolder holder;
            // Views are inflated and looked up only for new rows; recycled rows reuse the holder
            // from the tag.
            if (convertView == null){
                holder = new AllHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_teachdetail_all,null);
                holder.tPic = (ImageView) convertView.findViewById(R.id.cci_teacher_pic);
                holder.tName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                holder.tTime = (TextView) convertView.findViewById(R.id.tv_teach_time);
                holder.tSchool = (TextView) convertView.findViewById(R.id.tv_teach_school);
                holder.tTag = (ImageView) convertView.findViewById(R.id.iv_teacher_icon);
                holder.tOrder = (TextView) convertView.findViewById(R.id.tv_course_order_teacher);
                holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_teacher_state);
                // Captured from the freshly inflated view, before any label can recolour it.
                holder.nameColors = holder.tName.getTextColors();

                convertView.setTag(holder);
            }else{
                holder = (AllHolder) convertView.getTag();
            }

            ImageUtil.getInstance().loadImage(mContext,list.get(position).getTea_head_portrait(),holder.tPic);
            holder.tName.setText(list.get(position).getTea_name());


            // The count is shown in minutes up to 60 and in hours above that: 90 gives "1.50h",
            // while 60 stays "60m" because the test is strictly greater.
            int times = list.get(position).getTea_total_times();
            String t;
            if (times > 60){
                float h = times / 60f;
                DecimalFormat df = new DecimalFormat("0.00");
                t = "教学时长: " + df.format(h) + "h";
            }else{
                t = "教学时长: " + times + "m";
            }
            holder.tTime.setText(t);

            holder.tSchool.setText(list.get(position).getDict_id());

            int table = list.get(position).getTea_label();
            // Reset first, because a recycled row may still carry the red name of a verified
            // teacher.
            holder.tName.setTextColor(holder.nameColors);
            // Label 1 shows the new badge, label 2 the verified badge with a red name, and any
            // other value hides the badge.
            if (table == 1){
                    holder.tTag.setVisibility(View.VISIBLE);
                    holder.tTag.setImageResource(R.drawable.homelabel_new);
            }else if(table == 2){
                    holder.tTag.setVisibility(View.VISIBLE);
                    holder.tTag.setImageResource(R.drawable.homelabel_verified);
                    holder.tName.setTextColor(Color.parseColor("#ff393a"));
            }else{
                    holder.tTag.setVisibility(View.GONE);
            }

            // The click listener captures the final position, so each recycled row gets a fresh
            // listener tied to its current item.
            holder.tOrder.setTag(position);
            holder.tOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty token sends the student to login; otherwise the request carries the
                    // teacher id, course id and current time in milliseconds.
                    if (!SpDataUtils.readToken().equals("")){
                        String param = new Gson().toJson(new CourseAppointmentParam(list.get(position).getTea_id()+"",cou_id,System.currentTimeMillis()+""));
                        getResponseData(list.get(position),param);
                    }else{
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }
                }
            });

            if(list.get(position).getState().equals("1")){
            }else if(list.get(position).getState().equals("2")){

            }

            // The whole row opens the teacher profile, passing the id as a string.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(position).getTea_id()+"");
                    Intent intent = new Intent(mContext,TeacherInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });


            return convertView;
        }
        /**
         * Does not notify; callers call notifyDataSetChanged after a batch of adds.
         */
        public void addItem(CouTeacherListEntity.ObjEntity.TeachersEntity lf){
            list.add(lf);
        }

        /**
         * Clears and redraws at once, so the list shows no stale rows before new ones arrive.
         */
        public void removeAll(){
            list.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Posts the booking query for one teacher; entity is kept final so the callback can copy its
     * fields into the booking screen extras or the invite fields.
     */
    private void getResponseData(final CouTeacherListEntity.ObjEntity.TeachersEntity entity, String param){

        L.e("请求参数" + param);
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param,"UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://student-api.example/app/11/teacher/reservetime";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {


                    String data = responseInfo.result;
                    // The reply is logged in three slices: for length 10 they cover 0 to 3, 3 to 6
                    // and 6 to 10, so every character appears once.
                    L.e("www课程详情页老师列表点击预约: " + data.substring(0,data.length()/3));
                    L.e(data.substring(data.length()/3,data.length()*2/3));
                    L.e(data.substring(data.length()*2/3,data.length()));

                    CourseAppointmentBean courseAppointmentBean = new Gson().fromJson(responseInfo.result, CourseAppointmentBean.class);

                    // Weekly slots that are present and non-empty open the booking screen; null or
                    // empty slots fall through to the invite dialog.
                    if (courseAppointmentBean.getObj().getWeekReservetime() != null && courseAppointmentBean.getObj().getWeekReservetime().size() != 0){

                        Intent intent = new Intent(getActivity(),Appointment2Activity.class);

                        // Cast to Serializable so the slot list can be passed as a single intent
                        // extra.
                        intent.putExtra("openTime2", (Serializable) courseAppointmentBean.getObj().getWeekReservetime());
                        intent.putExtra("courseSize", courseAppointmentBean.getObj().getCourseSize());
                        intent.putExtra("tea_name",entity.getTea_name());
                        intent.putExtra("tea_id",entity.getTea_id()+"");
                        L.e("老师列表tea_id---"+entity.getTea_id());
                        intent.putExtra("tea_icon",entity.getTea_head_portrait());
                        intent.putExtra("tea_time",entity.getTea_total_times()+"");
                        intent.putExtra("tea_school",entity.getDict_id());
                        intent.putExtra("cou_name", cou_name);
                        intent.putExtra("cou_id", cou_id);
                        intent.putExtra("cou_icon", cou_icon);

                        getActivity().startActivity(intent);
                    }else{

                        // Stored in fields because the dialog and the purchase callback run later
                        // and read them there.
                        teacherName = entity.getTea_name();
                        // A prefix P with teacher id 42 gives the chat id P42.
                        teacherIdentifier = teacher + entity.getTea_id();
                        teacherHeadPic = entity.getTea_head_portrait();
                        showInviteDialog();

                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
                }
            });
        }catch (Exception e){

        }
    }


    /**
     * Builds and shows a two-button dialog; Send leads to the purchase check and Cancel only
     * closes it.
     */
    private void showInviteDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.diaglog_hint,null);

        TextView rb_sure = (TextView) view.findViewById(R.id.rb_dialog_update_sure);
        TextView rb_cancel = (TextView) view.findViewById(R.id.rb_dialog_update_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);

        // The preview text matches the text that PurchaseHistoryCallBack later sends.
        String content = "Hi, "+ teacherName +".I'd like to have a class with you. Do you have any time in your schedule?";
        tv_title.setText("老师还没有开启预约，马上给Ta发消息邀请开课：");
        tv_msg1.setText(content);
        rb_sure.setText("发送");
        rb_cancel.setText("取消");

        // Kept in a field so both button listeners can dismiss it.
        dialog = new Dialog(getActivity(),R.style.dialog);
        dialog.setContentView(view);

        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The token is checked again here because the dialog can be reached without
                // passing through login.
                if (SpDataUtils.readToken().equals("")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    // The reply is handled by PurchaseHistoryCallBack, which reads the teacher
                    // fields set before the dialog opened.
                    Http.getResponseData("http://teacher-api.example/v4.2/student/token/ispurchased", new PurchaseHistoryCallBack());

                }
            }
        });

        rb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lets the student message the teacher only after a purchase is confirmed; any mark other than
     * "0" ends silently.
     */
    private class PurchaseHistoryCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("查询学生购买记录" + responseInfo.result);
            try {
                PurchaseHistoryData data = new Gson().fromJson(responseInfo.result, PurchaseHistoryData.class);
                if (data.getMark().equals("0")){
                    // isPurchased above zero opens the private chat and sends the invite text;
                    // zero or less only shows a toast.
                    if (data.getObj().getIsPurchased()>0) {

                        // Opens the conversation screen titled with the teacher's name before the
                        // message is sent into it.
                        RongIM.getInstance().startPrivateChat(getActivity(), teacherIdentifier, "与" + teacherName + "的对话");
                        TextMessage myTextMessage = TextMessage.obtain("Hi, "+ teacherName + ".I'd like to have a class with you. Do you have any time in your schedule?");
                        Message myMessage = Message.obtain(teacherIdentifier, Conversation.ConversationType.PRIVATE, myTextMessage);
                        // Only the error callback reports back to the student, with the returned
                        // error code.
                        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("消息发送失败,错误码：" + errorCode);
                            }
                        });

                    } else {
                        ToastUtil.showToast("购买了课程才能给老师发私信喔~");

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("查询学生购买记录" + msg);
            ToastUtil.showToast(mContext.getResources().getString(R.string.server_error));
        }
    }


    /**
     * Registers this fragment as the host's teacher-info receiver; the cast requires the host to
     * be TeachingDetailActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((TeachingDetailActivity)context).setTeacherInfo(this);
    }

    /**
     * Before API 23 the platform Fragment only calls onAttach(Activity), so registration happens
     * here for those versions; from 23 on, onAttach(Context) already registers it, and the version
     * check stops it from being registered twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(Build.VERSION.SDK_INT < 23) {
            ((TeachingDetailActivity)activity).setTeacherInfo(this);
        }
    }
}
