/*
 * Shows one teacher's profile page inside a scrolling tab and plays the teacher's voice
 * introduction. onCreateView binds the views, onViewCreated builds the "more" footer, and only
 * then may setData run, because it uses both. setData takes a TeacherDetailResponse and fills in
 * the synopsis, intro image and video, live courses, tags and voice URL, then starts paging
 * comments from the server through getResponseData. The comment paging state is shared between
 * requests in index and maxPage. The voice player state is shared between taps and player
 * callbacks in mediaPlayer, isPlayRecorde and isFinish. onDestroyView frees the player.
 */
package com.syrerel.teenager.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.benmei.parallaxheaderviewpager.ScrollViewFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.TeacherLiveListActivity;
import com.syrerel.teenager.adapter.CommentAdapter;
import com.syrerel.teenager.adapter.TeacherLiveAdapter;
import com.syrerel.teenager.bean.CommentAndPageResponse;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.custom.CustomListViewLoadData;
import com.syrerel.teenager.domain.TeachDetailSet;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.ActivityDataListener;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class TeacherHomeFragment extends ScrollViewFragment implements ActivityDataListener, TeacherLiveAdapter.OnItemClickListenerForLive, Constans, NotifyingScrollView.OnScrollChangedListener {
    private AnimationDrawable anim;
    /**
     * True while the user wants the voice intro playing; the prepared callback starts playback
     * only if this is still true.
     */
    private boolean isPlayRecorde = false;
    private String mediaFilePath;
    @BindView(R.id.iv_teacher_non_live)
    ImageView ivTeacherNonLive;
    @BindView(R.id.rl_non_live)
    RelativeLayout rlNonLive;
    @BindView(R.id.teacherinfo_head_ll_lv_live_item)
    RecyclerView teacherinfoHeadLlLvLiveItem;
    @BindView(R.id.teacherinfo_head_ll_tv_content)
    TextView teacherinfoHeadLlTvContent;

    @BindView(R.id.teacherinfo_head_rl_live)
    RelativeLayout teacherinfoHeadRlLive;
    @BindView(R.id.iv_show_more)
    ImageView ivShowMore;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    private Unbinder unbinder;
    @BindView(R.id.fl_tag)
    TagFlowLayout flTag;
    @BindView(R.id.view_item)
    View item;

    private TeacherLiveAdapter liveAdapter;
    private MediaPlayer mediaPlayer;
    String teacherName;
    String teacherIdentifier;
    /**
     * True means the synopsis is collapsed to 8 lines, so the next tap on "show more" expands it;
     * false means the next tap collapses it.
     */
    private boolean expandState;
    TeacherDetailResponse detailResponse;

    @BindView(R.id.teacherinfo_head_rl_tv_profile)
    TextView teacherinfoHeadRlTvProfile;
    @BindView(R.id.teacherinfo_head_ll_tv_mediatime)
    TextView teacherinfoHeadLlTvMediatime;
    @BindView(R.id.teacherinfo_head_ll_profilebg)
    LinearLayout teacherinfoHeadLlProfilebg;
    @BindView(R.id.teacherinfo_head_ll_iv_mediaplay)
    ImageView teacherinfoHeadLlIvMediaplay;
    private ImageView teacherVideoInfo;
    private ImageView teacher_image_info;
    private TextView tv_count;
    private CustomListViewLoadData teachteacherLvItem;
    private RelativeLayout rl_evl;
    private RelativeLayout RlTeacherVideoInfo;
    private ImageView ivHomeEva;
    /**
     * Total comment pages reported by the server; 0 until the first page arrives.
     */
    private int maxPage = 0;
    /**
     * 1-based number of the comment page last requested; it goes up on load-more and back down
     * when a request fails.
     */
    private int index = 1;
    String commentStr = "评价";
    /**
     * Set when the voice intro has played to the end, so the next tap rebuilds the player and
     * starts from the beginning.
     */
    boolean isFinish = false;
    private View moreView;
    /**
     * Teacher id from setData, reused for later comment pages and for the full live-course list.
     */
    String tea_id;
    CommentAdapter commentAdapter;

    /**
     * Stores the tab position in the arguments under "position"; the framework recreates fragments
     * from these arguments, so they survive a restore.
     */
    public static TeacherHomeFragment newInstance(int position) {
        TeacherHomeFragment f = new TeacherHomeFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.f_teacher_home, container, false);
        teacherVideoInfo = (ImageView) rootView.findViewById(R.id.teacher_video_info);
        RlTeacherVideoInfo = (RelativeLayout) rootView.findViewById(R.id.ll_teacher_video_info);
        teacher_image_info = (ImageView) rootView.findViewById(R.id.teacher_image_info);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        rl_evl = (RelativeLayout) rootView.findViewById(R.id.rl_evl);
        ivHomeEva = (ImageView) rootView.findViewById(R.id.iv_home_eva);
        teachteacherLvItem = (CustomListViewLoadData) rootView.findViewById(R.id.eva_list);
        commentAdapter = new CommentAdapter(getActivity());
        teachteacherLvItem.setAdapter(commentAdapter);
        setListViewHeightBasedOnChildren(teachteacherLvItem);
        // mScrollView is the inherited field, and it must be assigned before
        // setScrollViewOnScrollListener is called on the next lines.
        mScrollView = (NotifyingScrollView) rootView.findViewById(R.id.teachdet_sv_bg);
        mScrollView.setOnScrollChangedListener(this);
        setScrollViewOnScrollListener();//视觉差使用的
        // ButterKnife must bind before the next line reads teacherinfoHeadLlIvMediaplay, since
        // that field stays null until binding.
        unbinder = ButterKnife.bind(this, rootView);
        // Keeps the play icon's frame animation so taps and player callbacks can start and stop
        // it.
        anim = (AnimationDrawable) teacherinfoHeadLlIvMediaplay.getBackground();
        return rootView;
    }


    /**
     * Sets a list's height to the sum of its rows so every row is laid out at full height. Each
     * row is measured unconstrained. The dividers between rows and 15 pixels are added. For
     * example, rows of 100, 120 and 80 with a 2-pixel divider give 300 + 2*2 + 15 = 319.
     */
    public void setListViewHeightBasedOnChildren(CustomListViewLoadData listView) {
        // 获取listview的适配器
        ListAdapter listadapter = listView.getAdapter();
        if (listadapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listadapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listadapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listadapter.getCount() - 1)) + 15;
        listView.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The footer is inflated without a parent; setData later attaches it to the live list and
        // gives it a click handler, so setData depends on this having run first.
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_more_layout, null);
    }

    @Override
    public void setData(Object data, String id) {
        this.tea_id = id;
        detailResponse = (TeacherDetailResponse) data;
        int count = detailResponse.getObj().getComment_size();
        // With comments, old rows are cleared before the page in index is requested; without
        // comments, rl_evl is shown instead and no request is sent.
        if (count > 0) {
            commentStr = "(" + count + "人评论" + ")";
            tv_count.setText(commentStr);
            teachteacherLvItem.setVisibility(View.VISIBLE);
            if (commentAdapter != null) {
                commentAdapter.removeAll();
            }
            // The request body is the JSON form of a TeachDetailSet holding the teacher id and
            // page number as strings.
            getResponseData(new Gson().toJson(new TeachDetailSet("" + id, "" + index)));
        } else {
            commentStr = "(0人评论" + ")";
            tv_count.setText(commentStr);
            rl_evl.setVisibility(View.VISIBLE);
        }

        // Line count is only known after layout, so the check waits for the next global layout
        // pass, which comes after the text is set further below.
        teacherinfoHeadLlTvContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.e(TAG, "行数" + teacherinfoHeadLlTvContent.getLineCount());
                        // Removes itself at once so the check runs on a single layout pass; later
                        // changes to maxLines would otherwise run it again.
                        teacherinfoHeadLlTvContent.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // A line count of 0 means no text was laid out, so the "show more" row and
                        // expandState are left as they are.
                        if (teacherinfoHeadLlTvContent.getLineCount() > 0) {
                            // Text longer than 8 lines is cut to 8 and the toggle shown. For
                            // example, 12 lines become 8 with "show more" visible and expandState
                            // true.
                            if (teacherinfoHeadLlTvContent.getLineCount() > 8) {
                                teacherinfoHeadLlTvContent.setMaxLines(8);
                                teacherinfoHeadLlTvContent.requestLayout();
                                llShowMore.setVisibility(View.VISIBLE);
                                expandState = true;
                            } else {
                                llShowMore.setVisibility(View.GONE);
                                expandState = false;
                            }
                        }
                    }
                });

