/*
 * Supplies a pager with seven pages, one per weekday, each a TimeTableCallTeacherFragment built
 * from the week entries whose getWeek value belongs to that page. Page 0 collects entries with
 * week 7, and pages 1 to 6 collect entries whose week equals the page index. The whole list is
 * filtered again on every getItem call.
 */
package com.syrerel.teenager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrerel.teenager.domain.CurriculumEntity;
import com.syrerel.teenager.fragment.TimeTableCallTeacherFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrculumTimePageAdapter extends FragmentPagerAdapter{
	private List<CurriculumEntity.ObjEntity.WeekEntity> weekEntitylist;

	public CurrculumTimePageAdapter(FragmentManager fm,
			List<CurriculumEntity.ObjEntity.WeekEntity> weekEntitylist) {
		super(fm);
		this.weekEntitylist = weekEntitylist;
	}
	@Override
	public Fragment getItem(int position) {
		List<CurriculumEntity.ObjEntity.WeekEntity> list = new ArrayList<CurriculumEntity.ObjEntity.WeekEntity>();
		for (CurriculumEntity.ObjEntity.WeekEntity weekEntity : weekEntitylist) {
			// Page 0 maps to week value 7, so for entries with weeks 1, 7 and 7, page 0 gets the
			// two week-7 entries and page 1 gets the week-1 entry.
			if(position==0){
				if(weekEntity.getWeek()==7){
					list.add(weekEntity);
				}
			}else{
				if(weekEntity.getWeek()==position){
					list.add(weekEntity);
				}
			}
		}
		// The second argument is the day's place in the week counted from 1, so page 0 (Sunday) passes 1 and page 3 passes 4.
		return position == 0 ? TimeTableCallTeacherFragment.newInstance(list, 1): TimeTableCallTeacherFragment.newInstance(list,position+1);
	}

	@Override
	public int getCount() {
		// The count stays at seven whatever the list holds, so a day with no matching entries
		// still gets a fragment, built from an empty list.
		return 7;
	}
}
