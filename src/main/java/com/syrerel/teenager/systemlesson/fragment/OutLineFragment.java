/*
 * Shows a course's parts as a list inside a fragment whose list, scroll view and position fields
 * come from its CustomListViewFragment base. newInstance packs the position, the course id and the
 * course's obj bean into the arguments Bundle. onCreateView reads them back, inflates the list
 * layout, adds a placeholder header, and fills the list with a PartListAdapter built from the
 * bean's parts and its title, bought, subscribed and video flags. The fragment must be made
 * through newInstance, because onCreateView reads those three arguments without checking that they
 * exist.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.PartListAdapter;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.fragment.CustomListViewFragment;

public class OutLineFragment extends CustomListViewFragment {
    /**
     * Per-instance data read from the arguments Bundle that newInstance fills.
     */
    private WecourseData.ObjBean teacherIntroduce;
    private int wecourseId;
    public static final String TAG = OutLineFragment.class.getSimpleName();
    View headView;

    /**
     * Only getObj() is stored, not the whole WecourseData; onCreateView casts it back to ObjBean
     * under the same "obj" key.
     */
    public static Fragment newInstance(int position, WecourseData teacherIntroduce, int wecourseId){
        OutLineFragment f = new OutLineFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("wecourseId", wecourseId);
        b.putSerializable("obj", teacherIntroduce.getObj());

        f.setArguments(b);

        return  f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mPosition, teachteacherLvItem and mScrollView are not declared in this class; they come
        // from CustomListViewFragment and are assigned here before any use.
        mPosition = getArguments().getInt("position");
        wecourseId = getArguments().getInt("wecourseId");
        teacherIntroduce = (WecourseData.ObjBean) getArguments().getSerializable("obj");

        View view = inflater.inflate(R.layout.fragment_list_view, container, false);

        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.listview);
        mScrollView = (NotifyingScrollView) view.findViewById(R.id.scrollview);
        // 创建ListView 的头部
        View placeHolderView = inflater.inflate(R.layout.header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(placeHolderView);
        String title = teacherIntroduce.getTitle();
        int bought = teacherIntroduce.getBought();
        int subscribed = teacherIntroduce.getSubscribed();
        int is_video = teacherIntroduce.getIs_video();
        PartListAdapter mAdapter = new PartListAdapter(getActivity(),teacherIntroduce.getParts(),wecourseId,bought,subscribed,title,is_video);
        teachteacherLvItem.setAdapter(mAdapter);

        // Runs only after the list, scroll view and adapter are all in place.
        setListViewOnScrollListener();
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing, null);

        return view;
    }

}
