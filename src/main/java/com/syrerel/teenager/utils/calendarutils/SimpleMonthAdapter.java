package com.syrerel.teenager.utils.calendarutils;

/**
 * 日历月份列表的日期类型：DatePickerController 回调选中的日期区间时用到的 CalendarDay 与 SelectedDays
 */
public class SimpleMonthAdapter {

    /**
     * 某年某月某日（month 从 0 开始，与 Calendar 一致）
     */
    public static class CalendarDay {
        public int year;
        public int month;
        public int day;
    }

    /**
     * 选中的区间：第一天与最后一天
     */
    public static class SelectedDays<K> {
        public K first;
        public K last;
    }
}
