/*
 * Shows the member's meal packages that still have time left, plus a list of recommended packages.
 * onCreate binds the views and posts a JSON LearnRecord to the unfinished-package endpoint. The
 * xUtils callback parses the reply with Gson into MyMealUnFinish and acts on its mark: it fills
 * one or both ListViews through the two inner adapters, switches to an empty-state layout, or
 * sends the user to login. onResume repeats the request once onStop has set isRefresh, and
 * onActivityResult repeats it with a different record value. The lifecycle methods also pair
 * Flurry sessions with Umeng page tracking.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.LearnRecord;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 我的套餐
 */
public class MyMealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The first list holds the member's current packages and the second the recommended ones;
     * isHaveMeal keeps exactly one of the first list and the empty-state layout visible.
     */
    private ListView mymealLvHave, mymealLvRecommend;
    private ImageView mymealTvNoHavePic, mymealIvBack;
    private LinearLayout mymealLlNoHave;
    private TextView mymealTvCertain, mymealTvRecommend;
    private Button mymealBtnMore;
    private String transData;
    private Context mContext;
    /**
     * The same name goes to Umeng's onPageStart and onPageEnd, so the two calls are matched as one
     * page.
     */
    private final String mPageName = "MyMealActivity";

    /**
     * Stays false until the first onStop, so the onResume that follows onCreate sends no second
     * request; after the screen has been stopped once, every later onResume reloads the data.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymeal_layout);
        MediaApplication.getInstance().addActivity(this);
        mContext = this;
        MobclickAgent.setDebugMode(true);

        // Views must be bound before the request is sent, because the reply callback writes into
        // these list and layout fields.
        assignViews();

        // The record is serialized with Gson and posted as the request body; onActivityResult
        // sends the same record built with "0" instead of "1".
        LearnRecord lr = new LearnRecord("1");
        String gson = new Gson().toJson(lr);
        getResponseData(gson);
    }

    private void assignViews() {
        mymealLlNoHave = (LinearLayout) findViewById(R.id.mymeal_lv_nohave);
        mymealTvNoHavePic = (ImageView) findViewById(R.id.mymeal_tv_nohave_pic);
        mymealLvHave = (ListView) findViewById(R.id.mymeal_lv_have);
        mymealIvBack = (ImageView) findViewById(R.id.mymeal_iv_back);
        mymealTvCertain = (TextView) findViewById(R.id.mymeal_tv_certain);
        mymealLvRecommend = (ListView) findViewById(R.id.mymeal_lv_recommend);
        mymealBtnMore = (Button) findViewById(R.id.mymeal_btn_more);
        mymealIvBack.setOnClickListener(this);
        mymealTvCertain.setOnClickListener(this);
        mymealBtnMore.setOnClickListener(this);

        /***
         * 推荐套餐Item点击事件
         */
        mymealLvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MyMealActivity.this, EnsureOrderActivity2.class);
                Bundle bundle = new Bundle();
                // The tapped item is what MyMealRecommend.getItem returns, a SetmealsEntity; the
                // cast throws ClassCastException unless that type implements Serializable, and
                // EnsureOrderActivity2 receives the item under the key "obj".
                bundle.putSerializable("obj",
                        (Serializable) parent.getItemAtPosition(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * Mark "1" hides the current-package list and shows the empty-state layout; every other mark,
     * including the login marks "100" and "101", shows the list. A null mark throws here, and the
     * reply callback's catch turns that into the server-error toast.
     */
    private void isHaveMeal(String mark) {
        if (mark.equals("1")) {
            mymealLvHave.setVisibility(View.GONE);
            mymealLlNoHave.setVisibility(View.VISIBLE);
        } else {
            mymealLlNoHave.setVisibility(View.GONE);
            mymealLvHave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three views registered in assignViews logs one Flurry event and two Umeng
        // "click" events before acting: back closes this screen, the certain text opens
        // MyMealFinishActivity and the more button opens MyMealMoreActivity.
        switch (v.getId()) {
            case R.id.mymeal_iv_back:
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                finish();
                break;
            case R.id.mymeal_tv_certain:
                FlurryAgent.logEvent("click_intent");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "intent");
                startIntent(MyMealActivity.this, MyMealFinishActivity.class);
                break;
            case R.id.mymeal_btn_more:
                FlurryAgent.logEvent("click_intent");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "intent");
                startIntent(MyMealActivity.this, MyMealMoreActivity.class);
                break;
        }

    }

    /***
     * 获取服务器返回数据
     */
    private void getResponseData(String gson) {
        // The try is needed because the StringEntity constructor declares
        // UnsupportedEncodingException.
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(gson, "UTF-8"));
            // The body is JSON, and both the entity and the content type state UTF-8, so the
            // server decodes the same bytes that were encoded.
            params.setContentType("application/json;charset=utf-8");
            String requestUrl = "http://app.example/app/1/token/member/setmeal/unfinish";
            // The send is asynchronous: this method returns before any reply arrives, and the
            // results are handled only in the two callbacks.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, requestUrl, params,
                    new RequestCallBack<String>() {
                        // 如果失败
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Any transport failure shows the same generic server-error text, and
                            // both lists keep what they showed before.
                            ToastUtil.showToast(getResources().getString(
                                    R.string.server_error));
                        }

                        // 如果成功
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                // Parsing, the mark checks and the adapter calls share one try, so
                                // malformed JSON, a null mark or a null obj each end in the
                                // server-error toast instead of a crash.
                                MyMealUnFinish myMealUnFinish = new Gson()
                                        .fromJson(responseInfo.result,
                                                MyMealUnFinish.class);

                                L.e("我的套餐" + responseInfo.result);

                                // Visibility is switched for every mark before the branches below
                                // run.
                                isHaveMeal(myMealUnFinish.getMark());
                                transData = responseInfo.result;
                                // Mark "0": both lists get fresh adapters built from the reply's
                                // obj, replacing any earlier ones.
                                if (myMealUnFinish.getMark().equals("0")) {
                                    mymealLvRecommend
                                            .setAdapter(new MyMealRecommend(
                                                    myMealUnFinish.getObj()
                                                            .getSetmeals()));
                                    mymealLvHave
                                            .setAdapter(new MyMealUnFinishAdapter(
                                                    myMealUnFinish.getObj()
                                                            .getTdNtMembSetmealLists()));
                                } else if (myMealUnFinish.getMark().equals("1")) {
                                    // Mark "1": only the recommendations are filled, because
                                    // isHaveMeal has already hidden the current-package list.
                                    mymealLvRecommend
                                            .setAdapter(new MyMealRecommend(
                                                    myMealUnFinish.getObj()
                                                            .getSetmeals()));
                                } else if (myMealUnFinish.getMark().equals("100") || myMealUnFinish.getMark().equals("101")) {
                                    // Marks "100" and "101" store an empty token and then open
                                    // LoginActivity.
                                    SpDataUtils.writeToken("");
                                    startIntent(MyMealActivity.this, LoginActivity.class);
                                } else {
                                    // Any other mark shows the server's tip; appending "" turns a
                                    // null tip into the text "null".
                                    ToastUtil.showToast(myMealUnFinish
                                            .getTip() + "");
                                }
                            } catch (Exception e) {
                                ToastUtil.showToast(getResources().getString(
                                        R.string.server_error));
                            }
                        }

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Adapter for the recommended packages; it keeps the list reference it is given and never
     * changes it.
     */
    private class MyMealRecommend extends BaseAdapter {

        private List<MyMealUnFinish.ObjEntity.SetmealsEntity> list_setm;

        public MyMealRecommend(
                List<MyMealUnFinish.ObjEntity.SetmealsEntity> myDatas) {
            super();
            this.list_setm = myDatas;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so the ListView asks for no row and the list
            // is never indexed.
            return list_setm == null || list_setm.size() <= 0 ? 0 : list_setm
                    .size();
        }

        @Override
        public Object getItem(int position) {
            return list_setm.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and get a holder stored as their tag; recycled rows
            // return that holder, so findViewById runs only for new rows.
            MyRecommendListViewHolder huodongListViewHolder = null;
            if (convertView == null) {
                // With a null parent the inflater ignores the layout_ attributes on the row's root
                // element.
                convertView = LayoutInflater.from(MyMealActivity.this)
                        .inflate(R.layout.mymeal_listview_recommend_layout,
                                null);
                huodongListViewHolder = new MyRecommendListViewHolder();
                huodongListViewHolder.recommendIvPic = (ImageView) convertView
                        .findViewById(R.id.recommend_iv_pic);
                huodongListViewHolder.recommendTvType = (TextView) convertView
                        .findViewById(R.id.recommend_tv_type);
                huodongListViewHolder.recommendTvTime = (TextView) convertView
                        .findViewById(R.id.recommend_tv_time);
                huodongListViewHolder.recommendTvOldprice = (TextView) convertView
                        .findViewById(R.id.recommend_tv_oldprice);
                huodongListViewHolder.recommendTvNewprice = (TextView) convertView
                        .findViewById(R.id.recommend_tv_newprice);
                convertView.setTag(huodongListViewHolder);
            } else {
                huodongListViewHolder = (MyRecommendListViewHolder) convertView
                        .getTag();

            }
            String pictureUri = null;
            // The image loader is called only when the entity has a picture URL.
            if (list_setm.get(position).getSet_picture() != null) {
                pictureUri = list_setm.get(position).getSet_picture();
                ImageUtil.getInstance().loadImage(MyMealActivity.this, pictureUri, huodongListViewHolder.recommendIvPic);
            }
            huodongListViewHolder.recommendTvType.setText(list_setm.get(
                    position).getSet_name()
                    + "");
            // Each field is turned into text with + "" before setMealType compares it, so a null
            // field becomes "null" and falls to the last branches there.
            huodongListViewHolder.recommendTvTime.setText(setMealType(list_setm
                    .get(position).getSet_limit()
                    + "", list_setm.get(position).getSet_type()
                    + "", list_setm.get(position).getSize()
                    + "", list_setm.get(position).getSet_time()
                    + ""));
            // setPaintFlags replaces the view's paint flags with strike-through alone, so the
            // original price is drawn crossed out beside the current price.
            huodongListViewHolder.recommendTvOldprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            huodongListViewHolder.recommendTvOldprice.setText("原价：￥"
                    + list_setm.get(position).getOriginal_price());
            huodongListViewHolder.recommendTvNewprice.setText("￥"
                    + list_setm.get(position).getSet_amout());
            return convertView;
        }

    }

    /**
     * Caches one recommend row's five views; each row keeps its own instance in its tag.
     */
    static class MyRecommendListViewHolder {
        private ImageView recommendIvPic;
        private TextView recommendTvType, recommendTvTime, recommendTvOldprice,
                recommendTvNewprice;
    }

    /**
     * Adapter for the packages that still have time left, with the same null-safe count and view
     * recycling as MyMealRecommend.
     */
    private class MyMealUnFinishAdapter extends BaseAdapter {

        private List<MyMealUnFinish.ObjEntity.TdNtMembSetmealListsEntity> list_setm;

        public MyMealUnFinishAdapter(
                List<MyMealUnFinish.ObjEntity.TdNtMembSetmealListsEntity> myDatas) {
            super();
            this.list_setm = myDatas;
        }

        @Override
        public int getCount() {
            return list_setm == null || list_setm.size() <= 0 ? 0 : list_setm
                    .size();
        }

        @Override
        public Object getItem(int position) {
            return list_setm.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MymealUnFinishListViewHolder huodongListViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyMealActivity.this)
                        .inflate(R.layout.mymeal_listview_unfinish_layout,
                                null);
                huodongListViewHolder = new MymealUnFinishListViewHolder();
                huodongListViewHolder.mymealLvUnfTvType = (TextView) convertView
                        .findViewById(R.id.mymeal_lv_unf_tv_type);
                huodongListViewHolder.mymealLvUnfTvTime = (TextView) convertView
                        .findViewById(R.id.mymeal_lv_unf_tv_time);
                huodongListViewHolder.mymealLvUnfTvStatus = (TextView) convertView
                        .findViewById(R.id.mymeal_lv_unf_tv_status);
                convertView.setTag(huodongListViewHolder);
            } else {
                huodongListViewHolder = (MymealUnFinishListViewHolder) convertView
                        .getTag();
            }
            huodongListViewHolder.mymealLvUnfTvType.setText(list_setm.get(
                    position).getSet_name());
            try {
                // The remaining minutes decide the status label: 45 gives "正在使用" (in use), while
                // 29 or less gives "即将到期" (expiring soon); exactly 30 counts as in use.
                int surTime = list_setm.get(position).getSurplus_time();
                huodongListViewHolder.mymealLvUnfTvTime.setText("剩余时长：" + surTime + "分钟");
                if (surTime >= 30) {
                    huodongListViewHolder.mymealLvUnfTvStatus.setText("正在使用");
                } else {
                    huodongListViewHolder.mymealLvUnfTvStatus.setText("即将到期");
                }
            } catch (Exception e) {
                // If reading or formatting the minutes throws, the status label comes from the
                // state code through isUsed instead.
                huodongListViewHolder.mymealLvUnfTvTime.setText("剩余时长："
                        + list_setm.get(position).getSurplus_time() + "分钟");
                huodongListViewHolder.mymealLvUnfTvStatus.setText(isUsed(list_setm.get(position).getState() + ""));
            }
            return convertView;
        }

    }

    /**
     * Caches one current-package row's three text views.
     */
    static class MymealUnFinishListViewHolder {
        private TextView mymealLvUnfTvType, mymealLvUnfTvTime,
                mymealLvUnfTvStatus;
    }

    /**
     * 套餐类型
     */
    private String setMealType(String set_limit, String set_type,
                               String set_size, String set_time) {
        // Limit "0" builds a per-day text: type "2", size "3" and time "30" give "每天30分钟,持续3周" (30
        // minutes a day for 3 weeks). Any other limit builds a total-minutes text with a validity
        // of one unit and ignores set_size: type "1" and time "60" give "时长60分钟，有效期1天". In both
        // branches, any type other than "1", "2" or "3" is shown as years.
        String temp = null;
        if ("0".equals(set_limit)) {
            if ("1".equals(set_type)) {
                temp = "每天" + set_time + "分钟,持续" + set_size + "天";
            } else if ("2".equals(set_type)) {
                temp = "每天" + set_time + "分钟,持续" + set_size + "周";
            } else if ("3".equals(set_type)) {
                temp = "每天" + set_time + "分钟,持续" + set_size + "月";
            } else {
                temp = "每天" + set_time + "分钟,持续" + set_size + "年";
            }
        } else {
            if ("1".equals(set_type)) {
                temp = "时长" + set_time + "分钟，有效期1天";
            } else if ("2".equals(set_type)) {
                temp = "时长" + set_time + "分钟，有效期1周";
            } else if ("3".equals(set_type)) {
                temp = "时长" + set_time + "分钟，有效期1月";
            } else {
                temp = "时长" + set_time + "分钟，有效期1年";
            }
        }
        return temp;
    }

    /***
     * 是否使用
     */
    private String isUsed(String state) {
        // Only "1" and "2" are mapped to labels; any other code, e.g. "3", is returned unchanged
        // and shown as is. The caller builds state with + "", so it is never null here.
        if (state.equals("1")) {
            state = "正在使用";
        } else if (state.equals("2")) {
            state = "即将到期";
        }
        return state;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the same "1" record as onCreate whenever the screen comes back after being
        // stopped.
        if (isRefresh) {
            LearnRecord lr = new LearnRecord("1");
            String gson = new Gson().toJson(lr);
            getResponseData(gson);

        }
        //友盟统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    // 页面跳转回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1645 triggers a reload, and that reload posts the record with "0"
        // rather than "1"; all other results are ignored.
        if (requestCode == 1645) {
            LearnRecord lr = new LearnRecord("0");
            String gson = new Gson().toJson(lr);
            getResponseData(gson);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //flurry统计 在程序开始的Activity的onStart()方法中，加入以下代码
        FlurryAgent.onStartSession(this);
    }

    protected void onStop() {
        super.onStop();
        // Marks that the next onResume must reload the data.
        isRefresh = true;
        //flurry统计 在每个Activity的onStop()方法中，加入以下代码
        FlurryAgent.onEndSession(this);
    }
}
