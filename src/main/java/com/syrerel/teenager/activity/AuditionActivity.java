/*
 * Describes a trial lesson offer and lets one button tap switch from the first panel to the
 * second. It extends AppCompatActivity directly, not BaseActivity. ButterKnife binds the fields
 * and click handlers, then initData sets the title and records the button's starting label, which
 * the click handler checks.
 */
package com.syrerel.teenager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrerel.teenager.R;

/**
 * 试听福利的描述
 */
public class AuditionActivity extends AppCompatActivity {

    @BindView(R.id.ll_show1)
    LinearLayout llShow1;
    @BindView(R.id.bt_audition)
    Button btAudition;
    @BindView(R.id.ll_show2)
    LinearLayout llShow2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The button label as read once at startup.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audition);
        // Binding must come before initData, which reads btAudition and tvTitle.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("试听福利");
        // Captured once here. Later text changes to the button do not update name, so each click
        // compares against the initial label.
        name = btAudition.getText().toString();
    }

    @OnClick({R.id.iv_back, R.id.bt_audition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_audition:
                // Only when the initial label matches does a tap hide the first panel, show the
                // second, relabel the button and grey its background. Otherwise the tap does
                // nothing.
                if (name.equals("马上预约")){
                    llShow1.setVisibility(View.GONE);
                    llShow2.setVisibility(View.VISIBLE);
                    btAudition.setText("立即体验");
                    btAudition.setBackgroundColor(Color.parseColor("#e5e5e5"));
                }
                break;
        }
    }
}
