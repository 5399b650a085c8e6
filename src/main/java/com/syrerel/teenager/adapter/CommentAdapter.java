/*
 * Shows a list of comments, each with the commenter's avatar, name, rating, text, date, a
 * course-type label and course name, an optional teacher reply, and, for entries whose state is 1,
 * a tappable audio recording with a play count. One MediaPlayer is shared by every row. A click on
 * a row's recording area compares the clicked URL with urlTag, the URL loaded last, to choose
 * between pausing, resuming and loading new audio, and it starts or stops the background animation
 * of that row's icon to match. A click on a URL other than urlTag first posts a PlaySizeEvent on
 * the default EventBus, and stopPlay releases the shared player.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.CommentAndPageResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.event.PlaySizeEvent;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseAdapter {
    /**
     * Holds the rows shown by getView; the list constructor replaces it with the caller's list, so
     * later adds and clears act on that same list object.
     */
    private List<CommentAndPageResponse.ObjEntity.CommentsEntity> list = new ArrayList<CommentAndPageResponse.ObjEntity.CommentsEntity>();
    private Context context;
    /**
     * A single player shared by all rows, so only one recording sounds at a time; each constructor
     * creates it and stopPlay releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Built on each click from a fixed prefix and the path stored in the clicked view's tag, then
     * compared with urlTag.
     */
    private String mediaFilePath; //"录音url"
    /**
     * Background animation of the icon in the row clicked last; a click on another row keeps the
     * old value in a local so that it can still stop the previous icon after this field is
     * replaced.
     */
    private AnimationDrawable anim;
    private boolean isPlayRecorde = false;
    boolean isFinish = false;
    private int isFirst = 1;
    /**
     * URL of the audio now loaded into the player; it is empty until the first load and is set
     * back to empty when a load fails, so the next click takes the load path instead of resuming.
     */
    private String urlTag = "";
    /**
     * True from a load or resume until a pause or completion; together with urlTag it selects one
     * of the four click cases.
     */
    private boolean isPlaying = false;
    /**
     * Each distinct view returned by getView is kept here once; an index into it does not match
     * an adapter position once views are reused.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Position of the row whose recording is being played or paused, or -1 before any click and
     * after playback completes.
     */
    private int playingPosition = -1;

    /**
     * This constructor leaves context null until getView takes it from the parent, and getView
     * passes context to LayoutInflater.from and ImageUtil.
     */
    public CommentAdapter(List<CommentAndPageResponse.ObjEntity.CommentsEntity> test) {
//        初始化
        this.list = test;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Starts with the field's empty list; rows are added through addItme.
     */
    public CommentAdapter(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public int getCount() {
        // Both branches give list.size(), so an empty list yields 0 rows.
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyListViewHolder myListViewHolder;
        // Needed for the list constructor, which sets no context, because the inflater and image
        // loader below use it.
        if (context == null) {
            context = parent.getContext();
        }
        if (convertView == null) {
            myListViewHolder = new MyListViewHolder();
            // Inflation and the lookups below run only when there is no view to reuse; the holder
            // stored as the tag serves later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.teachdetailprofiles_fragment_listview_layout, null);
            myListViewHolder.teachdetLvIvHeader = (CustomCircleImage)
                    convertView.findViewById(R.id.teachdet_lv_iv_header);
            myListViewHolder.teachdetLvTvName = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_name);
            myListViewHolder.teachdetLvRbEvaluate = (RatingBar) convertView.findViewById(R.id.teachdet_lv_rb_evaluate);
            myListViewHolder.teachdetLvTvContent = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_content);
            myListViewHolder.teachdetLvTvTime = (TextView) convertView.findViewById(R.id.teachdet_lv_tv_time);
            myListViewHolder.tv_play_num = (TextView) convertView.findViewById(R.id.tv_play_num);
            myListViewHolder.tv_teacher_revert = (TextView) convertView.findViewById(R.id.tv_teacher_revert);
            myListViewHolder.ll_recode_info = (View) convertView.findViewById(R.id.ll_recode_info);
            myListViewHolder.ll_recode = (View) convertView.findViewById(R.id.ll_recode);
            myListViewHolder.teacherinfo_head_ll_iv_mediaplay = (ImageView) convertView.findViewById(R.id.teacherinfo_head_ll_iv_mediaplay);
            myListViewHolder.tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
            myListViewHolder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_coursename);
            convertView.setTag(myListViewHolder);
        } else {
            myListViewHolder = (MyListViewHolder) convertView.getTag();
        }
        String picUri = list.get(position).getMemb_head_portrait();
        ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teachdetLvIvHeader);
        myListViewHolder.teachdetLvTvName.setText(list.get(position).getMemb_name());
        myListViewHolder.teachdetLvRbEvaluate.setRating(list.get(position).getCom_grade());
        if (!TextUtils.isEmpty(list.get(position).getCom_content())) {
            myListViewHolder.teachdetLvTvContent.setText(list.get(position).getCom_content());
            myListViewHolder.teachdetLvTvContent.setVisibility(View.VISIBLE);
        } else {
            myListViewHolder.teachdetLvTvContent.setVisibility(View.GONE);
        }
        // The comment time is turned into a string, and getDataAndTimes reads that string as epoch
        // milliseconds.
        myListViewHolder.teachdetLvTvTime.setText(getDataAndTimes("" + list.get(position).getCom_time()));

        L.e(list.get(position).getCourse_type());
        // Only "course" and "weike" have a label; any other or missing type clears tvFrom.
        switch (TextUtils.isEmpty(list.get(position).getCourse_type()) ? "" : list.get(position).getCourse_type()) {
            case "course":
                myListViewHolder.tvFrom.setText("一对一：");
                break;
            case "weike":
                myListViewHolder.tvFrom.setText("系统课：");
                break;
            default:
                myListViewHolder.tvFrom.setText("");
                break;
        }
        myListViewHolder.tvCourseName.setText(list.get(position).getCourse_name());
        //判断播放图标里面的动画效果
        if (list.get(position).getState() == 1) {
            myListViewHolder.ll_recode_info.setVisibility(View.VISIBLE);
            //顺便给点击效果
            //添加点击事件
            myListViewHolder.tv_play_num.setText("" + list.get(position).getPlay_size());
            // The recording path travels as the view's tag; a reused row gets a new tag and a new
            // listener on every bind, so a click reads the path of the row now shown.
            myListViewHolder.ll_recode.setTag(list.get(position).getRecording_url());
            final MyListViewHolder holder = myListViewHolder;
            myListViewHolder.ll_recode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mediaFilePath = "http://files.example/" + v.getTag();

                    // Posted only when the clicked URL differs from the loaded one, so pausing and
                    // resuming the same recording post nothing.
                    if (!urlTag.equals(mediaFilePath)) {
                        EventBus.getDefault().post(new PlaySizeEvent(list.get(position).getStt_id()));
                    }
                    // Keeps the previous row's animation before anim switches to the clicked row's
                    // icon; isPlaying becomes true only after an earlier click set anim, so this
                    // is not null in the branch that uses it.
                    AnimationDrawable playingAnim = anim;
                    anim = (AnimationDrawable) holder.teacherinfo_head_ll_iv_mediaplay.getBackground();
                    // Example: a first click on row A finds urlTag empty, so it loads and plays A;
                    // a second click on A pauses it; a third resumes it without a load; a click on
                    // row B while A plays stops A's icon and loads B.
                    if (isPlaying) {
                        //正在播放
                        if (urlTag.equals(mediaFilePath)) {
                            //点击停止,播放相同的音频
                            anim.stop();
                            mediaPlayer.pause();
                            isPlaying = false;
                            playingPosition = position;
                        } else {
                            //如果音频有变化
                            playingAnim.stop();
                            //置成默认状态
                            try {
                                // urlTag is updated before the load, so a later click on this row
                                // counts as the same audio.
                                urlTag = mediaFilePath;
                                // stop and reset return the shared player to its idle state, which
                                // setDataSource needs after earlier playback.
                                mediaPlayer.stop();

                                mediaPlayer.reset();

                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.setDataSource(mediaFilePath);
                                // prepare blocks until the source is ready and throws if it cannot
                                // be loaded, which sends control to the catch below.
                                mediaPlayer.prepare();
                                anim.start();
                                isPlaying = true;
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        //准备监听器,开始播放
                                        mp.start();
                                        anim.start();
                                        playingPosition = position;
                                    }
                                });
                                // On completion the icon stops and the state returns to not
                                // playing, while urlTag keeps the finished URL.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        try {
                                            mp.stop();
                                            anim.stop();
                                            isPlaying = false;
                                            playingPosition = -1;
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Clearing urlTag makes the next click take the load path again.
                                urlTag = "";
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //没有播放
                        if (urlTag.equals(mediaFilePath)) {
                            //点击,播放相同的音频
                            anim.start();
                            // Continues the paused player from where pause left it, without
                            // loading again.
                            mediaPlayer.start();
                            isPlaying = true;
                            playingPosition = position;
                        } else {
                            playingPosition = position;
                            //默认状态,如果音频有变化
                            try {
                                urlTag = mediaFilePath;
                                mediaPlayer.stop();

                                mediaPlayer.reset();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.setDataSource(mediaFilePath);
                                mediaPlayer.prepare();
                                anim.start();
                                isPlaying = true;
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        //准备监听器,开始播放
                                        mp.start();
                                        anim.start();
                                    }
                                });
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        try {
                                            mp.stop();
                                            anim.stop();
                                            isPlaying = false;
                                            playingPosition = -1;
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                urlTag = "";
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            myListViewHolder.ll_recode_info.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(list.get(position).getCom_reply_content())) {
            myListViewHolder.tv_teacher_revert.setVisibility(View.VISIBLE);
            // A black font tag wraps the label and the reply text follows it; Html.fromHtml parses
            // both, so any markup in the reply is rendered too.
            myListViewHolder.tv_teacher_revert.setText(Html.fromHtml("<font color=\"black\">老师回复：</font>" + list.get(position).getCom_reply_content()));
        } else {
            myListViewHolder.tv_teacher_revert.setVisibility(View.GONE);
        }
        // Each distinct view is added once.
        if (!viewList.contains(convertView)) {
            viewList.add(convertView);
        }
        return convertView;

    }

    /**
     * Adds a row without calling notifyDataSetChanged, so the caller has to notify the adapter
     * before the new row is shown.
     */
    public void addItme(CommentAndPageResponse.ObjEntity.CommentsEntity lf) {
        list.add(lf);
    }

    /**
     * 添加数据前先清空原有数据
     */
    public void removeAll() {
        // With the list constructor this also empties the caller's list, because both refer to the
        // same object.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a view is
     * inflated.
     */
    static class MyListViewHolder {
        private CustomCircleImage teachdetLvIvHeader;
        private TextView teachdetLvTvName;
        private RatingBar teachdetLvRbEvaluate;
        private TextView teachdetLvTvContent;
        private TextView teachdetLvTvTime;
        private TextView tv_play_num;
        private TextView tv_teacher_revert;
        private View ll_recode_info;
        private View ll_recode;
        private ImageView teacherinfo_head_ll_iv_mediaplay;
        private ImageView animation;
        private TextView tvFrom;
        private TextView tvCourseName;
    }

    /**
     * 时间戳转化为 yyyy-MM-dd
     */
    public String getDataAndTimes(String times) {
        long date;
        // A new formatter is made on each call, and it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null or empty input gives today's date; any other text must parse as a long, or
        // parseLong throws NumberFormatException. Example: "86400000" is one day after the epoch,
        // which is 1970-01-02 in a UTC zone.
        if (times != null && !"".equals(times)) {
            date = Long.parseLong(times);
            return sdf.format(new Date(date));
        } else {
            return sdf.format(new Date(System.currentTimeMillis()));
        }

    }

    /**
     * Stops playback if it is running, then releases the shared player; a released MediaPlayer
     * cannot play again, so this belongs at the end of the adapter's use.
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }
}
