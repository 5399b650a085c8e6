/*
 * Shows one part's contents as rows: audio entries become a tappable bubble with a duration, an
 * unread mark and a play animation, and text entries become plain text. The MediaPlayer, the
 * playing clip id and the running animation are static, so they are shared by every instance. As a
 * result, only one clip plays at a time across all parts' lists. When a clip ends, the next entry
 * in the same list plays if it is audio. A clip's first play is reported to the server. Each
 * instance registers with WeCourseDetailActivity as an AudioStopInterfece so the activity can stop
 * playback.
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
import com.syrerel.teenager.systemlesson.activity.WeCourseDetailActivity;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeUtils;

import java.util.List;

public class WecourseDetailItemAdatper extends BaseAdapter implements AudioStopInterfece {
	private Context context;
	private List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> content;
	private String pic;
	/**
	 * Holds the content id of the clip being played, not its list position, and -1 when nothing
	 * plays.
	 */
	private static int isPlayPosition = -1;
	/**
	 * The animation on the playing row's icon. It is replaced whenever a different row starts or a
	 * rebind moves the animation.
	 */
	private  static AnimationDrawable clickDrawable;
	private static MediaPlayer mPlayer;
	private String url;
	private boolean isPlaying = false;
	private String wecourseId;
	private WePartUpdataInterface anInterface;

	public WecourseDetailItemAdatper(Context context, List<WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity> contents, String pic,String wecourseId) {
		this.context=context;
		this.content=contents;
		this.pic=pic;
		this.wecourseId = wecourseId;
		((WeCourseDetailActivity)context).setStopAudio(this);
	}
	public  void removeAll(){
		content.clear();
		notifyDataSetChanged();
	}
		@Override
		public int getCount() {
			return content!=null&&content.size()>0?content.size():0;
		}
		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			final WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity entity=content.get(position);
			final ListViewHolder holder;
			if (view==null){
				holder=new ListViewHolder();
				view= LayoutInflater.from(context).inflate(R.layout.item_wecourse_detail_item,null);
				holder.headPic = (CustomCircleImage) view.findViewById(R.id.head_pic);
				holder.rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
				holder.tvText = (TextView) view.findViewById(R.id.tv_text);
				holder.ivPlay = (ImageView) view.findViewById(R.id.iv_play);
				holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
				holder.tvLong = (TextView) view.findViewById(R.id.tv_long);
				holder.tvUnread = (TextView) view.findViewById(R.id.tv_unread);
				view.setTag(holder);
			}else{
				holder= (ListViewHolder) view.getTag();
			}
			// The click handler reads the id from this tag, so a recycled view always acts on the
			// entity it is bound to now.
			holder.rlBg.setTag(entity.getId());
			ImageUtil.getInstance().loadImage(context.getApplicationContext(),pic,holder.headPic);
			switch (entity.getType()) {
				case "audio":
					// When the playing clip's row is bound again, the animation moves from the old
					// drawable to this row's icon. This is how the next clip's row starts
					// animating after onCompletion calls playAudio and then notifyDataSetChanged.
					if (entity.getId() == isPlayPosition) {
						clickDrawable.selectDrawable(0);
						clickDrawable.stop();
						clickDrawable = (AnimationDrawable) holder.ivPlay.getBackground();
						clickDrawable.start();
					}
					// A play count of 0 shows the unread mark. playAudio sets the count to 1 on
					// the first play, so later rebinds hide it.
					if (entity.getPlay_number()==0){
						holder.tvUnread.setVisibility(View.VISIBLE);
					}else{
						holder.tvUnread.setVisibility(View.GONE);
					}
					holder.tvText.setVisibility(View.GONE);
					holder.rlBg.setVisibility(View.VISIBLE);
					int duration = entity.getDuration();
					// Each 60-step band of duration below 240 picks a longer fixed string, and 240
					// and above share the longest one. For example, 90 falls in the second band.
					if(duration<60){
						holder.tvLong.setText("111");
					}else if(duration<120){
						holder.tvLong.setText("111111");
					}else if(duration<180){
						holder.tvLong.setText("111111111");
					}else if(duration<240){
						holder.tvLong.setText("111111111111");
					}else{
						holder.tvLong.setText("111111111111111");
					}
					holder.tvTime.setText(TimeUtils.switchTime(duration));
					final ListViewHolder clickHolder = holder;
					holder.rlBg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (clickHolder.tvUnread.getVisibility() == View.VISIBLE){
								clickHolder.tvUnread.setVisibility(View.GONE);
							}
						int audioId = (int) clickHolder.rlBg.getTag();
						L.e(audioId+":::::"+isPlayPosition);
						// Tapping the clip that is playing stops it. Tapping another clip first
						// resets any running animation, then starts this row's animation and the
						// audio. Either start path calls anInterface, so setInterface must be
						// called before any tap.
						if (audioId == isPlayPosition) {
							clickDrawable.selectDrawable(0);
							clickDrawable.stop();
							stopPlay();
						} else {
							if (isPlayPosition==-1){
								clickDrawable = (AnimationDrawable) clickHolder.ivPlay.getBackground();
								clickDrawable.start();
								playAudio(position, audioId, entity.getContent(), entity.getPlay_number());
								anInterface.selectPPT(entity.getPart());
							}else{
								clickDrawable.selectDrawable(0);
								clickDrawable.stop();
								clickDrawable = (AnimationDrawable) clickHolder.ivPlay.getBackground();
								clickDrawable.start();
								playAudio(position, audioId, entity.getContent(),entity.getPlay_number());
								anInterface.selectPPT(entity.getPart());
							}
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
			return view;
		}

	class ListViewHolder{
		private CustomCircleImage headPic;
		private RelativeLayout rlBg;
		private TextView tvText;
		private ImageView ivPlay;
		private TextView tvTime;
		private TextView tvLong;
		private TextView tvUnread;

	}
	public void setInterface(WePartUpdataInterface anInterface) {
		this.anInterface = anInterface;
	}
	/**
	 * The network report is sent only when playNum is 0. The local count is set to 1 first, so the
	 * unread mark stays hidden however the request ends. The clip URL is the fixed file host
	 * followed by contentUrl.
	 */
	private void playAudio(int position,final int audioId,String contentUrl, int playNum) {
		if (playNum==0){
			content.get(position).setPlay_number(1);
			String param = new Gson().toJson(new receiverStatu(wecourseId + "", audioId + ""));
			Http.getResponseData("http://api.example/v4.3/student/token/content/audio/play/status/receive", param, new StatuCallBack());
		}
		url = "http://files.example/" + contentUrl;
		try {
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
			}
			// setDataSource is accepted only in the Idle state, and reset returns the shared
			// player there whatever it was doing before.
			mPlayer.reset();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDataSource(url);//指定音频文件路径
			// Set before preparation finishes, so rows bound in the meantime already treat this
			// clip as playing.
			isPlayPosition = audioId;
			mPlayer.prepareAsync();//准备状态
			// prepareAsync returns at once and onPrepared is delivered later. Registering the
			// listener right after still catches it. Both listeners are replaced on every call, so
			// the adapter that played last receives the callbacks.
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					isPlaying = true;
					mediaPlayer.start();//开始播放
				}
			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					// State is cleared before any chaining. For example, finishing position 2 of 5
					// plays position 3 only if it is audio. If position 3 is text, playback stops
					// even when position 4 is audio.
					isPlayPosition = -1;
					isPlaying = false;
					mediaPlayer.reset();
					clickDrawable.selectDrawable(0);
					clickDrawable.stop();
					if (position + 1 < content.size()) {
						WecourseDetailData.ObjEntity.PartsEntity.ContentsEntity e = content.get(position + 1);
						if (e.getType().equals("audio")) {
							playAudio(position + 1, e.getId(), e.getContent(), e.getPlay_number());
							notifyDataSetChanged();
						}
					}

				}
			});
		}catch (Exception e){
			e.printStackTrace();
			isPlayPosition = -1;
			isPlaying = false;
			clickDrawable.selectDrawable(0);
			clickDrawable.stop();
		}

	}

	/**
	 * mPlayer exists here because isPlayPosition can match a tapped id only after playAudio has
	 * created the player.
	 */
	private void stopPlay() {
		mPlayer.reset();
		isPlaying = false;
		isPlayPosition = -1;
	}

	/**
	 * 停止别的adapter的播放
	 */
	@Override
	public void stopAudio() {
		// Acts only while a clip is playing. It stops the animation and the player and clears the
		// id.
		if(mPlayer!=null&&isPlayPosition!=-1){
			isPlayPosition = -1;
			clickDrawable.stop();
			mPlayer.reset();
		}
	}

	private void setViewWidth(RelativeLayout v,int duration){
		int width = v.getLayoutParams().width;
		int height = v.getLayoutParams().height;
		L.e("获取到的宽高"+width+"-----"+height);
		int one = width/15;
		width = (duration/20)*one;
		L.e("需要设置的宽度为"+width+"-----"+height);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width , height);
		v.setLayoutParams(param);
	}
	/**
	 * Only logs the outcome of the play-status report. A failed report is not retried.
	 */
	private class StatuCallBack extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			L.e("语音播放更新成功");
		}

		@Override
		public void onFailure(HttpException e, String s) {
			L.e("语音播放更新失败");
		}
	}

}
