/*
 * Binds one part's items: text items show their text, while audio items show a bubble whose length
 * tracks the clip's duration, an unread marker and a play animation. Player, current animation and
 * playing item id are static, so every instance shares one MediaPlayer and one notion of what is
 * playing. Clicking the playing item stops it, clicking while idle starts the clicked item, and
 * clicking another item rewinds the old animation and restarts the player on the new source. The
 * constructor registers the instance with the activity, which can then halt playback through
 * stopAudio.
 */
package com.syrerel.teenager.adapter;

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

import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.WeCourseListenActivity;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.interfaces.AudioStopInterfece;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeUtils;

import java.util.List;

public class WecourseListenItemAdatper extends BaseAdapter implements AudioStopInterfece {
    private Context context;
    /**
     * Animation of the item now playing, shared across instances so a click in another part's list
     * can rewind it; null until the first play.
     */
    private static AnimationDrawable clickDrawable;
    /**
     * Set true once a clip is prepared and false on completion, stop or error.
     */
    private boolean isPlaying = false;
    private List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> content;
    /**
     * Created lazily in playAudio and reused afterwards by resetting it rather than creating a new
     * one.
     */
    private static MediaPlayer mPlayer;
    private String url;
    private String pic;
    /**
     * Holds the content item id being played, not a list position, and -1 while idle.
     */
    private static int isPlayPosition = -1;

