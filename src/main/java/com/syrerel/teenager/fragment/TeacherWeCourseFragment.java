/*
 * Shows a paged list of a teacher's items in a load-more list view. The host pushes the teacher
 * detail through setData, which sends the request for the current page. The GetWecourseList
 * callback parses the JSON reply and uses the total page count to choose between an empty-state
 * header, hiding the load-more layout, or installing a load-more listener. That listener raises
 * the shared page index and sends the next request with a fresh callback. The index, maxPage and
 * param fields are shared between setData, the listener and every callback. A reply for page 1
 * replaces the adapter contents, and any later page appends to them.
 */
package com.syrerel.teenager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TeacherWeCourseAdapter;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.bean.TeacherWecourseRequest;
import com.syrerel.teenager.bean.WecourseListData;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.listener.ActivityDataListener;
import com.syrerel.teenager.utils.L;

public class TeacherWeCourseFragment extends CustomListViewFragment implements ActivityDataListener{
    /**
     * Current page, 1-based; raised by load-more and stepped back on failure.
     */
    private int index = 1;
    /**
     * Total pages from the last successful reply; 0 until one arrives.
     */
    private int maxPage = 0;
    String teacherIdentifier;
    String teacherName;
    TeacherWeCourseAdapter weCourseAdapter;
    TeacherDetailResponse detailResponse;
    private String param;
    private String weId;
    View headView;
    /**
     * The position goes into the arguments, which onCreateView reads, so the fragment must be
     * created here or getArguments returns null there.
     */
    public static TeacherWeCourseFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        TeacherWeCourseFragment fragment = new TeacherWeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        View view = inflater.inflate(R.layout.f_teaching_comment, container, false);
        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);
        // A placeholder header is added before the adapter is set, so it always sits above the
        // list rows.
        View inflate = inflater.inflate(R.layout.teacher_header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(inflate);
        weCourseAdapter=new TeacherWeCourseAdapter(getActivity());
        teachteacherLvItem.setAdapter(weCourseAdapter);
        setListViewOnScrollListener();
        // Inflated with no parent so it can be added later as a header when the list is empty; the
        // getParent checks keep it from being added twice.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing_wecourse,
                null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setData(Object o, String weId) {
        this.weId=weId;
        detailResponse = (TeacherDetailResponse) o;
        teacherIdentifier = detailResponse.getObj().getTeacher() + detailResponse.getObj().getTeacher_detail().getTea_id();
        teacherName = "" + detailResponse.getObj().getTeacher_detail().getTea_name();
        param = new Gson().toJson(new TeacherWecourseRequest("" + index, "10", weId));
        Http.getResponseData("http://app.api.example/v4.2/student/find/list/for/teacher", param, new GetWecourseList());
    }
    /**
     * Handles a reply for one page. A new instance is created per request, but all instances write
     * the same fragment fields.
     */
    private class GetWecourseList extends RequestCallBack<String>{
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取老师微课列表"+ responseInfo.result);
            try{
                WecourseListData listData=new Gson().fromJson(responseInfo.result, WecourseListData.class);
                if(listData.getObj()!=null){
                    // Worked example: totalPage 0 shows the empty header; 1 calls disshowLayout;
                    // with 3 and index 1 the listener is installed; once page 3 arrives, index 3
                    // is not below 3, so the listener is removed.
                    maxPage = listData.getObj().getTotalPage();
                    if (maxPage == 0) {
                        // headView is only added while it has no parent yet.
                        if (headView.getParent() == null) {
                            teachteacherLvItem.addHeaderView(headView);
                        }
                        teachteacherLvItem.setDividerHeight(0);
                    } else if (maxPage < 2) {
                        teachteacherLvItem.disshowLayout();
                    } else if (index < maxPage) {
                        teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // The index is raised before the check. With maxPage 3 and index 3
                                // it becomes 4, no request is sent, and only the load-more spinner
                                // is stopped.
                                index += 1;
                                if (index <= maxPage) {
                                    param = new Gson().toJson(new TeacherWecourseRequest(""+index, "10", weId));
                                    Http.getResponseData("http://app.api.example/v4.2/student/find/list/for/teacher", param, new GetWecourseList());
                                } else {
                                    teachteacherLvItem.onLoadMoreComplete();
                                }
                            }
                        });
                        teachteacherLvItem.showLayout();
                    } else {
                        teachteacherLvItem.removeOnLoadListener();
                    }
                }
                // Assumes mark is non-null. Any exception here, including a null obj, is caught
                // below, which still completes the refresh and load-more spinners.
                if(listData.getMark().equals("0")){
                    if(listData.getObj().getData()!=null&&listData.getObj().getData().size()>0){
                        teachteacherLvItem.setVisibility(View.VISIBLE);
                        // Page 1 clears the adapter first, so a repeated first-page reply does not
                        // duplicate rows; pages 2 and up only append.
                        if (index == 1) {
                            weCourseAdapter.removeAll();
                            for (int i = 0; i < listData.getObj().getData().size(); i++) {
                                weCourseAdapter.addItme(listData.getObj().getData().get(i));
                            }
                            weCourseAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < listData.getObj().getData().size(); i++) {
                                weCourseAdapter.addItme(listData.getObj().getData().get(i));
                            }
                            weCourseAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Any mark other than "0" is treated as empty and shows the empty-state
                    // header.
                    if (headView.getParent() == null) {
                        teachteacherLvItem.addHeaderView(headView);
                    }
                    teachteacherLvItem.setDividerHeight(0);
                }
                // Both spinners are stopped on every handled reply, whichever branch ran.
                teachteacherLvItem.onRefreshComplete();
                teachteacherLvItem.onLoadMoreComplete();
            }catch(Exception e){
                e.printStackTrace();
                teachteacherLvItem.onRefreshComplete();
                teachteacherLvItem.onLoadMoreComplete();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Failures are logged, the page index is stepped back and the load-more indicator is reset.
            L.e("获取老师微课列表"+s);
            // Stepping back means the next load-more asks for the same page again. For example,
            // page 3 fails, so index goes to 2, and the next onLoadMore requests 3. Page 1 is
            // never stepped below 1.
            if (index > 1) {
                index -= 1;
            }
            teachteacherLvItem.onLoadMoreComplete();
        }
    }

}
