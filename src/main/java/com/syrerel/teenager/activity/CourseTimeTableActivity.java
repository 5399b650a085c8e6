/*
 * Shows one week's timetable for a booked course passed in as a serialized ReserveListEntity. A
 * horizontal strip of seven day labels, Sunday through Saturday of the current week, sits above a
 * ViewPager of day pages. Both are kept in step by changePage, which is called from page swipes
 * and from strip taps through WeekRecycleListener. After the week's reservations arrive, the pager
 * is filled and moved to today. A reservation whose time window covers the current time is
 * recorded. Its window end goes into lastStudyTime, which callTeacher turns into the remaining
 * seconds.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.CurrculumTimePageAdapter;
import com.syrerel.teenager.adapter.TimeAndWeekRecycleAdapter;
import com.syrerel.teenager.bean.WeekChecked;
import com.syrerel.teenager.domain.CurriculumEntity;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.WeekRecycleListener;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CourseTimeTableActivity extends BaseActivity implements WeekRecycleListener {

    private View selecttime_iv_back, curriculum_iv_callteacher;
    private RecyclerView rv_time;
    private ViewPager vp_content;
    private TextView selecttime_tv_coursename;
    LinearLayoutManager linearLayoutManager;
    private List<WeekChecked> listData = null;
    TimeAndWeekRecycleAdapter recycleAdapter;
    private ReserveListEntity reserveListEntity;
    /**
     * End of the reservation window that covers the current time, in milliseconds; it stays 0
     * until the response finds one.
     */
    private long lastStudyTime = 0;
    /**
     * Index of the day currently marked checked in the strip; changePage reads it to clear the old
     * mark.
     */
    private int lastPosition = 0;
    private String bookCouId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_time_table);
        try {
            // If the extra is missing, the next line throws, and the catch below skips the rest of
            // the setup.
            reserveListEntity = (ReserveListEntity) getIntent().getSerializableExtra("entity");
            bookCouId = reserveListEntity.getBook_cou_id() + "";
            rv_time = (RecyclerView) findViewById(R.id.rv_time);
            vp_content = (ViewPager) findViewById(R.id.vp_content);
            selecttime_iv_back = findViewById(R.id.selecttime_iv_back);
            selecttime_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            selecttime_tv_coursename = (TextView) findViewById(R.id.selecttime_tv_coursename);
            selecttime_tv_coursename.setText(reserveListEntity.getCou_name() + "");
            curriculum_iv_callteacher = findViewById(R.id.curriculum_iv_callteacher);
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_time.setLayoutManager(linearLayoutManager);
            // Must run before the adapter is built, because the adapter takes listData.
            setListData();
            recycleAdapter = new TimeAndWeekRecycleAdapter(listData, this, this);
            rv_time.setAdapter(recycleAdapter);
            vp_content.addOnPageChangeListener(new PageChangeListener());
            Map<String, String> map = new HashMap<String, String>();
            map.put("book_cou_id", bookCouId);
            // Sends a body of the form {"book_cou_id":"<id>"}.
            getTimetableData(new Gson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changePage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Unchecks the old day and checks the new one, refreshes both rows, and scrolls the strip and
     * pager to it. When the old and new positions are equal, the row is unchecked and then checked
     * again, so it ends up checked.
     */
    public void changePage(int currentPosition) {
        listData.get(lastPosition).setIschecked(false);
        listData.get(currentPosition).setIschecked(true);
        recycleAdapter.notifyItemChanged(lastPosition);
        recycleAdapter.notifyItemChanged(currentPosition);
        rv_time.smoothScrollToPosition(currentPosition);
        vp_content.setCurrentItem(currentPosition);
        lastPosition = currentPosition;
    }

    /**
     * 保存当前课程剩余的秒数，未在上课时间内则提示
     */
    public void callTeacher() {
        try {
            // Each time is cut to whole seconds before subtracting; e.g. a window ending 1,500,000
            // ms from now stores "1500".
            if (lastStudyTime / 1000 - System.currentTimeMillis() / 1000 > 0) {
                SpDataUtils.writeStudyTime((lastStudyTime / 1000 - System.currentTimeMillis() / 1000) + "");
            } else {
                // With no window found, lastStudyTime is 0, the difference is negative and this
                // branch is taken.
                ToastUtil.showToast("时间没到");
                L.e(lastStudyTime / 1000 + "----" + System.currentTimeMillis() / 1000 + "---" + ((lastStudyTime / 1000) - (System.currentTimeMillis() / 1000)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        changePage(position);
    }

    private void getTimetableData(String param) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/7/token/book/connect/week/his";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                           L.e("获取课程表接单后预约信息" + responseInfo.result);
                            try {
                                CurriculumEntity entity = new Gson()
                                        .fromJson(responseInfo.result, CurriculumEntity.class);
                                if (entity.getMark().equals("0")) {
                                    // The pager must have its adapter before changePage below can
                                    // move it.
                                    vp_content.setAdapter(new CurrculumTimePageAdapter(getSupportFragmentManager(), entity.getObj().getWeek()));
                                    int year = DateUtil.getYear();
                                    int month = DateUtil.getMonth();
                                    int day = DateUtil.getCurrentMonthDay();
                                    // afterDay gives 1 for Sunday through 7 for Saturday, matching
                                    // seletWeek; subtracting 1 gives the page index, e.g.
                                    // Wednesday 4 becomes page 3.
                                    changePage(DateUtil.afterDay(year, month, day) - 1);
                                    // The teacher's portrait and name from the reply are copied
                                    // onto the entity passed in.
                                    reserveListEntity.setHead_portrait(entity.getObj().getTea_head_portrait());
                                    reserveListEntity.setTea_name(entity.getObj().getTea_name());
                                    for (int i = 0; i < entity.getObj().getWeek().size(); i++) {
                                        // The window opens 10,000 ms (10 s) before reserve_time
                                        // and closes 3,600,000 ms (one hour) after it; e.g.
                                        // reserve_time 1,000,000 gives 990,000 to 4,600,000.
                                        long startTime = entity.getObj().getWeek().get(i).getReserve_time() - 10000;
                                        long lastTime = entity.getObj().getWeek().get(i).getReserve_time() + 3600 * 1000;
                                        long currentTime = System.currentTimeMillis();
                                        // The loop does not stop on a match, so if several windows
                                        // cover now, the last one in list order wins.
                                        if (startTime <= currentTime && currentTime <= lastTime) {
                                            lastStudyTime = lastTime;
                                            reserveListEntity.setReserve_id(entity.getObj().getWeek().get(i).getReserve_id());
                                        }
                                        L.e(startTime + "----" + lastTime + "------" + currentTime);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getResources().getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            L.e(error.getExceptionCode() + msg);
                            ToastUtil.showToast(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds seven labels from this week's Sunday onward, treating months as 1 to 12, each as
     * weekday name, a comma, then month-day.
     */
    private void setListData() {
        int year = DateUtil.getYear();
        int month = DateUtil.getMonth();
        int day = DateUtil.getCurrentMonthDay();
        listData = new ArrayList<WeekChecked>();
        for (int i = 0; i < 7; i++) {
            //回退到本周的星期日
            if (i == 0) {
                // Steps back one day at a time until Sunday. Going below day 1 moves to the last
                // day of the previous month, and before January to December of the previous year.
                // E.g. from Tuesday 2 March, day 0 becomes the last day of February.
                while (DateUtil.afterDay(year, month, day) != 1) {
                    day--;
                    if (day < 1) {
                        month--;
                        if (month < 1) {
                            year--;
                            month = 12;
                        }
                        day = DateUtil.getMonthDays(year, month);
                    }
                }
            }
            //防止月末割裂情况
            if (day > DateUtil.getMonthDays(year, month)) {
                day = 1;
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
            }
            // A label looks like the weekday name, a comma, then e.g. "3-1" for 1 March, with no
            // zero padding.
            WeekChecked weekChecked = new WeekChecked(seletWeek(DateUtil.afterDay(year, month, day)) + "," + month + "-" + day, false);
            listData.add(weekChecked);
            day++;
        }
    }

    /**
     * Maps 1 to 7 onto Sunday to Saturday names; any other value gives an empty string.
     */
    private String seletWeek(int index) {
        String week = "";
        switch (index) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
        }
        return week;
    }
}
