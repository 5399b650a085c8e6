/*
 * Shows a course part's items as rows: text items show their text, and audio items show a
 * clickable bubble with a duration label and an unread badge. Playback uses one MediaPlayer and
 * one AnimationDrawable, both held in static fields. A static isPlayPosition holds the id of the
 * clip now playing, or -1, so every instance of the adapter shares this state. A click starts,
 * switches or stops a clip, and when a clip ends the next item is played if it is audio. The first
 * play of an unheard clip marks it locally and posts a status request.
 */
package com.syrerel.teenager.systemlesson.wecourseapdater;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.bean.receiverStatu;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.interfaces.AudioStopInterfece;
import com.syrerel.teenager.interfaces.WePartUpdataInterface;
import com.syrerel.teenager.systemlesson.activity.WeCourseVideoActivity;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeUtils;

import java.util.List;

public class WecourseVideoItemAdatper extends BaseAdapter implements AudioStopInterfece {
    private Context context;
    private String url;
    /**
     * Holds the entity id of the clip now playing, not a list position; it is compared with
     * entity.getId() and is -1 when nothing plays.
     */
    private static int isPlayPosition = -1;
    private boolean isPlaying = false;
    /**
     * Created on first play and then reused; each new clip calls reset() before setting a new data
     * source.
     */
    private static MediaPlayer mPlayer;
    private String pic;
    /**
     * The play icon's background animation for the row now playing; it is stopped and rewound to
     * frame 0 before it is replaced.
     */
    private static AnimationDrawable clickDrawable;
    private String wecourseId;

    /**
     * The context must be a WeCourseVideoActivity, or the cast below throws; registering lets the
     * activity call stopAudio().
     */
    public WecourseVideoItemAdatper(Context context, List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> contents, String pic, String wecourseId) {
        this.context = context;
        this.content=contents;
        this.pic = pic;
        this.wecourseId = wecourseId;
        ((WeCourseVideoActivity) context).setStopAudio(this);

    }
    /**
     * Clears the list passed to the constructor, which is the caller's own list object, so the
     * caller sees it emptied too.
     */
    public void removeAll(){
       content.clear();
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Guards against a null list, so a null list shows zero rows.
        return content != null && content.size() > 0 ? content.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the entity, so callers must index content
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> content;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListViewHolder holder;
        final WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity entity=content.get(position);
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wecourse_detail_item, null);
            holder.headPic = (CustomCircleImage) convertView.findViewById(R.id.head_pic);
            holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_text);
            holder.ivPlay = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvLong = (TextView) convertView.findViewById(R.id.tv_long);
            holder.tvUnread = (TextView) convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the bubble is tagged with the id of the entity bound now, and the
        // click handler reads that tag.
        holder.rlBg.setTag(entity.getId());
        ImageUtil.getInstance().loadImage(context.getApplicationContext(), pic, holder.headPic);
        // Any type other than text or audio leaves the row showing what it held when it was last
        // bound.
        switch (entity.getType()){
            case "text":
                holder.rlBg.setVisibility(View.GONE);
                holder.tvUnread.setVisibility(View.GONE);
                holder.tvText.setVisibility(View.VISIBLE);
                holder.tvText.setText(entity.getContent());
                break;
            case "audio":
                // When this row holds the playing clip, for example after notifyDataSetChanged,
                // the animation moves to this row's icon, because the old icon may now belong to a
                // different item.
                if(entity.getId()==isPlayPosition){
                    clickDrawable.selectDrawable(0);
                    clickDrawable.stop();
                    clickDrawable = (AnimationDrawable) holder.ivPlay.getBackground();
                    clickDrawable.start();
                }
                // A play_number of 0 means the clip has never been played, so the unread badge
                // shows.
                if (entity.getPlay_number()==0) {
                    holder.tvUnread.setVisibility(View.VISIBLE);
                } else {
                    holder.tvUnread.setVisibility(View.GONE);
                }
                holder.tvText.setVisibility(View.GONE);
                holder.rlBg.setVisibility(View.VISIBLE);
                int duration = entity.getDuration();
                // Each 60-second band adds three characters to the label, up to fifteen; for
                // example, a duration of 130 gives nine characters.
                if (duration < 60) {
                    holder.tvLong.setText("111");
                } else if (duration < 120) {
                    holder.tvLong.setText("111111");
                } else if (duration < 180) {
                    holder.tvLong.setText("111111111");
                } else if (duration < 240) {
                    holder.tvLong.setText("111111111111");
                } else {
                    holder.tvLong.setText("111111111111111");
                }
                holder.tvTime.setText(TimeUtils.switchTime(duration));
                holder.rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.tvUnread.getVisibility() == View.VISIBLE) {
                            holder.tvUnread.setVisibility(View.GONE);
                        }
                        // Reads the tag rather than the captured entity, so the id matches the
                        // item the row shows at click time.
                        int audioId = ((int) holder.rlBg.getTag());
                        L.e(audioId + ":::::" + isPlayPosition);
                        // There are three cases: the same clip stops it, an idle player starts
                        // this clip, and another clip playing has its animation halted before this
                        // clip takes over.
                        if (audioId == isPlayPosition) {
                            clickDrawable.selectDrawable(0);
                            clickDrawable.stop();
                            stopPlay();
                        } else if (isPlayPosition == -1) {
                            clickDrawable = (AnimationDrawable) holder.ivPlay.getBackground();
                            clickDrawable.start();
                            playAudio(position, audioId, entity.getContent(), entity.getPlay_number());
                        } else {
                            clickDrawable.selectDrawable(0);
                            clickDrawable.stop();
                            clickDrawable = (AnimationDrawable) holder.ivPlay.getBackground();
                            clickDrawable.start();
                            playAudio(position, audioId, entity.getContent(), entity.getPlay_number());
                        }
                    }
                });
                break;
        }

        return convertView;
    }
