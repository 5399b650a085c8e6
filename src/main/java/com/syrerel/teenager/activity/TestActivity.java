/*
 * Displays the ac_test layout and nothing else: no views, listeners or requests are set up.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;

import com.syrerel.teenager.R;

/**
 * 测试页面
 */
public class TestActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_test);
    }


}
