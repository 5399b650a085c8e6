/*
 * Shows a teacher's bookable slots as a seven-day by hour grid starting today and lets the student
 * book one open slot. Slot data first comes from intent extras and is fetched again by a JSON POST
 * on restart and after each successful booking. The left list holds the hour labels and the data
 * list holds one row per hour with seven day columns. setDataToView paints each row from
 * list_time, using int_weeks to map weekdays to columns. Tapping an open cell opens a confirm
 * dialog, which turns the column's date and the row's hour label into start and end millis for the
 * booking request.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseAppointmentBean;
import com.syrerel.teenager.bean.changeTab;
import com.syrerel.teenager.custom.NoscrollListView;
import com.syrerel.teenager.custom.SyncHorizontalScrollView;
import com.syrerel.teenager.domain.AppointmentParam;
import com.syrerel.teenager.domain.Lessoned;
import com.syrerel.teenager.domain.PositionBean;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeHelper;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * 预约
 */
public class Appointment2Activity extends AppCompatActivity {
    /**
     * The first 24 entries of times; its size sets the data list's row count.
     */
    private List<String> mListData;
    /**
     * mLeft holds hour labels and mData holds the slot rows; the two horizontal scroll views are
     * linked so the header and data scroll together.
     */
    private NoscrollListView mLeft;
    private SyncHorizontalScrollView mHeaderHorizontal;
    private SyncHorizontalScrollView mDataHorizontal;
    private NoscrollListView mData;
    // 营业时间段--左侧展示
    private String[] times;
    // 日期时间
    private String[] dates;
    //周
    private String[] weeks;
    /**
     * Seven weekday labels such as "周三", starting with today and filled in order by getWeekDay.
     */
    private List<String> list_week;
    /**
     * For each column 0..6, the weekday it shows, numbered 1 = Monday through 7 = Sunday; filled
     * by translateWeek from list_week.
     */
    private int[] int_weeks = new int[7];
    /**
     * Header TextViews for the seven columns, in the same order as list_week and int_weeks.
     */
    private TextView[] tv_weeks = new TextView[7];
    //课的类型
    private int cate_id = -1;
    private int isListened = -1;
    //老师的属性页面传过来的courseSize
    private int courseSize = -1;
    /**
     * The last parsed reservetime response; its slot list replaces the contents of list_time.
     */
    private CourseAppointmentBean lessonedbean;
    //老师ID,
    private String tea_id;
    //课程ID,跳转过来传过来的
    private int cou_id = -1;
    //判断是老师的属性页面，还是课才是页面
    private List<CourseAppointmentBean.ObjBean.WeekReservetimeBean> list_time;
    /**
     * Non-empty only when the caller sent "openTime2"; in that case its items are copied into a
     * new list_time and the course and teacher extras are read.
     */
    private List<CourseAppointmentBean.ObjBean.WeekReservetimeBean> list_time2;
    //课名字
    private String cou_name;
    //课的icon
    private String cou_icon;
    //老师名字
    private String tea_name;
    //老师icon
    private String tea_icon;
    // 老师学校
    private String tea_school;
    // 老师授课时数
    private String tea_time;

    private TextView mTitle;
    private ImageView mBack;
    /**
     * Header cells that get dates[3] to dates[6] in initView.
     */
    private TextView tv3, tv4, tv5, tv6;


