/*
 * Shows a one-week course timetable for one booked course, Sunday through Saturday, as seven pager
 * pages under a scrolling tab strip. onCreate reads the booking passed in the intent, builds the
 * tab labels and empty pages, then posts the booking id as JSON. The asynchronous reply fills each
 * page's morning, afternoon and evening slots and opens today's page. The same reply decides
 * whether the current moment falls inside a booked lesson window, and the call-teacher button uses
 * the saved end of that window to store the remaining seconds. Tab labels, pages and the server's
 * week numbers all have to line up on index 0 being Sunday.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.scrollindicator.ColorBar;
import com.syrerel.teenager.custom.scrollindicator.IndicatorViewPager;
import com.syrerel.teenager.custom.scrollindicator.OnTransitionTextListener;
import com.syrerel.teenager.custom.scrollindicator.ScrollIndicatorView;
import com.syrerel.teenager.domain.CurriculumEntity;
import com.syrerel.teenager.domain.ReserveListEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.DateUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Description: 课程表
 */

public class CurriculumTimeTableActivity extends BaseActivity implements View.OnClickListener {

    private ImageView timetableIvBack;
    private ImageView curriculumIvCallteacher;
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView selecttimeSlvSelecttimebg;
    private ViewPager timetableVpBg;
    /**
     * Seven tab labels built by setListData; getCount reads its size, so this list must be filled
     * before the adapter is set.
     */
    private List<String> listData = null;
    /**
     * Seven page views with index 0 for Sunday, built once by initViewPager and refilled on every
     * server reply.
     */
    private List<View> views;
    private View viewSun;
    private View viewMon;
    private View viewTue;
    private View viewWed;
    private View viewThu;
    private View viewFri;
    private View viewSat;
    /**
     * This field and the view fields below it are rebound by setViewData to each page in turn, so
     * after a reply they point at the last page's views.
     */
    private RelativeLayout createtimetableRlBg;
    private LinearLayout morningRlSelectTimeCircle;
    private LinearLayout afternoonRlSelectTimeCircle;
    private LinearLayout eveningRlSelectTimeCircle;
    private TextView selectTimeTvMorning;
    private TextView selectTimeTvAfternoon;
    private TextView selestTimeTvEvening;
    private TextView morningTvSelectTime;
    private TextView afternoonTvSelectTime;
    private TextView eveningTvSelectTime;
    private TextView createTimetableTvCallteacher;
    private TextView selecttimeTvCoursename;
    private ImageView timetableIvTitlebg;
    private Context context;
    private String bookCouId = "";
    private ReserveListEntity reserveListEntity;
    /**
     * Set true when a reply shows a booked lesson whose window contains the current time; the
     * shown code never sets it back to false.
     */
    private boolean isCanStudy = false;
    /**
     * End of the current lesson window in epoch milliseconds. It stays 0 until a reply finds a
     * window, and onClick compares it with the current time.
     */
    private long lastStudyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curriculumtimetable_layout);
        MediaApplication.getInstance().addActivity(this);
        // The booking must be passed under "entity", because both assignViews and the request read
        // it.
        this.reserveListEntity = (ReserveListEntity) getIntent().getSerializableExtra("entity");
        assignViews(reserveListEntity);
        this.bookCouId = "" + this.reserveListEntity.getBook_cou_id();
        context = this;
        // The request body is a single-key JSON object such as {"book_cou_id":"42"}. The value is
        // a string because bookCouId is built by string concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("book_cou_id", bookCouId);
        String result = new Gson().toJson(map);
        getTimetableData(result);
    }

    /**
     * 初始化控件
     */
    private void assignViews(ReserveListEntity reserveListEntity) {
        this.timetableIvBack = (ImageView) findViewById(R.id.selecttime_iv_back);
        this.curriculumIvCallteacher = (ImageView) findViewById(R.id.curriculum_iv_callteacher);
        timetableVpBg = (ViewPager) findViewById(R.id.timetable_vp_bg);
        selecttimeSlvSelecttimebg = (ScrollIndicatorView) findViewById(R.id.selecttime_slv_selecttimebg);
        selecttimeTvCoursename = (TextView) findViewById(R.id.selecttime_tv_coursename);
        timetableIvBack.setOnClickListener(this);
        selecttimeTvCoursename.setText("" + reserveListEntity.getCou_name());
        curriculumIvCallteacher.setOnClickListener(this);
        // setListData must run before initTab, because the adapter takes its tab count from the
        // size of listData.
        setListData();
        initTab(getResources());
        // initViewPager fills views, which getViewForPage returns by position.
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selecttime_iv_back:
                finish();
                break;
            case R.id.curriculum_iv_callteacher:
                try {
                    // The comparison is in whole seconds. If lastStudyTime is a window end
                    // 3,600,000 ms after the booked time and now is 600,000 ms after it, the
                    // difference is 3000 and is stored as the string "3000". At the default of 0
                    // the difference is negative, so the toast is shown instead.
                    if (this.lastStudyTime / 1000 - System.currentTimeMillis() / 1000 > 0) {
                        SpDataUtils.writeStudyTime("" + (this.lastStudyTime / 1000 - System.currentTimeMillis() / 1000));
                    } else {
                        ToastUtil.showToast("时间没到");
                        L.e(this.lastStudyTime / 1000 + "----" + System.currentTimeMillis() / 1000 + "---" + (this.lastStudyTime / 1000 - System.currentTimeMillis() / 1000));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Fills all seven pages from the reply. Each page is first reset to black slot labels and the
     * no-course text, then every entry in the week list is matched against the page index. An
     * entry with week 7 goes to page 0 and any other week goes to the page with the same index, so
     * weeks 1 to 6 land on pages 1 to 6; a week of 0 would also land on page 0. If the list is
     * empty, the inner loop never runs and block visibility keeps its previous state.
     */
    private void setViewData(final CurriculumEntity curriculumEntity) {
        for (int i = 0; i < 7; i++) {
            boolean isShow = true;
            createtimetableRlBg = (RelativeLayout) views.get(i).findViewById(R.id.createtimetable_rl_bg);
            morningRlSelectTimeCircle = (LinearLayout) views.get(i).findViewById(R.id.morning_rl_select_time_circle);
            afternoonRlSelectTimeCircle = (LinearLayout) views.get(i).findViewById(R.id.afternoon_rl_select_time_circle);
            eveningRlSelectTimeCircle = (LinearLayout) views.get(i).findViewById(R.id.evening_rl_select_time_circle);

            selectTimeTvMorning = (TextView) views.get(i).findViewById(R.id.select_time_tv_morning);
            selectTimeTvAfternoon = (TextView) views.get(i).findViewById(R.id.select_time_tv_afternoon);
            selestTimeTvEvening = (TextView) views.get(i).findViewById(R.id.selest_time_tv_evening);

            morningTvSelectTime = (TextView) views.get(i).findViewById(R.id.morning_tv_select_time);
            afternoonTvSelectTime = (TextView) views.get(i).findViewById(R.id.afternoon_tv_select_time);
            eveningTvSelectTime = (TextView) views.get(i).findViewById(R.id.evening_tv_select_time);
            createTimetableTvCallteacher = (TextView) views.get(i).findViewById(R.id.create_timetable_tv_callteacher);
            selectTimeTvMorning.setTextColor(getResources().getColor(R.color.colorBlack));
            selectTimeTvAfternoon.setTextColor(getResources().getColor(R.color.colorBlack));
            selestTimeTvEvening.setTextColor(getResources().getColor(R.color.colorBlack));
            morningTvSelectTime.setText("暂无课程");
            afternoonTvSelectTime.setText("暂无课程");
            eveningTvSelectTime.setText("暂无课程");
            // isShow starts true for each page and turns false at the first matching entry. A
            // non-matching entry hides the slot block and shows the call-teacher text only while
            // isShow is still true, so entries after a match cannot hide the block again.
            for (int j = 0; j < curriculumEntity.getObj().getWeek().size(); j++) {
                int week = curriculumEntity.getObj().getWeek().get(j).getWeek();
                int week_free_time = curriculumEntity.getObj().getWeek().get(j).getWeek_free_time();
                curriculumEntity.getObj().getWeek().get(j).getBook_cou_id();
                int start_time = curriculumEntity.getObj().getWeek().get(j).getStart_time();
                if (i == 0 && week == 7) {
                    isShow = false;
                    createtimetableRlBg.setVisibility(View.VISIBLE);
                    createTimetableTvCallteacher.setVisibility(View.GONE);
                    // week_free_time picks the slot: 1 is morning, 2 is afternoon and 3 is
                    // evening, and any other value changes no text. The label spans one hour, so
                    // start_time 9 gives "9:00-10:00". A later entry for the same page and slot
                    // overwrites an earlier one.
                    switch (week_free_time) {
                        case 1:
                            morningTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                        case 2:
                            afternoonTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                        case 3:
                            eveningTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                    }

                } else if (i == week) {
                    isShow = false;
                    createtimetableRlBg.setVisibility(View.VISIBLE);
                    createTimetableTvCallteacher.setVisibility(View.GONE);
                    switch (week_free_time) {
                        case 1:
                            morningTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                        case 2:
                            afternoonTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                        case 3:
                            eveningTvSelectTime.setText(start_time + ":00-" + (start_time + 1) + ":00");
                            break;
                    }
                } else if (isShow) {
                    createtimetableRlBg.setVisibility(View.GONE);
                    createTimetableTvCallteacher.setVisibility(View.VISIBLE);
                }
            }
        }

        int nowYear = DateUtil.getYear();//年
        int nowMonth = DateUtil.getMonth();//月
        int nowDay = DateUtil.getCurrentMonthDay();//日
        // afterDay uses the same numbering as seletWeek, 1 for Sunday through 7 for Saturday, so
        // today's page index is afterDay - 1.
        int afterDay = DateUtil.afterDay(nowYear, nowMonth, nowDay);

        // This runs on every successful reply, so each reply moves the pager back to today's page.
        timetableVpBg.setCurrentItem(afterDay - 1);

    }


    /**
     * 初始化TAB
     */
    private void initTab(Resources res) {
        selecttimeSlvSelecttimebg.setScrollBar(new ColorBar(this, R.color.item_color, 2));

        int selectColor = res.getColor(R.color.fontblack);
        int unSelectColor = res.getColor(R.color.item_color);
        float unSelectSize = 14;
        // The selected and unselected sizes are both 14, so only the color changes between the
        // active and inactive tabs.
        float selectSize = unSelectSize * 1.0f;
        selecttimeSlvSelecttimebg.setOnTransitionListener(new OnTransitionTextListener(selectSize, unSelectSize,
                selectColor, unSelectColor));
        timetableVpBg.setOffscreenPageLimit(2);// 设置viewpager缓存页面个数
        indicatorViewPager = new IndicatorViewPager(selecttimeSlvSelecttimebg, timetableVpBg);
        inflate = LayoutInflater.from(getApplicationContext());// 用于加载Tab标题
        // MyAdapter reads listData for the tab count and labels, and reads views for the pages.
        indicatorViewPager.setAdapter(new MyAdapter());
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        views = new ArrayList<>();
        LayoutInflater mInflater = getLayoutInflater();
        // Each day gets its own inflation of the same layout, because one View can sit in only one
        // parent and setViewData looks up each page's children separately.
        viewSun = mInflater.inflate(R.layout.course_select_time, null);
        viewMon = mInflater.inflate(R.layout.course_select_time, null);
        viewTue = mInflater.inflate(R.layout.course_select_time, null);
        viewWed = mInflater.inflate(R.layout.course_select_time, null);
        viewThu = mInflater.inflate(R.layout.course_select_time, null);
        viewFri = mInflater.inflate(R.layout.course_select_time, null);
        viewSat = mInflater.inflate(R.layout.course_select_time, null);

        // Insertion order fixes the page index, from 0 for Sunday up to 6 for Saturday. This
        // matches the tab labels and the week mapping in setViewData.
        views.add(viewSun);
        views.add(viewMon);
        views.add(viewTue);
        views.add(viewWed);
        views.add(viewThu);
        views.add(viewFri);
        views.add(viewSat);
    }


    /**
     * 创建顶部Tab列表数据
     */
    private void setListData() {
        // Builds seven labels from the Sunday of the current week through Saturday. Months are
        // treated as 1 to 12, and DateUtil supplies the month lengths.
        int nowYear = DateUtil.getYear();//年
        int nowMonth = DateUtil.getMonth();//月
        int nowDay = DateUtil.getCurrentMonthDay();//日
        listData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Only the first pass walks back to Sunday; each later pass steps one day forward from
            // the previous label.
            if (i == 0) {
                while (DateUtil.afterDay(nowYear, nowMonth, nowDay) != 1) {//取直至为星期日
                    // Example: on Tuesday the 2nd, the loop steps to Monday the 1st and then to
                    // day 0. That moves to the previous month (or to December of the year before)
                    // and its last day, and the loop stops there because afterDay reports Sunday.
                    nowDay--;
                    if (nowDay < 1) {//如果天数小于1 即减一月 取这个月最后一天的天数  以免超出范围 （1-31日）
                        nowMonth--;
                        if (nowMonth < 1) {//月份小于1 则回到上一年的十二月
                            nowYear--;
                            nowMonth = 12;
                        }
                        nowDay = DateUtil.getMonthDays(nowYear, nowMonth);//传入年，月 查询这个月的天数
                    }
                }
            }
            // Forward rollover: if the walk back stopped on day 30 of a 30-day month, the next
            // pass sees day 31 and resets to day 1 of the next month. In the same way, December 32
            // becomes January 1 of the next year.
            if (nowDay > DateUtil.getMonthDays(nowYear, nowMonth)) {
                nowDay = 1;//如果日期超出这个月的天数 则从下一个月的第一天开始
                nowMonth++;
                if (nowMonth > 12) {//月份最大为12月 超出则从第二年的一月开始
                    nowYear++;
                    nowMonth = 1;
                }
            }
            int afterDay = DateUtil.afterDay(nowYear, nowMonth, nowDay);
            String week = seletWeek(afterDay);
            // Each label is the weekday name, a line break, then month-day without zero padding;
            // month 3, day 30 gives "<weekday>\n3-30".
            listData.add(week + "\n" + nowMonth + "-" + nowDay);
            nowDay++;
        }
    }

    /**
     * Maps 1 to 7 onto the names for Sunday through Saturday; any other number returns an empty
     * string.
     */
    private String seletWeek(int num) {
        String week = "";
        switch (num) {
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

    /**
     * Connects the tab strip and the pager: tabs come from listData and pages from the prebuilt
     * views list, both by the same position.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A reused convertView skips inflation. The cast below needs the root of the tab
                // layout to be a TextView.
                convertView = inflate.inflate(R.layout.selectappointmenttime_tabtitle_layout, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(listData.get(position));
            textView.setPadding(10, 0, 10, 0);
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // convertView is ignored because each page is a fixed, prebuilt view.
            return views.get(position);
        }

        @Override
        public void currentIndex(int index) {
        }

    }

    /**
     * 获取课程表数据
     */
    private void getTimetableData(String book_cou_id) {
        try {
            RequestParams params = new RequestParams();
            // The argument is the whole JSON body built in onCreate, not the bare id.
            params.setBodyEntity(new StringEntity(book_cou_id, "UTF-8"));// 请求正文
            params.setContentType("application/json;charset=utf-8");// 请求头
            String URL = "http://app.example/app/7/token/book/connect/week/his";


            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取课程表接单后预约信息" + responseInfo.result);
                    try {
                        CurriculumEntity curriculumEntity = new Gson().fromJson(responseInfo.result, CurriculumEntity.class);
                        // Only mark "0" updates the pages and the lesson state. Other marks leave
                        // everything as built, and parse errors only print a stack trace.
                        if (curriculumEntity.getMark().equals("0")) {
                            setViewData(curriculumEntity);
                            reserveListEntity.setHead_portrait(reserveListEntity.getTea_head_portrait());
                            for (int i = 0; i < curriculumEntity.getObj().getWeek().size(); i++) {
                                // reserve_time is compared with currentTimeMillis, so it is in
                                // epoch milliseconds. The window opens 10,000 ms before it and
                                // closes 3,600,000 ms (one hour) after it. For a booking at T with
                                // now at T+600,000, the check passes and lastStudyTime becomes
                                // T+3,600,000.
                                long startTime = curriculumEntity.getObj().getWeek().get(i).getReserve_time() - 10000;
                                long finishTime = curriculumEntity.getObj().getWeek().get(i).getReserve_time() + (3600 * 1000);
                                long currentTime = System.currentTimeMillis();
                                // When several entries contain the current time, the last one in
                                // list order sets lastStudyTime and reserve_id.
                                if (startTime <= currentTime && currentTime <= finishTime) {
                                    isCanStudy = true;
                                    lastStudyTime = finishTime;
                                    reserveListEntity.setReserve_id(curriculumEntity.getObj().getWeek().get(i).getReserve_id());
                                }
                                L.e(startTime + "----" + finishTime + "------" + currentTime);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure only shows the server-error toast; the slots stay unfilled
                    // and no lesson window is recorded.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
