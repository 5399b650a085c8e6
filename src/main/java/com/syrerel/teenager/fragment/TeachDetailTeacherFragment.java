/*
 * Shows a paged list of teachers for one course category and opens a teacher's info screen when a
 * row is tapped. The host activity, reached by a cast in onAttach, pushes the category and study
 * filters through sendData, which posts the category and page number as JSON. The success callback
 * records the total page count, wires the list's load-more listener and appends each returned
 * teacher to the adapter. Paging state lives in index, maxPage and isLoadMore, which the callback,
 * the load-more listener and the adapter's getView all read, so drawing the last row can trigger
 * the next request.
 */
package com.syrerel.teenager.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.domain.TdNtTeacherCoursesEntity;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.domain.TeacherInfos;
import com.syrerel.teenager.interfaces.TeacherFragmentInterface;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * teachteacherLvItem, mPosition and setListViewOnScrollListener are inherited from
 * CustomListViewFragment; this class assigns the first two in onCreateView.
 */
public class TeachDetailTeacherFragment extends CustomListViewFragment implements TeacherFragmentInterface {


    private MyListViewAdapter myListViewAdapter;
    private Context context;
    private View view;

    /**
     * Total page count from the latest successful response; it stays 0 until one arrives, and
     * while it is below 2 getView never starts a load.
     */
    private int maxPage = 0;
    /**
     * Page number sent with each request; it starts at 1, is raised by the load-more listener
     * and stepped back when that request fails.
     */
    private int index = 1;
    private int studyTime = 0;
    private String cate_id;
    private String cou_id;
    private String startTime;
    private String endTime;
    private boolean isFree = false;
    /**
     * Cleared by getView once the last row is drawn with index past maxPage; from then on getView
     * neither starts loads nor hides the footer, and nothing here sets it back to true.
     */
    private boolean isLoadMore = true;

    private boolean isTeacher = false;
    private boolean isCanStudy = false;
    private int studyMinutes = 0;

    public TeachDetailTeacherFragment() {
    }

