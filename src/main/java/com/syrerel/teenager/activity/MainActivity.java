/*
 * Hosts six tabs in one container and keeps a radio group and the visible fragment in step. Every
 * tab change goes through the radio group: selectItem checks the button, the check listener calls
 * selectItem again, and only that second pass hides the old fragment and adds or shows the new
 * one. Fragments are created lazily, tagged "tab" plus their index, and after recreation they are
 * found again by that tag. A static instance lets other pages close the main page.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.FindRecommedlFragment;
import com.syrerel.teenager.fragment.MainAccountFragment;
import com.syrerel.teenager.fragment.MainLiveBroadcastFragment;
import com.syrerel.teenager.fragment.MainStudyCenterFragment;
import com.syrerel.teenager.fragment.MainTeachersFragment;

/**
 * 主页：底部标签栏切换 首页、课程、发现、直播、学习、我的。
 * 直播和学习页是 android.app.Fragment，其余是 support Fragment，各用自己的 FragmentManager。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set in onCreate and cleared in onDestroy; the login and detail pages finish the main page
     * through this reference.
     */
    public static MainActivity instance;
    /** 标签按钮id，顺序即 selectItem 的位置 */
    private static final int[] TAB_IDS = {R.id.main_rb_home, R.id.main_rb_course, R.id.main_rb_find,
            R.id.main_rb_live, R.id.main_rb_study, R.id.main_rb_account};
    /**
     * One slot per tab, holding either fragment type, stays null until the tab is first shown. The
     * index matches TAB_IDS.
     */
    private final Object[] fragments = new Object[TAB_IDS.length];
    private RadioGroup mainRgTabs;
    /**
     * A value of -1 means no tab has been shown yet, so nothing is hidden on the first selection.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        MediaApplication.getInstance().addActivity(this);
        mainRgTabs = (RadioGroup) findViewById(R.id.main_rg_tabs);
        mainRgTabs.setOnCheckedChangeListener(this);
        // This loop only runs on recreation. Fragments the managers restored are looked up by tag,
        // first in the platform manager and then in the support manager, and each one found is
        // hidden so that only the tab chosen next ends up visible.
        for (int i = 0; savedInstanceState != null && i < TAB_IDS.length; i++) {
            fragments[i] = getFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null) {
                show(fragments[i], false);
            }
        }
        selectItem(0);
    }

    /**
     * 切换到第 position 个标签
     */
    public void selectItem(int position) {
        // If the button is not yet checked, checking it fires onCheckedChanged, which calls
        // selectItem again, and this call returns. For example, selectItem(2) while home is
        // checked checks the find button, and the re-entered selectItem(2) hides tab 0 and shows
        // tab 2.
        if (mainRgTabs.getCheckedRadioButtonId() != TAB_IDS[position]) {
            mainRgTabs.check(TAB_IDS[position]);
            return;
        }
        if (position == current) {
            return;
        }
        if (current >= 0) {
            show(fragments[current], false);
        }
        // On the first visit the tab is created and added under the tag "tab" plus its position,
        // which must match the lookup in onCreate. Later visits only show it.
        if (fragments[position] == null) {
            fragments[position] = newTab(position);
            if (fragments[position] instanceof android.app.Fragment) {
                getFragmentManager().beginTransaction()
                        .add(R.id.main_fl_content, (android.app.Fragment) fragments[position], "tab" + position).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_fl_content, (android.support.v4.app.Fragment) fragments[position], "tab" + position).commitAllowingStateLoss();
            }
        } else {
            show(fragments[position], true);
        }
        current = position;
    }

    /**
     * The manager is chosen by the fragment's class; anything that is not a platform fragment is
     * cast as a support fragment.
     */
    private void show(Object fragment, boolean show) {
        if (fragment instanceof android.app.Fragment) {
            android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
            (show ? ft.show((android.app.Fragment) fragment) : ft.hide((android.app.Fragment) fragment)).commitAllowingStateLoss();
        } else {
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) fragment;
            (show ? ft.show(f) : ft.hide(f)).commitAllowingStateLoss();
        }
    }

    /**
     * Any position past 4 yields the account tab.
     */
    private Object newTab(int position) {
        switch (position) {
            case 0:
                return new MainTeachersFragment();
            case 1:
                return new CourseIndexFragment();
            case 2:
                return new FindRecommedlFragment();
            case 3:
                return new MainLiveBroadcastFragment();
            case 4:
                return new MainStudyCenterFragment();
            default:
                return new MainAccountFragment();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is mapped to its index, and an id that is not in TAB_IDS does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                selectItem(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops other pages from finishing a destroyed instance.
        instance = null;
    }
}
