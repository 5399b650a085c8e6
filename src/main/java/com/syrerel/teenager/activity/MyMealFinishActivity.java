/*
 * Lists the member's finished meal packages. assignViews, called from onCreate, binds the back
 * button and the list, then posts a JSON LearnRecord to the finished-package endpoint. The reply
 * is parsed with Gson into MyMealFinish; mark "0" shows the packages through MyMealFinishAdapter,
 * while the other marks lead to login or a toast. Unlike MyMealActivity, it requests data only
 * once per creation and does not reload on resume. The lifecycle methods pair Flurry sessions with
 * Umeng page tracking.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.syrerel.teenager.domain.MyMealFinish;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 已完成的套餐
 */
public class MyMealFinishActivity extends BaseActivity {

    /**
     * The list and the empty-state layout start as the layout file sets them; only a mark "0"
     * reply changes them, hiding the empty layout and showing the list.
     */
    private ListView mymealfinishLvItem;
    private ImageView mymealfinishIvBack;
    private LinearLayout mymealfinishLlNothing;
    private Context mContext;
    /**
     * Passed to both Umeng page calls, so the start and end refer to one page.
     */
    private final String mPageName = "MyMealFinishActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymealfinish_layout);
        MediaApplication.getInstance().addActivity(this);
        // The try wraps view binding, which also sends the request; anything thrown there is
        // caught, so onCreate still completes.
        try {
            mContext = this;
            MobclickAgent.setDebugMode(true);
            assignViews();
        } catch (Exception e) {
        }
    }

    private void assignViews() {
        mymealfinishIvBack = (ImageView) findViewById(R.id.mymealfinish_iv_back);
        mymealfinishLvItem = (ListView) findViewById(R.id.mymealfinish_lv_item);
        mymealfinishLlNothing = (LinearLayout) findViewById(R.id.mymealfinish_ll_nothing);

        // Back simply finishes this screen; unlike the back button in MyMealActivity, it logs no
        // analytics events.
        mymealfinishIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses the same "1" record that MyMealActivity.onCreate sends.
        LearnRecord lr = new LearnRecord("1");
        String gson = new Gson().toJson(lr);
        getResponseData(gson);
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
            params.setContentType("application/json;charset=utf-8");
            String requestUrl = "http://app.example/app/1/token/member/setmeal/finish";
            // The send is asynchronous; the list is filled only later, in onSuccess.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, requestUrl, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // A transport failure shows the generic server-error text and leaves
                            // the list as it was.
                            ToastUtil.showToast(getResources().getString(
                                    R.string.server_error));
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                // Parsing and all branches share one try, so a malformed reply, a
                                // null mark or a null obj leaves the screen unchanged and shows no
                                // message.
                                MyMealFinish myMealFinish = new Gson().fromJson(
                                        responseInfo.result, MyMealFinish.class);

                                L.e("我的已完成套餐" + responseInfo.result);
                                // Mark "0" is the only case that switches visibility and sets a
                                // new adapter.
                                if (myMealFinish.getMark().equals("0")) {
                                    mymealfinishLlNothing
                                            .setVisibility(View.GONE);
                                    mymealfinishLvItem
                                            .setVisibility(View.VISIBLE);
                                    mymealfinishLvItem
                                            .setAdapter(new MyMealFinishAdapter(
                                                    myMealFinish.getObj()
                                                            .getTdNtMembSetmealLists()));
                                } else if (myMealFinish.getMark().equals("100") || myMealFinish.getMark().equals("101")) {
                                    // Marks "100" and "101" store an empty token and open
                                    // LoginActivity, as in MyMealActivity.
                                    SpDataUtils.writeToken("");
                                    startIntent(MyMealFinishActivity.this, LoginActivity.class);
                                } else {
                                    // Mark "1" shows the fixed text "没有完成的套餐" (no finished
                                    // packages) and leaves the empty-state layout as it is; any
                                    // other mark shows the server's tip, with a null tip shown as
                                    // "null".
                                    if (myMealFinish.getMark().equals("1")) {
                                        ToastUtil.showToast("没有完成的套餐");
                                    } else {
                                        ToastUtil.showToast(myMealFinish
                                                .getTip() + "");
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Adapter for the finished packages; a null or empty list gives zero rows.
     */
    private class MyMealFinishAdapter extends BaseAdapter {

        private List<MyMealFinish.ObjEntity.TdNtMembSetmealListsEntity> list_setm;

        public MyMealFinishAdapter(
                List<MyMealFinish.ObjEntity.TdNtMembSetmealListsEntity> myDatas) {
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
            // New rows are inflated once and keep their holder in the tag; recycled rows reuse it,
            // so each row shows the name, buy time and both prices of its own position.
            MymealFinishListViewHolder huodongListViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyMealFinishActivity.this)
                        .inflate(R.layout.mymealfinish_listview_layout, null);
                huodongListViewHolder = new MymealFinishListViewHolder();
                huodongListViewHolder.mymealfinishIvPic = (ImageView) convertView
                        .findViewById(R.id.mymealfinish_iv_pic);
                huodongListViewHolder.mymealfinishTvName = (TextView) convertView
                        .findViewById(R.id.mymealfinish_tv_name);
                huodongListViewHolder.mymealfinishTvTime = (TextView) convertView
                        .findViewById(R.id.mymealfinish_tv_time);
                huodongListViewHolder.mymealfinishTvOldprice = (TextView) convertView
                        .findViewById(R.id.mymealfinish_tv_oldprice);
                huodongListViewHolder.mymealfinishTvNewprice = (TextView) convertView
                        .findViewById(R.id.mymealfinish_tv_newprice);
                huodongListViewHolder.mymealfinishIvIsfinish = (ImageView) convertView
                        .findViewById(R.id.mymealfinish_iv_isfinish);
                convertView.setTag(huodongListViewHolder);
            } else {
                huodongListViewHolder = (MymealFinishListViewHolder) convertView
                        .getTag();
            }
            huodongListViewHolder.mymealfinishTvName.setText(list_setm.get(
                    position).getSet_name());
            huodongListViewHolder.mymealfinishTvTime.setText(list_setm.get(
                    position).getBuy_time());
            // setPaintFlags replaces the paint flags with strike-through alone, which crosses out
            // the original price.
            huodongListViewHolder.mymealfinishTvOldprice
                    .setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Both prices are set exactly as the entity returns them, with no currency prefix,
            // unlike the recommend rows in MyMealActivity.
            huodongListViewHolder.mymealfinishTvOldprice.setText(list_setm
                    .get(position).getOriginal_price());
            huodongListViewHolder.mymealfinishTvNewprice.setText(list_setm.get(
                    position).getSet_amout());
            return convertView;
        }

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
        //友盟统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //flurry统计 在程序开始的Activity的onStart()方法中，加入以下代码
        FlurryAgent.onStartSession(this);
    }

    protected void onStop() {
        super.onStop();
        //flurry统计 在每个Activity的onStop()方法中，加入以下代码
        FlurryAgent.onEndSession(this);
    }

    /**
     * Caches the six views of one finished-package row; each row keeps its own instance in its
     * tag.
     */
    static class MymealFinishListViewHolder {
        private ImageView mymealfinishIvPic, mymealfinishIvIsfinish;
        private TextView mymealfinishTvName, mymealfinishTvTime,
                mymealfinishTvOldprice, mymealfinishTvNewprice;
    }
}
