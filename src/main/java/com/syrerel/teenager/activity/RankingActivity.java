/*
 * Shows the weekly study ranking. onCreate binds the views: back finishes the screen and the award
 * button opens GetAwardActivity. It then POSTs to the ranking endpoint with no body. A response
 * with mark "0" triggers setViewData, which fills the list, shows the user's name and avatar from
 * the cached profile JSON, shows the week's study minutes and wires the share button. Failures are
 * ignored, leaving the screen unfilled.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.RankListAdapter;
import com.syrerel.teenager.bean.RankListResponse;
import com.syrerel.teenager.domain.Me;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.InviteFriendsUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RankingActivity extends BaseActivity {


    private ListView lv_rank;
    RankListAdapter rankListAdapter;
    private View iv_share;
    private TextView tv_time;
    private ImageView ci_pic;
    private TextView tv_name;
    private Button btn_get_award;
    private View iv_back;
    private RankListResponse rankListResponse;

    /**
     * Stays null until a response with a ranking list arrives; setViewData turns it into the
     * adapter's array.
     */
    private List<RankListResponse.WeekRankingList> lists;
    /**
     * Holds the last list entry whose is_ranking is 0.
     */
    private RankListResponse.WeekRankingList myRankInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rank_layout);
        lv_rank = (ListView) findViewById(R.id.lv_rank);
         iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share = findViewById(R.id.iv_share);

        tv_name = (TextView) findViewById(R.id.tv_name);
        ci_pic = (ImageView) findViewById(R.id.ci_pic);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_get_award = (Button) findViewById(R.id.btn_get_award);
        btn_get_award.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(RankingActivity.this,GetAwardActivity.class));
            }
        });


        getResopseData();
    }

    public void getResopseData() {
        RequestParams params = new RequestParams();
         // Only the content type is set and no body entity, so the request carries no payload.
         params.setContentType("application/json;charset=utf-8");
        String url = "http://api.example/app/8/token/week/ranking/list";
        XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                L.i(TAG + responseInfo.result);
                // The TypeToken resolves to the plain RankListResponse type, so this parses the
                // same as passing the class.
                Type type = new TypeToken<RankListResponse>() {
                }.getType();
                rankListResponse = new Gson().fromJson(responseInfo.result,type);
                // Only mark "0" fills the views; any other mark leaves the list and labels empty.
                if(rankListResponse.getMark().equals("0")){
                     setViewData();
                 }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void setViewData(){
        // If obj is null the method returns early. If obj exists but has no list, lists keeps its
        // earlier value, null on first load, and the adapter gets an empty array.
        if(rankListResponse.getObj()!=null&&rankListResponse.getObj().getWeekRankingList()!=null) {
            lists = rankListResponse.getObj().getWeekRankingList();
        } else if(rankListResponse.getObj()==null) {
            return;
        }

        if(lists!=null&&lists.size()>0) {
            for(RankListResponse.WeekRankingList weekRankingList:lists){
                // The loop keeps going after a match, so with several entries at is_ranking 0 the
                // last one wins.
                if(weekRankingList.getIs_ranking()==0){
                    myRankInfo = weekRankingList;
                }
            }
        }

        // A null list becomes a zero-length array so the adapter always receives an array.
        RankListResponse.WeekRankingList[] wArr= lists==null ? new RankListResponse.WeekRankingList[0] : lists.toArray(new RankListResponse.WeekRankingList[lists.size()]);

        rankListAdapter = new RankListAdapter(this,getLayoutInflater(),wArr);
        lv_rank.setAdapter(rankListAdapter);

        String str = SpDataUtils.readMyInfo();
        // The name and avatar come from the profile JSON stored by SpDataUtils, not from this
        // response.
        Me me = new Gson().fromJson(str, Me.class);
        tv_name.setText(me.getObj().getMemb_name());
        // Appends the minutes unit: a week_study_size of 45 shows "45分钟".
        tv_time.setText(rankListResponse.getObj().getWeek_study_size() + "分钟");
        String picUri = me.getObj().getMemb_head_portrait()+"";
        ImageUtil.getInstance().loadImage(this, picUri, ci_pic);
        // The share listener is attached only after data arrives, so share always has the
        // response's name, URL, text and picture. Before that, tapping it does nothing.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InviteFriendsUtils.show(RankingActivity.this,RankingActivity.this,lv_rank,
                        rankListResponse.getObj().getShare_name(),rankListResponse.getObj().getShare_url(),rankListResponse.getObj().getShare_content(),rankListResponse.getObj().getShare_picutre(),null);
            }
        });

    }

}
