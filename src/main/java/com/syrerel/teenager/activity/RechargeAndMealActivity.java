/*
 * Hosts two fragments, recharge and meal packages, in one container and switches between them with
 * two buttons that act as a two-segment toggle. The recharge fragment is placed first. After that,
 * each button hides the other fragment and shows its own, adding it only if it is not yet added.
 * `changeStatus` restyles the buttons, disables the selected one so it can't be pressed again, and
 * shows the record link only on the meal side. Lifecycle callbacks report page and session events
 * to `MobclickAgent` and `FlurryAgent`.
 */
package com.syrerel.teenager.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.MyMealFragment;
import com.syrerel.teenager.fragment.RechargeFragment;

/**
 * @Description: (充值和套餐)
 */
public class RechargeAndMealActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout rechargeLlBgFrag;
    private ImageView rechargeIvBack;
    private Button rechargeBtnRecharge, rechargeBtnMeal;
    private TextView rechargeTvRecord;
    private RechargeFragment rechargeFragment;
    private MyMealFragment myMealFragment;
    private FragmentManager fm;
    private boolean isChangeSize = true;
    private static final int REQUEST_CODE_PAYMENT = 1;
    private String mfchg_number;
    /**
     * Page name reported to `MobclickAgent` in `onResume` and `onPause`.
     */
    private final String mPageName = "RechargeActivity";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargeandmeal_layout);
        MediaApplication.getInstance().addActivity(this);
        mContext = this;
        MobclickAgent.setDebugMode(true);
        assignViews();
        fm = getFragmentManager();
        // Both fragments are created once and reused, so switching tabs keeps each fragment's
        // instance and state.
        rechargeFragment = new RechargeFragment();
        myMealFragment = new MyMealFragment();
        // `replace` puts the recharge fragment in the container first. This is why its button
        // starts disabled in `assignViews`.
        fm.beginTransaction().
                replace(R.id.recharge_ll_bg_frag, rechargeFragment)
                .commit();
    }

    private void assignViews() {
        rechargeIvBack = (ImageView) findViewById(R.id.recharge_iv_back);
        rechargeBtnRecharge = (Button) findViewById(R.id.recharge_btn_recharge);
        rechargeBtnMeal = (Button) findViewById(R.id.recharge_btn_meal);
        rechargeTvRecord = (TextView) findViewById(R.id.recharge_tv_record);
        rechargeLlBgFrag = (LinearLayout) findViewById(R.id.recharge_ll_bg_frag);
        rechargeIvBack.setOnClickListener(this);
        rechargeBtnRecharge.setOnClickListener(this);
        rechargeBtnMeal.setOnClickListener(this);
        rechargeTvRecord.setOnClickListener(this);
        rechargeBtnRecharge.setEnabled(false);
        rechargeBtnRecharge.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_iv_back:
                finish();
                break;
            case R.id.recharge_btn_recharge:
                // `isAdded` stops the same fragment from being added to the container a second
                // time. Once added, it is only hidden and shown.
                if (rechargeFragment.isAdded()) {
                    fm.beginTransaction()
                            .hide(myMealFragment)
                            .show(rechargeFragment)
                            .commit();
                } else {
                    fm.beginTransaction()
                            .hide(myMealFragment)
                            .add(R.id.recharge_ll_bg_frag, rechargeFragment)
                            .show(rechargeFragment)
                            .commit();
                }
                // Recharge is now showing, so its button becomes the selected, disabled segment.
                changeStatus(1);
                break;
            case R.id.recharge_btn_meal:
                if (myMealFragment.isAdded()) {
                    fm.beginTransaction()
                            .hide(rechargeFragment)
                            .show(myMealFragment)
                            .commit();
                } else {
                    fm.beginTransaction()
                            .hide(rechargeFragment)
                            .add(R.id.recharge_ll_bg_frag, myMealFragment)
                            .show(myMealFragment)
                            .commit();
                }
                changeStatus(2);
                break;
            case R.id.recharge_tv_record:
                startIntent(this, MyMealFinishActivity.class);
                break;
        }
    }

    /**
     * 1 selects the recharge segment; any other value selects the meal segment. Only the selected
     * button is disabled, so tapping it again does nothing.
     */
    private void changeStatus(int i) {
        if (1 == i) {
            rechargeBtnRecharge.setBackgroundResource(R.drawable.whitebg_left_shape);
            rechargeBtnMeal.setBackgroundColor(Color.TRANSPARENT);
            rechargeBtnRecharge.setTextColor(getResources().getColor(R.color.colorZongse));
            rechargeBtnMeal.setTextColor(getResources().getColor(R.color.colorWhite));
            // The record link is hidden while recharge is shown and visible on the meal side. From
            // there it opens `MyMealFinishActivity`.
            rechargeTvRecord.setVisibility(View.GONE);
            rechargeBtnRecharge.setEnabled(false);
            rechargeBtnRecharge.setClickable(false);
            rechargeBtnMeal.setEnabled(true);
            rechargeBtnMeal.setClickable(true);
        } else {
            rechargeBtnRecharge.setBackgroundColor(Color.TRANSPARENT);
            rechargeBtnMeal.setBackgroundResource(R.drawable.whitebg_right_shape);
            rechargeBtnMeal.setTextColor(getResources().getColor(R.color.colorZongse));
            rechargeBtnRecharge.setTextColor(getResources().getColor(R.color.colorWhite));
            rechargeTvRecord.setVisibility(View.VISIBLE);
            rechargeBtnRecharge.setEnabled(true);
            rechargeBtnRecharge.setClickable(true);
            rechargeBtnMeal.setEnabled(false);
            rechargeBtnMeal.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across `onResume` and `onPause`, so each visible stretch
        // of this screen is reported once.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Session start and end are paired across `onStart` and `onStop`.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
