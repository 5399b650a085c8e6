/*
 * Lists the courses of one teacher: onCreateView builds the list with a placeholder header and a
 * TeacherSubjectAdapter, and the host later pushes a teacher detail response through setData. When
 * the response holds courses they are appended and the list refreshed; otherwise a prepared
 * empty-course view is added as a further header and dividers are removed.
 */
package com.syrerel.teenager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.TeacherSubjectAdapter;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.listener.ActivityDataListener;

public class TeacherCourseFragment extends CustomListViewFragment implements ActivityDataListener {


    /**
     * 科目适配器
     */
    TeacherSubjectAdapter subjectAdapter;

    /**
     * Last response passed to setData, kept after its rows are added.
     */
    TeacherDetailResponse detailResponse;

    /**
     * 空布局
     */
    View headView;


    public TeacherCourseFragment() {
    }

    public static TeacherCourseFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        TeacherCourseFragment fragment = new TeacherCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        View view = inflater.inflate(R.layout.f_teaching_comment, container, false);
        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);
        View placeHolderView = inflater.inflate(R.layout.teacher_header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(placeHolderView);
        subjectAdapter = new TeacherSubjectAdapter(getActivity());
        teachteacherLvItem.setAdapter(subjectAdapter);
        setListViewOnScrollListener();
        // Inflated up front without a parent and added to the list only when a response has no
        // courses.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_nothing_course, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * o must be a TeacherDetailResponse with a non-null obj, and the call must come after
     * onCreateView because it uses the adapter and list; each call appends, so rows from earlier
     * calls remain.
     */
    @Override
    public void setData(Object o, String id) {

        detailResponse = (TeacherDetailResponse) o;
        if (detailResponse.getObj().getCourses() != null && detailResponse.getObj().getCourses().size() > 0) {
            teachteacherLvItem.setVisibility(View.VISIBLE);
            for (int i = 0; i < detailResponse.getObj().getCourses().size(); i++) {
                subjectAdapter.addItme(detailResponse.getObj().getCourses().get(i));
            }
            subjectAdapter.notifyDataSetChanged();
        } else {
            // With only the empty-course header shown, dividers are set to zero height.
            teachteacherLvItem.addHeaderView(headView);
            teachteacherLvItem.setDividerHeight(0);
        }
    }
}
