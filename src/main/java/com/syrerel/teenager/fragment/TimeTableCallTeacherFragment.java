/*
 * Shows the reserved time slots for one day of the current week. newInstance packs the entry list
 * and a day position into the arguments, and onCreate unpacks them. onViewCreated then builds the
 * seven dates of this week with setListData and picks the date at position - 1. If any entry's
 * reserve date equals that date, the morning, afternoon and evening labels are filled from the
 * matching entries. Otherwise only the call-teacher text is shown.
 */
package com.syrerel.teenager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.CourseTimeTableActivity;
import com.syrerel.teenager.domain.CurriculumEntity;
import com.syrerel.teenager.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeTableCallTeacherFragment extends BaseFragmentForV4 {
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
    private View curriculum_iv_callteacher;
    private List<CurriculumEntity.ObjEntity.WeekEntity> weekEntitylist;
    private int position;
    List<String> listData;

    /**
     * The cast to Serializable throws if the list implementation is not serializable.
     */
    public static TimeTableCallTeacherFragment newInstance(List<CurriculumEntity.ObjEntity.WeekEntity> weekEntitylist, int position) {
        Bundle args = new Bundle();
        TimeTableCallTeacherFragment fragment = new TimeTableCallTeacherFragment();
        args.putSerializable("WeekEntity", (Serializable) weekEntitylist);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the list stays null and position stays 0, which leads to the
            // no-course branch in onViewCreated.
            weekEntitylist = (List<CurriculumEntity.ObjEntity.WeekEntity>) bundle.getSerializable("WeekEntity");
            position = bundle.getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null root, so the layout's own root layout attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.f_timetable_call, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListData();
        createtimetableRlBg = (RelativeLayout) view.findViewById(R.id.createtimetable_rl_bg);
        morningRlSelectTimeCircle = (LinearLayout) view.findViewById(R.id.morning_rl_select_time_circle);
        afternoonRlSelectTimeCircle = (LinearLayout) view.findViewById(R.id.afternoon_rl_select_time_circle);
        eveningRlSelectTimeCircle = (LinearLayout) view.findViewById(R.id.evening_rl_select_time_circle);
        selectTimeTvMorning = (TextView) view.findViewById(R.id.select_time_tv_morning);
        selectTimeTvAfternoon = (TextView) view.findViewById(R.id.select_time_tv_afternoon);
        selestTimeTvEvening = (TextView) view.findViewById(R.id.selest_time_tv_evening);
        morningTvSelectTime = (TextView) view.findViewById(R.id.morning_tv_select_time);
        afternoonTvSelectTime = (TextView) view.findViewById(R.id.afternoon_tv_select_time);
        eveningTvSelectTime = (TextView) view.findViewById(R.id.evening_tv_select_time);
        createTimetableTvCallteacher = (TextView) view.findViewById(R.id.create_timetable_tv_callteacher);
        curriculum_iv_callteacher = view.findViewById(R.id.curriculum_iv_callteacher);
        // The host must be a CourseTimeTableActivity, or this cast throws on click.
        curriculum_iv_callteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseTimeTableActivity) getActivity()).callTeacher();
            }
        });
        // Labels are reset to the no-course defaults before the entries are checked, so unmatched
        // slots keep the default text.
        selectTimeTvMorning.setTextColor(getResources().getColor(R.color.colorBlack));
        selectTimeTvAfternoon.setTextColor(getResources().getColor(R.color.colorBlack));
        selestTimeTvEvening.setTextColor(getResources().getColor(R.color.colorBlack));
        morningTvSelectTime.setText("暂无课程");
        afternoonTvSelectTime.setText("暂无课程");
        eveningTvSelectTime.setText("暂无课程");
        if (weekEntitylist != null && weekEntitylist.size() > 0) {
            String today = "";
            // Positions 1 to 7 map to week dates 0 to 6. A position of 0 picks no date, and a
            // position above 7 makes get throw.
            if (position > 0) {
                today = listData.get(position - 1);
            }
            boolean isShow = false;
            // Keeps scanning after a match; only whether any entry matches matters here.
            for (int i = 0; i < weekEntitylist.size(); i++) {
                if (DateUtil.getYMD(weekEntitylist.get(i).getReserve_time()).equals(today)) {
                    isShow = true;
                }
            }
            if (isShow) {
                createTimetableTvCallteacher.setVisibility(View.GONE);
                createtimetableRlBg.setVisibility(View.VISIBLE);
                curriculum_iv_callteacher.setVisibility(View.VISIBLE);
                // Only entries for the matched day fill their slot. A later entry with the same
                // slot overwrites an earlier one.
                for (CurriculumEntity.ObjEntity.WeekEntity entity : weekEntitylist) {
                    if (!DateUtil.getYMD(entity.getReserve_time()).equals(today)) {
                        continue;
                    }
                    // Slot code 1, 2 or 3 picks the morning, afternoon or evening label; any other
                    // code is ignored. A start_time of 9 displays "9:00-10:00".
                    int week_free_time = entity.getWeek_free_time();
                    int start_time = entity.getStart_time();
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
                }
            } else {
                createTimetableTvCallteacher.setVisibility(View.VISIBLE);
                createtimetableRlBg.setVisibility(View.GONE);
                curriculum_iv_callteacher.setVisibility(View.GONE);
            }
        } else {
            // An empty or missing entry list looks the same as a week with no match for the chosen
            // day.
            createTimetableTvCallteacher.setVisibility(View.VISIBLE);
            createtimetableRlBg.setVisibility(View.GONE);
            curriculum_iv_callteacher.setVisibility(View.GONE);
        }
    }

    /**
     * Fills listData with seven date strings in year-month-day form, with no zero padding. A
     * reserve date therefore matches only if getYMD yields the same unpadded form.
     */
    private void setListData() {
        int currentYear = DateUtil.getYear();
        int currentMonth = DateUtil.getMonth();
        int currentDay = DateUtil.getCurrentMonthDay();
        listData = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                // step back to the start of the week
                while (DateUtil.afterDay(currentYear, currentMonth, currentDay) != 1) {
                    currentDay--;
                    if (currentDay < 1) {
                        currentMonth--;
                        if (currentMonth < 1) {
                            currentYear--;
                            currentMonth = 12;
                        }
                        currentDay = DateUtil.getMonthDays(currentYear, currentMonth);
                    }
                }
            }
            int monthDays = DateUtil.getMonthDays(currentYear, currentMonth);
            // Rolls the day over when it runs past the month's length. For example, the day after
            // a 30-day month's 30th becomes day 1 of the next month, and month 13 becomes month 1
            // of the next year.
            if (currentDay > monthDays) {
                currentDay = 1;
                currentMonth++;
                if (currentMonth > 12) {
                    currentYear++;
                    currentMonth = 1;
                }
            }
            listData.add(currentYear + "-" + currentMonth + "-" + currentDay);
            currentDay++;
        }
    }
}
