/*
 * Supplies the three course tabs (introduction, schedule and comments) to a ViewPager. Each tab
 * fragment is created on first request and cached in a list indexed by position. Every fragment
 * gets the same arguments, the course id under "id" and the course data under "data", and
 * WeCourseEvaluateFragment reads both keys.
 */
package com.syrerel.teenager.systemlesson.wecourseapdater;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.systemlesson.fragment.WeCourseDetailFragment;
import com.syrerel.teenager.systemlesson.fragment.WeCourseEvaluateFragment;
import com.syrerel.teenager.systemlesson.fragment.WeCourseOutLineFragment;

import java.util.ArrayList;
import java.util.List;

public class WeCourseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The length of this array sets the page count, so a new tab needs a title here and a case in
     * createFragment.
     */
    private String[] titles = {"简介", "课表", "评论"};

    /**
     * Per instance, so each adapter keeps its own course id and data.
     */
    private WecourseData WeCourseData;
    private int WeCourseId;
    /**
     * Per-instance cache; fragments are reused only by the adapter that created them.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public WeCourseFragmentAdapter(FragmentManager fm, int id, WecourseData data) {
        super(fm);
        WeCourseId = id;
        WeCourseData = data;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call goes through the cache, so a position that was seen before returns the same
        // fragment instance.
        Fragment fragment = createFragment(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    private Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", WeCourseId);
        // The course data must be Serializable, since it is stored in the bundle as such.
        bundle.putSerializable("data", WeCourseData);
        // Positions not cached yet have no entry in the list
        Fragment fragment = position < mFragments.size() ? mFragments.get(position) : null;
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new WeCourseDetailFragment();
                    break;
                case 1:
                    fragment = new WeCourseOutLineFragment();
                    break;
                case 2:
                    fragment = new WeCourseEvaluateFragment();
                    break;
            }
            // Caching only when position is at most the size keeps list indexes equal to
            // positions. If position 1 comes first while the list is empty, it is not cached; it
            // is cached after position 0 has been added.
            if (fragment != null && position <= mFragments.size()) {
                mFragments.add(position, fragment);
            }
        }
        // Arguments are set again on every call, cached fragments included, with a fresh bundle.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
