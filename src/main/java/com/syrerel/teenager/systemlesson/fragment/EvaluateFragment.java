/*
 * Shows a paged list of comments for one lesson, fetched as JSON from a comments endpoint with ten
 * comments per page. newInstance stores the lesson id in a static field. onCreateView builds the
 * list, attaches the adapter and requests page one. The response callback either replaces or
 * appends to the adapter contents and decides whether the list offers load-more. The page counter
 * index is shared between the callback and the load-more listener: the listener advances it before
 * each further request, and onFailure steps it back.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.WecourseCommentAdapter;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.bean.WecourseEvaData;
import com.syrerel.teenager.bean.WecourseRequest;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.fragment.CustomListViewFragment;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class EvaluateFragment extends CustomListViewFragment {
    public static final String TAG = EvaluateFragment.class.getSimpleName();
    /**
     * Static, so it holds the object from the most recent newInstance call for every instance of
     * this class.
     */
    private static WecourseData.ObjBean comment;
    /**
     * Static lesson id used by sendRequest. It is set by newInstance rather than read from the
     * arguments bundle, so each instance uses the value from the most recent newInstance call.
     */
    private static int wecourseId;
    /**
     * View inflated from ad_nothing and added as a list header whenever the response reports no
     * pages, a non-zero mark or a failure.
     */
    View headView;
    private LinearLayout ll_zanwupinglun;
    public static Fragment newInstance(int position, WecourseData object,int id) {
        EvaluateFragment f = new EvaluateFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        comment = object.getObj();
        f.setArguments(b);
        wecourseId = id;
        return f;
    }
    private LinearLayoutManager mLayoutMgr;
    private WecourseCommentAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mPosition is an inherited field, and its value comes only from the arguments written in
        // newInstance.
        mPosition = getArguments().getInt("position");

        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        mScrollView = (NotifyingScrollView) view.findViewById(R.id.scrollview);
        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);
        ll_zanwupinglun= (LinearLayout) view.findViewById(R.id.ll_zanwupinglun);
        // The placeholder header is added before the adapter is set, so it sits above every
        // comment row.
        View vv = inflater.inflate(R.layout.header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(vv);

        mAdapter = new WecourseCommentAdapter(getActivity());
        teachteacherLvItem.setAdapter(mAdapter);
        setListViewOnScrollListener();

        headView= LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing,null);
        // index starts at 1 from its field initializer, so the first request of a new fragment
        // fetches page one.
        sendRequest(index);
        return view;
    }

    //请求网络
    private void sendRequest(int i) {
        String url = "http://api.lessons.example/v4.2/student/find/comments";
        Gson gson = new Gson();
        // All request fields are strings: the lesson id, the page number and a fixed page size of
        // 10.
        WecourseRequest textEvaData = new WecourseRequest(wecourseId+"",i+"","10");
        String jsonData = gson.toJson(textEvaData);
        Http.getResponseData(url, jsonData, new GetEvaDataCallBack());
    }

    /**
     * index is the page last requested, and maxPage is the total page count from the latest
     * response (0 until one arrives).
     */
    private int index = 1;
    private int maxPage = 0;
    /**
     * Parses a page of comments, then updates both the list contents and the load-more state from
     * totalPage and the current index.
     */
    private class GetEvaDataCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);
            try {
                Gson gson = new Gson();
                WecourseEvaData problemData = gson.fromJson(responseInfo.result, WecourseEvaData.class);

                if (problemData.getObj() != null) {
                    maxPage = problemData.getObj().getTotalPage();
                    // A total of zero pages means there are no comments, so the list is hidden and
                    // the no-comment layout is shown instead.
                    if (maxPage == 0) {
                        teachteacherLvItem.addHeaderView(headView);
                        teachteacherLvItem.setVisibility(View.GONE);
                        ll_zanwupinglun.setVisibility(View.VISIBLE);
                    } else {
                        teachteacherLvItem.setVisibility(View.VISIBLE);
                        // With totalPage 3, page 1 installs the listener. Load-more then asks for
                        // page 2 and installs it again. Page 3 reaches maxPage and removes it. A
                        // single page only hides the load-more layout.
                        if (maxPage < 2) {
                            teachteacherLvItem.disshowLayout();
                        } else if (index < maxPage) {
                            teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // The counter is advanced before the check, so a load past the
                                    // last page only completes the load-more spinner and sends
                                    // nothing.
                                    index++;
                                    if (index <= maxPage) {
                                        sendRequest(index);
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

                }
                // Mark "0" means success. Page one clears the adapter, so a reload replaces the
                // rows, while later pages append to them. If obj was null here, getData throws and
                // the catch block shows the empty view.
                if (problemData.getMark().equals("0")) {
                    if (index == 1) {
                        mAdapter.removeAll();
                    }
                    for (int i = 0; i < problemData.getObj().getData().size(); i++) {
                        mAdapter.addItme(problemData.getObj().getData().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    teachteacherLvItem.addHeaderView(headView);
                    teachteacherLvItem.setVisibility(View.GONE);
                    ll_zanwupinglun.setVisibility(View.VISIBLE);
                }
                teachteacherLvItem.onRefreshComplete();
                teachteacherLvItem.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();

                teachteacherLvItem.setVisibility(View.GONE);
                ll_zanwupinglun.setVisibility(View.VISIBLE);
                teachteacherLvItem.onRefreshComplete();
                teachteacherLvItem.onLoadMoreComplete();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取微课评论数据失败" + msg.toString());
            // Stepping the counter back makes the next load-more ask for the same page again. Page
            // one is never moved below 1.
            if (index > 1) {
                index--;
            }
            teachteacherLvItem.addHeaderView(headView);
            teachteacherLvItem.setVisibility(View.GONE);
            teachteacherLvItem.onRefreshComplete();
            teachteacherLvItem.onLoadMoreComplete();

        }
    }
}
