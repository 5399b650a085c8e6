/*
 * Fills the profile tab of a course detail screen. The host TeachingDetailActivity gets this
 * fragment in onAttach, then passes course JSON through sendDataProfiles, and setViewData parses
 * it with Gson into one of two bean types and writes into views looked up once in assignViews. The
 * course id, introduction and title are kept in fields, so the "more" click can forward them to
 * HelpCenterDetailActivity. Views must exist before data arrives, because setViewData writes to
 * them directly. The scroll view is stored in the inherited mScrollView for the ScrollViewFragment
 * parent.
 */
package com.syrerel.teenager.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.benmei.parallaxheaderviewpager.ScrollViewFragment;
import com.google.gson.Gson;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.HelpCenterDetailActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.domain.EnglishTeaching;
import com.syrerel.teenager.domain.TeachingDetail;
import com.syrerel.teenager.interfaces.ProfilesFragmentInterface;
import com.syrerel.teenager.utils.AnimationUtils;
import com.syrerel.teenager.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TeachDetailProfilesFragment extends ScrollViewFragment implements
        ProfilesFragmentInterface, View.OnClickListener ,ScrollViewFragment.loadProfileData{
    /**
     * Root views of the profile layout; assignViews fills each of them on every onCreateView.
     */
    private LinearLayout teachdetLlBg;
    private RelativeLayout teachdetTvMealbg;
    private TextView teachdetTvMealtitle, tvCourseIntroduction;
    private TextView teachdetTvMealtime;
    private TextView teachdetTvMealmoney, teachdetTvContent,tvObjectSuitable,objectTvContent,tvTeachingGoal,teachingTvContent;
    private TextView teachdetTvMealsize;
    private LinearLayout teachdetLlImagebg;
    private TextView teachdetTvAllcontent, teachdetTvCommentsize;//更多的简介 评论的数目；
    /**
     * Not read or written anywhere in the shown code.
     */
    private boolean isOpen = true;
    private TextView teachdetTvOriginaMealmoney;
    private NotifyingScrollView teachdetSvBg;
    private Context context;
    private WebView wv_synopsis;
    //套餐的参数
    private String setId;
    private String setMealName;
    private String setMealType;
    private String setMealPrice;
    private String setMealTime;
    private String setMealAmount;
    private String setMealLimit;
    private String setMealSize;
    /**
     * Drives the loading animation on frame while the synopsis WebView loads; created anew on each
     * EnglishTeaching parse.
     */
    private AnimationUtils animationUtils;
    private ImageView frame;

    /**
     * The position goes into the arguments Bundle, so it survives re-creation; onCreateView reads
     * it back with getArguments().
     */
    public static Fragment newInstance(int pos) {
        TeachDetailProfilesFragment pageFragment = new TeachDetailProfilesFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on arguments set by newInstance; a fragment built another way would have null
        // arguments here.
        mPosition = getArguments().getInt("position");
        View view = inflater.inflate(R.layout.teachdetailprofiles_fragment_layout, container, false);
        // Takes the context from the parent container, so container must be non-null when this
        // fragment is inflated.
        context = container.getContext();
        assignViews(view);
        setScrollViewOnScrollListener();
        return view;
    }

    private void assignViews(View v) {
        // Stores the scroll view in the inherited mScrollView field, which
        // setScrollViewOnScrollListener then uses.
        mScrollView = (NotifyingScrollView) v.findViewById(R.id.teachdet_sv_bg);
        wv_synopsis = (WebView) v.findViewById(R.id.wv_synopsis);
        teachdetLlBg = (LinearLayout) v.findViewById(R.id.teachdet_ll_bg);
        teachdetTvMealbg = (RelativeLayout) v.findViewById(R.id.teachdet_tv_mealbg);
        teachdetTvMealtitle = (TextView) v.findViewById(R.id.teachdet_tv_mealtitle);
        teachdetTvMealtime = (TextView) v.findViewById(R.id.teachdet_tv_mealtime);
        teachdetTvMealmoney = (TextView) v.findViewById(R.id.teachdet_tv_mealmoney);
        teachdetTvOriginaMealmoney = (TextView) v.findViewById(R.id.teachdet_tv_origina_mealmoney);
        teachdetTvMealsize = (TextView) v.findViewById(R.id.teachdet_tv_mealsize);
        tvCourseIntroduction = (TextView) v.findViewById(R.id.tv_course_introduction);
        teachdetTvContent = (TextView) v.findViewById(R.id.teachdet_tv_content);
        tvObjectSuitable = (TextView) v.findViewById(R.id.tv_object_suitable);
        objectTvContent = (TextView) v.findViewById(R.id.object_tv_content);
        knowContent = (TextView) v.findViewById(R.id.tv_know_content);
        tvTeachingGoal = (TextView) v.findViewById(R.id.tv_teaching_goal);
        teachingTvContent = (TextView) v.findViewById(R.id.teaching_tv_content);
        teachdetTvAllcontent = (TextView) v.findViewById(R.id.teachdet_tv_allcontent);
        teachdetTvCommentsize = (TextView) v.findViewById(R.id.teachdet_tv_commentsize);
        frame = (ImageView) v.findViewById(R.id.frame);
        // Only these two views get this fragment as click listener, and onClick handles only the
        // "more" view.
        teachdetTvAllcontent.setOnClickListener(this);
        teachdetTvMealbg.setOnClickListener(this);
        // Registers this fragment as the parent's loadProfileData callback; loadFileData below is
        // the method it receives.
        setLoadProfileData(this);
    }

    /**
     * Total page count taken from whichever bean was parsed last.
     */
    private int maxPage = 0;
    private int index = 1;
    private int currentCommentSize = 0;
    private boolean isLoadMore = true;
    /**
     * Notes text, set only in the EnglishTeaching branch.
     */
    private TextView knowContent;
    /**课程的简介*/
    private String urlId="";
    /**课程的名字*/
    private String title="";
    /**课程的id*/
    private String cou_id;

    /**
     * 设置界面数据
     */
    private void setViewData(String json, int maxSize) {

            // Picks the bean by raw text match: JSON containing exactly "setmeal":null parses as
            // TeachingDetail, and anything else, including a null setmeal written with a space
            // after the colon, goes to EnglishTeaching, whose getSetmeal() null check then hides
            // nothing and skips the set-meal block.
            if (json.indexOf("\"setmeal\":null") != -1) {


                TeachingDetail teachingDetail = new Gson().fromJson(json, TeachingDetail.class);


                        // The id, introduction and title are cached because onClick sends the last
                        // two to the detail screen.
                        String courseCommentString = teachingDetail.getObj().getCourse().getCou_id() + "";
                        cou_id = courseCommentString;

                        String courseUrlContent=teachingDetail.getObj().getCourse().getCou_introduce()+"";
                        urlId=courseUrlContent;
                        String courseTitle=teachingDetail.getObj().getCourse().getCou_name()+"";
                        title=courseTitle;


                        teachdetTvContent
                                .setText(teachingDetail.getObj().getCourse().getCou_introduce() + "");



                        maxPage = teachingDetail.getObj().getTotalPage();
                        // The "more" link appears once the introduction reaches 40 characters;
                        // shorter texts leave its visibility as the layout sets it.
                        if (teachdetTvContent.getText().length() >= 40) {
                            teachdetTvAllcontent.setVisibility(View.VISIBLE);
                        }
                        // The count is the size of the comment list in this response, shown as
                        // "(N人评价)", so a list of 3 gives "(3人评价)".
                        int size_comment = teachingDetail.getObj().getComment()
                                .size();
                        teachdetTvCommentsize.setText("(" + size_comment
                                + "人评价)");
                        int height1 =  (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 80
                                        * (currentCommentSize + 1), getResources()
                                        .getDisplayMetrics());

            } else {

                EnglishTeaching englishTeachBean = new Gson().fromJson(json, EnglishTeaching.class);

                        String courseCommentString = englishTeachBean.getObj().getCourse().getCou_id()+"";
                        cou_id=courseCommentString;


                        String courseUrlContent=englishTeachBean.getObj().getCourse().getCou_introduce()+"";
                        urlId=courseUrlContent;
                        String courseTitle=englishTeachBean.getObj().getCourse().getCou_name()+"";
                        title=courseTitle;



                        // Shows the animated frame and hides the WebView until the page finishes
                        // loading; onPageFinished reverses both.
                        animationUtils = new AnimationUtils(frame);
                        frame.setVisibility(View.VISIBLE);
                        wv_synopsis.setVisibility(View.GONE);
                        animationUtils.startAnim();
                        // The raw introduction is inserted unescaped into a minimal HTML page in
                        // black text, so any HTML it carries is rendered.
                        String data = "<html><body><font color='black'>" + urlId + "</font></body></html>";
                        if (wv_synopsis != null) {
                            // The client is set before loadDataWithBaseURL so that onPageFinished
                            // fires for this load.
                            wv_synopsis.setWebViewClient(new WebViewClient(){
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    animationUtils.endAnim();
                                    frame.setVisibility(View.GONE);
                                    wv_synopsis.setVisibility(View.VISIBLE);
                                }

                            });
                        }
                        wv_synopsis.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);



                        maxPage = englishTeachBean.getObj().getTotalPage();

                            // Without a setmeal the panel keeps its layout visibility and the
                            // cached set-meal fields keep earlier values.
                            if (englishTeachBean.getObj().getSetmeal() != null) {
                                teachdetTvMealbg.setVisibility(View.VISIBLE);
                                teachdetTvMealtitle
                                        .setText(englishTeachBean.getObj().getSetmeal().getSet_name() + "");
                                // Builds the duration line with setMealType from the limit, type,
                                // size and time, each turned into a string.
                                teachdetTvMealtime
                                        .setText(setMealType(englishTeachBean.getObj().getSetmeal().getSet_limit() + "", englishTeachBean.getObj().getSetmeal().getSet_type()
                                                + "", englishTeachBean.getObj().getSetmeal().getSize() + "", englishTeachBean.getObj().getSetmeal().getSet_time() + ""));
                                teachdetTvMealmoney.setText("￥" + englishTeachBean.getObj().getSetmeal().getSet_amout());
                                //######################套餐的数据
                                setId = englishTeachBean.getObj().getSetmeal().getSet_id() + "";
                                setMealName = englishTeachBean.getObj().getSetmeal().getSet_name();
                                setMealType = englishTeachBean.getObj().getSetmeal().getSet_type() + "";
                                setMealTime = englishTeachBean.getObj().getSetmeal().getSet_time() + "";
                                setMealAmount = englishTeachBean.getObj().getSetmeal().getSet_amout() + "";
                                setMealPrice = englishTeachBean.getObj().getSetmeal().getOriginal_price() + "";
                                setMealLimit = englishTeachBean.getObj().getSetmeal().getSet_limit() + "";
                                setMealSize = englishTeachBean.getObj().getSetmeal().getSize() + "";
                                //#####################
                                int size_buynum = englishTeachBean.getObj().getSetmeal().getSet_size();
                                // A negative buyer count leaves the "bought" label unchanged.
                                if(size_buynum>=0){
                                    teachdetTvMealsize.setText(size_buynum + "人买过");
                                }

                            }

                                        /**共几课时*/
                            teachdetTvContent.setText("共"+maxSize+"课时");

                            objectTvContent.setText(englishTeachBean.getObj().getCourse().getCou_suitable_object()+"");
                            knowContent.setText(englishTeachBean.getObj().getCourse().getCou_order_attention());
                            L.e("Cou_order_attention"+englishTeachBean.getObj().getCourse().getCou_order_attention());
                            teachingTvContent.setText(englishTeachBean.getObj().getCourse().getCou_teaching_objectives()+"");

                            int size_comment = englishTeachBean.getObj().getComment().size();
                            teachdetTvCommentsize.setText("(" + size_comment + "人评价)");
                            int height =  (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 80
                                            * (currentCommentSize + 1), getResources()
                                            .getDisplayMetrics());
                        }

    }
    /**
     * The result is chosen by set_limit, then set_type. With limit "0", type "2", size "3" and
     * time "30", it returns "每天30分钟,持续3周". With any other limit, size is ignored and type "2"
     * gives "时长30分钟，有效期1周". Types other than "1" to "3" fall to the year unit.
     */
    private String setMealType(String set_limit, String set_type, String size, String time) {
        if ("0".equals(set_limit)) {
            if ("1".equals(set_type)) {
                return "每天" + time + "分钟,持续" + size + "天";
            } else if ("2".equals(set_type)) {
                return "每天" + time + "分钟,持续" + size + "周";
            } else if ("3".equals(set_type)) {
                return "每天" + time + "分钟,持续" + size + "月";
            } else {
                return "每天" + time + "分钟,持续" + size + "年";
            }
        } else {
            if ("1".equals(set_type)) {
                return "时长" + time + "分钟，有效期1天";
            } else if ("2".equals(set_type)) {
                return "时长" + time + "分钟，有效期1周";
            } else if ("3".equals(set_type)) {
                return "时长" + time + "分钟，有效期1月";
            } else {
                return "时长" + time + "分钟，有效期1年";
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // urlId and title are "" until setViewData has run, so an early click sends empty
            // extras.
            case R.id.teachdet_tv_allcontent://更多
                Intent intent = new Intent(context, HelpCenterDetailActivity.class);
                //传送的数据
                intent.putExtra("utlcontent", urlId)
                        /**标题*/
                        .putExtra("urltitle",title);
                startActivity(intent);
                break;


        }


    }

    @Override
    public void sendDataProfiles(String json, int mCurrentPage) {
        // Forwards to setViewData; the host calls this after inflation, since setViewData writes
        // straight to the views.
        setViewData(json, mCurrentPage);
    }


    /**
     * Empty callback for the parent's loadProfileData hook registered in assignViews.
     */
    @Override
    public void loadFileData() {

    }


    /**
     * Maps "1", "2" and "3" to 初级, 中级 and 高级, and any other value to 初级; g must be non-null
     * because equals is called on it.
     */
    private String Grade(String g) {
        if (g.equals("1")) {
            return "初级";
        } else if (g.equals("2")) {
            return "中级";
        } else if (g.equals("3")) {
            return "高级";
        }
        return "初级";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Treats the input as epoch milliseconds, so "0" gives the 1970 epoch moment in the device
     * time zone. Null or empty input formats the current time, and non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    public String getDataAndTimes(String enddatetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //是否为空
        if (enddatetime != null && !"".equals(enddatetime)) {
            return sdf.format(new Date(Long.parseLong(enddatetime)));
        } else {
            return sdf.format(new Date(System.currentTimeMillis()));
        }

    }


    /**
     * On API 23 and above the framework calls this overload, and the host must be a
     * TeachingDetailActivity.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Log.i("attach", "profile");
        ((TeachingDetailActivity) activity).setDataProfiles(TeachDetailProfilesFragment.this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23+ Fragment.onAttach(Context) already calls this overload through super, so
        // registering here only below 23 keeps the fragment from being registered twice; older
        // platforms call only this overload.
        if (Build.VERSION.SDK_INT < 23) {
            ((TeachingDetailActivity) activity).setDataProfiles(TeachDetailProfilesFragment.this);
        }
    }
}
