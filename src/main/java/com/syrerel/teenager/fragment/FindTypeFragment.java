/*
 * Shows one paged list of courses for a single type id given at creation. newInstance puts the id
 * in the arguments, onCreate copies it into fragmentType, and onViewCreated finds the views,
 * attaches the adapter and requests page 1. Each request posts a JSON body with the page number, a
 * page size of 10 and the type id. GetDataCallBack parses the reply, uses its total page count to
 * show the empty view or set up load-more, and then resets the list's refresh and load-more
 * indicators. The index and maxPage fields are shared by the request code, the refresh listener
 * and the load-more listener.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.AllCourseAdapter;
import com.syrerel.teenager.bean.AllCourseData;
import com.syrerel.teenager.bean.AllCourseRequest;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.L;

public class FindTypeFragment extends Fragment {
    /**
     * Type id sent with every request; it stays null if the fragment was created without
     * arguments.
     */
    private String fragmentType;
    private View view;
    private Context context;
    private LinearLayout noContent;
    private CustomListView mListView;
    private AllCourseAdapter mAdapter;
    private AllCourseData data;
    /**
     * Page number of the most recent request, counting from 1; refresh resets it to 1 and
     * load-more increases it by one.
     */
    private int index=1;
    /**
     * Total page count from the last parsed reply; it is 0 until a reply with a mark arrives.
     */
    private int maxPage=0;
    public static FindTypeFragment newInstance(String type) {
        FindTypeFragment newFragment = new FindTypeFragment();
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null type into the string "null" rather than storing null.
        bundle.putString("typeId", ""+type);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentType is read from the arguments whenever it is not yet set, including after a
        // recreation, since the arguments are kept with the fragment.
        if (fragmentType == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentType = bundle.getString("typeId");
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so this relies on the fragment being added to a container;
        // a null container throws here.
        context=container.getContext();
        view = inflater.inflate(R.layout.fragment_find_type, null);
        L.e("type"+fragmentType);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData and initHttp both use mListView.
        initView();
        initData();
        initHttp();
    }
    private void initView() {
        mListView= (CustomListView) view.findViewById(R.id.listview);
        noContent= (LinearLayout) view.findViewById(R.id.nocontent);
    }
    private void initData(){
        mAdapter=new AllCourseAdapter(context,1);
        mListView.setAdapter(mAdapter);
    }
    private void initHttp(){
        // The first page is requested before the refresh listener is attached, so the first load
        // does not wait for a pull.
        sendRequest(index);
        mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1, which makes the success handler clear the
                // adapter before it redraws.
                index=1;
                sendRequest(index);
            }
        });
    }
    private void sendRequest(int newindex){
        // Page 2 for type "5", for example, becomes AllCourseRequest("2", "10", "5") serialized by
        // Gson.
        String param=new Gson().toJson(new AllCourseRequest(""+newindex,"10",fragmentType));
        Http.getResponseData("http://course-api.example/v4.2/student/find/weike", param, new GetDataCallBack());
    }
    private class GetDataCallBack extends RequestCallBack<String>{

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("获取全部课程数据"+responseInfo.result);
            try {
                data = new Gson().fromJson(responseInfo.result, AllCourseData.class);
                if (data.getMark() != null) {
                    // totalPage picks the layout: 0 shows the empty view, 1 hides the load footer,
                    // and 3 with index 1 installs the load-more listener.
                    maxPage = data.getObj().getTotalPage();
                    if (maxPage == 0) {
                        mListView.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    } else {
                        if (maxPage < 2) {
                            mListView.disshowLayout();
                        } else {
                            if (index < maxPage) {
                                // The listener is installed again after each reply while pages
                                // remain. With maxPage 3, load-more requests page 2, that reply
                                // reinstalls the listener, the next load-more requests page 3, and
                                // that reply removes the listener.
                                mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        index++;
                                        if (index <= maxPage) {
                                            sendRequest(index);
                                        } else {
                                            mListView.onLoadMoreComplete();
                                        }
                                    }
                                });
                                mListView.showLayout();
                            } else {
                                mListView.removeOnLoadListener();
                            }
                        }
                    }
                }
                // Throws if the mark is null; the catch below then logs it and resets the refresh
                // and load-more indicators.
                if (data.getMark().equals("0")) {
                    // Only a page-1 reply clears the adapter, so a refresh replaces earlier rows
                    // while later pages keep them.
                    if (index == 1) {
                        mAdapter.removeAll();
                    }
                    for (int i = 0; i < data.getObj().getData().size(); i++) {
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mListView.setVisibility(View.GONE);
                    noContent.setVisibility(View.VISIBLE);
                }
                // Both indicators are reset because the callback cannot tell whether a refresh or
                // a load-more started the request.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("获取全部课程数据失败"+msg);
            // Resetting both indicators on failure stops the spinners; index and maxPage are left
            // as they were.
            mListView.onRefreshComplete();
            mListView.onLoadMoreComplete();
        }
    }

}
