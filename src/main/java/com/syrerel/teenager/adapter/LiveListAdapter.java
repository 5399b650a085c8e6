/*
 * Binds a list of live-course entries into rows that show the teacher portrait, cover, state
 * badge, duration, price, synopsis, and like, comment and follow controls. Rows come from a
 * private list that addItem grows and removeAll empties; getView reuses each row's views through a
 * holder stored as the view's tag. Most row taps first check the stored token and open
 * LoginActivity when it reads "0". A like tap posts to the server through Like and patches the row
 * when the server accepts it. A follow tap hands JSON to the CollectingTeacher callback, and a
 * share tap uses the fields set by setShareInfo.
 */
package com.syrerel.teenager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.LikeRequest;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.CollectionSet;
import com.syrerel.teenager.domain.LivesEntity;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.listener.CollectingTeacher;
import com.syrerel.teenager.utils.Constans;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class LiveListAdapter extends BaseAdapter implements Constans{
	private Context context;

	/**
	 * Rows are read from this list by index. Click handlers read it when they fire, using the
	 * position captured when the row was bound.
	 */
	private List<LivesEntity> list = new ArrayList<>();
	/**
	 * When true, each row shows its count/replay view; when false, that view is hidden, although
	 * its text is still set.
	 */
	boolean showReplay = false;
	private CollectingTeacher collectingTeacher;

	public LiveListAdapter(Context context,
						   CollectingTeacher collectingTeacher) {
		this.context = context;
		this.collectingTeacher = collectingTeacher;
	}

	public void setShowReplay(boolean showReplay) {
		this.showReplay = showReplay;
	}
	/**
	 * These stay null until setShareInfo runs. Share taps join them with item fields, so an unset
	 * field appears as the text "null".
	 */
	private String shareTitle;
	String shareContent;
	String shareUrl;
	public void setShareInfo(String shareTitle,String shareContent,String shareUrl) {
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
	}

	@Override
	public int getCount() {

		return list.size() == 0 ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the item's live_cou_his_id, not the entity itself.
		return list.get(position).getLive_cou_his_id();
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyCListViewHolder myListViewHolder = null;
		final View view;
		// The layout is inflated and its views looked up only when no recycled view is offered.
		// The holder is kept as the tag so that later binds can skip findViewById.
		if (convertView == null) {

			myListViewHolder = new MyCListViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.ad_broad_cast_live, null);
			myListViewHolder.v_divider = convertView.findViewById(R.id.v_divider);
			myListViewHolder.ivLiveBroadcast = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			myListViewHolder.tvBroadcastPrompt = (TextView) convertView
					.findViewById(R.id.tv_broadcast_prompt);
			myListViewHolder.tvLiveBroadcastTitle = (TextView) convertView
					.findViewById(R.id.tv_live_name);
			myListViewHolder.lvTvOnlineNum = (TextView) convertView
					.findViewById(R.id.tv_num);
			myListViewHolder.teacherHeadPortrait = (CustomCircleImage) convertView
					.findViewById(R.id.iv_portrait);
			myListViewHolder.lvTvTeacherName = (TextView) convertView
					.findViewById(R.id.tv_name);
			myListViewHolder.tvLiveBroadcastTime = (TextView) convertView
					.findViewById(R.id.tv_live_duration);
			myListViewHolder.tvLiveBroadcastPrice = (TextView) convertView
					.findViewById(R.id.tv_price);
			myListViewHolder.tv_live_synopsis = (TextView) convertView.findViewById(R.id.tv_live_synopsis);
			myListViewHolder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
			myListViewHolder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
			myListViewHolder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
			myListViewHolder.v_share = convertView.findViewById(R.id.v_share);
			myListViewHolder.v_comment = convertView.findViewById(R.id.v_comment);
			myListViewHolder.v_like = convertView.findViewById(R.id.v_like);
			myListViewHolder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
			convertView.setTag(myListViewHolder);
			view=convertView;
		} else {
			myListViewHolder = (MyCListViewHolder) convertView.getTag();
			view =convertView;
		}
		// The divider is hidden only on the first row. Both branches are needed because a recycled
		// view may still carry the other setting.
		if (position == 0) {
			myListViewHolder.v_divider.setVisibility(View.GONE);
		}else {
			myListViewHolder.v_divider.setVisibility(View.VISIBLE);
		}
		String picUri = list.get(position).getTea_head_portrait();
		ImageUtil.getInstance().loadImage(context, picUri, myListViewHolder.teacherHeadPortrait);
		if (showReplay) {
			myListViewHolder.lvTvOnlineNum.setVisibility(View.VISIBLE);
		} else {
			myListViewHolder.lvTvOnlineNum.setVisibility(View.GONE);
		}
		// 1 未开始直播2 正在直播 3结束直播
		if ("1".equals("" + list.get(position).getLive_cou_state())) {
			// The state is compared as text, so a numeric or string state matches alike. State 1
			// shows a yellow badge with the start time from getDataAndTime, plus the count.
			myListViewHolder.tvBroadcastPrompt
					.setBackgroundResource(R.drawable.btn_yellow_rect_radius);
			myListViewHolder.tvBroadcastPrompt.setText("预告："
					+ getDataAndTime("" + list.get(position).getLive_cou_his_time()));
			myListViewHolder.tvBroadcastPrompt
					.setTextColor(Color.rgb(0, 0, 0));
			myListViewHolder.lvTvOnlineNum.setText(""
					+ list.get(position).getLive_cou_size());
		} else if ("2".equals("" + list.get(position).getLive_cou_state())) {
			myListViewHolder.tvBroadcastPrompt
					.setBackgroundResource(R.drawable.btn_green_rect_radius);
			myListViewHolder.tvBroadcastPrompt.setText("正在直播");
			myListViewHolder.tvBroadcastPrompt.setTextColor(Color.rgb(255,
					255, 255));
			myListViewHolder.lvTvOnlineNum.setText(""
					+ list.get(position).getLive_cou_size());
		} else if ("3".equals("" + list.get(position).getLive_cou_state())) {
			myListViewHolder.tvBroadcastPrompt
					.setBackgroundResource(R.drawable.btn_gray_rect_radius);
			myListViewHolder.tvBroadcastPrompt.setText("直播结束");
			myListViewHolder.tvBroadcastPrompt.setTextColor(Color.rgb(255,
					255, 255));
			// An ended course shows the replay label in place of the count.
			myListViewHolder.lvTvOnlineNum.setText("回放");
		}

		// Runs for every state. When the state is not 1, 2 or 3, none of the branches above run,
		// so a recycled row keeps the badge and count of the item it showed before.
		String coverUri = list.get(position).getLive_cou_his_picture();
		ImageUtil.getInstance().loadImage(context, coverUri, myListViewHolder.ivLiveBroadcast);
		myListViewHolder.tvLiveBroadcastTitle.setText(""
				+ list.get(position).getLive_cou_his_name());
		myListViewHolder.lvTvTeacherName.setText(""
				+ list.get(position).getTea_name());
		myListViewHolder.tvLiveBroadcastTime.setText(list.get(position)
				.getLive_cou_time()
				+ "分钟");
		myListViewHolder.tvLiveBroadcastPrice.setText("￥"
				+ list.get(position).getLive_cou_system_amount());

		myListViewHolder.tv_live_synopsis.setText(list.get(position).getLive_cou_synopsis());
		myListViewHolder.tv_like.setText(""+list.get(position).getLikes_size());
		myListViewHolder.tv_comment_num.setText(""+list.get(position).getComment_size());
		// A collection flag of "0" shows the followed label on a yellow frame. Any other value
		// shows the follow prompt on a white frame.
		if(list.get(position).getCollection_flag().equals("0")){
			myListViewHolder.tv_follow.setText("已关注");
			myListViewHolder.tv_follow.setBackgroundResource(R.drawable.btn_big_radius_yellow_black_frame);
		}else{
			myListViewHolder.tv_follow.setText("关注Ta");
			myListViewHolder.tv_follow.setBackgroundResource(R.drawable.btn_big_radius_white_black_frame);
		}
		// 0表示已点赞，1表示未点赞
		if(list.get(position).getIs_like()==0){
			myListViewHolder.iv_like.setImageResource(R.drawable.live_good_h);
		}else{
			myListViewHolder.iv_like.setImageResource(R.drawable.live_good_n);
		}
		// This final copy lets the anonymous listeners reach this row's views. Listeners are
		// replaced on every bind, so they follow the position most recently bound into the row.
		final MyCListViewHolder holder = myListViewHolder;
		myListViewHolder.v_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("lzz","onclick");
				// With a real token, the teacher id and course id are wrapped in a LikeRequest.
				// The current liked state (is_like equal to 0) is passed along so Like knows which
				// way to toggle.
				if (SpDataUtils.readToken().equals("0")) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					String s = new Gson().toJson(new LikeRequest(list.get(position).getTea_id() + "", list.get(position).getLive_cou_his_id() + ""));
					Like(holder.iv_like, holder.tv_like, context, s, list.get(position).getIs_like()==0, position);
				}
			}
		});
		myListViewHolder.v_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A relative picture path is put on the file host, with a slash added only when
				// the path lacks one. For example, "a/b.jpg" and "/a/b.jpg" both end up as host +
				// "/a/b.jpg".
				String sharePicUrl = list.get(position).getLive_cou_his_picture();
				if (sharePicUrl.substring(0, 1).equals("/")) {
					sharePicUrl = "http://files.app.example" + sharePicUrl;
				}else{
					sharePicUrl = "http://files.app.example/" + sharePicUrl;
				}
				// The share link is shareUrl followed by the item id, and the text is shareContent
				// followed by the teacher name. The cast requires the adapter to have been built
				// with an Activity context.
				InviteFriendsUtils.show((Activity)context, context, holder.v_share,shareTitle,shareUrl+list.get(position).getLive_cou_his_id(),
						shareContent+list.get(position).getTea_name(),sharePicUrl,null);
			}
		});
		myListViewHolder.v_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SpDataUtils.readToken().equals("0")) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					if (list.get(position).getComment_size()==0) {
					}
				}
			}
		});
		myListViewHolder.teacherHeadPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the teacher page, passing the teacher id as the string extra "id".
				Intent i = new Intent(context, TeacherInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", list.get(position).getTea_id() + "");
				i.putExtras(bundle);
				context.startActivity(i);
			}
		});
		myListViewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SpDataUtils.readToken().equals("0")) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					// Asks for the opposite of the current flag: "0" (followed) sends "1", and any
					// other value sends "0". The row is not changed here; its label changes only
					// on a later bind with updated data.
					if (list.get(position).getCollection_flag().equals("0")) {
						collectingTeacher.onCollecting(new Gson().toJson(new CollectionSet(list.get(position).getTea_id() + "", "1")));
					} else {
						collectingTeacher.onCollecting(new Gson().toJson(new CollectionSet(list.get(position).getTea_id() + "", "0")));
					}
				}
			}
		});
		return view;
	}
	/**
	 * Does not notify, so the ListView shows new items only after notifyDataSetChanged is called
	 * elsewhere. removeAll, by contrast, notifies on its own.
	 */
	public void addItem(LivesEntity ls) {
		list.add(ls);
	}
	public void removeAll() {
		list.clear();
		this.notifyDataSetChanged();
	}
	/**
	 * Posts the JSON body and, if the reply's mark is "0", flips the row. When isLike is true the
	 * item was liked, so the icon switches to the unliked drawable, is_like becomes 1 and the
	 * shown count drops by one (for example "5" becomes "4"). Otherwise the reverse happens. The
	 * count is parsed from the TextView's text, not taken from likes_size.
	 */
	public void Like(final ImageView view, final TextView textView, final Context context, String param, final boolean isLike, final int position){
		String param1 = param;
		try {
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.setBodyEntity(new StringEntity(param1, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "http://api.app.example/app/9/live/his/likes";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url,
					params, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// Exceptions from parsing the reply or the count text are caught here
							// and only printed.
							try {
										Log.i("testInfo", responseInfo.result);
										Type type = new TypeToken<BaseResult>() {
										}.getType();
										BaseResult r =  new Gson()
												.fromJson(responseInfo.result,
														type);
										// Any mark other than "0" leaves both the row and the
										// entity as they were.
										if(r.getMark().equals("0")){
											if(isLike) {
												view.setImageResource(R.drawable.live_good_n);
												// The entity is updated as well as the views, so the
												// next bind and the next tap agree with what is on
												// screen.
												list.get(position).setIs_like(1);
												textView.setText( (Integer.parseInt(textView.getText().toString())-1)+"");
											}else{
												view.setImageResource(R.drawable.live_good_h);
												list.get(position).setIs_like(0);
												textView.setText((Integer.parseInt(textView.getText().toString())+1)+"");
											}
											view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_anim));
									}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							// On a network failure the server_error string is shown, and nothing
							// in the row changes.
							ToastUtil.showToast(context.getResources()
									.getString(R.string.server_error));
						}
					});
		} catch (Exception e) {
			// If building the request fails, for example while creating the StringEntity, the
			// error is printed and nothing is sent.
			e.printStackTrace();
		}
	}
	/**
	 * Formats a millisecond epoch string as month-day hour:minute in the device's default time
	 * zone. A null or empty value falls back to the current time, and a non-numeric one makes
	 * Long.parseLong throw NumberFormatException.
	 */
	private String getDataAndTime(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		if (timestamp == null || "".equals(timestamp)) {
			return sdf.format(new Date(System.currentTimeMillis()));
		}
		return sdf.format(new Date(Long.parseLong(timestamp)));

	}

	/**
	 * Holds the views found once per inflated row, so getView can rebind them without lookups.
	 */
	static class MyCListViewHolder {
		private ImageView ivLiveBroadcast;
		private TextView tvBroadcastPrompt;
		private TextView tvLiveBroadcastTitle;
		private CustomCircleImage teacherHeadPortrait;
		private TextView lvTvOnlineNum;
		private TextView lvTvTeacherName;
		private TextView tvLiveBroadcastTime;
		private TextView tvLiveBroadcastPrice;
		private TextView tv_live_synopsis;
		private TextView tv_like;
		private TextView tv_comment_num;
		private ImageView iv_like;
		private View v_share;
		private View v_comment;
		private View v_like;
		private TextView tv_follow;
		private View v_divider;
	}
}
