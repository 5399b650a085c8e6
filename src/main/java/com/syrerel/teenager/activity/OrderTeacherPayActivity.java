/*
 * Books a session with one teacher. The teacher id, per-minute price, display time and start and
 * end times come from intent extras. The topic list starts with a default free topic (course id
 * "100") at the intent price, then page 1 of the teacher's courses is requested and appended. The
 * topic dialog reuses that same adapter, loads further pages when scrolled to the bottom, and on a
 * pick updates the price text, the total and couId. The pay button posts the teacher id, times and
 * couId, stays disabled until a reply arrives, and closes the screen with result -1 on mark "0".
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeacherInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 预约老师
 */
public class OrderTeacherPayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView studycourseIvBack;
    private TextView studycourseTvTitle;
    private TextView orderTvCourseNum;
    private TextView orderTvPriceUnit;
    private RelativeLayout orderRlSelectTopic;
    private TextView orderTvTopicName;
    private TextView orderTvTime;
    private TextView orderTvNeedPay;
    private TextView orderTvTotalPrice;
    private Button orderBtnPay;
    /**
     * Teacher id from the teaid extra; sent in both the course-list request and the booking.
     */
    private String teaid = "";
    /**
     * Per-minute price as text; it seeds the default topic, but after a topic is picked it is
     * overwritten with the computed total rather than a per-minute price.
     */
    private String minAmount = "";
    private String showTime = "";
    private String startTime = "";
    private String endTime = "";
    private MyAdapter myAdapter;
    /**
     * Last course page requested, starting at 1; onScroll increments it before each further
     * request.
     */
    private int index = 1;
    /**
     * Page count reported by the last successful course-list reply; paging stops once index
     * reaches it.
     */
    private int maxPage = 1;
    /**
     * True while a course-list request is in flight, so scrolling does not start a second one.
     */
    private boolean loading = false;
    /**
     * Course id of the chosen topic, sent as cou_id in the booking.
     */
    private String couId = "";
    private String tokenData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_teacher_pay_layout);
        assignViews();
        Intent intent = getIntent();
        teaid = intent.getStringExtra("teaid");
        Log.e("teaid", teaid);
        minAmount = intent.getStringExtra("minamount");
        showTime = intent.getStringExtra("showtime");
        startTime = intent.getStringExtra("starttime");
        endTime = intent.getStringExtra("endtime");


        myAdapter = new MyAdapter(this);
        //默认是自由话题
        couId = "100";
        myAdapter.addItme(new SubjectEntity(minAmount, "自由话题", couId));
        orderTvPriceUnit.setText(minAmount + "元/分钟");//默认价格
        // The total is 60 times the per-minute price, truncated by the int cast: a price of "1.5"
        // shows ￥90, and "0.99" gives 59.4, shown as ￥59.
        orderTvNeedPay.setText("￥" + (int) (Float.valueOf(minAmount) * 10 * 6));
        orderTvTime.setText(showTime + "");
        tokenData = SpDataUtils.readToken();
        //获取老师课程信息
        String data = new Gson().toJson(new TeachDetailSet(teaid + "", index + ""));
        // The first page is requested at once, so courses may still be arriving when the topic
        // dialog opens; the adapter is refreshed when they land.
        getResponseData(data);

    }

    private void assignViews() {
        studycourseIvBack = (ImageView) findViewById(R.id.studycourse_iv_back);
        studycourseTvTitle = (TextView) findViewById(R.id.studycourse_tv_title);
        orderTvCourseNum = (TextView) findViewById(R.id.order_tv_course_num);
        orderTvPriceUnit = (TextView) findViewById(R.id.order_tv_price_unit);
        orderRlSelectTopic = (RelativeLayout) findViewById(R.id.order_rl_select_topic);
        orderTvTopicName = (TextView) findViewById(R.id.order_tv_topic_name);
        orderTvTime = (TextView) findViewById(R.id.order_tv_time);
        orderTvNeedPay = (TextView) findViewById(R.id.order_tv_need_pay);
        orderTvTotalPrice = (TextView) findViewById(R.id.order_tv_total_price);
        orderBtnPay = (Button) findViewById(R.id.order_btn_pay);

        studycourseIvBack.setOnClickListener(this);
        orderRlSelectTopic.setOnClickListener(this);
        orderBtnPay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.studycourse_iv_back:
                finish();

                break;
            case R.id.order_rl_select_topic:
                showSubjectDialog();
                break;
            case R.id.order_btn_pay:
                // The button is disabled before posting so further taps send no more booking
                // requests while one is pending; both callbacks of getResponseDataOrdeTeacher turn
                // it back on.
                orderBtnPay.setEnabled(false);
                orderBtnPay.setClickable(false);
                // Booking body: teacher id, the start and end times passed in unchanged, and the
                // selected course id.
                Map<String, String> map = new HashMap<>();

                map.put("tea_id", teaid);
                map.put("reserve_start_time", startTime);
                map.put("reserve_end_time", endTime);
                map.put("cou_id", couId);

                String data = new Gson().toJson(map);
                getResponseDataOrdeTeacher(data);
                break;
        }
    }

    /**
     * Posts a JSON body holding the teacher id and page number, and appends that page's courses as
     * SubjectEntity rows after those already present. On mark "0" it also stores the reported
     * total page count; on any other mark or a parse error the list stays as it was. loading is
     * set before sending and cleared in both callbacks and when building the request throws.
     */
    private void getResponseData(String param) {
        try {
            loading = true;
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/3/teachers/listCourseInfo";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    loading = false;
                    L.e("分页获取教师课程===>" + responseInfo.result);
                    try {
                        TeacherInfo teacherInfo = new Gson().fromJson(responseInfo.result, TeacherInfo.class);
                        if (teacherInfo.getMark().equals("0")) {
                            maxPage = teacherInfo.getObj().getTotalPage();
                            for (int i = 0; i < teacherInfo.getObj().getCourse().size(); i++) {
                                // Each course becomes a row with its minimum per-minute amount,
                                // name and id, the id turned into a string.
                                myAdapter.addItme(new SubjectEntity(teacherInfo.getObj().getCourse().get(i).getCou_min_amount(), teacherInfo.getObj().getCourse().get(i).getCou_name(), "" + teacherInfo.getObj().getCourse().get(i).getCou_id()));

                            }
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception jsonExc) {
                    }


                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    loading = false;

                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }

            });

        } catch (Exception e) {
            loading = false;
        }

    }

    /**
     * Builds a new dialog on every call but binds it to the shared adapter, so rows loaded earlier
     * stay and pages that arrive while it is open appear after notifyDataSetChanged.
     */
    private void showSubjectDialog() {

        final Dialog dialog = new Dialog(this, R.style.dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.order_topic_dialog, null);
        ListView listView = (ListView) contentView.findViewById(R.id.order_lv_topic);

        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a row shows its name and per-minute price, computes 60 times that price
                // with the same truncating cast as onCreate, and stores its course id for the
                // booking.
                SubjectEntity subjectEntity = (SubjectEntity) parent.getItemAtPosition(position);
                orderTvTopicName.setText("" + subjectEntity.getCounName()); //课程名
                minAmount = (int) (Float.valueOf(subjectEntity.getMinAmount()) * 10 * 6) + "";
                orderTvPriceUnit.setText(subjectEntity.getMinAmount() + "元/分钟");
                orderTvNeedPay.setText("￥" + minAmount);
                couId = subjectEntity.getCouId() + "";
                L.e("当前课程名" + subjectEntity.getCounName() + "---" + subjectEntity.getMinAmount() + "-----" + couId);
                dialog.dismiss();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滚动时回调
                L.e("当前滚动的位置" + (visibleItemCount + firstVisibleItem == totalItemCount));
                // onScroll also fires when the list is first laid out, so if all rows fit on
                // screen the bottom test already holds: with 3 rows all visible, 0 + 3 == 3, and
                // page 2 is requested at once when maxPage is above 1. The loading flag keeps
                // repeated scroll callbacks from sending duplicates while a page is in flight.
                if (visibleItemCount + firstVisibleItem == totalItemCount && index < maxPage && !loading) {
                    //滚动到底部，分页加载下一页
                    index++;
                    String data = new Gson().toJson(new TeachDetailSet(teaid + "", index + ""));
                    getResponseData(data);
                }


            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Holds the topic rows in insertion order: the default topic first, then courses page by page.
     */
    private class MyAdapter extends BaseAdapter {
        List<SubjectEntity> list = new ArrayList<>();
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size() == 0 ? 0 : list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            MyListViewHolder myListViewHolder;
            // Rows are recycled: a new view and holder are built only when no view is offered,
            // otherwise the holder saved in the tag is reused.
            if (convertView == null) {
                myListViewHolder = new MyListViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.order_topic_listview_item, null);
                myListViewHolder.topicLvTvName = (TextView) convertView.findViewById(R.id.topic_lv_tv_name);
                convertView.setTag(myListViewHolder);
            } else {
                myListViewHolder = (MyListViewHolder) convertView.getTag();
            }

            myListViewHolder.topicLvTvName.setText("" + list.get(position).getCounName());

            return convertView;
        }

        public void addItme(SubjectEntity subjectEntity) {
            list.add(subjectEntity);
        }


    }

    static class MyListViewHolder {
        private TextView topicLvTvName;

    }

    /**
     * One selectable topic with its price as text, display name and course id; the outer class
     * reads the id through the private getter.
     */
    private class SubjectEntity {
        public SubjectEntity(String minAmount, String counName, String couId) {
            this.minAmount = minAmount;
            this.counName = counName;
            this.couId = couId;
        }

        private String minAmount; //每分钟价格
        private String counName;
        private String couId;

        private String getCouId() {
            return couId;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getCounName() {
            return counName;
        }


    }

    /**
     * 预约老师数据
     */
    private void getResponseDataOrdeTeacher(String param) {
        // Mark "0" confirms the booking and finishes with -1, the value of RESULT_OK, so the
        // caller sees a successful result; marks "100" and "101" ask the user to log in, and any
        // other mark shows the server's tip.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/7/token/reserve/insert";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    L.e("预约老师=========" + responseInfo.result);
                    try {
                        ResponseInfos responseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if (responseInfos.getMark().equals("0")) {
                            //预约成功
                            ToastUtil.showToast("预约成功");
                            setResult(-1);
                            finish();

                        } else if (responseInfos.getMark().equals("100") || responseInfos.getMark().equals("101")) {
                            //提示用户重新登录
                            ToastUtil.showToast("请先登录");
                        } else {
                            //提示用户返回指定中信息
                            ToastUtil.showToast(responseInfos.getTip());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The button is turned back on after any reply, including one that failed to
                    // parse, so the user can try again when the screen has not finished.
                    orderBtnPay.setEnabled(true);
                    orderBtnPay.setClickable(true);

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    orderBtnPay.setEnabled(true);
                    orderBtnPay.setClickable(true);
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
