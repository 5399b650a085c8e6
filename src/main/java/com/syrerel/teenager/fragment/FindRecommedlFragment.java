/*
 * Discovery screen that loads two independent responses once its view exists: a category list
 * shown in a grid that opens a lesson list per category, and an index response that fills a VIP
 * image, two course grids and a paged all-course list. Paging lives in index and maxPage: setData
 * starts at page 1, each load-more asks sendRequest for the next page, and GetDataCallBack appends
 * rows and updates maxPage from the response's page total. The all-course list is resized to its
 * rows' summed height after it is filled, and pull-to-refresh requests the index again and
 * restarts paging.
 */
package com.syrerel.teenager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.ActivityFindHostWeCourse;
import com.syrerel.teenager.activity.ActivityTodayChoice;
import com.syrerel.teenager.activity.SystemLessonActivity;
import com.syrerel.teenager.activity.VipInfoActivity;
import com.syrerel.teenager.adapter.AllCourseAdapter;
import com.syrerel.teenager.adapter.TodayChoiceAdapter;
import com.syrerel.teenager.adapter.WeCourseAdapter;
import com.syrerel.teenager.bean.AllCourseData;
import com.syrerel.teenager.bean.AllCourseRequest;
import com.syrerel.teenager.bean.MainFindTypeInfo;
import com.syrerel.teenager.bean.SystemLesson;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;
import com.syrerel.teenager.view.MyGridView;

import java.util.List;

/**
 * Requests are sent from onViewCreated, after initView has found every view the callbacks touch.
 */
