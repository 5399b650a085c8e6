/*
 * Shows a course catalogue as an expandable list in a tab of TeachingDetailActivity, which this
 * fragment registers with as a data listener while attaching. The activity pushes a JSON response
 * through sendDataCatalog. setViewDataNew turns that response into one flat list in which each
 * level entry is followed by its lesson entries, hands the list to TeachDetailCourseExpandAdapter
 * and expands every group. If data arrives before onCreateView has built the list, it is kept in
 * pendingData and rendered once the view exists. freeStudyTime is a standalone helper that works
 * out the remaining free minutes from time-of-day strings.
 */
package com.syrerel.teenager.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.benmei.parallaxheaderviewpager.ListViewFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.adapter.TeachDetailCourseExpandAdapter;
import com.syrerel.teenager.domain.EnglishTeaching;
import com.syrerel.teenager.domain.TeachingDetail;
import com.syrerel.teenager.utils.ActivityForFragmentInterface;
import com.syrerel.teenager.utils.L;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * mPosition, mListView and setListViewOnScrollListener are not declared here and come from
 * ListViewFragment.
 */
public class TeachDetailCatalogFragment extends ListViewFragment implements ActivityForFragmentInterface {
    private Context context;
    private String tea_id;
    private boolean isFree = false;
    private String startTime;
    private String endTime;
    private boolean isStudy = false;
    private JSONObject jsonObject = null;
    private int studyMinutes = 0;
    private boolean isCanStudy = false;
    private LinearLayout noContent;
    private int currentSize;
    private boolean isTeacher=false;
    private String cou_id;
    private View view;
    private int maxSize=0;
    /**
     * Holds a catalogue JSON string received while mListView is still null; onCreateView replays
     * it and clears it so it is rendered only once.
     */
    private String pendingData;

    public TeachDetailCatalogFragment() {
    }

    /**
     * @param position 用来标识被选中的tab
     */

