package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;

/**
 * 主页：底部标签栏切换 首页、课程、发现、直播、学习、我的
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static MainActivity instance;
    /** 标签按钮id，顺序即 selectItem 的位置 */
    private static final int[] TAB_IDS = {};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup mainRgTabs;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        MediaApplication.getInstance().addActivity(this);
        mainRgTabs = (RadioGroup) findViewById(R.id.main_rg_tabs);
        mainRgTabs.setOnCheckedChangeListener(this);
        if (TAB_IDS.length > 0) {
            selectItem(0);
        }
    }

    /**
     * 切换到第 position 个标签
     */
    public void selectItem(int position) {
        if (mainRgTabs.getCheckedRadioButtonId() != TAB_IDS[position]) {
            mainRgTabs.check(TAB_IDS[position]);
            return;
        }
        if (position == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[position] == null) {
            fragments[position] = newTab(position);
            ft.add(R.id.main_fl_content, fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        ft.commitAllowingStateLoss();
        current = position;
    }

    private Fragment newTab(int position) {
        switch (position) {
            default:
                return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                selectItem(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
