/*
 * Builds one scrollable tab for each course category fetched from the server, and each page is a
 * ScreenFragment for that category id. onCreate sets up the views and starts the request. The
 * callback fills titleList and typeId in step, and then setData creates the fragments and attaches
 * the pager to the tabs. The pager stays empty unless that callback succeeds with mark "0" and a
 * non-null obj.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseCateGoryListBean;
import com.syrerel.teenager.bean.CourseIndexResponse;
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.fragment.ScreenFragment;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeacherScreenActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView iv_back;
    private ScreenAdapter screenAdapter;
    private List<Fragment> fragmentList;
    private List<String> type;
    /**
     * Category ids in the same order as titleList; entry i feeds the fragment for tab i.
     */
    private List<String> typeId = new ArrayList<>();
    /**
     * Tab titles, each category name padded with one space on either side.
     */
    private List<String> titleList = new ArrayList<>();
    private List<ScreenFragment> fmList = new ArrayList<>();

    private CourseCateGoryListBean courseCateGoryListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_screen);
        initView();

        Http.getResponseData1("http://api.example/app/9/course/index", new GetCourseCategoryCallBack());
    }

    //课程分类列表请求回调
    private class GetCourseCategoryCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("课程列表-->" + responseInfo.result);
            // A TypeToken keeps the generic CourseIndexResponse type so Gson can fill the nested
            // obj.
            Type type = new TypeToken<BaseResult<CourseIndexResponse>>() {
            }.getType();

            BaseResult<CourseIndexResponse> obj = new Gson().fromJson(responseInfo.result, type);
            if (obj.getMark().equals("0")) {
                if (obj.getObj() != null) {
                    List<CourseItemResponse> course = obj.getObj().getCourse();


                    // Both lists are appended in the same loop, so titleList.get(i) and
                    // typeId.get(i) refer to the same category.
                    for (int i = 0; i < course.size(); i++) {
                        titleList.add(" " + course.get(i).getCate_name() + " ");
                        typeId.add("" + course.get(i).getCate_id());
                    }
                    setData();

                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // On failure only a log line is written, and the pager is left without an adapter.
            L.e("课程列表==>onFailure");
        }
    }


    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_screen);
        tabLayout = (TabLayout) findViewById(R.id.tab_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        iv_back.setOnClickListener(this);
    }

    private void setData() {

        L.e("---------------" + titleList.size());
        // Creates one fragment per title from the id at the same index.
        for (int i = 0; i < titleList.size(); i++) {
            fmList.add(ScreenFragment.newInstance(typeId.get(i)));
        }

        viewPager.setAdapter(new ScreenAdapter(getSupportFragmentManager(), fmList, titleList));
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to 8 pages alive on each side of the current one, so with nine or fewer
        // categories switching tabs tears down no fragment.
        viewPager.setOffscreenPageLimit(8);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Serves the prebuilt fragments and titles by position; the count is 0 when the fragment list
     * is null.
     */
    private class ScreenAdapter extends FragmentPagerAdapter {

        private List<String> typeTitle;
        private List<ScreenFragment> fragmentList;

        public ScreenAdapter(FragmentManager fm, List<ScreenFragment> fragmentList, List<String> typeTitle) {
            super(fm);
            this.fragmentList = fragmentList;
            this.typeTitle = typeTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeTitle.get(position);
        }

    }

}