//        判断是否有老师课程简介中文
        if (detailResponse.getObj().getTeacher_detail().getTea_cn_synopsis() != null) {
            // When a Chinese synopsis exists, it is shown on a new line under the main synopsis.
            teacherinfoHeadLlTvContent.setText(detailResponse.getObj().getTeacher_detail().getTea_synopsis() + "\n" + detailResponse.getObj().getTeacher_detail().getTea_cn_synopsis());
        } else {
            teacherinfoHeadLlTvContent.setText("" + detailResponse.getObj().getTeacher_detail().getTea_synopsis());
        }

        if (detailResponse.getObj().getTeacher_detail().getTea_intro_image() != null) {
            ImageUtil.getInstance().loadImage(getActivity(), detailResponse.getObj().getTeacher_detail().getTea_intro_image(), teacher_image_info);
        }

        // The video block appears only when the show flag equals 1 and a video path exists.
        // Tapping it hands the URL to any app that can view "video/mp4" content.
        if (detailResponse.getObj().getTeacher_detail().getTea_intro_video_is_show() == 1 && detailResponse.getObj().getTeacher_detail().getTea_intro_video() != null) {
            RlTeacherVideoInfo.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(getActivity(), detailResponse.getObj().getTeacher_detail().getTea_intro_video_cover(), teacherVideoInfo);
            RlTeacherVideoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String path = detailResponse.getObj().getTeacher_detail().getTea_intro_video();
                    // The path is appended after the media host's trailing slash.
                    Uri uri = Uri.parse("http://media.example/" + path);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(uri, "video/mp4");
                    startActivity(i);
                }
            });
        }


        if (detailResponse.getObj().getLive_courses() != null) {
            if (detailResponse.getObj().getLive_courses().size() > 0) {
                // At most three courses are shown inline. For example, 5 courses show items 0 to 2
                // plus the footer, which opens the full list. subList is a view of the original
                // list, not a copy.
                if (detailResponse.getObj().getLive_courses().size() > 3) {
                    liveAdapter = new TeacherLiveAdapter(getActivity(), detailResponse.getObj().getLive_courses().subList(0, 3), this);
                    liveAdapter.setFooterView(moreView);
                } else {
                    liveAdapter = new TeacherLiveAdapter(getActivity(), detailResponse.getObj().getLive_courses(), this);
                }
                // Courses scroll sideways in a horizontal LinearLayoutManager; the empty-state
                // view rlNonLive is hidden whenever the list is shown.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                teacherinfoHeadLlLvLiveItem.setLayoutManager(linearLayoutManager);
                teacherinfoHeadLlLvLiveItem.setAdapter(liveAdapter);
                teacherinfoHeadLlLvLiveItem.setVisibility(View.VISIBLE);
                rlNonLive.setVisibility(View.GONE);
            } else {
                teacherinfoHeadLlLvLiveItem.setVisibility(View.GONE);
                rlNonLive.setVisibility(View.VISIBLE);
            }
        } else {
            teacherinfoHeadLlLvLiveItem.setVisibility(View.GONE);
            rlNonLive.setVisibility(View.VISIBLE);
        }


        // The "" + prefix makes the value a String before startsWith is called on it.
        String mediaPath = "" + detailResponse.getObj().getTeacher_detail().getTea_sound_synopsis();

        // Avoids a double slash. Both "/a.mp3" and "a.mp3" become the media host followed by
        // "/a.mp3".
        if (mediaPath.startsWith("/")) {
            mediaFilePath = "http://media.example" + mediaPath;
        } else {
            mediaFilePath = "http://media.example/" + mediaPath;
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherLiveListActivity.class);
                // The full list receives the teacher id under the key "num" and is started with
                // request code 105.
                intent.putExtra("num", tea_id);
                startActivityForResult(intent, 105);
            }
        });

