/*
 * Shows booked courses in three swiping tabs (待上课, 可取消, 已完成), each backed by its own fragment held
 * in mFragmentList. initView finds the views and registers this activity as click listener for the
 * back and rule icons. initData runs after it, filling the list, building the pager adapter and
 * binding the tab strip to the pager. Tapping the rule icon posts a request for the cancellation
 * rule and shows its text in a dialog.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benmei.parallaxheaderviewpager.ParallaxFragmentPagerAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.parallaxheaderviewpager.slidingTab.SlidingTabLayout;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.AppointmentRuleBean;
import com.syrerel.teenager.fragment.OrderCompletedFragment;
import com.syrerel.teenager.fragment.OrderForCanclFragment;
import com.syrerel.teenager.fragment.OrderForClassFragment;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCourseActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mBack;
    private ImageView iv_why;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    /**
     * Page count passed to the tab layout, the adapter and the offscreen limit. It has to match
     * the three fragments added in initData and the three cases in the adapter.
     */
    private int mNumFragments = 3;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Fragments are created once and reused; the adapter keeps a reference to this same list.
     */
    List<Fragment> mFragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myordercourse);
        initView();
        initData();
    }



    /**
     * 预约呼叫老师
     *
     */
    public void talk() {
        ToastUtil.showToast("预约呼叫老师");
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        iv_why = (ImageView) findViewById(R.id.iv_appointment_why);

        mBack.setOnClickListener(this);
        iv_why.setOnClickListener(this);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_ordercourse);
        mViewPager = (ViewPager) findViewById(R.id.viewpager_ordercourse);
    }

    /**
     * 填充的内容
     */
    private void initData() {
        mFragmentList.add(new OrderForClassFragment());
        mFragmentList.add(new OrderForCanclFragment());
        mFragmentList.add(new OrderCompletedFragment());

        mTabLayout.setmNumFragments(mNumFragments);
        // The null check means the adapter is built only once.
        if (mViewPagerAdapter == null)
            mViewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), mNumFragments, mFragmentList);

        mViewPager.setAdapter(mViewPagerAdapter);
        // An offscreen limit equal to the page count keeps all three fragments alive while
        // swiping, so none is rebuilt when the user returns to it.
        mViewPager.setOffscreenPageLimit(mNumFragments);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_appointment_why:
                // Each tap sends a fresh request; nothing is cached between taps.
                getWhyDate();
                break;
        }
    }

    /**
     * 获取预约规则的数据
     */
    private void getWhyDate() {
        RequestParams requestParams = new RequestParams();
        requestParams.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/11/get/cancel/rule";
        XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("预约规格数据" + responseInfo.result);
                Gson gson = new Gson();
                // The reply's obj is read without checking its mark, and its cancelRule text goes
                // straight to the dialog.
                AppointmentRuleBean appointmentRuleBean = gson.fromJson(responseInfo.result, AppointmentRuleBean.class);
                showDialog(appointmentRuleBean.getObj().getCancelRule());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast("");
            }
        });
    }

    private void showDialog(String strings) {
        // The rule text may contain a backslash followed by n as two literal characters. Replacing
        // that pair with a real newline shows each rule on its own line, so text like a,
        // backslash, n, b ends up as the two lines a and b.
        String str = strings.replace("\\n", "\n");
        final Dialog dialog2;
        // The layout is inflated from the application context, but the Dialog itself is built on
        // this activity with the dialog style.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View loginView1 = inflater.inflate(R.layout.diaglog_hint_a, null);
        TextView rb_cancel = (TextView) loginView1.findViewById(R.id.rb_dialog_update_cancel);

        TextView tv_msg1 = (TextView) loginView1.findViewById(R.id.tv_dialog_msg1);

        tv_msg1.setText(str);

        // The layout's cancel view serves as the only button. It is relabelled 确定 and just
        // dismisses the dialog.
        rb_cancel.setText("确定");
        dialog2 = new Dialog(MyOrderCourseActivity.this, R.style.dialog);
        dialog2.setContentView(loginView1);

        rb_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * ViewPager的适配器
     */
    private class ViewPagerAdapter extends ParallaxFragmentPagerAdapter {

        /**
         * Same list instance as mFragmentList.
         */
        List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, int numOfFragments, List<Fragment> fragmentList) {
            super(fm, numOfFragments);
            list = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map directly to list entries and any other position throws, so the
            // list must hold at least three fragments.
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = list.get(0);
                    break;
                case 1:
                    fragment = list.get(1);
                    break;
                case 2:
                    fragment = list.get(2);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong page given" + position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the fragment order set in initData: to attend, cancellable, completed.
            String title;
            switch (position) {
                case 0:
                    title = "待上课";
                    break;
                case 1:
                    title = "可取消";
                    break;
                case 2:
                    title = "已完成";
                    break;
                default:
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }
            return title;
        }
    }


}
