/*
 * Shows the comment list for one course and pages through it, ten comments per request.
 * onCreateView binds the views, reads the course id from the arguments and sends the request for
 * page 1. Each reply goes to GetEvaDataCallBack, which sets the list, the load-more footer or the
 * empty-state layout from the reported page count. The index field is the page counter that the
 * load-more listener increments, the request sends and a failure steps back. The views are unbound
 * in onDestroyView, so callbacks that arrive later must check for null.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class WeCourseEvaluateFragment extends Fragment {

    /**
     * Course id from the arguments; it is sent as a string in every comment request.
     */
    private int weCourseId;
    private WecourseData data;
    private WecourseCommentAdapter mAdapter;
    /**
     * Page most recently requested, starting at 1; page 1 is the only page that clears the adapter
     * before adding rows.
     */
    private int index = 1;
    /**
     * Total page count from the latest reply; zero means the course has no comments.
     */
    private int maxPage = 0;
    /**
     * Placeholder row that is added as a list header only when the server returns a non-zero mark.
     */
    View headView;

    @BindView(R.id.teachteacher_lv_item)
    CustomListViewLoadData teachteacherLvItem;
    private Unbinder unbinder;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.ll_zanwupinglun)
    LinearLayout llZanwupinglun;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.evaluate_recyclerview, container, false);
        // Binding must happen before initData, which already uses the bound list view.
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry the keys "id" and "data", as WeCourseFragmentAdapter sets them;
        // without any arguments the next line throws.
        Bundle bundle = getArguments();
        weCourseId = bundle.getInt("id");
        data = (WecourseData) bundle.getSerializable("data");
        initData();
        return view;
    }

    private void initData() {
        mAdapter = new WecourseCommentAdapter(getActivity());
        teachteacherLvItem.setAdapter(mAdapter);

        // Inflated once with no parent, so the same header view can be added to the list later.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing, null);

        sendRequest(index);
    }

    private void sendRequest(int index) {
        String wecourseEvaUrl = "http://api.lessons.example/v4.2/student/find/comments";
        // Id, page and the page size of 10 are all sent as strings inside a JSON body.
        String param = new Gson().toJson(new WecourseRequest(weCourseId + "", index + "", "10"));
        // The reply arrives in GetEvaDataCallBack, which reads the shared index to decide whether
        // to clear the adapter.
        Http.getResponseData(wecourseEvaUrl, param, new GetEvaDataCallBack());
    }

    /**
     * Handles a reply for any page, both the first load and each load-more request.
     */
    private class GetEvaDataCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取微课评论数据" + responseInfo.result);
            try {
                WecourseEvaData bean = new Gson().fromJson(responseInfo.result, WecourseEvaData.class);
                if (bean.getObj() != null) {
                    maxPage = bean.getObj().getTotalPage();
                    // A page count of zero hides the list and shows the empty-comment layout
                    // instead.
                    if (maxPage == 0) {
                        teachteacherLvItem.setVisibility(View.GONE);
                        llZanwupinglun.setVisibility(View.VISIBLE);
                    } else {
                        teachteacherLvItem.setVisibility(View.VISIBLE);
                        // With a single page there is nothing more to load, so the footer is
                        // hidden.
                        if (maxPage < 2) {
                            teachteacherLvItem.disshowLayout();
                        } else {
                            // Worked case with 3 pages: after page 1 the listener is set, and
                            // load-more raises index to 2 and then 3. Once index equals 3, the
                            // reply for page 3 removes the listener.
                            if (index < maxPage) {
                                teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        index++;
                                        // Guards against a load-more event that arrives after the
                                        // last page; it only ends the loading state.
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
                }

                // Mark "0" is the success case; if obj is null here, getData throws and the catch
                // below shows the empty state.
                if (bean.getMark().equals("0")) {
                    // Page 1 replaces the list and later pages append, so a repeated first request
                    // does not duplicate rows.
                    if (index == 1) {
                        mAdapter.removeAll();
                    }
                    for (int i = 0; i < bean.getObj().getData().size(); i++) {
                        mAdapter.addItme(bean.getObj().getData().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any other mark adds the placeholder header and switches to the empty-comment
                    // layout.
                    teachteacherLvItem.addHeaderView(headView);
                    teachteacherLvItem.setVisibility(View.GONE);
                    llZanwupinglun.setVisibility(View.VISIBLE);
                }
                // Both loading indicators are ended after every successful parse, whichever action
                // started the request.
                teachteacherLvItem.onRefreshComplete();
                teachteacherLvItem.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();
                // After onDestroyView the bound views are null, so a reply that arrives late stops
                // here.
                if (teachteacherLvItem == null) {
                    return;
                }
                teachteacherLvItem.setVisibility(View.GONE);
                llZanwupinglun.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Failure is logged and a load-more page index stepped back; the list keeps whatever it
            // showed before.
            L.e("获取微课评论数据失败" + msg.toString());
            // Worked case: if page 2 fails, index goes back to 1, so the next load-more asks for
            // page 2 again. Page 1 is never stepped below.
            if (index > 1) {
                index--;
            }
            if (teachteacherLvItem != null) {
                teachteacherLvItem.onLoadMoreComplete();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view; the callbacks' null checks depend on this.
        unbinder.unbind();
    }

}