    /**
     * Sets up the title bar with a back button that closes the screen, then runs initData before
     * initView, because initView reads list_week, dates and times, which initData fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment2);
        // 初始化标题栏的控件
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle.setText("选择预约时间");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appointment2Activity.this.finish();
            }
        });

        initData();
        initView();
    }

    /**
     * Reads slots and ids from the intent and builds the day and hour labels. The "openTime2"
     * extra, when non-empty, takes precedence over "openTime". The calls at the end must stay in
     * order: translateWeek reads the list_week that getWeekDay fills.
     */
    private void initData() {
        //判断是老师属性页面传过来的还是课程页面传过来的
        list_time2 = (List<CourseAppointmentBean.ObjBean.WeekReservetimeBean>) getIntent().getSerializableExtra("openTime2");
        // A missing or empty "openTime2" falls back to "openTime", which becomes list_time itself,
        // not a copy.
        if (list_time2 == null || list_time2.size() == 0) {
            list_time = (List<CourseAppointmentBean.ObjBean.WeekReservetimeBean>) getIntent().getSerializableExtra("openTime");
        } else {
            cou_name = getIntent().getStringExtra("cou_name");
            cou_icon = getIntent().getStringExtra("cou_icon");
            // This branch parses "cou_id" without trimming; it is parsed again below with trim
            // whenever the extra is present.
            cou_id = Integer.parseInt(getIntent().getStringExtra("cou_id"));

            tea_name = getIntent().getStringExtra("tea_name");
            tea_icon = getIntent().getStringExtra("tea_icon");
            tea_school = getIntent().getStringExtra("tea_school");
            tea_time = getIntent().getStringExtra("tea_time");

            // list_time is a new list here, so the clear and addAll in getLessonedData change this
            // copy, not the deserialized extra.
            list_time = new ArrayList<>();
            list_time.addAll(list_time2);
        }
        // -1 when the extra is absent; the cell click handlers treat -1 and 0 alike and show the
        // "must buy a course" dialog.
        courseSize = getIntent().getIntExtra("courseSize", -1);
        L.e("数据源是否为空--" + (list_time == null));
        // finish() does not return from this method, so the rest of initData and initView still
        // run after the toast.
        if (list_time == null || list_time.size() == 0) {
            ToastUtil.showToast("老师没有开通预约");
            finish();
        }
        // 课程/老师--id
        if (getIntent().getStringExtra("cou_id") != null) {
            // Applies whichever branch was taken above, overwriting any value set earlier.
            cou_id = Integer.parseInt(getIntent().getStringExtra("cou_id").trim());
        }

        // Sent with every booking and every slot refresh.
        tea_id = getIntent().getStringExtra("tea_id");
        // 课的类型
        cate_id = getIntent().getIntExtra("cate_id", -1);

        //星期
        list_week = new ArrayList<>();
        weeks = getResources().getStringArray(R.array.week);

        //日期
        dates = new String[]{getTime(0), getTime(1), getTime(2), getTime(3), getTime(4), getTime(5), getTime(6)};

        // 初始化--时间
        times = getResources().getStringArray(R.array.time);
        // 获取一周的星期
        getWeekDay();
        // 转化成数字
        translateWeek();
    }

    /**
     * Binds the header labels and the two synced lists. It relies on initData having filled dates,
     * list_week and times, which must hold at least 24 entries.
     */
    private void initView() {
        tv3 = (TextView) this.findViewById(R.id.tv_week_3);
        // dates holds "MM-dd" strings for today plus 0..6 days, so column 3 shows the date three
        // days ahead.
        tv3.setText(dates[3]);
        tv4 = (TextView) this.findViewById(R.id.tv_week_4);
        tv4.setText(dates[4]);
        tv5 = (TextView) this.findViewById(R.id.tv_week_5);
        tv5.setText(dates[5]);
        tv6 = (TextView) this.findViewById(R.id.tv_week_6);
        tv6.setText(dates[6]);

        // 初始化View---7个Text
        tv_weeks[0] = (TextView) this.findViewById(R.id.tv_week_name1);
        tv_weeks[1] = (TextView) this.findViewById(R.id.tv_week_name2);
        tv_weeks[2] = (TextView) this.findViewById(R.id.tv_week_name3);
        tv_weeks[3] = (TextView) this.findViewById(R.id.tv_week_name4);
        tv_weeks[4] = (TextView) this.findViewById(R.id.tv_week_name5);
        tv_weeks[5] = (TextView) this.findViewById(R.id.tv_week_name6);
        tv_weeks[6] = (TextView) this.findViewById(R.id.tv_week_name7);

        // 初始化资源---
        for (int i = 0; i < tv_weeks.length; i++) {
            // list_week always has seven entries, one per header label.
            tv_weeks[i].setText(list_week.get(i));
        }
        mLeft = (NoscrollListView) findViewById(R.id.lv_left);
        mData = (NoscrollListView) findViewById(R.id.lv_data);
        mDataHorizontal = (SyncHorizontalScrollView) findViewById(R.id.data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) findViewById(R.id.header_horizontal);

        // Each scroll view gets the other, so a horizontal scroll of either moves both.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);

        mListData = new ArrayList<>();

        // The data list has exactly 24 rows, one per hour, taken from the first 24 time labels.
        for (int i = 0; i < 24; i++) {
            mListData.add(times[i]);
        }

        // Both adapters read activity fields directly. mDataAdapter is kept so slot refreshes can
        // call notifyDataSetChanged.
        mLeftAdapter = new LeftAdapter();
        mLeft.setAdapter(mLeftAdapter);

        mDataAdapter = new DataAdapter();
        mData.setAdapter(mDataAdapter);
    }

