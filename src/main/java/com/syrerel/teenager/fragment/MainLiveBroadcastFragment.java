/*
 * Shows a paged list of live broadcasts under five tabs (all, selected, hot, replay and bought)
 * and lets the user follow a teacher from a list row. Tab taps go through changeTitle, which
 * records the tab in CurrentPage and calls refreshList. refreshList resets that tab's page counter
 * and calls getLiveVideoList for the first tab or getOtherLiveList for the others. Each response
 * sets the page total, installs or removes the load-more listener that fetches the next page, and
 * either replaces or appends the adapter rows. A category strip in the list header comes only from
 * the all-tab response, and its clicks open LiveSortActivity, whose result triggers another
 * refresh.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LiveSortActivity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.SendGiftListActivity;
import com.syrerel.teenager.adapter.LiveListAdapter;
import com.syrerel.teenager.adapter.LiveSortRecycleAdapter;
import com.syrerel.teenager.bean.CurrencyRequest;
import com.syrerel.teenager.bean.LiveType;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.LiveListInfo;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.event.RefreshLiveCom;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.CollectingTeacher;
import com.syrerel.teenager.listener.RecycleItemClickListener;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.StatusBarUtil;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the row adapter's follow callback (CollectingTeacher), the category strip's click
 * callback (RecycleItemClickListener) and the tab click handler, so all three kinds of input end
 * in the request methods below.
 */
public class MainLiveBroadcastFragment extends BaseFragment implements RecycleItemClickListener, CollectingTeacher, View.OnClickListener {

