/*
 * Lists help-center articles fetched from the server and opens the chosen one in
 * HelpCenterDetailActivity. assignViews binds the views and also fires the single POST request.
 * The callback installs a new adapter only when mark is "0" and articles are present, sends the
 * user to LoginActivity on marks "100" or "101", and otherwise toasts the server's tip. Row clicks
 * and back presses are reported to Flurry and Umeng analytics. The lifecycle methods pair Umeng
 * page tracking in onResume/onPause with Flurry sessions in onStart/onStop.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.syrerel.teenager.domain.HelpCenter;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    /**
     * Set in onCreate before assignViews, because the click listeners and the Umeng lifecycle
     * calls read it.
     */
    private Context mContext;
    /**
     * Page name given to both Umeng onPageStart and onPageEnd; the two calls must use the same
     * string to be paired.
     */
    private final String mPageName = "HelpCenterActivity";


    private ImageView helpcenterIvBack;
    private ListView helpcenterLvItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helpcenter_layout);
        MediaApplication.getInstance().addActivity(this);
        mContext = this;

        MobclickAgent.setDebugMode(true);
        assignViews();
    }

    private void assignViews() {
        helpcenterIvBack = (ImageView) findViewById(R.id.helpcenter_iv_back);
        helpcenterLvItem = (ListView) findViewById(R.id.helpcenter_lv_item);
        // The request is sent here, before the listeners are attached; the list has no adapter
        // until a successful reply supplies one.
        getResponseData();
        helpcenterLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                FlurryAgent.logEvent("click_intent");
                MobclickAgent.onEvent(mContext, "intent");
                MobclickAgent.onEvent(mContext, "click", "intent");
                // The clicked item is an ArticlesEntity from the adapter. Its arti_id is appended
                // to the article detail URL and passed to BaseActivity's startIntentWeb together
                // with the article name.
                startIntentWeb(HelpCenterActivity.this, HelpCenterDetailActivity.class,"http://app.school.example/article/detail?arti_id="+((HelpCenter.ObjEntity.ArticlesEntity)adapterView.getItemAtPosition(position)).getArti_id(),((HelpCenter.ObjEntity.ArticlesEntity)adapterView.getItemAtPosition(position)).getArti_name());
            }
        });
        helpcenterIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                finish();
            }
        });
    }

    /**
     * 获取服务器数据
     */
    private void getResponseData() {
        try {
            RequestParams params = new RequestParams();
            // The request carries no body, only the JSON content-type header.
            params.setContentType("application/json;charset=utf-8");
            String url = "http://app.school.example/article/helpCenter";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        L.e("==>" + responseInfo.result);
                        HelpCenter helpCenter = new Gson().fromJson(responseInfo.result, HelpCenter.class);
                        // Mark "0" means success. An empty or missing article list leaves the list
                        // without any adapter instead of showing an empty state.
                        if (helpCenter.getMark().equals("0")) {
                            if (helpCenter.getObj() != null && helpCenter.getObj().getArticles().size() > 0) {
                                helpcenterLvItem.setAdapter(new MyHelpListViewAdapter(helpCenter.getObj().getArticles()));
                            }
                        } else if (helpCenter.getMark().equals("100") || helpCenter.getMark().equals("101")) {
                            startIntent(HelpCenterActivity.this, LoginActivity.class);
                        } else {
                            ToastUtil.showToast(helpCenter.getTip() + "");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure toasts a generic server-error string from resources and
                    // leaves the list as it was.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the article list from one reply exactly as received; row text is each article's name.
     */
    private class MyHelpListViewAdapter extends BaseAdapter {
        private List<HelpCenter.ObjEntity.ArticlesEntity> list;

        public MyHelpListViewAdapter(List<HelpCenter.ObjEntity.ArticlesEntity> list) {
            this.list = list;
        }

        public int getCount() {
            return list.size() == 0 ? null : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            MyListViewholder holder = null;
            // A row is inflated only when no recycled view is given, and its TextView is cached in
            // the tag for later reuse.
            if (convertView == null) {
                //1、加载listView的每个Item的布局文件->View
                holder = new MyListViewholder();
                convertView = LayoutInflater.from(HelpCenterActivity.this).inflate(R.layout.helpcenter_listview_layout, null);
                //2、创建ViewHolder，并且把孩子的引用方式findViewById给缓存起来->保存到View
                holder.helpcenter_tv_content = (TextView) convertView.findViewById(R.id.helpcenter_tv_content);
                //保存缓存
                convertView.setTag(holder);
            } else {
                //3、有缓存，汲取出来用
                holder = (MyListViewholder) convertView.getTag();
            }
            //4、封装内容->对TextView和ImageView内容进行设置
            holder.helpcenter_tv_content.setText(list.get(position).getArti_name());
            //5、再把3封装加载到View中，返回到系统（ListView）
            return convertView;
        }
    }

    /**
     * Holds the title TextView of one row so recycled rows skip findViewById.
     */
    static class MyListViewholder {
        private TextView helpcenter_tv_content;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is recorded before the Umeng pause, the reverse of the start-then-resume order
        // in onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry sessions span the visible period, opened in onStart and closed in onStop.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
