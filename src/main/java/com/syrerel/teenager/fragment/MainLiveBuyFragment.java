/*
 * Shows the member's unfinished live sessions as a paged list. It POSTs a JSON page record and
 * feeds the returned items into a LiveListAdapter. onCreateView builds the list and asks for page
 * 1. Pull-to-refresh resets to page 1 and asks again. Once a response reports two or more pages, a
 * load-more listener asks for each following page. The fields index and maxPage are shared by the
 * request, its callbacks and the listeners, and index also decides whether a response replaces the
 * items or appends to them.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.adapter.LiveListAdapter;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.LiveListInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.CollectingTeacher;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

/**
 * Implements CollectingTeacher because the adapter is built with this fragment as its callback;
 * onCollecting does nothing here.
 */
public class MainLiveBuyFragment extends BaseFragment implements CollectingTeacher {

    private Context context;
    private LiveListAdapter adapter;
    private View view;
    private CustomListView mListViewLiveList;
    private LinearLayout livelistLlNothing;
    /**
     * Page number of the latest request, starting at 1; load-more raises it and a failed request
     * lowers it again.
     */
    private int index = 1;
    /**
     * Total page count from the last response that carried an obj; load-more only offers pages up
     * to it.
     */
    private int maxPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container's context is kept for the adapter, the login intent and the error string.
        context = container.getContext();
        view = inflater.inflate(R.layout.main_livebroadcast_layout, null);
        // The list and adapter must exist before the first request, because its callback writes
        // into them.
        initLiveListView(view);
        // The page number travels as a string inside the serialized LearnRecord, e.g. index 1
        // becomes "1".
        getLiveVideoList(new Gson().toJson(new LearnRecord(index + "")));
        return view;
    }

    private void initLiveListView(View v) {
        mListViewLiveList = (CustomListView) v.findViewById(R.id.list_view_live_list);
        livelistLlNothing = (LinearLayout) v.findViewById(R.id.livelist_ll_nothing);
        adapter = new LiveListAdapter(context, this);
        mListViewLiveList.setAdapter(adapter);
        mListViewLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListViewLiveList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response clear the adapter instead of appending
                // to it.
                index = 1;
                getLiveVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        });

    }

    @Override
    public void onCollecting(String plid) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取直播课程列表
     */
    private void getLiveVideoList(String json) {
        // This try covers building the body; if that throws, the exception is dropped and no
        // request is sent.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url_liveVideo = "https://api.example/app/6/token/live/his/member/list/unfinished";
            // The callback reads index when the response arrives, not when the request was sent.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url_liveVideo, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("\u5206\u9875\u83b7\u53d6\u672a\u5b8c\u6210\u76f4\u64ad\u5217\u8868===>" + responseInfo.result);
                    try {
                        LiveListInfo b = new Gson().fromJson(responseInfo.result, LiveListInfo.class);
                        // Paging is set up only when obj is present. With totalPage 1 the footer
                        // is hidden. With totalPage 3 and index 1 a load-more listener is
                        // installed and the footer shown. At index 3 of 3 the listener is removed.
                        if (b.getObj() != null) {
                            maxPage = b.getObj().getTotalPage();
                            //添加分页加载
                            if (maxPage < 2) {
                                mListViewLiveList.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    // A fresh listener is installed on each such response; it
                                    // raises index first, so from page 2 of 3 it requests page 3.
                                    mListViewLiveList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        public void onLoadMore() {
                                            index++;
                                            if (index <= maxPage) {
                                                getLiveVideoList(new Gson().toJson(new LearnRecord(index + "")));
                                            } else {
                                                mListViewLiveList.onLoadMoreComplete();
                                            }

                                        }
                                    });
                                    mListViewLiveList.showLayout();
                                } else {
                                    mListViewLiveList.removeOnLoadListener();
                                }
                            }
                        }
                        // Mark "0" with at least one item shows the list. Page 1 replaces every
                        // adapter item, while later pages append, so pages pile up in arrival
                        // order.
                        if (b.getMark().equals("0") && b.getObj() != null && b.getObj().getLives().size() > 0) {
                            mListViewLiveList.setVisibility(View.VISIBLE);
                            livelistLlNothing.setVisibility(View.GONE);
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < b.getObj().getLives().size(); i++) {
                                    adapter.addItem(b.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < b.getObj().getLives().size(); i++) {
                                    adapter.addItem(b.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }

                        } else if (b.getMark().equals("100") || b.getMark().equals("101")) {
                            // Marks "100" and "101" open login; the stored token is cleared and
                            // MainActivity finished only while that activity is alive and not
                            // already finishing.
                            startIntent(context, LoginActivity.class);
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                SpDataUtils.writeToken("");
                                MainActivity.instance.finish();
                            }
                        } else if("1".equals(b.getMark())){
                            // Mark "1" shows the empty view with no toast.
                            mListViewLiveList.setVisibility(View.GONE);
                            livelistLlNothing.setVisibility(View.VISIBLE);
                        }else {
                            // 错误提示
                            mListViewLiveList.setVisibility(View.GONE);
                            // Any other mark shows the empty view and toasts the server's tip
                            // text.
                            livelistLlNothing.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(b.getTip() + "");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or applying the response ends here and falls
                        // back to the empty view.
                        mListViewLiveList.setVisibility(View.GONE);
                        livelistLlNothing.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    // Both completions run after every success, so neither the refresh header nor
                    // the load-more footer keeps spinning.
                    mListViewLiveList.onRefreshComplete();
                    mListViewLiveList.onLoadMoreComplete();//刷新完成
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Undoes the load-more step so the next attempt asks for the same page; page 1
                    // is never lowered. E.g. a failure at index 3 leaves 2, and the next load-more
                    // asks for 3 again.
                    if (index > 1) {
                        index--;
                    }
                    mListViewLiveList.onLoadMoreComplete();
                    mListViewLiveList.onRefreshComplete();//刷新完成
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, it refetches only while still on the first page; once the user has
        // paged further, the list built up so far is kept.
        if (!hidden) {
            if (index <= 1) {
                getLiveVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        }

    }

}
