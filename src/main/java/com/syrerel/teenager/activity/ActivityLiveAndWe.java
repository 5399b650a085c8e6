/*
 * The member's lives: the unfinished (MainLiveBuyFragment) above the finished (MainLiveFinishFragment).
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.MainLiveBuyFragment;
import com.syrerel.teenager.fragment.MainLiveFinishFragment;

public class ActivityLiveAndWe extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveandwe);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.live_unfinished, new MainLiveBuyFragment())
                    .add(R.id.live_finished, new MainLiveFinishFragment()).commit();
        }

    }

}
