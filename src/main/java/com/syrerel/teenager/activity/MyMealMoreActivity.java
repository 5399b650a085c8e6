/*
 * Shows the member's further meal packages. On creation it wires the back button and the list
 * clicks, then posts one request and parses the JSON reply into MyMealUnFinish. A mark of "0"
 * fills the list through the inner adapter. Marks "100" or "101" clear the stored token and open
 * LoginActivity, and any other mark toasts the reply's tip. Tapping a row passes that package
 * object as the serializable "obj" extra to EnsureOrderActivity2. Umeng and Flurry tracking are
 * tied to the resume/pause and start/stop callbacks.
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
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 更多
 *
 */
public class MyMealMoreActivity extends BaseActivity {

    private ImageView mymealmoreIvBack;
    private ListView mymealmoreLvItem;
    private Context mContext;
    /**
     * Page name reported to Umeng; onResume and onPause must pass the same string so that page
     * start and page end pair up.
     */
    private final String mPageName = "MyMealMoreActivity";
    /**
     * Empty-state view, hidden once a reply with mark "0" arrives.
     */
    private LinearLayout mymealmoreLlNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymealmore_layout);
        MediaApplication.getInstance().addActivity(MyMealMoreActivity.this);

        try {
            // mContext is set before initView because the list click listener and the analytics
            // callbacks use it. Any exception thrown during setup is caught here, so the screen
            // can stay empty instead of crashing.
            mContext = MyMealMoreActivity.this;
            MobclickAgent.setDebugMode(true);
            initView();
        } catch (Exception e) {

        }

    }

    private void initView() {
        // 获得组件
        mymealmoreIvBack = (ImageView) findViewById(R.id.mymealmore_iv_back);
        mymealmoreLvItem = (ListView) findViewById(R.id.mymealmore_lv_item);
        mymealmoreLlNothing = (LinearLayout) findViewById(R.id.mymealmore_ll_nothing);

        // 返回按钮监听
        mymealmoreIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("click_back");
                MyMealMoreActivity.this.finish();
            }
        });

        // ListView的item点击监听
        mymealmoreLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FlurryAgent.logEvent("click_intent");

                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "intent");// 参数：上下文，点击事件名称，点击对象

                Intent intent = new Intent();
                intent.setClass(MyMealMoreActivity.this, EnsureOrderActivity2.class);
                Bundle bundle = new Bundle();
                // The adapter's getItem returns a SetmealsEntity, so this cast succeeds only if
                // that entity class implements Serializable. The receiving screen reads it back
                // under the key "obj".
                bundle.putSerializable("obj", (Serializable) parent.getItemAtPosition(position));
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        // This is the only fetch and it runs from onCreate; the list is not reloaded on resume.
        getResponseData();
    }

    /**
     * 数据响应
     */
    private void getResponseData() {
        try {
            RequestParams params = new RequestParams();
            // The POST carries no body entity, only the JSON content type header.
            params.setContentType("application/json;charset=utf-8");
            String urlMoreSend = "http://api.example/app/1/token/member/setmeal";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, urlMoreSend, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                Gson gson = new Gson();
                                // Parsing and every view update sit inside this try. Malformed
                                // JSON, a null entity or a null mark therefore ends the callback
                                // quietly and leaves the empty-state layout as it was.
                                MyMealUnFinish entity = gson.fromJson(responseInfo.result, MyMealUnFinish.class);
                                L.e("更多套餐" + responseInfo.result);

                                // The mark is compared as a string, so "" + 0 is simply "0".
                                if (entity.getMark().equals("" + 0)) {

                                    mymealmoreLlNothing.setVisibility(View.GONE);
                                    mymealmoreLvItem.setVisibility(View.VISIBLE);

                                    // A new adapter is set for each reply. A null setmeals list
                                    // gives zero rows because getCount guards it, but the list is
                                    // still made visible.
                                    mymealmoreLvItem.setAdapter(new MyMealMoreListView(entity.getObj().getSetmeals()));
                                } else {
                                    if (entity.getMark().equals("" + 100) || entity.getMark().equals("" + 101)) {
                                        // Marks 100 and 101 clear the saved token before
                                        // startIntent opens LoginActivity.
                                        SpDataUtils.writeToken("");
                                        startIntent(MyMealMoreActivity.this, LoginActivity.class);
                                    } else {
                                    	ToastUtil.showToast(entity.getTip() + "");
                                    }
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        	// A network failure only shows the server_error string; the list and
                        	// the empty view are left unchanged.
                        	ToastUtil.showToast(getResources().getString(R.string.server_error));

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 生成套餐时长描述
     */
    private String setMealType(String type, String date, String time, String time_next) {

        // Builds the duration text. With type "0" it uses the per-day form, where time is the
        // count and date picks the unit (1 day, 2 week, 3 month, anything else year). Any other
        // type gives a single-session form that ignores time and always uses a validity of one
        // unit. Example: type "0", date "2", time "4", time_next "30" gives 每天30分钟,持续4周.
        String setMealType = "";

        if ("0".equals(type)) {// 如果type=0表示课时套餐
            if ("1".equals(date)) {// 表示按天
                setMealType = "每天" + time_next + "分钟,持续" + time + "天";
            } else if ("2".equals(date)) {
                setMealType = "每天" + time_next + "分钟,持续" + time + "周";
            } else if ("3".equals(date)) {
                setMealType = "每天" + time_next + "分钟,持续" + time + "月";
            } else {
                // Any date outside 1 to 3 lands on the year unit. This includes the text "null"
                // that string concatenation produces from a null field.
                setMealType = "每天" + time_next + "分钟,持续" + time + "年";
            }

        } else {// 否则表示按时套餐
            if ("1".equals(date)) {// 表示按天
                setMealType = "时长" + time_next + "分钟，有效期1天";
            } else if ("2".equals(date)) {
                setMealType = "时长" + time_next + "分钟，有效期1周";
            } else if ("3".equals(date)) {
                setMealType = "时长" + time_next + "分钟，有效期1月";
            } else {
                setMealType = "时长" + time_next + "分钟，有效期1年";
            }
        }

        return setMealType;
    }

    /**
     * 本界面的ListView
     * 更多方案的适配
     *
     */
    private class MyMealMoreListView extends BaseAdapter {

        /**
         * Backing list, held by reference from the parsed reply; it may be null, which getCount
         * treats as empty.
         */
        private List<MyMealUnFinish.ObjEntity.SetmealsEntity> list_setm;

        /**
         * 更新数据
         */
        public MyMealMoreListView(List<MyMealUnFinish.ObjEntity.SetmealsEntity> list_setmeal) {
            this.list_setm = list_setmeal;
        }

        @Override
        public int getCount() {
            if (list_setm == null || list_setm.size() <= 0) {
                return 0;
            } else {
                return list_setm.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Has no bounds or null check of its own; ListView only asks for positions below
            // getCount, which is 0 for a null list.
            return list_setm.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // View-holder reuse: a fresh row is inflated once and its five views are cached in the
            // tag, and recycled rows read them back from the tag.
            MyRecommendListViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyMealMoreActivity.this).inflate(R.layout.mymeal_listview_recommend_layout, null);
                holder = new MyRecommendListViewHolder();

                holder.recommendIvPic = (ImageView) convertView.findViewById(R.id.recommend_iv_pic);
                holder.recommendTvType = (TextView) convertView.findViewById(R.id.recommend_tv_type);
                holder.recommendTvTime = (TextView) convertView.findViewById(R.id.recommend_tv_time);
                holder.recommendTvOldprice = (TextView) convertView.findViewById(R.id.recommend_tv_oldprice);
                holder.recommendTvNewprice = (TextView) convertView.findViewById(R.id.recommend_tv_newprice);

                convertView.setTag(holder);
            } else {
                holder = (MyRecommendListViewHolder) convertView.getTag();

            }
            if (list_setm.get(position).getSet_picture() != null) {
                String picUri = list_setm.get(position).getSet_picture();
                ImageUtil.getInstance().loadImage(MyMealMoreActivity.this, picUri, holder.recommendIvPic);
            }
            holder.recommendTvType.setText("" + list_setm.get(position).getSet_name());

            // Argument order matters: set_limit is passed as the type, set_type as the unit, size
            // as the count and set_time as the minutes. Each is turned into a string with "" +, so
            // a null field becomes "null".
            holder.recommendTvTime.setText("" + setMealType("" + list_setm.get(position).getSet_limit(), "" +
                    list_setm.get(position).getSet_type(), "" + list_setm.get(position).getSize(), "" + list_setm.get(position).getSet_time()));
            // setPaintFlags replaces the flags rather than adding to them, leaving only the
            // strike-through on the original price.
            holder.recommendTvOldprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.recommendTvOldprice.setText("原价：￥" + list_setm.get(position).getOriginal_price());
            holder.recommendTvNewprice.setText("￥" + list_setm.get(position).getSet_amout());
            return convertView;
        }
    }

    /**
     * 套餐推荐的ListView部件
     *
     */
    static class MyRecommendListViewHolder {
        private ImageView recommendIvPic;
        private TextView recommendTvType;
        private TextView recommendTvTime;
        private TextView recommendTvOldprice;
        private TextView recommendTvNewprice;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override  // 重写这个方法响应返回键
    public void onBackPressed() {
        // Sets result code 1645 with an empty Intent before the default back handling, so a caller
        // that started this screen for a result receives it; finish is then called explicitly as
        // well.
        L.e("BACK");
        Intent data = new Intent();
        setResult(1645, data);
        super.onBackPressed();
        MyMealMoreActivity.this.finish();
    }

    // flurry创建session,onStart/onStop必须配对，否则数据不能正常统计
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