public class FindRecommedlFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private MyGridView gvTitleType;
    /**
     * Category entries from the type response; the grid click handler and MyAdapter read positions
     * from it.
     */
    private List<MainFindTypeInfo.ObjEntity.Live_typeEntity> live_type;
    private ImageView btnVip;
    private LinearLayout llChoice, llWeCourse;
    private View view;
    private GridView listViewChoice, gridViewWeCourse;
    private CustomListView customListViewAllCourse;
    private RelativeLayout rlOpenClass;
    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Dialog dialog;
    private MyAdapter typeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_find_recommed, null);
        // The loading dialog is dismissed by setData or by the index callback's other paths,
        // including a response mark that is not "0".
        dialog = DialogUtils.showLoadingDialog(getActivity());
        // initView must run after view is inflated, since it looks up every child inside view.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two requests run independently, so either response may arrive first; neither
        // callback reads the other's data.
        initHeadTitle();
        initHttp();
    }

    private void initHeadTitle() {
        String url = "http://live.service.example/app/11/live/his/type";
        String param = new Gson().toJson(new LearnRecord("1"));
        Http.getResponseData(url, param, new GetFindTypeCallBack());
    }

    private void initHttp() {
        String url = "http://course.service.example/v4.2/student/find/index";
        Http.getResponseData(url, new FindDataCallBack());
    }

    private void setMainFind() {
        // Item positions map straight into live_type, so the grid must be showing that same list,
        // as it is once GetFindTypeCallBack sets the adapter.
        gvTitleType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FindRecommedlFragment.this.context, SystemLessonActivity.class);
                intent.putExtra("position", live_type.get(position).getDict_id());
                intent.putExtra("title", live_type.get(position).getCode_name());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        llChoice = (LinearLayout) view.findViewById(R.id.ll_choice);
        llWeCourse = (LinearLayout) view.findViewById(R.id.ll_wecourse);
        listViewChoice = (GridView) view.findViewById(R.id.listview_choice);
        gridViewWeCourse = (GridView) view.findViewById(R.id.gridView_hotwecourse);
        customListViewAllCourse = (CustomListView) view.findViewById(R.id.customlistview_allcourse);
        rlOpenClass = (RelativeLayout) view.findViewById(R.id.rl_open_class);
        gvTitleType = (MyGridView) view.findViewById(R.id.gv_title_type);
        btnVip = (ImageView) view.findViewById(R.id.subscription_btn_vip);
        llChoice.setOnClickListener(this);
        llWeCourse.setOnClickListener(this);
        rlOpenClass.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorMainbg);
        swipeRefreshLayout.setDistanceToTriggerSync(250);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    @Override
    public void onRefresh() {
        initHttp();
        // Resets paging; setData then increments index to 1 when the index response is shown.
        index = 0;
        customListViewAllCourse.setAutoLoadMore(true);
    }

    private SystemLesson data;

    /**
     * Needs data with a non-null obj from a response marked "0". Any failure inside the try skips
     * the remaining steps, but the list is still resized and the loading dialog still dismissed.
     */
    private void setData() {
        try {
            ImageUtil.getInstance().loadImage(FindRecommedlFragment.this.getActivity(), data.getObj().getVipUrl(), btnVip);
            listViewChoice.setAdapter(new TodayChoiceAdapter(FindRecommedlFragment.this.getActivity(), 0, data.getObj().getTodayBoutique()));
            gridViewWeCourse.setAdapter(new WeCourseAdapter(FindRecommedlFragment.this.getActivity(), data.getObj().getHotWeike(), 0));
            // Page 1 rows come from the index response itself, so the first load-more asks for
            // page 2.
            allCourseAdapter = new AllCourseAdapter(FindRecommedlFragment.this.getActivity(), data.getObj().getWeikeList().getData(), 0);
            customListViewAllCourse.setAdapter(allCourseAdapter);
            index++;
            // Each load-more advances index first; once it passes maxPage no request is sent and
            // only onLoadMoreComplete is called. With maxPage 3, pages 2 and 3 are requested and
            // the call that makes index 4 ends the loading.
            customListViewAllCourse.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    index++;
                    if (index <= maxPage) {
                        sendRequest(index);
                    } else {
                        customListViewAllCourse.onLoadMoreComplete();
                    }
                }
            });
            customListViewAllCourse.showLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListViewHeightBasedOnChildren(customListViewAllCourse);
        dialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_open_class:
                if (data == null || data.getObj() == null) {
                    break;
                }
                Intent intent = new Intent(context, VipInfoActivity.class);
                // data is null until the index response arrives; an earlier click does nothing.
                intent.putExtra("vipPic", data.getObj().getVipIntroLink());
                startActivity(intent);
                break;
            case R.id.ll_choice:
                Intent i = new Intent(context, ActivityTodayChoice.class);
                startActivity(i);
                break;
            case R.id.ll_wecourse:
                Intent f = new Intent(context, ActivityFindHostWeCourse.class);
                startActivity(f);
                break;
        }
    }

    /**
     * Reset to 0 by onRefresh, set to 1 by setData, raised by each load-more and lowered again
     * when a page request fails.
     */
    private int index = 0;//当前页数
    /**
     * Page limit for load-more; stays 3 until GetDataCallBack reads the response's total.
     */
    private int maxPage = 3;


    /**
     * Handles one all-course page: it records the page total, sets the list's state by that total,
     * appends the rows on mark "0" and hides the list otherwise. Refresh and load-more are
     * completed on each success path, including when an exception is caught.
     */
    private class GetDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取全部课程数据" + responseInfo.result);
            try {
                dataAll = new Gson().fromJson(responseInfo.result, AllCourseData.class);
                if (dataAll.getMark() != null) {
                    //设置总页数
                    maxPage = dataAll.getObj().getTotalPage();
                    // For example, a total of 0 hides the list, 1 calls disshowLayout, and a total
                    // of 5 at index 2 keeps showLayout; at index 5 the load listener is removed.
                    if (maxPage == 0) {
                        customListViewAllCourse.setVisibility(View.GONE);
                    } else if (maxPage < 2) {
                        customListViewAllCourse.disshowLayout();
                    } else if (index < maxPage) {
                        customListViewAllCourse.showLayout();
                    } else {
                        customListViewAllCourse.removeOnLoadListener();
                    }
                }
                if (dataAll.getMark().equals("0")) {
                    // Page 1 replaces any rows already present instead of appending to them.
                    if (index == 1) {
                        allCourseAdapter.removeAll();
                    }
                    for (int i = 0; i < dataAll.getObj().getData().size(); i++) {
                        allCourseAdapter.addItme(dataAll.getObj().getData().get(i));
                    }
                    allCourseAdapter.notifyDataSetChanged();
                    // Rows were added, so the list height is recomputed to fit them.
                    setListViewHeightBasedOnChildren(customListViewAllCourse);
                } else {
                    customListViewAllCourse.setVisibility(View.GONE);
                }
                customListViewAllCourse.onRefreshComplete();

                customListViewAllCourse.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();
                customListViewAllCourse.onRefreshComplete();
                customListViewAllCourse.onLoadMoreComplete();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取全部课程数据失败" + msg);
            // Steps index back so the next load-more requests this same page again; for example a
            // failed page 2 leaves index 1, and the next call raises it to 2.
            index--;
            customListViewAllCourse.onLoadMoreComplete();
        }
    }

    /**
     * The refresh indicator is stopped on each path, whether the screen was filled, the mark was
     * not "0", parsing threw or the request failed.
     */
    private class FindDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("发现首页数据" + responseInfo.result);
            try {
                data = new Gson().fromJson(responseInfo.result, SystemLesson.class);
                if (data.getMark().equals("0")) {
                    setData();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                dialog.dismiss();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("发现首页数据" + msg);
            swipeRefreshLayout.setRefreshing(false);
            ToastUtil.showToast("数据请求失败，请刷新重试");
            dialog.dismiss();
        }
    }

    /**
     * Sets the list's layout height to the sum of its row heights plus the dividers between rows,
     * so the list is tall enough to show every row at once; it does nothing without an adapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listadapter = listView.getAdapter();

        if (listadapter != null) {
            int totalHeight = 0;
            int len = listadapter.getCount();
            for (int i = 0, j = len; i < j; i++) { //listAdapter.getCount()返回数据项的数目
                View listItem = listadapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size
                // rather than one limited by the list width.
                listItem.measure(0, 0); //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304; an empty
            // adapter gives 0 with no divider thanks to Math.max.
            params.height = totalHeight
                    + (listView.getDividerHeight() * Math.max(0, listadapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    public void scrollToTop() {

    }

    /**
     * ******************************************************************************
     * /所有课程数据请求
     ********************************************************************************/
    private AllCourseData dataAll;
    private AllCourseAdapter allCourseAdapter;

    /**
     * Asks for one all-course page, sending the page number as a string; the reply goes to a new
     * GetDataCallBack.
     */
    private void sendRequest(int index) {
        String param = new Gson().toJson(new AllCourseRequest("" + index, "10"));
        String url = "http://course.service.example/v4.2/student/find/weike";
        Http.getResponseData(url, param, new GetDataCallBack());
    }


    /**
     * Fills the category grid; a failed request only shows the error message.
     */
    private class GetFindTypeCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // No mark check; a response without obj leaves the type grid unset.
            MainFindTypeInfo mainFindTypeInfo = new Gson().fromJson(responseInfo.result, MainFindTypeInfo.class);
            if (mainFindTypeInfo == null || mainFindTypeInfo.getObj() == null) {
                return;
            }
            live_type = mainFindTypeInfo.getObj().getLive_type();
            typeAdapter = new MyAdapter(context, live_type);
            gvTitleType.setAdapter(typeAdapter);
            setMainFind();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtil.showToast(msg);
        }
    }


    /**
     * Grid adapter for the category entries; each cell shows an image loaded from code_eng_name
     * and the code_name text, with found views kept in a Holder tag so recycled cells skip
     * findViewById.
     */
    private class MyAdapter extends BaseAdapter {
        private List<MainFindTypeInfo.ObjEntity.Live_typeEntity> listType;
        private Context context;

        public MyAdapter(Context context, List listType) {
            this.listType = listType;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 when the response carried no live_type list; otherwise its size, since
            // listType is the same list.
            return live_type != null ? listType.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return live_type.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.system_lesson_item, null);
                holder.ivTitle = (ImageView) convertView.findViewById(R.id.image_title);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            ImageUtil.getInstance().loadImage(context, listType.get(position).getCode_eng_name(), holder.ivTitle);
            holder.tvTitle.setText(listType.get(position).getCode_name());
            return convertView;
        }
    }

    private class Holder {
        ImageView ivTitle;
        TextView tvTitle;
    }
}
