/*
 * Shows the activity_myrecord layout and does nothing else; it has no listeners, data loading or
 * state.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syrerel.teenager.R;

public class MyRecord extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord);
    }
}