    private View view;
    private Context context;
    public static final int REFRESH_COMPLETE = 2;
    public static final int UPDATE_USER_LOGO = 8;
    public static final int UPDATE_LIVE_TIMER_TASK = 4;
    private LiveListAdapter adapter;      // 对象
    private View headView;                     // 头布局
    private CustomListView mListViewLiveList;           // view选项
    private LinearLayout livelistLlNothing;     // 无文案展示页
    /**
     * One-based page number for the first tab only; refreshList resets it to 1, and that value
     * tells the response handler to replace rows instead of appending.
     */
    private int index = 1;                     // 请求下标(第一页)
    /**
     * Total pages reported by the last first-tab response; the load-more listener stops paging
     * once index passes it.
     */
    private int maxPage = 1;                   // 最大页数
    private final int UPDATEDATA = 1941;
    private RecyclerView rv_sort;
    /**
     * One request object shared by the Select and Replay requests; its page and dict_id are
     * overwritten before each use.
     */
    CurrencyRequest currencyRequest = new CurrencyRequest();
    private boolean isFirst = true;
    /**
     * 所有社区
     */
    private final int All = 0x00;
    /**
     * 精选社区
     */
    private final int Select = 0x01;
    /**
     * 最热社区
     */
    private final int Hot = 0x02;
    /**
     * 回放
     */
    private final int Replay = 0x03;
    /**
     * 购买社区
     */
    private final int Buy = 0x04;
    /**
     * Tab labels in the same order as the tab constants, so CurrentPage indexes straight into this
     * array and into vs.
     */
    private TextView[] tvs;
    private View[] vs;
    private View v_all, v_select, v_hot, v_replay, v_buy;
    private TextView tv_all, tv_select, tv_hot, tv_replay, tv_buy;
    /**
     * Selected tab, from 0 (All) to 4 (Buy); it starts at 0, which matches the first request made
     * in onCreateView.
     */
    private int CurrentPage = 0;
    private View ll_all, ll_select, ll_hot, ll_replay, ll_buy, ll_gift;
    /**
     * Page counter shared by all non-first tabs; refreshList resets it whenever the tab changes.
     */
    private int otherIndex = 1;
    private int otherMaxIndex = 1;
    /**
     * Indexed by CurrentPage - 1, so Select (1) uses the first entry and Buy (4) uses the fourth;
     * the All tab has no entry here.
     */
    private String[] urls = new String[]{"/live/his/selection", "/live/his/hot", "/live/his/finish", "/token/live/his/me"};
    /**
     * Categories from the latest all-tab response, kept so that OnItemClick1 can map a clicked
     * position to its dict_id and name.
     */
    List<LiveType> liveTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the context from the container, so the fragment must be attached inside a parent
        // view group.
        context = container.getContext();
        view = inflater.inflate(R.layout.main_livebroadcast_layout, null);
        // EventBus refuses to register the same subscriber twice, so the check guards against a
        // repeated onCreateView before onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLiveListView(view);
        // Loads page 1 of the first tab at once, because CurrentPage starts at 0 and no tab click
        // is needed to trigger it.
        String json = new Gson().toJson(new LearnRecord("" + index));
        getLiveVideoList(json);
        return view;
    }

    /**
     * 初始化直播列表
     *
     * @param v 布局
     */
    private void initLiveListView(View v) {
        StatusBarUtil.StatusBarLightMode(getActivity());
        mListViewLiveList = (CustomListView) v.findViewById(R.id.list_view_live_list);
        livelistLlNothing = (LinearLayout) v.findViewById(R.id.livelist_ll_nothing);
        // Passes this fragment as the adapter's follow listener, so row follow actions come back
        // through onCollecting.
        adapter = new LiveListAdapter(context, this);
        headView = LayoutInflater.from(context).inflate(R.layout.f_live_broadcast_head, null);
        ll_select = v.findViewById(R.id.ll_select);
        ll_hot = v.findViewById(R.id.ll_hot);
        ll_all = v.findViewById(R.id.ll_all);
        ll_replay = v.findViewById(R.id.ll_replay);
        ll_buy = v.findViewById(R.id.ll_buy);
        ll_gift = v.findViewById(R.id.ll_gift);
        v_hot = v.findViewById(R.id.v_hot);
        v_select = v.findViewById(R.id.v_select);
        v_all = v.findViewById(R.id.v_all);
        v_buy = v.findViewById(R.id.v_buy);
        v_replay = v.findViewById(R.id.v_replay);
        tv_hot = (TextView) v.findViewById(R.id.tv_hot);
        tv_select = (TextView) v.findViewById(R.id.tv_select);
        tv_all = (TextView) v.findViewById(R.id.tv_all);
        tv_buy = (TextView) v.findViewById(R.id.tv_buy);
        tv_replay = (TextView) v.findViewById(R.id.tv_replay);
        // Builds both arrays in tab-constant order; changeTitle relies on this to recolour the old
        // and new tabs by index.
        tvs = new TextView[]{tv_all, tv_select, tv_hot, tv_replay, tv_buy};
        vs = new View[]{v_all, v_select, v_hot, v_replay, v_buy};
        // The category RecyclerView lives inside the header view, so the header has to be inflated
        // before the strip can be looked up.
        rv_sort = (RecyclerView) headView.findViewById(R.id.rv_sort);
        // The header is added before setAdapter, which older ListView versions require, and as a
        // result every row position is offset by one.
        mListViewLiveList.addHeaderView(headView);
        mListViewLiveList.setAdapter(adapter);
        mListViewLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row taps only send a user to login when the stored token reads "0"; otherwise
                // the tap does nothing here.
                if (SpDataUtils.readToken().equals("0")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        // Pull-to-refresh reloads page 1 of whichever tab is selected, not always the first tab.
        mListViewLiveList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        ll_all.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
        ll_replay.setOnClickListener(this);
        ll_hot.setOnClickListener(this);
        ll_select.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
    }

    @Subscribe
    public void onEvent(RefreshLiveCom refreshLiveCom) {
        // Only the info "1" triggers a reload, which reloads page 1 of the selected tab.
        if (refreshLiveCom.getInfo().equals("1")) {
            refreshList();
        }
    }

    public void changeTitle(int tab) {
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (tab != CurrentPage) {
            tvs[tab].setTextColor(getResources().getColor(R.color.black));
            vs[tab].setVisibility(View.VISIBLE);
            vs[CurrentPage].setVisibility(View.INVISIBLE);
            tvs[CurrentPage].setTextColor(getResources().getColor(R.color.graytext));
            // CurrentPage must be updated before refreshList, because both refreshList and
            // getOtherLiveList read it to choose the branch and the URL.
            CurrentPage = tab;
            refreshList();
        }
    }

    public void refreshList() {
        // Tab 0 pages through index on its own endpoint, while every other tab shares otherIndex.
        if (CurrentPage == 0) {
            index = 1;
            String json = new Gson().toJson(new LearnRecord("" + index));
            getLiveVideoList(json);
        } else {
            otherIndex = 1;
            if (CurrentPage == Select) {
                currencyRequest.setCurrentPage("" + otherIndex);
                // The Select tab sends dict_id "1" and the Replay tab sends "3" in the shared
                // request; Hot and Buy send only a page number.
                currencyRequest.setDict_id("1");
                String json = new Gson().toJson(currencyRequest);
                getOtherLiveList(json);
            } else if (CurrentPage == Replay) {
                currencyRequest.setCurrentPage("" + otherIndex);
                currencyRequest.setDict_id("3");
                String json = new Gson().toJson(currencyRequest);
                getOtherLiveList(json);
            } else {
                String json = new Gson().toJson(new LearnRecord("" + otherIndex));
                getOtherLiveList(json);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                changeTitle(All);
                break;
            case R.id.ll_select:
                changeTitle(Select);
                break;
            case R.id.ll_hot:
                changeTitle(Hot);
                break;
            case R.id.ll_replay:
                changeTitle(Replay);
                break;
            case R.id.ll_buy:
                // The Buy tab and the gift list both need a stored token; an empty token sends the
                // user to login and leaves the selected tab unchanged.
                if (SpDataUtils.readToken().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    changeTitle(Buy);
                }
                break;
            case R.id.ll_gift:
                if (SpDataUtils.readToken().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startIntent(context, SendGiftListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCollecting(String url) {
        getResponseUpdateCollection(url);
    }

    /**
     * Must only run while CurrentPage is between 1 and 4, because the URL is built from
     * urls[CurrentPage - 1]. Any exception while the request is built is swallowed by the outer
     * catch.
     */
    private void getOtherLiveList(String json) {
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/9" + urls[(CurrentPage - 1)];
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取其他直播列表===>" + responseInfo.result);
                    try {
                        LiveListInfo livelistInfo = new Gson().fromJson(responseInfo.result, LiveListInfo.class);
                        if (livelistInfo.getObj() != null) {
                            // The page total comes from every response, so it is recomputed for
                            // each page the server returns.
                            otherMaxIndex = livelistInfo.getObj().getTotalPage();//取出最大页数
                            // With fewer than two pages, load-more is turned off and its footer
                            // removed; a failure there is only logged.
                            if (otherMaxIndex < 2) {
                                try {
                                    mListViewLiveList.mCanLoadMore = false;
                                    mListViewLiveList.removeFooterView(mListViewLiveList.mEndRootView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The load-more listener is installed only while pages remain, and
                                // it is replaced on every response so it always sees the current
                                // otherIndex.
                                if (otherIndex < otherMaxIndex) {
                                    mListViewLiveList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // The counter is incremented before the bound check.
                                            // For example, with otherMaxIndex 3 and otherIndex 3,
                                            // it becomes 4, no request is sent, and a "no more
                                            // data" toast appears.
                                            otherIndex++;
                                            if (otherIndex <= otherMaxIndex) {
                                                if (CurrentPage == Select || CurrentPage == Replay) {
                                                    currencyRequest.setCurrentPage("" + otherIndex);
                                                    currencyRequest.setDict_id(CurrentPage == Select ? "1" : "3");
                                                    String json = new Gson().toJson(currencyRequest);
                                                    getOtherLiveList(json);
                                                } else {
                                                    String json = new Gson().toJson(new LearnRecord("" + otherIndex));
                                                    getOtherLiveList(json);
                                                }
                                            } else {
                                                ToastUtil.showToast("已经没有更多数据");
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
                        // The category strip belongs only to the first tab, so it is hidden
                        // whenever another tab's list arrives.
                        rv_sort.setVisibility(View.GONE);
                        // Rows are shown only when mark is "0" and lives is not empty; any other
                        // outcome swaps the list for the empty layout.
                        if (livelistInfo.getMark().equals("0") && livelistInfo.getObj() != null && livelistInfo.getObj().getLives().size() > 0) {
                            mListViewLiveList.setVisibility(View.VISIBLE);
                            livelistLlNothing.setVisibility(View.GONE);
                            // A CurrentPage of 3 is the Replay tab, which switches the adapter
                            // into replay display; every other tab turns that mode off.
                            if (CurrentPage == 3) {
                                adapter.setShowReplay(true);
                            } else {
                                adapter.setShowReplay(false);
                            }
                            adapter.setShareInfo(livelistInfo.getObj().getShare_name(), livelistInfo.getObj().getShare_content(), livelistInfo.getObj().getShare_url());
                            // Page 1 clears the adapter before adding rows so that a refresh
                            // replaces the list; later pages append.
                            if (otherIndex == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < livelistInfo.getObj().getLives().size(); i++) {
                                    adapter.addItem(livelistInfo.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < livelistInfo.getObj().getLives().size(); i++) {
                                    adapter.addItem(livelistInfo.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A mark of "1" shows the empty layout without a toast; any other
                            // failing mark also shows the server's tip.
                            if ("1".equals(livelistInfo.getMark())) {
                                mListViewLiveList.setVisibility(View.GONE);
                                livelistLlNothing.setVisibility(View.VISIBLE);
                            } else {
                                mListViewLiveList.setVisibility(View.GONE);
                                livelistLlNothing.setVisibility(View.VISIBLE);
                                ToastUtil.showToast("" + livelistInfo.getTip());
                            }
                        }
                    } catch (Exception e) {
                        mListViewLiveList.setVisibility(View.GONE);
                        livelistLlNothing.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    // Both completion calls run after every success, whichever branch was taken,
                    // so the refresh and load-more indicators always stop.
                    mListViewLiveList.onRefreshComplete();
                    mListViewLiveList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A network failure stops both indicators but leaves the current rows and page
                    // counter as they were.
                    mListViewLiveList.onLoadMoreComplete();
                    mListViewLiveList.onRefreshComplete();
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取直播列表
     *
     * @param json 请求体(含页码)
     */
    private void getLiveVideoList(String json) {
        // Mirrors getOtherLiveList for the first tab on a fixed endpoint; it also rebuilds the
        // category strip from the same response.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/9/live/his/all";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取首页直播列表===>" + responseInfo.result);
                    // The first tab never uses replay display, so the mode is cleared before
                    // parsing in case the previous tab was Replay.
                    adapter.setShowReplay(false);
                    try {
                        LiveListInfo livelistInfo = new Gson().fromJson(responseInfo.result, LiveListInfo.class);
                        if (livelistInfo.getObj() != null) {
                            maxPage = livelistInfo.getObj().getTotalPage();//取出最大页数
                            // With fewer than two pages, the footer is hidden through
                            // disshowLayout rather than removed as on the other tabs.
                            if (maxPage < 2) {
                                try {
                                    mListViewLiveList.disshowLayout();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (index < maxPage) {
                                    mListViewLiveList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            index++;
                                            // Same increment-then-check as on the other tabs. With
                                            // maxPage 2 and index 2, index becomes 3 and only the
                                            // toast is shown.
                                            if (index <= maxPage) {
                                                String json = new Gson().toJson(new LearnRecord("" + index));
                                                getLiveVideoList(json);
                                            } else {
                                                ToastUtil.showToast("已经没有更多数据");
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
                        // Each response rebuilds the strip's adapter with a horizontal layout
                        // manager; a null or empty category list hides the strip.
                        if (livelistInfo.getObj() != null && livelistInfo.getObj().getLive_type() != null) {
                            if (livelistInfo.getObj().getLive_type().size() > 0) {
                                liveTypes = livelistInfo.getObj().getLive_type();
                                // Passes this fragment as the strip's click listener, so category
                                // taps arrive in OnItemClick1.
                                LiveSortRecycleAdapter sortRecycleAdapter = new LiveSortRecycleAdapter(livelistInfo.getObj().getLive_type(), getActivity(), MainLiveBroadcastFragment.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rv_sort.setLayoutManager(linearLayoutManager);
                                rv_sort.setAdapter(sortRecycleAdapter);
                                rv_sort.setVisibility(View.VISIBLE);
                            }else {
                                rv_sort.setVisibility(View.GONE);
                            }
                        }else {
                            rv_sort.setVisibility(View.GONE);
                        }
                        // Same row-update rules as the other tabs, keyed on index instead of
                        // otherIndex.
                        if (livelistInfo.getMark().equals("0") && livelistInfo.getObj() != null && livelistInfo.getObj().getLives().size() > 0) {
                            mListViewLiveList.setVisibility(View.VISIBLE);
                            livelistLlNothing.setVisibility(View.GONE);
                            adapter.setShareInfo(livelistInfo.getObj().getShare_name(), livelistInfo.getObj().getShare_content(), livelistInfo.getObj().getShare_url());
                            if (index == 1) {
                                adapter.removeAll();
                                for (int i = 0; i < livelistInfo.getObj().getLives().size(); i++) {
                                    adapter.addItem(livelistInfo.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < livelistInfo.getObj().getLives().size(); i++) {
                                    adapter.addItem(livelistInfo.getObj().getLives().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if ("1".equals(livelistInfo.getMark())) {
                                mListViewLiveList.setVisibility(View.GONE);
                                livelistLlNothing.setVisibility(View.VISIBLE);
                            } else {
                                mListViewLiveList.setVisibility(View.GONE);
                                livelistLlNothing.setVisibility(View.VISIBLE);
                                ToastUtil.showToast("" + livelistInfo.getTip());
                            }
                        }
                    } catch (Exception e) {
                        mListViewLiveList.setVisibility(View.GONE);
                        livelistLlNothing.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    mListViewLiveList.onRefreshComplete();
                    mListViewLiveList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    mListViewLiveList.onLoadMoreComplete();
                    mListViewLiveList.onRefreshComplete();
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView so a destroyed view no longer receives
        // RefreshLiveCom events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1941 is the request code used when LiveSortActivity is started from OnItemClick1, so
        // returning from it reloads page 1 of the selected tab, whatever the result code.
        if (requestCode == 1941) {
            refreshList();
        }
    }

    @Override
    public void OnItemClick1(int type, int position) {
        // liveTypes stays null until an all-tab response with categories arrives, so earlier
        // clicks are ignored. The position indexes the list directly, because the strip is a
        // separate RecyclerView with no header offset.
        if (liveTypes != null) {
            Intent intent = new Intent(getActivity(), LiveSortActivity.class);
            intent.putExtra("num", "" + liveTypes.get(position).getDict_id());
            intent.putExtra("title", liveTypes.get(position).getCode_name());
            startActivityForResult(intent, 1941);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StatusBarUtil.StatusBarLightMode(getActivity());
    }

    /**
     * 关注老师
     *
     * @param json 请求体
     */
    private void getResponseUpdateCollection(String json) {
        // Sends the follow request. Mark "0" reloads the current tab, marks "100" and "101" open
        // login, and any other mark shows the tip. Parse errors and errors while building the
        // request are swallowed.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/3/token/collection/collect";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("关注老师" + responseInfo.result);
                    try {
                        ResponseInfos mData = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if (mData.getMark().equals("0")) {
                            refreshList();
                        } else if (mData.getMark().equals("100") || mData.getMark().equals("101")) {
                            startIntent(context, LoginActivity.class);
                        } else {
                            ToastUtil.showToast("" + mData.getTip());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(context.getResources().getString(R.string.server_error));
                }

            });
        } catch (Exception e) {

        }

    }

    public void scrollToTop() {
        // Scrolls smoothly to position 0, the header row, so the category strip comes back into
        // view.
        mListViewLiveList.smoothScrollToPosition(0);
    }

    /**
     * Left empty on purpose: category taps from the strip are handled in OnItemClick1.
     */
    @Override
    public void OnItemClick(int type, int position, String name) {
    }
}
