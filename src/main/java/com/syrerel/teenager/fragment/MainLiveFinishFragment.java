/*
 * Shows the member's finished live sessions as a paged list. It posts a JSON page record to the
 * finished-list endpoint and loads the results into a LiveListAdapter. Loading starts at page 1
 * when the view is created and again on pull-to-refresh. Later pages come through a load-more
 * listener, which is installed only while the last response reports more pages than the current
 * one. The fields index and maxPage tie the request, its callbacks and the listeners together, and
 * the response's mark picks between showing the list, the empty view, a toast or the login screen.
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
 * Passes itself to LiveListAdapter as the CollectingTeacher callback, whose onCollecting is empty
 * here.
 */
@Deprecated
public class MainLiveFinishFragment extends BaseFragment implements CollectingTeacher {

    private View view;
    private Context context;
    private CustomListView mListViewLiveList;
    private LiveListAdapter adapter;
    private LinearLayout livelistLlNothing;
    /**
     * Current page, 1-based; load-more increments it and a failed request steps it back.
     */
    private int index = 1;
    /**
     * Page total taken from the latest response that had an obj; it limits how far load-more goes.
     */
    private int maxPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container and is reused for the adapter, the login screen and
        // the error message.
        context = container.getContext();
        view = inflater.inflate(R.layout.main_livebroadcast_layout, null);
        // Setting up the views first matters because the request callback touches the list and
        // adapter.
        initLiveListView(view);
        // The page is sent as a string, e.g. page 1 as "1", inside the serialized LearnRecord.
        getLiveVideoList(new Gson().toJson(new LearnRecord("" + index)));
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
                // With index back at 1, the next response wipes the old items rather than adding
                // to them.
                index = 1;
                getLiveVideoList(new Gson().toJson(new LearnRecord("" + index)));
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
        // If building the request throws, the exception is ignored and nothing is requested.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url_liveVideo = "https://api.example/app/6/token/live/his/member/list/finished";
            // index is read when the response comes back, so its value then chooses replace or
            // append.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url_liveVideo, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("\u5206\u9875\u83b7\u53d6\u5df2\u5b8c\u6210\u76f4\u64ad\u5217\u8868===>" + responseInfo.result);
                    try {
                        LiveListInfo b = new Gson().fromJson(responseInfo.result, LiveListInfo.class);
                        // Paging depends on totalPage. For 1 page the footer is hidden. For 4
                        // pages at index 2 a listener is set and the footer shown. At index 4 of 4
                        // the listener is removed.
                        if (b.getObj() != null) {
                            maxPage = b.getObj().getTotalPage();
                            //添加分页加载
                            if (maxPage < 2) {
                                mListViewLiveList.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    // The listener steps index before requesting, so at page 1 of
                                    // 4 the next request is for page 2.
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
                        // Mark "0" with items shows the list. At page 1 the adapter is emptied
                        // first; any later page is added after what is already there.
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
                            // On mark "100" or "101" the login screen opens, and if MainActivity
                            // is still running, the token is cleared and that activity finished.
                            startIntent(context, LoginActivity.class);
                            if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                                SpDataUtils.writeToken("");
                                MainActivity.instance.finish();
                            }
                        } else if("1".equals(b.getMark())){
                            // Mark "1" means nothing to show; the empty view appears silently.
                            mListViewLiveList.setVisibility(View.GONE);
                            livelistLlNothing.setVisibility(View.VISIBLE);
                        }else {
                            // 错误提示
                            mListViewLiveList.setVisibility(View.GONE);
                            // Other marks also show the empty view, plus a toast of the server's
                            // tip.
                            livelistLlNothing.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(b.getTip() + "");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or applying the response ends here and
                        // leaves the empty view on screen.
                        mListViewLiveList.setVisibility(View.GONE);
                        livelistLlNothing.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    // Both completions run after every success so neither indicator is left
                    // running.
                    mListViewLiveList.onRefreshComplete();
                    mListViewLiveList.onLoadMoreComplete();//刷新完成
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Steps back the increment made by load-more so the same page is tried again;
                    // page 1 stays at 1. E.g. failing on page 2 returns index to 1.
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
        if (!hidden) {
            // On becoming visible, it reloads only while on page 1; after scrolling into later
            // pages the loaded list stays as is.
            if (index <= 1) {
                getLiveVideoList(new Gson().toJson(new LearnRecord(index + "")));
            }
        }
    }

}
