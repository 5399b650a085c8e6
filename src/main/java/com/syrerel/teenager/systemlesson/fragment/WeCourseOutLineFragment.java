package com.syrerel.teenager.systemlesson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseData;
import com.syrerel.teenager.systemlesson.wecourseapdater.OutLineAdapter;

/**
 * 课表页：列出一门微课的各个章节；需要参数 "id" (int) 和 "data" (serializable WecourseData)。
 * A tap on a part is handled by OutLineAdapter (video or detail screen, for a buyer or subscriber).
 */
public class WeCourseOutLineFragment extends Fragment {

    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_course_outline, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setData(getArguments());
        return view;
    }

    /**
     * Builds the part list from the course data in the arguments; without data the list stays
     * empty.
     */
    private void setData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int weCourseId = bundle.getInt("id");
        WecourseData data = (WecourseData) bundle.getSerializable("data");
        if (data == null || data.getObj() == null) {
            return;
        }
        WecourseData.ObjBean obj = data.getObj();
        recyclerView.setAdapter(new OutLineAdapter(getActivity(), obj.getParts(), weCourseId,
                obj.getBought(), obj.getSubscribed(), obj.getTitle(), obj.getIs_video()));
    }
}
