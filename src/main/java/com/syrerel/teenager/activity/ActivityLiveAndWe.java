/*
 * Only inflates its layout. No views are bound and no data is requested; the rest comes from
 * BaseActivity.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syrerel.teenager.R;

public class ActivityLiveAndWe extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveandwe);

    }

}
