/*
 * Callbacks a month calendar uses to read its maximum year and report day clicks and range
 * selections.
 */
package com.syrerel.teenager.utils.calendarutils;

public interface DatePickerController {

	int getMaxYear();

	void onDayOfMonthSelected(int year, int month, int day);

	void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

	void onDayOfMonthClick(int year, int month, int day);
}