    public static Fragment newInstance(int position) {
        // The tab index travels in the arguments bundle, and onCreateView reads it back into
        // mPosition.
        Fragment f = new TeachDetailCatalogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception while building the view is swallowed, and whatever view was inflated so
        // far is returned.
        try {
            mPosition = getArguments().getInt("position");
            view = inflater.inflate(R.layout.teachingdetailcatalog_fragment_layout,
                    container, false);
            noContent = (LinearLayout) view.findViewById(R.id.ll_nothing);
            context = container.getContext();
            mListView = (ExpandableListView) view.findViewById(R.id.teachcatalog_lv_item);
            // A placeholder row is added as a list header before any adapter is set, so the first
            // row of the list is this view rather than catalogue content.
            View placeHolderView = inflater.inflate(R.layout.header_placeholder, mListView, false);
            mListView.addHeaderView(placeHolderView);
            setListViewOnScrollListener();
            mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Returning false leaves child clicks unhandled here, so the list applies its
                    // default behaviour.
                    return false;
                }
            });
            // pendingData is cleared before the call so the stored string is rendered once and not
            // kept afterwards.
            if (pendingData != null) {
                String d = pendingData;
                pendingData = null;
                setViewDataNew(d);
            }

        } catch (Exception e) {

        }
        return view;
    }

    public void setViewDataNew(String data) {
        // Until onCreateView assigns mListView the data is only stored; a later call overwrites an
        // earlier pending string, so only the newest one is rendered.
        if (mListView == null) {
            pendingData = data;
            return;
        }
        // The response is parsed twice: Gson gives typed access to the study size and the ordered
        // level list, while the org.json tree is used to read each level's children from
        // obj.level, an object keyed by level name.
        EnglishTeaching e = new Gson().fromJson(data, EnglishTeaching.class);
        int studySize = e.getObj().getStudySize();
        JSONTokener jsonTokener = new JSONTokener(data);
        JSONObject jsonObject;

        try {
            jsonObject = (JSONObject) jsonTokener.nextValue();
            List<EnglishTeaching.ObjEntity.LiveDetailEntity> ls = e.getObj().getLevelDetail();
            // A TypeToken carries the full generic list type to Gson, which a plain class literal
            // cannot express.
            Type type = new TypeToken<ArrayList<EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity>>() {
            }.getType();
            List<Object> alllist = new ArrayList<>();
            for (int i = 0; i < ls.size(); i++) {

                // level_num records the level's 0-based position in the response; cata_sort below
                // does the same for a lesson within its level.
                ls.get(i).setLevel_num(i);
                alllist.add(ls.get(i));
               // This looks up the children array by level name. A level with no matching key
               // is listed without children.
               Object levelData = jsonObject.getJSONObject("obj").getJSONObject("level").opt(ls.get(i).getLevel_name() + "");
               if (levelData == null) continue;
                List<EnglishTeaching.ObjEntity.LevelEntity.LevelChildEntity> childList = new Gson().fromJson(levelData.toString(), type);

                for (int j = 0; j < childList.size(); j++) {

                    // Only lessons with at least one son index get statuses and a study flag; the
                    // others are added with nothing changed but cata_sort.
                    if (childList.get(j).getTdNtCourseCatalogSonIndices().size() > 0) {
                        List<TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices> TdNtCourseCatalogSonIndices = childList.get(j).getTdNtCourseCatalogSonIndices();
                        // The lesson's synopsis is copied onto its first son index.
                        TdNtCourseCatalogSonIndices.get(0).setInfo(childList.get(j).getCata_synopsis());
                        boolean isStudy = false;
                        // A lesson counts as studied once studySize reaches its end_page: with
                        // studySize 12, lessons ending on page 10 or 12 are studied and one ending
                        // on page 13 is not. All son indices of the lesson share this flag.
                        if (studySize >= childList.get(j).getEnd_page()) {
                            isStudy = true;
                        }

                        List<TeachingDetail.ObjEntity.TdNtCourseCatalogSonIndices> list = childList.get(j).getTdNtCourseCatalogSonIndices();
                        // Status marks each item's position in the lesson: 3 for a lone item,
                        // otherwise 1 for the first, 2 for the last and 0 in between, so three
                        // items get 1, 0, 2 and two items get 1, 2.
                        if (list.size() == 1) {
                            list.get(0).setStatus(3);
                            list.get(0).setStudy(isStudy);
                        } else {
                            for (int k = 0; k < list.size(); k++) {
                                if (k == list.size() - 1) {
                                    list.get(k).setStatus(2);
                                } else if (k == 0) {
                                    list.get(k).setStatus(1);
                                } else {
                                    list.get(k).setStatus(0);
                                }
                                list.get(k).setStudy(isStudy);
                            }
                        }

                        childList.get(j).setCata_sort(j);

                        // Lessons go into the flat list right after their level, giving the order
                        // level, its lessons, next level, and so on.
                        alllist.add(childList.get(j));
                    } else {
                        childList.get(j).setCata_sort(j);

                        alllist.add(childList.get(j));
                    }
                }
            }
            TeachDetailCourseExpandAdapter adapter = new TeachDetailCourseExpandAdapter(alllist, getActivity());
            L.e("listviewchangdu" + alllist.size());
            // With no entries the list is hidden and the empty view is shown; the adapter is still
            // set below.
            if (alllist.size() == 0) {
                mListView.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }
            mListView.setAdapter(adapter);
            // Every group is expanded so all lessons are visible without tapping.
            for (int i = 0; i < adapter.getGroupCount(); i++)
                mListView.expandGroup(i);


            mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning false keeps the list's own expand and collapse handling for group
                    // taps.
                    return false;

                }
            });


        } catch (Exception e2) {

            // A missing obj or level key or malformed child JSON ends here, leaving the list as it
            // was.
            e2.printStackTrace();
        }

    }

    @Override
    public void sendDataCatalog(String data, String tea_id, boolean isTeacher, int maxCourse) {
        // Entry point of ActivityForFragmentInterface: the teacher id, teacher flag and course
        // limit are stored before the catalogue is rendered.
        this.tea_id = tea_id;
        this.isTeacher=isTeacher;
        maxSize=maxCourse;
        setViewDataNew(data);

    }

    /**
     * 页面跳转
     */
    public void startIntent(Context packageContext, Class<?> cls) {
        Intent i = new Intent(packageContext, cls);
        startActivity(i);
    }

    public void startIntent(Context packageContext, Class<?> cls, String data) {
        Intent i = new Intent(packageContext, cls);
        // The string is passed under the extra key num.
        i.putExtra("num", data);
        startActivity(i);
    }
    public void startIntentWeb(Context packageContext, Class<?> cls,String id,String title) {
        Intent i = new Intent(packageContext, cls);
        // id and title are packed into one Bundle of extras.
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        bundle.putString("title",title);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("attach", "cata");
        // On API 23 and later the Context overload runs, and its super call also reaches this
        // method, so registering here only on older platforms avoids registering twice.
        if (Build.VERSION.SDK_INT < 23) {
            ((TeachingDetailActivity) activity).setDataListen(this);
        }

    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be TeachingDetailActivity and throws ClassCastException
        // for any other host.
        super.onAttach(context);
        ((TeachingDetailActivity) context).setDataListen(this);
    }

    /**
     * 校验是否在免费时间内，返回剩余的免费分钟数，不在时间内返回0
     */
    public int freeStudyTime(String startTime, String endTime, String currentTime) {
        // currentTime is epoch milliseconds as a string and is formatted to HH:mm:ss in the
        // default time zone. Hours and minutes are read at character offsets 0-2 and 3-5, and only
        // the hours decide whether the time falls inside the window.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if (currentTime != null && !"".equals(currentTime)) {
            if (startTime != null && endTime != null) {
                currentTime = sdf.format(new Date(Long.parseLong(currentTime)));

                int shT = Integer.parseInt(startTime.substring(0, 2));
                int ehT = Integer.parseInt(endTime.substring(0, 2));
                int chT = Integer.parseInt(currentTime.substring(0, 2));

                int shM = Integer.parseInt(startTime.substring(3, 5));
                int ehM = Integer.parseInt(endTime.substring(3, 5));
                int chM = Integer.parseInt(currentTime.substring(3, 5));

                // Example: start 09:00:00, end 11:30:00 and current 10:15 give hour 10, which lies
                // from 9 up to before 11, so the result is 60 + 15 = 75 minutes; at 11:10 the hour
                // test fails and 0 is returned.
                if (chT >= shT && chT < ehT) {
                    return (ehT - chT) * 60 + (ehM - chM);
                }
            }
        }
        // A null or empty current time, a null start or end time, or an hour outside the range all
        // give 0.
        return 0;
    }
}