//        标签
        List<MainResponse.Labels> labels = detailResponse.getObj().getTeacher_detail().getLabels();
        // With no labels, both the tag row and the separate view_item view are hidden.
        if (labels == null || labels.size() == 0) {
            llTag.setVisibility(View.GONE);
            item.setVisibility(View.GONE);
        } else {
            // Each label becomes one ad_tag TextView showing its Chinese name; the TagFlowLayout
            // wraps them into rows.
            flTag.setAdapter(new TagAdapter<MainResponse.Labels>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, MainResponse.Labels s) {
                    TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.
                                    ad_tag,
                            flTag, false);
                    tv.setText(s.getLab_cn_name());
                    return tv;
                }

            });
        }

        teacherName = "" + detailResponse.getObj().getTeacher_detail().getTea_name();
        // Joins the value of getTeacher() and the teacher id into a single string.
        teacherIdentifier = detailResponse.getObj().getTeacher() + detailResponse.getObj().getTeacher_detail().getTea_id();
        ImageUtil.getInstance().loadImage(getActivity(), "" + detailResponse.getObj().getTeacher_detail().getTea_head_portrait(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife view references. The player is then stopped if
        // playing, released, and set to null so any later tap would build a new one.
        unbinder.unbind();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Also stops whatever the comment adapter is playing.
        commentAdapter.stopPlay();
    }

    @OnClick({R.id.teacherinfo_head_ll_profilebg, R.id.ll_show_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_more:
                // Expanding raises the limit to 80 lines and shows the intro image when its path
                // is non-empty. Collapsing returns to 8 lines and hides the image. expandState is
                // flipped each time.
                if (expandState) {
                    tvShowMore.setText("收起");
                    ivShowMore.setImageResource(R.drawable.teacherarrow_introup);
                    if (detailResponse.getObj().getTeacher_detail().getTea_intro_image() != null && !detailResponse.getObj().getTeacher_detail().getTea_intro_image().equals("")) {
                        teacher_image_info.setVisibility(View.VISIBLE);
                        ImageUtil.getInstance().loadImage(getActivity(), detailResponse.getObj().getTeacher_detail().getTea_intro_image(), teacher_image_info);
                    }
                    teacherinfoHeadLlTvContent.setMaxLines(80);
                    teacherinfoHeadLlTvContent.requestLayout();
                    expandState = false;
                } else {
                    tvShowMore.setText("显示全部");
                    teacher_image_info.setVisibility(View.GONE);
                    ivShowMore.setImageResource(R.drawable.teacherarrow_introdown);
                    teacherinfoHeadLlTvContent.setMaxLines(8);
                    teacherinfoHeadLlTvContent.requestLayout();
                    expandState = true;
                }
                break;
            case R.id.teacherinfo_head_ll_profilebg:
                // A new player is built the first time and again after a finished play, so a tap
                // after completion starts from the beginning. The player is prepared in the
                // background and starts once it is ready.
                if (mediaPlayer == null || isFinish) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        // Setup order is: data source, listeners, then prepareAsync. isPlayRecorde
                        // is set right after prepareAsync so the prepared callback starts playback
                        // unless a second tap has already cleared it.
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(mediaFilePath);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (isPlayRecorde) {
                                    mp.start();
                                    anim.start();
                                }
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // The failed player is released and nulled so the next tap builds
                                // a fresh one. Returning true marks the error as handled, so the
                                // completion callback is not also called.
                                mp.release();
                                mediaPlayer = null;
                                isPlayRecorde = false;
                                anim.stop();
                                return true;
                            }
                        });
                        mediaPlayer.prepareAsync();
                        isPlayRecorde = true;
                        isFinish = false;
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.stop();
                                anim.stop();
                                // Setting the background again gives a new drawable that shows its
                                // first frame, and anim is refetched so later start and stop calls
                                // act on the drawable now on screen.
                                teacherinfoHeadLlIvMediaplay.setBackgroundResource(R.drawable.mediaplay_animation);
                                anim = (AnimationDrawable) teacherinfoHeadLlIvMediaplay.getBackground();
                                isPlayRecorde = false;
                                isFinish = true;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    // Returns so the tap that builds the player does not fall through into the
                    // pause/resume toggle below.
                    return;
                }
                isFinish = false;
                // A tap while playback is wanted pauses a playing player. If the player is still
                // preparing, the tap only clears the flag, so onPrepared will not start it.
                if (isPlayRecorde) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            isPlayRecorde = false;
                            mediaPlayer.pause();
                            anim.stop();
                        } else {
                            isPlayRecorde = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Otherwise the tap resumes from the paused position and restarts the icon
                        // animation.
                        isPlayRecorde = true;
                        mediaPlayer.start();
                        anim.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickForLive(int position) {
        Log.i("Click", "" + position);
        // When the stored token is empty the login screen opens; with a token the tap is only
        // logged.
        if (SpDataUtils.readToken().equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 评论分页
     */
    private void getResponseData(String param) {
        // The page request is sent as a UTF-8 JSON body with a JSON content type. The StringEntity
        // constructor can throw, and that exception ends the method with nothing sent.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/10/teacher/detail/comment";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("分页获取评论记录" + responseInfo.result);
                    try {
                        CommentAndPageResponse response = new Gson().fromJson(responseInfo.result, CommentAndPageResponse.class);
                        if (response.getObj() != null) {
                            // With fewer than 2 pages the load-more footer is hidden. Otherwise a
                            // listener is installed only while pages remain. For example, with 3
                            // pages: page 1 installs it, load-more asks for page 2, page 2
                            // installs it again, load-more asks for page 3, and page 3 removes it.
                            maxPage = response.getObj().getTotalPage();
                            if (maxPage < 2) {
                                teachteacherLvItem.disshowLayout();
                            } else {
                                if (index < maxPage) {
                                    teachteacherLvItem.setOnLoadListener(new CustomListViewLoadData.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            index++;
                                            // This check keeps load-more from requesting past the
                                            // last page; when no page is left it only ends the
                                            // loading indicator.
                                            if (index <= maxPage) {
                                                getResponseData(new Gson().toJson(new TeachDetailSet("" + tea_id, "" + index)));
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
                            // Rows are added only when mark equals "0" and the page holds
                            // comments; any other outcome sets the divider height to 0.
                            if (response.getMark().equals("0")) {
                                if (response.getObj().getComments() != null && response.getObj().getComments().size() > 0) {
                                    teachteacherLvItem.setVisibility(View.VISIBLE);
                                    // Page 1 clears the adapter first, so a reload replaces the
                                    // rows instead of repeating them; later pages append. Both
                                    // paths refresh the adapter and recompute the list height,
                                    // because the list is sized to its rows.
                                    if (index == 1) {
                                        commentAdapter.removeAll();
                                        for (int i = 0; i < response.getObj().getComments().size(); i++) {
                                            commentAdapter.addItme(response.getObj().getComments().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                        setListViewHeightBasedOnChildren(teachteacherLvItem);
                                    } else {
                                        for (int i = 0; i < response.getObj().getComments().size(); i++) {
                                            commentAdapter.addItme(response.getObj().getComments().get(i));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                        setListViewHeightBasedOnChildren(teachteacherLvItem);
                                    }
                                } else {
                                    teachteacherLvItem.setDividerHeight(0);
                                }
                            } else {
                                teachteacherLvItem.setDividerHeight(0);
                            }
                        } else {
                            teachteacherLvItem.setDividerHeight(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        teachteacherLvItem.setDividerHeight(0);
                    }
                    // Ends both the refresh and load-more indicators so the list can take the next
                    // gesture.
                    teachteacherLvItem.onRefreshComplete();
                    teachteacherLvItem.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Undoes the page increment so the next load-more asks for the same page
                    // again. For example, a failed page 3 sets index back to 2, and the next
                    // load-more asks for 3. The guard keeps index at least 1.
                    if (index > 1) {
                        index--;
                    }
                    commentAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(teachteacherLvItem);
                    teachteacherLvItem.onLoadMoreComplete();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Distance left to scroll is the last child's bottom minus the visible height and scroll
        // offset. For example, a bottom of 2000, a height of 800 and scrollY 1200 give 0, the
        // bottom.
        View view = who.getChildAt(who.getChildCount() - 1);
        int d = view.getBottom();
        d -= (who.getHeight() + who.getScrollY());
        if (d == 0) {
            L.e("滑动到了底部");
        }
    }
}
