/*
 * Feedback screen that also lists help-center articles. onCreate wires the back and submit buttons
 * and a text watcher that enables submit once the counter reaches 5. assignViews then requests the
 * article list and sets an item click that opens an article page. The two getResponseData
 * overloads POST to different endpoints: the one taking a JSON body submits feedback, and the one
 * without arguments fetches articles. Both read the reply's mark, treating "0" as success and
 * "100" or "101" as a reason to send the user to LoginActivity.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.FeedBack;
import com.syrerel.teenager.domain.HelpCenter;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class ServiceCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as the activity, set in onCreate and used as the context for analytics events.
     */
    private Context mContext;
    private ImageView feedbackIvBack ;
    private TextView mTitle ;
    private Button feedbackTvSubmit ;
    private EditText feedbackEtContent ;
    private TextView feedbackTvNum ;
    private ListView helpcenterLvItem ;
    private int length = 0 ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_service_center);
        this.mContext = this ;
        feedbackIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);

        mTitle.setText("意见反馈");
        feedbackTvSubmit = (Button) findViewById(R.id.feedback_tv_submit);
        feedbackEtContent = (EditText) findViewById(R.id.feedback_et_content);
        feedbackTvNum = (TextView) findViewById(R.id.feedback_tv_num);

        feedbackIvBack.setOnClickListener(this);
        feedbackTvSubmit.setOnClickListener(this);
      // Runs after the click listeners are set; it also starts the help-center request, so the
      // list fills later, when the reply arrives.
      assignViews();

        feedbackEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                length = s.length();
                // The counter shows the full length of the current text.
                feedbackTvNum.setText(s.length()+"");
                // Five or more keeps submit enabled and focusable; below five both are turned off.
                if(s.length() >=5){
                    feedbackTvSubmit.setEnabled(true);
                    feedbackTvSubmit.setFocusable(true);
                }else{
                    feedbackTvSubmit.setEnabled(false);
                    feedbackTvSubmit.setFocusable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }



    @Override
    public void onClick(View v) {
        // One listener serves both the back arrow and submit, so it switches on the view id; each
        // branch logs Umeng events before acting.
        switch (v.getId()){
            case R.id.iv_back:
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                finish();
                break;
            case R.id.feedback_tv_submit:
                // Text is trimmed before it is wrapped in FeedBack and serialized, so leading and
                // trailing spaces are never sent.
                String Value = feedbackEtContent.getText().toString().trim();
                MobclickAgent.onEvent(mContext, "submit");
                MobclickAgent.onEvent(mContext, "submit", "feedback");
                getResponseData(new Gson().toJson(new FeedBack(Value)));

                break;
        }
    }

    /**
     * Submits the feedback JSON. On mark "0" a toast confirms and the screen closes; on "100" or
     * "101" the stored token is cleared and the user is sent to login; any other mark shows the
     * server's tip.
     */
    private void getResponseData(String data) {
        try {
            String url = "http://api.example/app/1/token/feedback/add";
            /**请求服务器*/
            RequestParams params = new RequestParams();

            params.setBodyEntity(new StringEntity(data,"UTF-8"));
            params.setContentType("application/json;charset=utf-8");

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        ResponseInfos responseInfos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        if(responseInfos.getMark().equals("0")){
                            ToastUtil.showToast("提交反馈成功");
                            finish();
                        }else if(responseInfos.getMark().equals("100") || responseInfos.getMark().equals("101")){
                            // The token is cleared, LoginActivity is started, and MainActivity's
                            // static instance is finished if it is still alive, so neither it nor
                            // this screen stays behind the login screen.
                            SpDataUtils.writeToken("");
                            startIntent(ServiceCenterActivity.this,LoginActivity.class);
                            if (MainActivity.instance != null) {
                                if (!MainActivity.instance.isFinishing()) {
                                    MainActivity.instance.finish();
                                }
                            }
                            finish();

                        }else{
                            // Concatenating with an empty string turns a null tip into the text
                            // "null" instead of passing null.
                            ToastUtil.showToast(""+responseInfos.getTip());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Binds the help list, turns off footer dividers, starts the article request and installs the
     * item click; the click reads its item from the adapter, which is set only by a successful
     * reply.
     */
    private void assignViews() {
        helpcenterLvItem = (ListView) findViewById(R.id.helpcenter_lv_item);
        helpcenterLvItem.setFooterDividersEnabled(false);
        getResponseData();
        helpcenterLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FlurryAgent.logEvent("click_intent");
                MobclickAgent.onEvent(mContext, "intent");
                MobclickAgent.onEvent(mContext, "click", "intent");
                // The detail page address is the article detail path with arti_id appended as a
                // query value, and arti_name is passed along as the title.
                startIntentWeb(ServiceCenterActivity.this, HelpCenterDetailActivity.class, "http://api.example/article/detail?arti_id="+((HelpCenter.ObjEntity.ArticlesEntity)parent.getItemAtPosition(position)).getArti_id(), ((HelpCenter.ObjEntity.ArticlesEntity)parent.getItemAtPosition(position)).getArti_name());
            }
        });
    }

    /**
     * Requests the help-center article list with no body. A reply with mark "0" and at least one
     * article sets a new adapter; "100" or "101" opens login without clearing the token; other
     * marks show the tip. An empty article list leaves the list without an adapter.
     */
    private void getResponseData() {
        try {
            String url = "http://api.example/article/helpCenter";
            /**请求服务器*/
            RequestParams params = new RequestParams();

            params.setContentType("application/json;charset=utf-8");

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,url, params, new RequestCallBack<String>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        L.e("==>"+responseInfo.result);
                        HelpCenter helpCenter = new Gson().fromJson(responseInfo.result,HelpCenter.class);

                        if(helpCenter.getMark().equals("0")){
                            if(helpCenter.getObj() != null){
                                if(helpCenter.getObj().getArticles().size() >0){
                                    helpcenterLvItem.setAdapter(new MyHelpListViewAdapter(helpCenter.getObj().getArticles()));
                                }
                            }
                        }else if(helpCenter.getMark().equals("100") || helpCenter.getMark().equals("101")){
                            startIntent(ServiceCenterActivity.this,LoginActivity.class);
                        }else{
                            ToastUtil.showToast(""+helpCenter.getTip());
                        }


                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Adapter over the article list from one reply; each row shows only arti_name.
     */
    private class MyHelpListViewAdapter extends BaseAdapter {
        private List<HelpCenter.ObjEntity.ArticlesEntity> list ;
        public MyHelpListViewAdapter(List<HelpCenter.ObjEntity.ArticlesEntity> l) {
           list = l;
        }

        @Override
        public int getCount() {
            return (list.size() == 0) ? null : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates the single-text row on first use and caches its TextView in a holder tag, then
         * sets the article title for position i.
         */
        @Override
        public View getView(int i, View ViewItem, ViewGroup viewGroup) {
            MyListViewholder myListViewholder = null ;
            if(ViewItem == null){
                myListViewholder = new MyListViewholder();
                ViewItem = LayoutInflater.from(ServiceCenterActivity.this).inflate(R.layout.helpcenter_listview_layout, null);
                myListViewholder.helpcenter_tv_content = (TextView) ViewItem.findViewById(R.id.helpcenter_tv_content);
                ViewItem.setTag(myListViewholder);
            }else{
                myListViewholder = (MyListViewholder) ViewItem.getTag();
            }
            myListViewholder.helpcenter_tv_content.setText(list.get(i).getArti_name());
            return ViewItem;
        }
    }
    /**
     * Holder for the one TextView in a help-center row, kept in the row's tag.
     */
    static class MyListViewholder{
        private TextView helpcenter_tv_content;
    }


}