    /**
     * 不能预约老师
     */
    private void showMyNoDialog() {
        // Shown when a student taps an open cell while courseSize is -1 or 0. It offers a buy
        // action or a plain dismiss.
        final Dialog dialog = new Dialog(Appointment2Activity.this, R.style.dialog);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.diaglog_hint, null);
        final TextView rb_sure = (TextView) view.findViewById(R.id.rb_dialog_update_sure);
        final TextView rb_cancel = (TextView) view.findViewById(R.id.rb_dialog_update_cancel);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        final TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);
        tv_title.setText("当前不能预约老师");
        tv_msg1.setText("预约老师需先购买课程");
        rb_sure.setText("购买");
        rb_cancel.setText("知道了");
        dialog.setContentView(view);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posts a changeTab event carrying "1" for EventBus subscribers, then closes this
                // screen.
                EventBus.getDefault().post(new changeTab("1"));// 跳转至课程
                Appointment2Activity.this.finish();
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
     * Builds the booking confirmation for the tapped cell. The cell's PositionBean gives the
     * column (day offset 0..6, an index into dates) and the row (index into times).
     */
    private void showMyDialog(View v) {
        // The tag was set by setDataToView when the cell was painted open.
        final PositionBean positionBean = (PositionBean) v.getTag();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.diaglog_hint, null);
        final TextView rb_sure = (TextView) view.findViewById(R.id.rb_dialog_update_sure);
        final TextView rb_cancel = (TextView) view.findViewById(R.id.rb_dialog_update_cancel);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        final TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);
        tv_title.setText("确认预约(" + times[positionBean.getsPosition()] + ")");
        // For example, column 2 and a row labelled "14:00" reads as a booking on dates[2] at
        // 14:00.
        tv_msg1.setText("您将预约" + dates[positionBean.gethPosition()] + "日" + times[positionBean.getsPosition()] + "的课程,\n              " + "是否确认预约?");
        rb_sure.setText("确认预约");
        rb_cancel.setText("取消");
        final Dialog dialog = new Dialog(Appointment2Activity.this, R.style.dialog);
        dialog.setContentView(view);
        rb_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 开始时间和结束时间
                 int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis() + positionBean.gethPosition() * 24 * 60 * 60 * 1000)));
                // The year above comes from now plus the column's day offset, so a column that
                // falls after New Year gets the next year. The int product stays below 2^31 for
                // offsets up to 6.
                String startTime;
                String endTime;
                // Both strings below have the form year + "MMdd" + "HHmm". For example, 2024 with
                // "03-07" and "14:00" gives "202403071400" as the start, and "202403071450" as the
                // end, which keeps the hour and fixes the minutes at 50.
                try {


                    L.e("start---" + (year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean.getsPosition()].replace(":", "")) + "---end--" + (year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean.getsPosition()].replace(":", "").substring(0, 2) + "50"));
                        // TimeHelper.dataToTime turns the concatenated string into a millisecond
                        // value; its text is parsed back to a long below.
                        startTime = "" + TimeHelper.dataToTime(year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean.getsPosition()].replace(":", ""));
                    endTime = "" + TimeHelper.dataToTime(year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean.getsPosition()].replace(":", "").substring(0, 2) + "50");
                    L.e("startTime" + startTime + "::endTime" + endTime);
                    // 43200000 ms is 12 × 60 × 60 × 1000, i.e. 12 hours, added to both ends only
                    // for the "12:00" row.
                    if (times[positionBean.getsPosition()].replace(":", "").equals("1200")) {
                        // 12:00 的时段整体后移 12 小时
                        sureAppointment(new Gson()
                                .toJson(new AppointmentParam(
                                        tea_id,
                                        "" + (Long.parseLong(startTime) + 43200000L),
                                        "" + (Long.parseLong(endTime) + 43200000L),
                                        "" + cou_id, getTimeZone())));
                    } else {
                        // All other rows send the parsed millis unchanged, along with teacher id,
                        // course id and the device time zone id.
                        sureAppointment(new Gson()
                                .toJson(new AppointmentParam(
                                        tea_id,
                                        "" + (Long.parseLong(startTime) ),
                                        "" + (Long.parseLong(endTime) ),
                                        "" + cou_id, getTimeZone())));
                    }
                } catch (ParseException e) {
                    // On a parse error the dialog is already dismissed and no request is sent.
                    L.e("时间转化错误");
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
     * POSTs the booking JSON. When the response mark is "0" it toasts success and reloads the
     * teacher's slots so the booked cell repaints; any other mark shows the server's tip text.
     */
    private void sureAppointment(String s) {
        L.e("请求预约的参数---" + s);
        RequestParams requestParams = new RequestParams();
        // The body is the raw JSON string, not form fields.
        requestParams.setContentType("application/json;charset=utf-8");
        String url = "https://teacher-api.example/v4.3.1/student/appointment/token/add";
        try {
            requestParams.setBodyEntity(new StringEntity(s, "UTF-8"));
            // The callbacks come back after this method returns; nothing here waits for the
            // result.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("请求预约成功" + responseInfo.result);
                    BaseResult baseResult = new Gson().fromJson(responseInfo.result, BaseResult.class);
                    // Only mark "0" counts as success.
                    if (baseResult.getMark().equals("0")) {
                        // The refresh request carries the teacher id and the current time in
                        // millis as a string.
                        getLessonedData(new Gson().toJson(new Lessoned(tea_id,
                                System.currentTimeMillis()+ "")));
                        ToastUtil.showToast("预约成功，请在我的预约中查看");
                    } else {
                        ToastUtil.showToast(baseResult.getTip());
                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // On network failure list_time is left as it was.
                    ToastUtil.showToast("请求失败，请稍后再试");
                    L.e("异常码" + error.getExceptionCode());

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads slots whenever the screen comes back from being stopped, so bookings made elsewhere
     * show up.
     */
    @Override
    protected void onRestart() {
        getLessonedData(new Gson().toJson(new Lessoned(tea_id,System.currentTimeMillis()+ "")));
        super.onRestart();
    }

    /**
     * POSTs the given JSON to the reservetime endpoint. On a mark other than -1 it replaces the
     * contents of list_time with the returned week slots and repaints the grid; on -1 it shows a
     * system error toast.
     */
    private void getLessonedData(String param) {
        L.e("获取老师预约" + param);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentType("application/json;charset=utf-8");
        try {
            requestParams.setBodyEntity(new StringEntity(param.trim(), "UTF-8"));
            String url = "https://student-api.example/app/11/teacher/reservetime";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    String data = responseInfo.result;
                    // The body is logged in three slices: [0, n/3), [n/3, 2n/3) and [2n/3, n), so
                    // each log call carries about a third.
                    L.e("www老师该课程已经购买的: "  + data.substring(0, data.length() / 3));
                    L.e(data.substring(data.length() / 3, data.length() * 2 / 3));
                    L.e(data.substring(data.length() * 2 / 3, data.length()));

                    Gson gson = new Gson();
                    // Parses the same body that was logged, as CourseAppointmentBean.
                    lessonedbean = gson.fromJson(responseInfo.result, CourseAppointmentBean.class);
                    // mark is parsed as an integer here, while sureAppointment compares its mark
                    // as the string "0".
                    if (Integer.parseInt(lessonedbean.getMark()) != -1) {
                        // Clearing and refilling keeps the same list object, which setDataToView
                        // reads.
                        list_time.clear();
                        list_time.addAll(lessonedbean.getObj().getWeekReservetime());
                        // Only the data grid is redrawn; the hour labels and day headers do not
                        // change.
                        mDataAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("系统错误");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("wwww", e.getMessage() + "============" + s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "MM-dd" for today plus index days. For example, "2024-03-07" yields day "07" and
     * month "03-", so the result is "03-07".
     */
    private String getTime(int index) {
        // index * 86400000 is int arithmetic; at index 6 it is 518400000, within int range.
        String millin = "" + (System.currentTimeMillis() + index * 24 * 60 * 60 * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String sd = sdf.format(new Date(Long.parseLong(millin)));      // 时间戳转换成时间
        // The last two characters of "yyyy-MM-dd" are the day; the three before them are the month
        // plus the dash.
        String day = sd.substring(sd.length() - 2, sd.length());
        String month = sd.substring(sd.length() - 5, sd.length() - 2);
        return month + day;
    }

    /**
     * 数据适配器
     */
    class DataAdapter extends BaseAdapter {

        /**
         * One row per entry in mListData (24). Every row shows seven day cells, all painted by
         * setDataToView.
         */
        @Override
        public int getCount() {

            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses or inflates a row, resets a reused row, then paints it for this hour.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(Appointment2Activity.this).inflate(R.layout.layout_lv_item, parent, false);

                // The row itself takes no clicks; only cells painted open get listeners.
                convertView.setClickable(false);

                holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data);
                holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data1);
                holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data2);
                holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data3);
                holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_data4);
                holder.tvData6 = (TextView) convertView.findViewById(R.id.tv_data5);
                holder.tvData7 = (TextView) convertView.findViewById(R.id.tv_data6);
                holder.linContent = (LinearLayout) convertView.findViewById(R.id.lin_content);
                convertView.setTag(holder);
            } else {
                // setDataToView only paints open and booked cells, so a reused row must first go
                // back to "closed" grey on a transparent background. Without this, a recycled row
                // would keep the previous row's state.
                holder = (ViewHolder) convertView.getTag();
                holder.tvData1.setText("closed");
                holder.tvData1.setTextColor(Color.parseColor("#909090"));
                holder.tvData1.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData2.setText("closed");
                holder.tvData2.setTextColor(Color.parseColor("#909090"));
                holder.tvData2.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData3.setText("closed");
                holder.tvData3.setTextColor(Color.parseColor("#909090"));
                holder.tvData3.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData4.setText("closed");
                holder.tvData4.setTextColor(Color.parseColor("#909090"));
                holder.tvData4.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData5.setText("closed");
                holder.tvData5.setTextColor(Color.parseColor("#909090"));
                holder.tvData5.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData6.setText("closed");
                holder.tvData6.clearFocus();
                holder.tvData6.setTextColor(Color.parseColor("#909090"));
                holder.tvData6.setBackgroundColor(Color.parseColor("#00000000"));

                holder.tvData7.setText("closed");
                holder.tvData7.setTextColor(Color.parseColor("#909090"));
                holder.tvData7.setBackgroundColor(Color.parseColor("#00000000"));

                // Removing the listeners keeps a cell that was open in its previous row from
                // opening a booking dialog here.
                holder.tvData1.setOnClickListener(null);
                holder.tvData2.setOnClickListener(null);
                holder.tvData3.setOnClickListener(null);
                holder.tvData4.setOnClickListener(null);
                holder.tvData5.setOnClickListener(null);
                holder.tvData6.setOnClickListener(null);
                holder.tvData7.setOnClickListener(null);
            }

            // Painting happens on both paths, after any reset.
            setDataToView(holder, position);
            return convertView;
        }

        /**
         * Cells tvData1..tvData7 are the seven day columns from left to right, matching
         * int_weeks[0..6].
         */
        class ViewHolder {

            TextView tvData1;
            TextView tvData2;
            TextView tvData3;
            TextView tvData4;
            TextView tvData5;
            TextView tvData6;
            TextView tvData7;
            LinearLayout linContent;
        }


    }

    /**
     * The adapters are created in initView; map is rebuilt on every call to setDataToView.
     */
    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;
    /**
     * Keys are weekday numbers 1 = Monday..7 = Sunday; each value is the cell in that weekday's
     * column for the row being painted.
     */
    private Map<Integer, TextView> map;

    /**
     * Paints one row. A slot matches a cell when its local hour equals the row's hour and its
     * weekday equals the column's weekday. The calendar date is not compared. is_valid 0 paints
     * "open" with a click handler; 2 paints "booked"; any other value leaves the cell "closed".
     */
    private void setDataToView(DataAdapter.ViewHolder holder, final int position) {
        // int_weeks holds seven distinct weekdays, so the map always has seven entries and map.get
        // for any weekday 1..7 returns a cell.
        map = new HashMap<>();
        map.put(int_weeks[0], holder.tvData1);
        map.put(int_weeks[1], holder.tvData2);
        map.put(int_weeks[2], holder.tvData3);
        map.put(int_weeks[3], holder.tvData4);
        map.put(int_weeks[4], holder.tvData5);
        map.put(int_weeks[5], holder.tvData6);
        map.put(int_weeks[6], holder.tvData7);

        // Scans every slot for every row, so painting costs rows × slots.
        for (int i = 0; i < list_time.size(); i++) {
            long time = list_time.get(i).getDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");

            Date date = new Date(time);
            // "HH" gives the hour 0..23 in the device's default time zone.
            String ReserveDay = simpleDateFormat.format(date);
            int reserve_time = Integer.valueOf(ReserveDay);
            // Returns the same 1 = Monday..7 = Sunday numbering that int_weeks uses as map keys.
            int weekOfDate = getWeekOfDate(date);
            if (reserve_time <= 23) {
                // 第 0 行对应 9 点，第 15 行起回到 0 点
                if (position >= 15) {
                    // Rows 15..23 are hours 0..8; for example, row 15 matches a slot at hour 0.
                    if (reserve_time == position - 15) {
                        // Open slot: white "open" text on green, made clickable.
                        if (((CourseAppointmentBean.ObjBean.WeekReservetimeBean) list_time.get(i)).getIs_valid() == 0) {
                            map.get(weekOfDate).setText("open");
                            map.get(weekOfDate).setTextColor(Color.parseColor("#ffffff"));
                            map.get(weekOfDate).setBackgroundColor(Color.parseColor("#66d763"));

                            // Finds the column index for this weekday; the weekdays in int_weeks
                            // are distinct, so exactly one index matches.
                            int hPostion = -1;
                            for (int i1 = 0; i1 < int_weeks.length; i1++) {
                                if (weekOfDate == int_weeks[i1]) {
                                    hPostion = i1;
                                }
                            }
                            // The tag carries column and row so showMyDialog can rebuild the date
                            // and hour.
                            map.get(weekOfDate).setTag(new PositionBean(hPostion, position));
                            map.get(weekOfDate).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    L.e("courseSize--" + courseSize);
                                    // A booking dialog only when courseSize is neither -1 nor 0;
                                    // otherwise the buy prompt.
                                    if (courseSize != -1) {
                                        if (courseSize != 0) {
                                            showMyDialog(v);
                                        } else showMyNoDialog();
                                    } else showMyNoDialog();
                                }
                            });
                        } else if (list_time.get(i).getIs_valid() == 2) {
                            // Booked slot: black text on light grey, with no listener.
                            map.get(weekOfDate).setText("booked");
                            map.get(weekOfDate).setTextColor(Color.parseColor("#000000"));
                            map.get(weekOfDate).setBackgroundColor(Color.parseColor("#f0f0f0"));
                        }
                    }
                } else {
                    // Rows 0..14 are hours 9..23; for example, row 0 matches a slot at 9 o'clock.
                    if (reserve_time == position + 9) {
                        if (list_time.get(i).getIs_valid() == 0) {
                            map.get(weekOfDate).setText("open");
                            map.get(weekOfDate).setTextColor(Color.parseColor("#ffffff"));
                            map.get(weekOfDate).setBackgroundColor(Color.parseColor("#66d763"));

                            int hPostion = -1;
                            for (int i1 = 0; i1 < int_weeks.length; i1++) {
                                if (weekOfDate == int_weeks[i1]) {
                                    hPostion = i1;
                                }
                            }
                            map.get(weekOfDate).setTag(new PositionBean(hPostion, position));


                            map.get(weekOfDate).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    L.e("courseSize--" + courseSize);
                                    if (courseSize != -1) {
                                        if (courseSize != 0) {
                                            showMyDialog(v);
                                        } else showMyNoDialog();
                                    } else showMyNoDialog();
                                }
                            });
                        } else if (list_time.get(i).getIs_valid() == 2) {
                            map.get(weekOfDate).setText("booked");
                            map.get(weekOfDate).setTextColor(Color.parseColor("#000000"));
                            map.get(weekOfDate).setBackgroundColor(Color.parseColor("#f0f0f0"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists the hour labels on the left, one per entry in times.
     */
    class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Uses the full times array, while the data list uses only its first 24 entries.
            return times.length;
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(Appointment2Activity.this)
                        .inflate(R.layout.layout_choicetime_time, parent, false);
                holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_choice_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row position indexes times directly, the same index showMyDialog uses for the hour
            // label.
            holder.tvLeft.setText(times[position]);
            return convertView;
        }

        class ViewHolder {
            TextView tvLeft;
        }
    }

    /**
     * Fills list_week with seven labels from today onward. Calendar numbers Sunday as 1 through
     * Saturday as 7, so after 7 it wraps to 1. For example, today Friday (6) gives 周五, 周六, 周日, 周一
     * and on.
     */
    public void getWeekDay() {
        // DAY_OF_WEEK of the current time in the default time zone.
        String mWay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        int current = Integer.parseInt(mWay.trim());
        list_week.add(weekDay(current + ""));
        for (int i = 0; i < 6; i++) {
            current = ++current;
            // Wraps Saturday (7) to Sunday (1).
            if (current == 8) current = 1;
            list_week.add(weekDay(current + ""));
        }
    }

    /**
     * 星期
     */
    private String weekDay(String mWay) {
        // Maps Calendar's "1".."7" (Sunday first) to the Chinese weekday character.
        String result = null;
        if ("1".equals(mWay)) {
            result = "日";
        } else if ("2".equals(mWay)) {
            result = "一";
        } else if ("3".equals(mWay)) {
            result = "二";
        } else if ("4".equals(mWay)) {
            result = "三";
        } else if ("5".equals(mWay)) {
            result = "四";
        } else if ("6".equals(mWay)) {
            result = "五";
        } else if ("7".equals(mWay)) {
            result = "六";
        }
        // Every label gets the "周" prefix, giving forms such as "周日".
        result = "周" + result;
        return result;
    }

    /**
     * 数字转换
     */
    private void translateWeek() {
        // Converts each label to a Monday-first number. For example, "周日" becomes 7 and "周一"
        // becomes 1. This differs from Calendar's Sunday = 1.
        for (int i = 0; i < list_week.size(); i++) {
            String mWay = list_week.get(i);
            if ("周一".equals(mWay)) {
                int_weeks[i] = 1;
            } else if ("周二".equals(mWay)) {
                int_weeks[i] = 2;
            } else if ("周三".equals(mWay)) {
                int_weeks[i] = 3;
            } else if ("周四".equals(mWay)) {
                int_weeks[i] = 4;
            } else if ("周五".equals(mWay)) {
                int_weeks[i] = 5;
            } else if ("周六".equals(mWay)) {
                int_weeks[i] = 6;
            } else if ("周日".equals(mWay)) {
                // A label not listed leaves int_weeks[i] at its initial 0.
                int_weeks[i] = 7;
            }
        }
    }

    /**
     * 获取时区
     */
    public String getTimeZone() {
        // The default zone id, such as "Asia/Shanghai", is sent with each booking.
        TimeZone timeZone = TimeZone.getDefault();
        String id = timeZone.getID();
        return id;
    }

    /**
     * 输入 预期时间，输出星期
     */
    public static int getWeekOfDate(Date date) {
        // Converts Calendar's Sunday-first DAY_OF_WEEK to Monday = 1..Sunday = 7 by table lookup.
        // For example, Sunday (1) gives index 0, which returns 7, and Monday (2) gives index 1,
        // which returns 1.
        int[] int_weeks = {7, 1, 2, 3, 4, 5, 6};
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK is 1..7, so the index is 0..6.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return int_weeks[w];
    }

}
