/*
 * Shows one category's courses in a grid, loaded from the course-list endpoint for the category id
 * that newInstance puts in the arguments. onCreate reads that id and starts the request only while
 * lessonBeanList is still null. onCreateView only inflates the layout and finds the grid. A reply
 * with mark "0" and a list stores the list and sets the adapter; any other reply opens the login
 * screen. A studied course shows an overlay and ignores taps, while other cells open the teaching
 * detail screen with the course id.
 */
package com.syrerel.teenager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.bean.CategoryId;
import com.syrerel.teenager.bean.CourseList;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.util.List;

public class ScreenFragment extends Fragment {
    private MyScreenAdapter myScreenAdapter;
    private GridView gridView;
    private List<CourseList.LessonBean> lessonBeanList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.fragment_screen, null);
        // setData writes the adapter into gridView, so it relies on this assignment having run
        // first.
        gridView = (GridView)view.findViewById(R.id.gv_screen);
        return view;
    }
    //静态实例化
    public static ScreenFragment newInstance(String str){
        // The id is stored as text; ""+str turns a null argument into the string "null" rather
        // than leaving the key empty.
        ScreenFragment screenFragment = new ScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", ""+str);
        screenFragment.setArguments(bundle);
        return screenFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check skips the request when this instance already holds a list; with no
        // arguments bundle, no request starts.
        if(lessonBeanList == null){
            Bundle bundle = getArguments();
            if(bundle != null){
                String typeId = bundle.getString("typeId");
                //net
                initHttp(typeId);
            }
        }
    }

    private void initHttp(String typeId) {

        // The body is the category id wrapped in JSON.
        String params=new Gson().toJson(new CategoryId(typeId));
        String host = "http://service.example/app/15/token/experience/courseList";
        Http.getResponseData(host, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.e("-----onSuccess"+responseInfo.result);
                CourseList courseList = new Gson().fromJson(responseInfo.result,CourseList.class);
                // Both a mark of "0" and a non-null obj are required. Any other reply, including
                // mark "0" with no list, opens the login screen if the fragment is still attached.
                if(courseList.getMark().equals("0") && courseList.getObj()!=null){
                    lessonBeanList = courseList.getObj();
                    setData();
                }else if (isAdded()) {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failures are only logged, and the grid stays without data.
                L.e("-----onFailure");
            }
        });
    }

    private void setData() {
        myScreenAdapter=new MyScreenAdapter(getContext(),lessonBeanList);
        gridView.setAdapter(myScreenAdapter);
    }

    class MyScreenAdapter extends BaseAdapter {
        private Context context;
        private List<CourseList.LessonBean> lessonBeanList;
        public MyScreenAdapter(Context context,List<CourseList.LessonBean> lessonBeanList) {
            this.context = context;
            this.lessonBeanList =lessonBeanList;
        }
        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return lessonBeanList == null ? 0 : lessonBeanList.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean; cell data is read from lessonBeanList
            // directly.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if(convertView==null){
                holder=new Holder();
                convertView=LayoutInflater.from(context).inflate(R.layout.screen_class_info,null);
                holder.ivItemLesson=(ImageView)convertView.findViewById(R.id.iv_item_lesson);
                holder.iv_have_study=(ImageView)convertView.findViewById(R.id.iv_have_study);
                holder.tv_item_people=(TextView)convertView.findViewById(R.id.tv_item_people);
                holder.tv_item_lesson=(TextView)convertView.findViewById(R.id.tv_item_lesson);
                //蒙层
                holder.item_studyed_shape=convertView.findViewById(R.id.item_studyed_shape);
                convertView.setTag(holder);
            }else {
                holder=(Holder) convertView.getTag();
            }
            // Every bind refills the whole cell, including both overlay visibilities, because a
            // recycled view can still show another course's state.
            ImageUtil.getInstance().loadImage(getActivity(),lessonBeanList.get(position).getCoverUrl(),holder.ivItemLesson);
            holder.tv_item_people.setText(lessonBeanList.get(position).getStudyNumber()+"人已学");
            // An isStudied value of 1 marks a studied course; any other value shows the cell as
            // not studied.
            if(lessonBeanList.get(position).getIsStudied()==1){
                //蒙层的显示
                holder.iv_have_study.setVisibility(View.VISIBLE);
                holder.item_studyed_shape.setVisibility(View.VISIBLE);
            }else {
                //蒙层的隐藏
                holder.iv_have_study.setVisibility(View.GONE);
                holder.item_studyed_shape.setVisibility(View.GONE);
            }
            holder.tv_item_lesson.setText(lessonBeanList.get(position).getCourseName());
            // The listener is attached again on each bind so that it captures the current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //已学过的课程不响应点击
                    if(lessonBeanList.get(position).getIsStudied()!=1){
                        Intent intent=new Intent(getContext(), TeachingDetailActivity.class);
                        Bundle bundle=new Bundle();
                        // The course id is passed as a string extra under "id".
                        bundle.putString("id",String.valueOf(lessonBeanList.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the five cell views looked up once per inflated cell and kept in the view's tag.
     */
    static class Holder{
        public TextView tv_item_lesson;
        public TextView tv_item_people;
        public ImageView iv_have_study;
        public View item_studyed_shape;
        public ImageView ivItemLesson;
    }
}
