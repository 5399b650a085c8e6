/*
 * Course home tab that loads one JSON index through a POST and fills three views from it. The
 * views are an auto-turning image banner, a course list, and a four-column grid that shares the
 * same course list. The load runs once when the view is created and again on each pull-to-refresh.
 * Only a mark of "0" replaces indexResponse and rebuilds the views, and every outcome stops the
 * refresh spinner. Taps from the adapters come back through the RecycleItemClickListener methods
 * and open the course list or teaching detail screens. Banner taps open HelpCenterDetailActivity
 * with the banner's link and name.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.benmei.convenientbanner.ConvenientBanner;
import com.benmei.convenientbanner.holder.CBViewHolderCreator;
import com.benmei.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.NetworkImageHolderView;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.CourseIndexRecycleAdapter;
import com.syrerel.teenager.adapter.CourseSortAdapter;
import com.syrerel.teenager.bean.Banner;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseIndexResponse;
import com.syrerel.teenager.bean.CourseItemResponse;
import com.syrerel.teenager.custom.NoscrollListView;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.PicPathTransformation;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SwipeRefreshStatus lets the banner switch the pull-to-refresh container on and off through
 * enableDisableSwipeRefresh.
 */
public class CourseIndexFragment extends Fragment implements Constans,
        RecycleItemClickListener, SwipeRefreshLayout.OnRefreshListener,ConvenientBanner.SwipeRefreshStatus {


    private ConvenientBanner cb_banner;
    private NoscrollListView rv_course_list;
    private RecyclerView rv_index_course;
    public CourseIndexResponse indexResponse;
    public CourseSortAdapter courseSortAdapter;
    public CourseIndexRecycleAdapter courseIndexRecycleAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Set true once the views have been filled from a loaded index.
     */
    boolean isinit=false;


    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout parameters come from the container
        // that later adds it, not from this XML.
        View view = inflater.inflate(R.layout.f_course_index, null);
        cb_banner = (ConvenientBanner) view.findViewById(R.id.cb_banner);
        rv_course_list = (NoscrollListView) view.findViewById(R.id.rv_course_list);
        // Registers this fragment with the banner so the banner can call
        // enableDisableSwipeRefresh.
        cb_banner.setmSwipeRefreshStatus(this);
        rv_index_course = (RecyclerView) view.findViewById(R.id.rv_index_course);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.colorMainbg);
        mSwipeLayout.setDistanceToTriggerSync(250);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getResponseData();

    }

    @Override
    public void onRefresh() {
        // The old adapters are emptied before reloading. If the request fails, the lists stay
        // empty; on success setViewData builds new adapters.
        if (courseSortAdapter != null) {
            courseSortAdapter.removeAll();
        }
        if(courseIndexRecycleAdapter != null){
            courseIndexRecycleAdapter.removeAll();
        }
        getResponseData();
    }

    /**
     * Needs indexResponse to be set, since both steps read it; getResponseData sets it just before
     * calling this.
     */
    public void setViewData(){
        showCourseList();
        showBanner();
        isinit=true;
    }

    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(enable);
        }
    }

    public void showCourseList() {
        // The same course list backs both the list adapter and the grid adapter, so both show the
        // same items.
        List<CourseItemResponse> course = indexResponse.getCourse();
        courseSortAdapter = new CourseSortAdapter(course, getActivity(), this);
        rv_course_list.setAdapter(courseSortAdapter);

        courseIndexRecycleAdapter = new CourseIndexRecycleAdapter(course, getActivity(), this);
        // Vertical scrolling is turned off so the four-column grid does not scroll inside the
        // refreshable page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_index_course.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_index_course.setAdapter(courseIndexRecycleAdapter);
    }

    /**
     * Same "id"/"title" Bundle layout as the activity helper, but started from the fragment so
     * results come back to the fragment.
     */
    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title) {
        Intent i = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void startIntentWeb(Context packageContext, Class<?> cls, String id, String title,int requestcode) {
        Intent i = new Intent(packageContext, cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        i.putExtras(bundle);
        startActivityForResult(i,requestcode);
    }

    public void startIntent(Context packageContext, Class<?> cls) {
        Intent i = new Intent(packageContext, cls);
        startActivity(i);
    }

    /**
     * Each banner's image path goes through PicPathTransformation before it reaches the banner, in
     * the same order as getBanner(), so a page index matches a banner index.
     */
    public void showBanner() {
        List<String> al = new ArrayList<String>();
        for (Banner banner : indexResponse.getBanner()) {
            al.add(PicPathTransformation.pathTransformation(banner.getImg_src()));
        }
        // Auto-turning is started with 4000 before the pages are set.
        cb_banner.startTurning(4000);


        cb_banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, al)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.home_indicator_uc, R.drawable.home_indicator_c})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try{
                    // Passes the banner's link as "id" and its name as "title". Any exception,
                    // such as a position past the current banner list, is ignored and nothing
                    // opens.
                    startIntentWeb(getActivity(), HelpCenterDetailActivity.class, indexResponse.getBanner().get(position).getImg_link(), indexResponse.getBanner().get(position).getImg_name());
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void OnItemClick(int type,int position,String name) {
        switch (type) {
            case 1:
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("JUMP_TO_COURSE_LIST", position);
                intent.putExtra("JUMP_TO_COURSE_LIST_TITLE",name);
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(getActivity(), CourseListActivity.class);
                intent1.putExtra("JUMP_TO_COURSE_LIST", position);
                intent1.putExtra("JUMP_TO_COURSE_LIST_TITLE",name);
                startActivity(intent1);
                break;

        }
    }
    @Override
    public void OnItemClick1(int type,int position) {
        switch (type) {
            case 2:
                startIntentWeb(getActivity(), TeachingDetailActivity.class,position+"", "");
                break;
        }
    }

    private void getResponseData() {
        try {
            RequestParams params = new RequestParams();
            // No body is set, so the POST sends only the JSON content type.
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/9/course/index";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取课程页面" + responseInfo.result);
                    try {
                        Type type = new TypeToken<BaseResult<CourseIndexResponse>>() {
                        }.getType();
                        BaseResult<CourseIndexResponse> r = new Gson().fromJson(responseInfo.result, type);
                        // Any mark other than "0" leaves indexResponse and the views as they were.
                        if (r.getMark().equals("0")) {
                            indexResponse = r.getObj();
                            setViewData();
                        }

                        // Reached after a good or a rejected reply, so the spinner stops either
                        // way; the catch below covers parse errors.
                        mSwipeLayout.setRefreshing(false);
                    } catch (Exception e) {
                        mSwipeLayout.setRefreshing(false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The failure path also stops the spinner before it shows the server error
                    // message.
                    mSwipeLayout.setRefreshing(false);
                    ToastUtil.showToast(mSwipeLayout.getContext().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    public void scrollToTop() {

        // Scrolls only the course list back to its first item; the grid and the banner stay where
        // they are.
        rv_course_list.smoothScrollToPosition(0);

    }


}