private WePartUpdataInterface anInterface;

    public void setInterface(WePartUpdataInterface anInterface) {
        this.anInterface = anInterface;
    }

    class ListViewHolder {
        private CustomCircleImage headPic;
        private RelativeLayout rlBg;
        private TextView tvText;
        private TextView tvTime;
        private TextView tvLong;
        private TextView tvUnread;
        private ImageView ivPlay;
    }

    /**
     * Plays the clip at this position. If playNum is 0 it first sets play_number to 1, so the
     * badge stays hidden on rebind, and posts the course id and audio id as JSON. The URL is the
     * file host plus audioUrl.
     */
    private void playAudio(final int position, final int audioId, String audioUrl, int playNum) {
    if(playNum==0) {
    content.get(position).setPlay_number(1);
    String param = new Gson().toJson(new receiverStatu(""+wecourseId,""+audioId));
  Http.getResponseData("http://app.example/v4.3/student/token/content/audio/play/status/receive", param, new StatuCallBack());
    }
        url = "http://files.example/" + audioUrl;
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            // Reset is needed because the player is reused and setDataSource fails on a player
            // that is not idle.
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(url);
            // prepareAsync() returns at once; the prepared listener set below starts playback
            // once the source is ready.
            isPlayPosition = audioId;
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlaying = true;
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clears the shared state before chaining, so a playAudio call for the next
                    // item starts from idle.
                    isPlayPosition = -1;
                    isPlaying = false;
                    mp.reset();
                    clickDrawable.selectDrawable(0);
                    clickDrawable.stop();

                    // continue with the next item if it is audio too
                    if(position+1<content.size()){
                        WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity e= content.get(position+1);
                        if(e.getType().equals("audio")){
                            playAudio(position+1,e.getId(),e.getContent(),e.getPlay_number());
                            notifyDataSetChanged();
                        }

                    }
                }
            });
        } catch (Exception e) {
            // A failure in setup, such as a bad data source, returns to idle and rewinds the icon.
            e.printStackTrace();
            isPlayPosition = -1;
            isPlaying = false;
            clickDrawable.selectDrawable(0);
            clickDrawable.stop();
        }
    }

    /**
     * Splits the current layout width into 15 units and sets the width to one unit per 20 seconds;
     * a width of 300 with a duration of 100 gives a unit of 20 and a width of 100, using integer
     * division.
     */
    private void setViewWidth(RelativeLayout v, int duration) {
        int width = v.getLayoutParams().width;
        int height = v.getLayoutParams().height;

        L.e("获取到的宽高" + width + "-----" + height);
        int one = width / 15;

        width = (duration / 20) * one;
        L.e("需要设置的宽度为" + width + "-----" + height);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        v.setLayoutParams(param);
    }

    /**
     * Resets only the player and the state; the caller stops the animation.
     */
    private void stopPlay() {
        mPlayer.reset();
        isPlaying = false;
        isPlayPosition = -1;
    }

    @Override
    public void stopAudio() {
        if (mPlayer != null) {
            if (isPlayPosition == -1) {
                return;
            } else {
                isPlayPosition = -1;
                clickDrawable.stop();
                mPlayer.reset();
            }

        }
    }
    /**
     * Only logs the result; a failure does not restore play_number to 0.
     */
    private class StatuCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("语音播放更新成功");
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("语音播放更新失败");
        }
    }
}