    /**
     * The position argument is read back in onCreateView; building the fragment with the bare
     * constructor leaves getArguments() null and onCreateView would throw.
     */
    public static Fragment newInstance(int position) {

        Fragment fragment = new TeachDetailTeacherFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mPosition = getArguments().getInt("position");
        view = inflater.inflate(R.layout.teachdetailteacher_fragment_layout, container, false);
        // Kept for the adapter's row inflation and for the intents built on row taps; a null
        // container would throw here.
        context = container.getContext();


        teachteacherLvItem = (CustomListViewLoadData) view.findViewById(R.id.teachteacher_lv_item);

        // The placeholder header takes list position 0, so list positions run one ahead of adapter
        // positions; the click listener therefore asks the parent for the item instead of indexing
        // the adapter.
        View placeHolderView = inflater.inflate(R.layout.header_placeholder, teachteacherLvItem, false);
        teachteacherLvItem.addHeaderView(placeHolderView);

        myListViewAdapter = new MyListViewAdapter();
        teachteacherLvItem.setAdapter(myListViewAdapter);

        setListViewOnScrollListener();

        teachteacherLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Header rows give back an item that is not an entity, so taps on them are
                // ignored.
                if (!(item instanceof TdNtTeacherCoursesEntity)) {
                    return;
                }
                // A null collection flag becomes the string "null" through the concatenation.
                startIntentWeb(context, TeacherInfoActivity.class, ((TdNtTeacherCoursesEntity) item).getTea_id(),
                        ((TdNtTeacherCoursesEntity) item).getCollection_flag() + "");
            }
        });


        return view;
    }

    /**
     * The collection flag travels under the "title" key and the id under "id", so the receiving
     * activity must read those keys.
     */
    public void startIntentWeb(Context context, Class<?> clazz, String mid, String collection_flag) {
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("id", mid);
        bundle.putString("title", collection_flag);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Each call stores the filters and requests the page in index as it stands, without resetting
     * it, so a later call after paging fetches a further page whose rows are appended to those
     * already shown. Only the category and page go into the request.
     */
    @Override
    public void sendData(String catid, int studyTime, String couid, String startTime, String endTime, boolean isfree) {
        this.cate_id = catid;
        this.studyTime = studyTime;
        this.cou_id = couid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isFree = isfree;

        getResponseData(new Gson().toJson(new TeachDetailSet(catid, index + "")));
    }


    private void getResponseData(String postData) {
        try {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            // StringEntity with a charset name declares UnsupportedEncodingException, which is why
            // the outer try exists; if anything throws before send, no request goes out and
            // onLoadMoreComplete is not called.
            params.setBodyEntity(new StringEntity(postData, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/3/course/teachers";
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获取老师信息" + responseInfo.result);
                    try {
                        // A body that is not valid JSON, or a null obj or mark, throws inside this
                        // try; the exception is dropped and the loading state is still cleared
                        // after the catch.
                        TeacherInfos teacherInfos = new Gson().fromJson(responseInfo.result, TeacherInfos.class);


                        if (teacherInfos.getObj() != null) {
                            maxPage = teacherInfos.getObj().getTotalPage();
                            // Worked cases: totalPage 1 hides the footer; totalPage 3 with index 1
                            // installs the listener and shows the footer; totalPage 3 with index 3
                            // removes the listener.
                            if (maxPage < 2) {
                                teachteacherLvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    // The listener is installed again on each success while index
                                    // is below maxPage, replacing the previous one.
                                    teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // The page is raised before the check, so with maxPage
                                            // 3 and index 3 it becomes 4, no request is sent and
                                            // loading is just marked complete; index then stays
                                            // above maxPage.
                                            index++;
                                            if (index <= maxPage) {
                                                getResponseData(new Gson().toJson(new TeachDetailSet(cate_id, index + "")));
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

                        // Only a mark of "0" adds rows; any other mark leaves the list unchanged
                        // but still clears the loading state below.
                        if (teacherInfos.getMark().equals("0")) {
                            teachteacherLvItem.setVisibility(View.VISIBLE);
                            // index starts at 1 and never drops below it, so this clearing branch is never
                            // taken; every page is appended to the rows already shown.
                            if (index == 0) {
                                myListViewAdapter.removeAll();
                                for (int i = 0; i < teacherInfos.getObj().getTdNtTeacherCourses().size(); i++) {
                                    myListViewAdapter.addItme(new TdNtTeacherCoursesEntity(teacherInfos.getObj().getTdNtTeacherCourses().get(i).getUniversity() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_id() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_sex() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_sound_synopsis(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getState() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_score() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getCountry(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getDict_id() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_total_times() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_head_portrait(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_name(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTc_state() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_synopsis(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getCollection_flag() + "",
                                            "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getFans_size() + ""));
                                }
                                myListViewAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < teacherInfos.getObj().getTdNtTeacherCourses().size(); i++) {
                                    // Each server row is copied into a new entity, turning
                                    // non-string fields into strings by concatenation, so a null
                                    // field arrives as "null".
                                    myListViewAdapter.addItme(new TdNtTeacherCoursesEntity(teacherInfos.getObj().getTdNtTeacherCourses().get(i).getUniversity() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_id() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_sex() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_sound_synopsis(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getState() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_score() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getCountry(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getDict_id() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_total_times() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_head_portrait(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_name(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTc_state() + "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getTea_synopsis(),
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getCollection_flag() + "",
                                            "",
                                            teacherInfos.getObj().getTdNtTeacherCourses().get(i).getFans_size()+ ""));
                                }
                                // addItme does not notify, so this single refresh covers the whole
                                // batch.
                                myListViewAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Runs after both a good and a failed parse, so the list leaves its loading
                    // state for every response that reaches onSuccess.
                    teachteacherLvItem.onLoadMoreComplete();

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e(msg);
                    // Network failure steps index back, so the failed page is requested again on
                    // the next scroll.
                    if (index > 1) {
                        index--;
                    }
                    teachteacherLvItem.onLoadMoreComplete();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Starts the given activity with no extras.
     */
    private void startIntent(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    /**
     * Packs the chosen teacher entity as a Serializable under "num" together with the course id,
     * study minutes, time window and free flag; the receiver must read the same keys.
     */
    private void startIntent(Context context, Class<?> clazz, TdNtTeacherCoursesEntity tdNtTeacherCoursesEntity, String couid, int time, String startTime, String endTime, boolean isfree) {
        Intent intent = new Intent(context, clazz);

        Bundle bundle = new Bundle();

        bundle.putSerializable("num", tdNtTeacherCoursesEntity);
        bundle.putString("couid", couid);
        bundle.putInt("studytime", time);
        bundle.putString("starttime", startTime);
        bundle.putString("endtime", endTime);
        bundle.putBoolean("isfree", isfree);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Caches the views found in one row layout, stored as the row's tag, so a recycled row skips
     * the findViewById lookups.
     */
    static class MyListViewHolder {
        private CustomCircleImage teachteacherLvCciHead;
        private TextView teachteacherLvTvName;
        private ImageView teachteacherLvIvStatu;
        private TextView teachteacherLvTvScore;
        private ImageView teachteacherLvIvStar;
        private TextView teachteacherLvTvAddress;
        private TextView teachteacherLvTvSchool;
        private ImageView teachteacherLvIvTime;
        private TextView teachteacherLvTvTime;
        private ImageView teacheritemLvIvIscollection;

    }

    private class MyListViewAdapter extends BaseAdapter {

        /**
         * Grown only by addItme and emptied by removeAll; the second constructor instead adopts
         * the caller's list as it is.
         */
        List<TdNtTeacherCoursesEntity> list = new ArrayList<>();

        public MyListViewAdapter() {

        }

        public MyListViewAdapter(List<TdNtTeacherCoursesEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Both branches yield list.size().
            return (this.list.size() == 0) ? 0 : this.list.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions here are adapter positions, which exclude the list's header.
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyListViewHolder myListViewHolder;
            if (convertView == null) {
                myListViewHolder = new MyListViewHolder();
                // Inflated without a parent, so the row root's layout attributes from XML are not
                // applied; the holder is filled only on this first inflation.
                convertView = LayoutInflater.from(context).inflate(R.layout.teachdetailteacher_fragment_listview_layout, null);
                myListViewHolder.teachteacherLvCciHead = (CustomCircleImage) convertView.findViewById(R.id.iv_teacher_pic);
                myListViewHolder.teachteacherLvTvName = (TextView) convertView.findViewById(R.id.tv_name);
                myListViewHolder.teachteacherLvIvStatu = (ImageView) convertView.findViewById(R.id.teachteacher_lv_iv_statu);
                myListViewHolder.teachteacherLvTvScore = (TextView) convertView.findViewById(R.id.teachteacher_lv_tv_score);
                myListViewHolder.teachteacherLvTvAddress = (TextView) convertView.findViewById(R.id.teachteacher_lv_tv_address);
                myListViewHolder.teachteacherLvTvSchool = (TextView) convertView.findViewById(R.id.tv_teacher_school);
                myListViewHolder.teachteacherLvTvTime = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(myListViewHolder);
            } else {
                myListViewHolder = (MyListViewHolder) convertView.getTag();
            }

//            讲课老师头像
            String picUri = list.get(position).getTea_head_portrait();
            ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teachteacherLvCciHead);

//            讲课老师姓名
            myListViewHolder.teachteacherLvTvName.setText(list.get(position).getTea_name() + "");
            myListViewHolder.teachteacherLvTvScore.setText(list.get(position).getTea_score() + "");
            myListViewHolder.teachteacherLvTvAddress.setText(list.get(position).getCountry() + "");
            myListViewHolder.teachteacherLvTvSchool.setText(list.get(position).getUniversity() + "");

            // Total teaching time, shown with a minutes suffix.
            myListViewHolder.teachteacherLvTvTime.setText(list.get(position).getTea_total_times() + "分钟");

//            讲课老师状态 0 为在线 ; 1为离线 ; 2为正在上课
            if ("0".equals(list.get(position).getState())) {
                myListViewHolder.teachteacherLvIvStatu.setImageResource(R.drawable.teacher_online_pic);
            } else if ("2".equals(list.get(position).getState())) {
                myListViewHolder.teachteacherLvIvStatu.setImageResource(R.drawable.teacher_busy_pic);

            } else {
                // Any state other than "0" or "2", including null since equals is called on the
                // literal, shows the offline icon.
                myListViewHolder.teachteacherLvIvStatu.setImageResource(R.drawable.teacher_offline_pic);
            }

            L.e(position + "当前" + (list.size() - 1) + "-----" + maxPage + "-----" + index);
            // Drawing the last row starts the next load when there are at least 2 pages: with
            // maxPage 3 and index 2 it calls onLoadMore; once index exceeds maxPage, say 4, it
            // clears isLoadMore and marks loading complete, ending these checks.
            if (maxPage >= 2 && position == list.size() - 1 && isLoadMore) {
                if (index <= maxPage) {
                    teachteacherLvItem.onLoadMore();
                } else {
                    isLoadMore = false;
                    teachteacherLvItem.onLoadMoreComplete();
                }
            } else {
                if (isLoadMore) {
                    // Any other row draw, while isLoadMore holds, hides the footer, including
                    // every draw when maxPage is below 2.
                    teachteacherLvItem.disshowLayout();
                }
            }


            return convertView;
        }

        /**
         * Does not notify the list; callers refresh once after adding a batch.
         */
        public void addItme(TdNtTeacherCoursesEntity tdNtTeacherCoursesEntity) {
            this.list.add(tdNtTeacherCoursesEntity);
        }

        /**
         * Unlike addItme, clears and refreshes at once.
         */
        public void removeAll() {
            this.list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The cast requires the host to be TeachingDetailActivity and throws ClassCastException
     * otherwise; registering here lets the activity call sendData on this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((TeachingDetailActivity) context).setDataTeacher(this);
    }

    //计算免费学习时间
    public int freeStudyTime(String shopTime, String endTime, String nowTime) {
        //当前小时
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Returns the minutes from nowTime until endTime when the current hour lies from
        // shopTime's hour up to, but not including, endTime's hour, and 0 otherwise; any null time
        // or an empty nowTime also yields 0.
        int nowHour, shopHour, endHour;
        //当前分钟
        int nowMinute, shopMinute, endMinute;
        int store = 0;
        if (nowTime != null && !"".equals(nowTime) && shopTime != null && endTime != null) {
            // nowTime is epoch milliseconds as a decimal string, formatted in the device's default
            // time zone; a non-numeric value throws NumberFormatException out of the method.
            nowTime = sdf.format(new Date(Long.parseLong(nowTime)));
            // shopTime and endTime need a two-digit hour at indexes 0 to 1 and minutes at 3 to 4,
            // as in "09:00".
            shopHour = Integer.parseInt(shopTime.substring(0, 2));
            endHour = Integer.parseInt(endTime.substring(0, 2));
            nowHour = Integer.parseInt(nowTime.substring(0, 2));


            shopMinute = Integer.parseInt(shopTime.substring(3, 5));
            endMinute = Integer.parseInt(endTime.substring(3, 5));
            nowMinute = Integer.parseInt(nowTime.substring(3, 5));
            // Only hours are compared: with shopTime 09:00, endTime 18:30 and now 17:45 the result
            // is (18-17)*60 + (30-45) = 45, while at 18:10 the hour 18 is not below 18 and the
            // result is 0.
            if (nowHour >= shopHour && nowHour < endHour) {
                store = (endHour - nowHour) * 60 + (endMinute - nowMinute);
            } else {
                store = 0;
            }
        }

        return store;
    }

    /**
     * Sends the course id as a string extra under "num", the same key the other overload uses for
     * a Serializable entity.
     */
    public void startIntent(Context context, Class<?> clazz, String couid) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("num", couid);
        startActivity(intent);
    }
}
