/*
 * Shows the member's recordings as a paged list, plays one at a time, and opens a popup per row to
 * delete or show a recording. onCreate builds the views, then asks for page 1. getRecordData posts
 * a JSON page request, and the response mark decides between the empty view, the load-more setup,
 * filling the adapter or redirecting to login. Row buttons call toPlay or showDelete, and
 * showDelete calls one of the two updateRecordState overloads. Playback shares one MediaPlayer,
 * playingPosition, isPause, viewList and two Timers, and posts PlayState events through EventBus
 * when it starts or stops.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.RecordData;
import com.syrerel.teenager.custom.CustomListView;
import com.syrerel.teenager.custom.MySeekBar;
import com.syrerel.teenager.domain.RecordParam;
import com.syrerel.teenager.domain.UpdataRecordParam;
import com.syrerel.teenager.event.PlayState;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeHelper;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * 查看我的录音
 */
public class MyRecordActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTitle;
    private ImageView mBack;
    private LinearLayout mNothing;
    private CustomListView mRecordList;
    private LinearLayout mRecording;
    private RecordAdapter mAdapter;
    /**
     * One-based page number sent in every list request; the load-more listener increments it
     * before asking for the next page.
     */
    private int currentPage = 1;
    /**
     * Total page count reported by the server; 0 means the member has no recordings and switches
     * to the empty view.
     */
    private int maxPage = 0;
    /**
     * Backing data for RecordAdapter, which reads this list directly; addItem, removeAll and the
     * delete callback all change it.
     */
    private List<RecordData.ObjBean.RecordingListsBean> recordList = new ArrayList<>();
    private PopupWindow window;
    /**
     * Every row view returned by getView is stored here at its position, and toPlay, stopPlay and the click
     * handlers reach a row's control icon, seek bar and time labels with viewList.get(position).
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Position of the row being played, or -1 when nothing plays; it is set in onPrepared and
     * cleared on completion, stop or switch, and the timer tasks treat -1 as their signal to reset
     * the labels and cancel.
     */
    private int playingPosition = -1;
    private MediaPlayer mPlayer = null;
    /**
     * True only while the row at playingPosition has been paused through its own button; toPlay
     * clears it.
     */
    private boolean isPause = false;
    private MySeekBar seekBar;
    private TextView currentTime;
    private TextView totalTime;
    /**
     * Duration of the current recording in milliseconds, used as the seek bar maximum.
     */
    private int musicLong;
    /**
     * Drives the seek bar every 100 ms; the task cancels both timers once playingPosition is -1.
     */
    private Timer timer;
    /**
     * Drives the elapsed-time label once per second while playingPosition is not -1.
     */
    private Timer currentTimer;
    /**
     * Set to the activity on each onCreate.
     */
    public static MyRecordActivity instance = null;
    /**
     * True by default; the back icon and the back key set it to false before calling finish, which
     * changes whether the activity really closes.
     */
    private boolean comefrommain = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("activity oncreate");
        // The layout must be set before initView looks up views, and initView must run before
        // initData because the response fills the adapter it creates.
        setContentView(R.layout.activity_record);
        instance = this;
        initView();
        initData();
    }
    /**
     * 初始化视图
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mNothing = (LinearLayout) findViewById(R.id.ll_nothing);
        mRecordList = (CustomListView) findViewById(R.id.listview_record);
        mRecording = (LinearLayout) findViewById(R.id.ll_record);
        mTitle.setText("我的录音");
        mBack.setOnClickListener(this);
        mAdapter = new RecordAdapter(MyRecordActivity.this);
        // The adapter works on the activity's recordList, so later changes only need
        // notifyDataSetChanged.
        mRecordList.setAdapter(mAdapter);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        String json;
        // Requests the first page; the page number travels as a string, e.g. "1".
        json = new Gson().toJson(new RecordParam(currentPage + ""));
        getRecordData(json);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                // Marks this exit as the user's own, so finish can keep the activity alive while a
                // recording is still playing.
                comefrommain = false;
                finish();
                break;

        }
    }

    /**
     * 获取录音列表数据
     */
    private void getRecordData(String json){
        try {
            RequestParams requestParams = new RequestParams();
            // The request body is raw JSON in UTF-8; the StringEntity constructor can throw an
            // encoding exception, which the outer catch logs.
            requestParams.setContentType("application/json;charset=utf-8");
            requestParams.setBodyEntity(new StringEntity(json,"UTF-8"));
            String url = "http://api.example/app/11/token/member/recording";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("录音数据"+responseInfo.result);
                    // The whole response is parsed into RecordData, whose mark field is the
                    // server's status code for this request.
                    RecordData recordData = new Gson().fromJson(responseInfo.result,RecordData.class);
                    String mark = recordData.getMark();
                    if (mark != null){
                        try{
                            // Paging by total pages: with 0 the empty view replaces the list; with
                            // 1 the load-more footer is hidden; with 3 and currentPage 1 a
                            // listener is installed and the footer shown; once currentPage reaches
                            // 3 the listener is removed.
                            maxPage  = recordData.getObj().getTotalPage();
                            if (maxPage == 0){
                                mNothing.setVisibility(View.VISIBLE);
                                mRecordList.setVisibility(View.GONE);
                            }else if (maxPage<2){
                                mRecordList.disshowLayout();
                            }else if (currentPage < maxPage) {
                                mRecordList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // The page is advanced before the bound check, so a pull
                                        // past the last page only ends the loading state without a
                                        // request.
                                        currentPage++;
                                        if (currentPage <= maxPage){
                                            getRecordData(new Gson().toJson(new RecordParam(currentPage + "")));
                                        }else {
                                            mRecordList.onLoadMoreComplete();
                                        }
                                    }
                                });
                                mRecordList.showLayout();
                            }else{
                                mRecordList.removeOnLoadListener();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Mark "0" is success: page 1 clears the list first so a reload replaces it,
                    // and later pages append their items; addItem does not notify, so one notify
                    // follows each loop.
                    if ("0".equals(mark)){
                        if (currentPage == 1){
                            mAdapter.removeAll();
                            for (int i = 0;i<recordData.getObj().getRecordingLists().size();i++){
                                mAdapter.addItem(recordData.getObj().getRecordingLists().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0;i<recordData.getObj().getRecordingLists().size();i++){
                                mAdapter.addItem(recordData.getObj().getRecordingLists().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }else if ("1".equals(mark)){
                        mNothing.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);
                    }else if ("100".equals(mark) || "101".equals(mark)) {
                        startActivity(new Intent(MyRecordActivity.this, LoginActivity.class));
                        finish();
                    }else if ("600".equals(mark)) {
                        ToastUtil.showToast("请求过于频繁,请稍候再试");
                    }else if ("-1".equals(mark)){
                        ToastUtil.showToast("网络错误");
                    }
                    // Whatever the mark, the list's refresh and load-more indicators are ended so
                    // the list leaves its loading state.
                    mRecordList.onRefreshComplete();
                    mRecordList.onLoadMoreComplete();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(MyRecordActivity.this.getResources().getString(R.string.server_error));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds no data of its own: count and rows come from the activity's recordList, and its
     * mutators change that list.
     */
    private class RecordAdapter extends BaseAdapter {
        private Context context;

        public RecordAdapter(Context context){
            this.context = context;
        }
        public RecordAdapter(List<RecordData.ObjBean.RecordingListsBean> recordList){
            MyRecordActivity.this.recordList=recordList;
        }
        @Override
        public int getCount() {
            // Reports the list size; an empty list gives 0 rows.
            return MyRecordActivity.this.recordList.size() > 0?MyRecordActivity.this.recordList.size():0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the list child view at that index rather than the recording bean.
            return MyRecordActivity.this.mRecordList.getChildAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ListViewHolder mHolder;
            // The bean and position are captured as finals so each row's click listeners act on
            // that row's recording.
            final RecordData.ObjBean.RecordingListsBean entity = recordList.get(position);
            // View-holder pattern: a new row is inflated once and its subviews are cached in the
            // tag, and recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ac_record_item, null);
                mHolder = new ListViewHolder();
                mHolder.iv_more = (ImageView) convertView.findViewById(R.id.iv_ac_item_more);
                mHolder.iv_control = (ImageView) convertView.findViewById(R.id.iv_ac_item_control);
                mHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_ac_item_icon);
                mHolder.seekBar = (MySeekBar) convertView.findViewById(R.id.seekbar_record);
                mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_ac_item_name);
                mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_ac_item_time);
                mHolder.tv_style = (TextView) convertView.findViewById(R.id.tv_ac_item_style);
                mHolder.tv_playtime = (TextView) convertView.findViewById(R.id.tv_ac_item_playtime_start);
                mHolder.tv_totaltime = (TextView) convertView.findViewById(R.id.tv_ac_item_playtime_end);
                convertView.setTag(mHolder);
            }else{
                mHolder = (ListViewHolder) convertView.getTag();
            }
            mHolder.tv_name.setText(entity.getTea_name());
            // start_time is formatted through TimeHelper.getDate for display.
            mHolder.tv_time.setText(TimeHelper.getDate(entity.getStart_time()));
            mHolder.tv_style.setText(entity.getCou_name());
            ImageUtil.getInstance().loadImage(context, entity.getTea_head_portrait(), mHolder.iv_icon);
            mHolder.iv_control.setTag(position);
            mHolder.iv_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already loaded toggles pause and resume on the
                    // shared player; record_stop is shown while playing and record_play while
                    // paused or idle.
                    if (position==playingPosition){
                        if(isPause){
                            mHolder.iv_control.setBackgroundResource(R.drawable.record_stop);
                            mPlayer.start();
                            isPause = false;
                        }else{
                            mHolder.iv_control.setBackgroundResource(R.drawable.record_play);
                            mPlayer.pause();
                            isPause = true;
                        }
                    }else{
                        // When another row is loaded, its icon is reset through viewList before
                        // toPlay stops and reuses the shared player for this row.
                        if (playingPosition!=-1){
                            ImageView icon = (ImageView) viewList.get(playingPosition).findViewById(R.id.iv_ac_item_control);
                            icon.setBackgroundResource(R.drawable.record_play);
                            mHolder.iv_control.setBackgroundResource(R.drawable.record_stop);
                            toPlay(position,entity);
                        }else{
                            // Nothing is playing yet, so toPlay will create the MediaPlayer.
                            mHolder.iv_control.setBackgroundResource(R.drawable.record_stop);
                            toPlay(position,entity);
                        }
                    }
                }
            });
            mHolder.iv_more.setTag(position);
            mHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bottom popup with this row's position and bean, which the delete
                    // and show actions use.
                    showDelete(position,entity);
                }
            });
            // Stores the row at its position so playback code can find its views through
            // viewList.get(position).
            while (MyRecordActivity.this.viewList.size() <= position) {
                MyRecordActivity.this.viewList.add(convertView);
            }
            MyRecordActivity.this.viewList.set(position, convertView);
            return convertView;
        }
        /**
         * Clears the shared list and refreshes at once; used before a page-1 response is added.
         */
        public void removeAll(){
            MyRecordActivity.this.recordList.clear();
            notifyDataSetChanged();
        }
        /**
         * Only appends; callers notify once after adding a whole page.
         */
        public void addItem(RecordData.ObjBean.RecordingListsBean recordingListsBean){
            MyRecordActivity.this.recordList.add(recordingListsBean);
        }
    }

    /**
     * Caches a row's subviews; seekBar, tv_playtime and tv_totaltime are filled here, but playback
     * looks those views up again through viewList.
     */
    static class ListViewHolder {
        public ImageView iv_more;
        public ImageView iv_control;
        public ImageView iv_icon;
        public MySeekBar seekBar;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_style;
        public TextView tv_playtime;
        public TextView tv_totaltime;
    }
    /**
     * 开始播放当前录音
     */
    private void toPlay(final int position,RecordData.ObjBean.RecordingListsBean entity) {
        // Subscribers are told that playback is starting before the stream loads.
        EventBus.getDefault().post(new PlayState(true));
        isPause = false;
        // The recording's relative URL is appended to the file host to form the stream address.
        String playPath = "http://files.example/"+entity.getRecording_url();
        // Two paths: if a row is loaded, the existing player is stopped and reset for reuse;
        // otherwise a new MediaPlayer is created.
        if (playingPosition!=-1) {
            // Clearing the position during the switch makes the previous timer tasks reset the
            // labels and cancel their timers.
            this.playingPosition = -1;
            L.e("录音暂停播放,播放新录音");
            try {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(playPath);
                // prepareAsync() returns at once and the stream loads in the background; the
                // listeners registered after it are in place before onPrepared is delivered.
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        // Once prepared, playback starts and this row becomes playingPosition, and
                        // its seek bar and time labels are taken from viewList for the timers.
                        mp.start();
                        playingPosition = position;
                        musicLong = mp.getDuration();
                        L.e("录音长度"+musicLong);
                        seekBar = (MySeekBar) viewList.get(position).findViewById(R.id.seekbar_record);
                        totalTime = (TextView) viewList.get(position).findViewById(R.id.tv_ac_item_playtime_end);
                        currentTime = (TextView) viewList.get(position).findViewById(R.id.tv_ac_item_playtime_start);
                        // The seek bar range is the duration in milliseconds, so progress can be
                        // set straight from getCurrentPosition; a 90000 ms recording halfway
                        // through shows 45000.
                        seekBar.setMax(musicLong);
                        timer = new Timer();
                        // Runs on a Timer thread every 100 ms; when playingPosition turns -1 it
                        // zeroes the bar, resets the labels on the UI thread and cancels both
                        // timers.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (playingPosition != -1) {
                                    seekBar.setProgress(mp.getCurrentPosition());
                                } else {
                                    seekBar.setProgress(0);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentTime.setText("00:00/");
                                            totalTime.setText("00:00");
                                        }
                                    });
                                    currentTimer.cancel();
                                    timer.cancel();
                                }
                            }
                        }, 0, 100);
                        // Shows the total length, e.g. 75000 ms becomes "01:15".
                        totalTime.setText(getTimeFormat(musicLong));
                        currentTimer = new Timer();
                        // Every second, the elapsed label is rewritten on the UI thread with a
                        // trailing slash, so the pair reads like "00:12/01:15".
                        currentTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (playingPosition != -1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentTime.setText(getTimeFormat(mp.getCurrentPosition()) + "/");
                                        }
                                    });
                                }
                            }
                        }, 0, 1000);
                    }
                });
                // At the end of the stream the row's icon goes back to play, the player stops, the
                // position clears and PlayState(false) is posted; the timers then stop themselves.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            ImageView playButton = (ImageView) viewList.get(position).findViewById(R.id.iv_ac_item_control);
                            playButton.setBackgroundResource(R.drawable.record_play);
                            mp.stop();
                            playingPosition = -1;
                            EventBus.getDefault().post(new PlayState(false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            L.e("录音播放新录音");
            try {
                // A fresh player is created here because none is loaded; the prepared and
                // completion handling below matches the reuse branch.
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(playPath);
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        mp.start();
                        playingPosition = position;
                        musicLong = mp.getDuration();
                        L.e("录音长度"+musicLong);
                        totalTime = (TextView) viewList.get(position).findViewById(R.id.tv_ac_item_playtime_end);
                        currentTime = (TextView) viewList.get(position).findViewById(R.id.tv_ac_item_playtime_start);
                        seekBar = (MySeekBar) viewList.get(position).findViewById(R.id.seekbar_record);
                        seekBar.setMax(musicLong);
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (playingPosition != -1) {
                                    seekBar.setProgress(mp.getCurrentPosition());
                                } else {
                                    seekBar.setProgress(0);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentTime.setText("00:00/");
                                            totalTime.setText("00:00");
                                        }
                                    });
                                    currentTimer.cancel();
                                    timer.cancel();
                                }
                            }
                        }, 0, 100);
                        totalTime.setText(getTimeFormat(musicLong));
                        currentTimer = new Timer();
                        currentTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (playingPosition != -1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentTime.setText(getTimeFormat(mp.getCurrentPosition()) + "/");
                                        }
                                    });
                                }
                            }
                        }, 0, 1000);
                    }
                });
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try{
                            // Finds the finished row through playingPosition, which still holds
                            // this row until it is cleared just below.
                            ImageView playButton = (ImageView) viewList.get(playingPosition).findViewById(R.id.iv_ac_item_control);
                            playButton.setBackgroundResource(R.drawable.record_play);
                            mp.stop();
                            playingPosition = -1;
                            EventBus.getDefault().post(new PlayState(false));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放正在播放的录音
     */
    private void stopPlay(){
        L.e("录音停止播放录音");
        // Expects a loaded row; it is called only when playingPosition equals the row being
        // deleted, and clearing it lets the timer tasks reset the labels and cancel.
        ImageView playButton = (ImageView) viewList.get(playingPosition).findViewById(R.id.iv_ac_item_control);
        playButton.setBackgroundResource(R.drawable.record_play);
        mPlayer.stop();
        playingPosition = -1;
        EventBus.getDefault().post(new PlayState(false));
    }
    /**
     * 点击更多按钮 弹出窗口，可删除或展示录音
     */
    private void showDelete(final int position,final RecordData.ObjBean.RecordingListsBean entity) {
        View mView = LayoutInflater.from(this).inflate(R.layout.record_dialog_content, null);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_record_dialog_cancel);
        TextView tv_delete = (TextView) mView.findViewById(R.id.tv_record_dialog_delete);
        TextView tv_detail = (TextView) mView.findViewById(R.id.cancle_btn);
        TextView diver = (TextView) mView.findViewById(R.id.tv_diver);
        // Recordings with comment_type 1 or 2 get no show action and no divider, leaving only
        // cancel and delete.
        if (entity.getComment_type() == 1 || entity.getComment_type() == 2){
            tv_detail.setVisibility(View.GONE);
            diver.setVisibility(View.GONE);
        }
        tv_delete.setTag(position);
        tv_detail.setTag(position);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show action posts state "1" for this stt_id, and its success callback
                // reloads the list.
                updateRecordState(new Gson().toJson(new UpdataRecordParam(entity.getStt_id()+"","1")));
                window.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording that is playing is stopped first, so the player and icons are not
                // left on a removed row.
                if(playingPosition == position){
                    stopPlay();
                }
                // The delete action posts state "2" and passes the row position, so success can
                // remove the local item.
                updateRecordState(new Gson().toJson(new UpdataRecordParam(entity.getStt_id()+"","2")),position);
                window.dismiss();
            }
        });
        final Window win = getWindow();
        // The popup spans the screen width and takes focus, so a touch outside it can dismiss it.
        window = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        // Dismissing the popup, by any path, restores the window to full opacity.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.alpha = 1f;
                win.setAttributes(lp);
            }
        });
        window.setAnimationStyle(R.style.popshow_anim);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The activity window is dimmed to 60% opacity while the popup is shown at the bottom of
        // the list.
        lp.alpha = 0.6f;
        win.setAttributes(lp);
        window.showAtLocation(mRecordList, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 删除录音
     */
    private void updateRecordState(String json,final int position){
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.setContentType("application/json;charset=utf-8");
            requestParams.setBodyEntity(new StringEntity(json,"UTF-8"));
            String url = "http://api.example/app/11/token/member/update/recording";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    RecordData r = new Gson().fromJson(responseInfo.result, RecordData.class);
                    if (r == null || !"0".equals(r.getMark())) {
                        ToastUtil.showToast("删除失败，请稍后再试");
                        return;
                    }
                    ToastUtil.showToast("删除成功");
                    // A reply with mark "0" counts as deleted: the item at the captured index
                    // is removed locally and the list redrawn without a reload.
                    recordList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast("删除失败，请稍后再试");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示录音
     */
    private void updateRecordState(String json){
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.setContentType("application/json;charset=utf-8");
            requestParams.setBodyEntity(new StringEntity(json,"UTF-8"));
            String url = "http://api.example/app/11/token/member/update/recording";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Reloads from page 1, so the list is replaced rather than appended to.
                    currentPage = 1;
                    getRecordData(new Gson().toJson(new RecordParam(currentPage + "")));
                    ToastUtil.showToast("展示成功");
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast("展示失败,请稍候重试");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 进度条显示时间
     */
    public String getTimeFormat(int time) {
        // The millisecond value is formatted as a date showing only minutes and seconds, e.g.
        // 125000 becomes "02:05".
        SimpleDateFormat normalTimeStamp = new SimpleDateFormat(
                "mm:ss");
        normalTimeStamp.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format1 = normalTimeStamp.format(time);
        if (time >= 3600000) {
            format1 = (time / 60000) + format1.substring(2);
        }
        return format1;
    }

    @Override
    public void finish() {
        // With the default true, any loaded playback is stopped, PlayState(false) is posted and
        // the activity closes.
        if (comefrommain == true){
            if (playingPosition!=-1){
                timer.cancel();
                currentTimer.cancel();
                playingPosition = -1;
                mPlayer.stop();
            }
            L.e("recordActivity 销毁");
            EventBus.getDefault().post(new PlayState(false));
            super.finish();
        }else {
                // After a user exit while audio plays, MainActivity is opened instead of
                // finishing, so this activity and its player stay alive; the flag is set back to
                // true.
                if (playingPosition!=-1){
                    L.e("activity 不销毁");
                    startIntent(MyRecordActivity.this,MainActivity.class);
                    comefrommain = true;
                }else{
                    L.e("activity 销毁");
                    EventBus.getDefault().post(new PlayState(false));
                    super.finish();
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back icon, and returning true consumes it so the
        // default back handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            comefrommain = false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            currentTimer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