    /**
     * The context must be a WeCourseListenActivity, otherwise the cast in the body throws
     * ClassCastException.
     */
    public WecourseListenItemAdatper(Context context, List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> contents,String pic) {
        this.context = context;
        this.content = contents;
        this.pic = pic;
        ((WeCourseListenActivity)context).setStopAudio(this);
    }
    /**
     * Clears the same list the caller passed in, since the constructor keeps the reference rather
     * than a copy.
     */
    public void removeAll(){
        content.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return content != null && content.size() > 0 ? content.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity entity = content.get(position);
        ListViewHolder holder;
        if(convertView == null){
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wecourse_detail_item,null);
            holder.headPic = convertView.findViewById(R.id.head_pic);
            holder.rlBg =  convertView.findViewById(R.id.rl_bg);
            holder.tvText =  convertView.findViewById(R.id.tv_text);
            holder.ivPlay =  convertView.findViewById(R.id.iv_play);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvLong =  convertView.findViewById(R.id.tv_long);
            holder.tvUnread = convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        }else{
            holder = (ListViewHolder) convertView.getTag();
        }
        // The click handler reads the id from this tag, so a recycled view always acts on the item
        // it is currently bound to.
        holder.rlBg.setTag(entity.getId());
        ImageUtil.getInstance().loadImage(context.getApplicationContext(),pic,holder.headPic);
        // Switching on a null type throws NullPointerException; any other type leaves the
        // visibility of a recycled row as it was.
        switch (entity.getType()){
            case "audio":
                holder.tvText.setVisibility(View.GONE);
                holder.rlBg.setVisibility(View.VISIBLE);
                holder.tvUnread.setVisibility(View.VISIBLE);
                // A duration of 75 falls in the second bucket and gets six characters; 240 or more
                // gets fifteen.
                int duration = entity.getDuration();
                // Placeholder text whose length widens the audio bubble with the clip's duration
                if(duration < 60){
                    holder.tvLong.setText("111");
                }else if(duration < 120){
                    holder.tvLong.setText("111111");
                }else if(duration < 180){
                    holder.tvLong.setText("111111111");
                }else if(duration < 240){
                    holder.tvLong.setText("111111111111");
                }else{
                    holder.tvLong.setText("111111111111111");
                }
                holder.tvTime.setText(TimeUtils.switchTime(duration));
                final ListViewHolder itemHolder = holder;
                holder.rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the view is changed, not the item, so rebinding the row shows the
                        // unread marker again.
                        if(itemHolder.tvUnread.getVisibility() == View.VISIBLE){
                            itemHolder.tvUnread.setVisibility(View.GONE);
                        }
                        final int audioId = (int) itemHolder.rlBg.getTag();
                        L.e(audioId + ":::::" + isPlayPosition);
                        // Three cases follow: same item stops playback, idle starts it, and a
                        // different item rewinds the old animation before starting the new one.
                        if(audioId == isPlayPosition){
                            clickDrawable.selectDrawable(0);
                            clickDrawable.stop();
                            stopPlay();
                        }else if(isPlayPosition == -1){
                            // The play icon's background must be an AnimationDrawable or this cast
                            // throws.
                            clickDrawable = ((AnimationDrawable) itemHolder.ivPlay.getBackground());
                            clickDrawable.start();
                            playAudio(audioId,entity.getContent());
                        }else{
                            clickDrawable.selectDrawable(0);
                            clickDrawable.stop();
                            clickDrawable = ((AnimationDrawable) itemHolder.ivPlay.getBackground());
                            clickDrawable.start();
                            playAudio(audioId,entity.getContent());
                        }
                    }
                });
                break;
            case "text":
                holder.rlBg.setVisibility(View.GONE);
                holder.tvUnread.setVisibility(View.GONE);
                holder.tvText.setVisibility(View.VISIBLE);
                holder.tvText.setText(entity.getContent());
                break;
        }
        return convertView;
    }
    class ListViewHolder{
        private CustomCircleImage headPic;
        private ImageView ivPlay;
        private RelativeLayout rlBg;
        private TextView tvText;
        private TextView tvTime;
        private TextView tvLong;
        private TextView tvUnread;
    }
    private void playAudio(final int audioId,String path) {
        // The address is a fixed base plus the item's content path.
        url = "http://file.media-host.example/" + path;
        try {
            if(mPlayer==null){
                mPlayer= new MediaPlayer();
            }
            // Reset returns the player to its idle state, which setDataSource requires whether the
            // player was playing, finished or never used.
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(url);
            // prepare is asynchronous here; the prepared listener set below starts playback once
            // the clip is ready.
            isPlayPosition = audioId;
            mPlayer.prepareAsync();
            // Listeners are set again on each call, replacing those of the previous clip.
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
                    // Completion clears the shared state and rewinds the current animation to its
                    // first frame.
                    isPlayPosition = -1;
                    isPlaying = false;
                    mp.reset();
                    clickDrawable.selectDrawable(0);
                    clickDrawable.stop();
                }
            });
        } catch (Exception e) {
            // Failures such as a bad data source land here; the caller has already started the
            // animation, so it is stopped and rewound.
            e.printStackTrace();
            isPlayPosition = -1;
            isPlaying = false;
            clickDrawable.selectDrawable(0);
            clickDrawable.stop();
        }
    }

    /**
     * Resets without releasing, keeping the single player for the next clip; the caller rewinds
     * the animation.
     */
    private void stopPlay() {
        mPlayer.reset();
        isPlaying = false;
        isPlayPosition = -1;
    }

    @Override
    public void stopAudio() {
        if(mPlayer==null){
            return;
        }
        if(isPlayPosition != -1){
            isPlayPosition = -1;
            clickDrawable.stop();
            mPlayer.reset();
        }
    }
    /**
     * Splits the current width into fifteen units and grants one unit per full 20 seconds; a 300
     * px width and a duration of 90 give 20 px * 4 = 80 px.
     */
    private void  setViewWidth(RelativeLayout view,int duration){
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        L.e("\u83b7\u53d6\u5230\u7684\u5bbd\u9ad8" + width + "-----" + height);
        int one = width / 15;
        width = (duration / 20) * one;
        L.e("\u9700\u8981\u8bbe\u7f6e\u7684\u5bbd\u5ea6\u4e3a" + width + "-----" + height);
        RelativeLayout.LayoutParams param =
                new RelativeLayout.LayoutParams(width,height);
        view.setLayoutParams(param);
    }
}
