/*
 * Screen that shows the followed-teachers list under a fixed title, hosting
 * MainTeacherCollectionFragment in the content frame; tapping the back icon closes the activity.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.MainTeacherCollectionFragment;

public class TeacherCollectionActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_teacher_collection);

        // Binding must come after setContentView, because ButterKnife looks up tvTitle and content
        // in the inflated layout.
        ButterKnife.bind(this);

        tvTitle.setText("我的关注");


        // replace clears whatever fragment already sits in the container before adding the new
        // one, so running onCreate again never stacks two list fragments.
        getFragmentManager().beginTransaction().replace(R.id.content, new MainTeacherCollectionFragment(), "mainTeachersFragment").commit();


    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
