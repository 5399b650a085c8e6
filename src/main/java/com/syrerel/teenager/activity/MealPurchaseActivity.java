/*
 * Sells one lesson package (a "setmeal"). The screen shows the package's name, a duration line and
 * the price, loads the package's detail page in a web view, and requests the member's balance when
 * it is created. The buy button opens a bottom popup with three ways to pay. Balance payment posts
 * straight to the purchase endpoint. The "wx" and "alipay" channels post to the same endpoint, cut
 * a charge payload out of the reply and launch a payment activity for a result. onActivityResult
 * then reports the order number to the callback endpoint. Fields carry state between these steps:
 * the balance request fills nowYue, setData fills Amount and setId, and the charge reply fills
 * mfchg_number.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.syrerel.teenager.custom.CustomLoadingDialogUseForPay;
import com.syrerel.teenager.custom.CustomWebView;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.ChargerMode;
import com.syrerel.teenager.domain.MealPurchase;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.domain.RechargeCallBack;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class MealPurchaseActivity extends BaseActivity implements View.OnClickListener{
    private final String mPageName = "MealPurchaseActivity";
    private Context mContext;
    /**
     * Package entity passed as the "obj" extra. When it is non-null, setData reads every displayed
     * value from it and ignores the separate string extras.
     */
    private MyMealUnFinish.ObjEntity.SetmealsEntity ste;
    private ImageView mealpurchaseIvBack;
    private TextView textView4, mealpurchaseTvType, mealpurchaseTvTime, mealpurchaseTvPrice;
    private Button mealpurchaseBtnBuy;
    private CustomWebView mealpurchaseWvInfo;
    private RelativeLayout mealpurchaseRlBg, mealpurchaseRlForwv;
    /**
     * Popup content. It is inflated once in assignViews and reused by every popup that showBuy
     * creates, so showBuy sets its click listeners again on each tap.
     */
    View view_pop;
    /**
     * Order number from the last successful charge reply. onActivityResult reads it after the
     * payment activity returns, so it must be set before that activity is launched.
     */
    private String mfchg_number;
    /**
     * Member balance from the balance request. It stays 0.0 until that reply arrives, so a tap on
     * buy before then treats the balance as too low for any positive Amount.
     */
    private double nowYue;
    private TextView tv_view_pop;
    /**
     * Loading dialog. Only the recharge callback request shows and dismisses it.
     */
    private CustomLoadingDialogUseForPay cldup;
    /**
     * Package price in whole units. showBuy and the balance-payment click handler compare it with
     * nowYue.
     */
    private int Amount=0;
    private String  Data;
    private String setId;

    /**
     * Request code used to recognise the payment activity's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mealpurchase_layout);
        MediaApplication.getInstance().addActivity(MealPurchaseActivity.this);
        try {
            mContext = this;
            MobclickAgent.setDebugMode(true);
            // Must run before getResponseData: the balance callback writes into tv_view_pop, which
            // assignViews inflates.
            assignViews();
            // The request is asynchronous. nowYue and the popup's balance label change only when
            // the reply arrives, which may be after the user has already opened the popup.
            getResponseData();
            Intent intent = getIntent();
            // Returns null when the starting intent has no "obj" extra. setData then uses the
            // string extras read below.
            ste = (MyMealUnFinish.ObjEntity.SetmealsEntity) intent.getSerializableExtra("obj");
            String name = intent.getStringExtra("setname");
            String type = intent.getStringExtra("settype");
            String time = intent.getStringExtra("settime");
            String amount = intent.getStringExtra("setamount");
            String price = intent.getStringExtra("setprice");
            String set_id = intent.getStringExtra("set_id");
            String set_limit = intent.getStringExtra("set_limit");
            String set_size = intent.getStringExtra("set_size");
            cldup = new CustomLoadingDialogUseForPay(MealPurchaseActivity.this);
            setData(name, type, time, amount, price, set_id, set_limit, set_size);
            MediaApplication.getInstance().addActivity(MealPurchaseActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the screen's views and registers this activity as the click handler for back and buy.
     * It also inflates the popup and hooks the web view's scroll callback so the header can
     * collapse while the user reads long pages.
     */
    private void assignViews() {
        mealpurchaseIvBack = (ImageView) findViewById(R.id.mealpurchase_iv_back);
        textView4 = (TextView) findViewById(R.id.textView4);
        mealpurchaseTvType = (TextView) findViewById(R.id.mealpurchase_tv_type);
        mealpurchaseTvTime = (TextView) findViewById(R.id.mealpurchase_tv_time);
        mealpurchaseTvPrice = (TextView) findViewById(R.id.mealpurchase_tv_price);
        mealpurchaseBtnBuy = (Button) findViewById(R.id.mealpurchase_btn_buy);
        mealpurchaseRlBg = (RelativeLayout) findViewById(R.id.mealpurchase_rl_bg);
        mealpurchaseRlForwv = (RelativeLayout) findViewById(R.id.mealpurchase_rl_forwv);
        mealpurchaseWvInfo = (CustomWebView) findViewById(R.id.mealpurchase_wv_info);
        mealpurchaseIvBack.setOnClickListener(this);
        mealpurchaseBtnBuy.setOnClickListener(this);

        // Inflated with no parent. The PopupWindow in showBuy supplies the width and height when
        // the popup is shown.
        view_pop = LayoutInflater.from(MealPurchaseActivity.this).inflate(R.layout.mealpurchase_pop_layout, null);
        tv_view_pop= (TextView) view_pop.findViewById(R.id.mealpurchase_tv_yue);

        //使用webview时，下滑的时候textview隐藏显示
        mealpurchaseWvInfo.setOnScrollChangedCallback(new CustomWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy, int oldx, int oldy) {
                // Only pages taller than three view heights collapse the header. Example: with a
                // view height of 500 and a content height of 1600, scrolling to dy 600 or more
                // hides the header and gives the web container weight 10; scrolling back to dy 0
                // shows the header and restores weight 6. Between 1 and 599 nothing changes, so
                // the last state is kept.
                if(mealpurchaseWvInfo.getContentHeight() > mealpurchaseWvInfo.getHeight()*3){
                    if(dy >= mealpurchaseWvInfo.getHeight() + 100){
                        mealpurchaseRlBg.setVisibility(View.GONE);
                        // A height of 0 with a weight lets the parent LinearLayout divide its
                        // space by weight. These params only take effect if the parent is a
                        // LinearLayout.
                        mealpurchaseRlForwv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10F));

                    }else if(dy <= 0){
                        mealpurchaseRlBg.setVisibility(View.VISIBLE);
                        mealpurchaseRlForwv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6F));
                    }
                }
            }
        });
    }

    /**
     * Fills the header and loads the detail page from one of two sources: the serialized entity
     * when ste is set, otherwise the string extras. Both branches set setId and Amount, which the
     * purchase requests and the balance check read later.
     */
    private void setData(String name, String type, String time, String amount, String price, String set_id, String limit, String set_size){
            if(ste!=null){
                textView4 = (TextView) this.findViewById(R.id.textView4);
                // Concatenating with "" turns any value into text, so a null field shows as the
                // text "null" rather than throwing.
                mealpurchaseTvType.setText(""+ste.getSet_name());
                mealpurchaseTvTime.setText(""+ setMealType(""+ste.getSet_limit(),""+ste.getSet_type(),""+ste.getSize(),""+ste.getSet_time()));
                mealpurchaseTvPrice.setText("" + ste.getSet_amout());
                setId = "" +ste.getSet_id();
                Log.e("setsetsetId",setId);
                // The cast drops any fractional part, so an amount of 29.9 becomes 29 for the
                // balance comparison.
                Amount = (int) ste.getSet_amout();

                mealpurchaseWvInfo.loadUrl("https://app.lessons.example/setmeal/detail?set_id=" + ste.getSet_id());
                // The client loads tapped links inside this web view instead of handing them to
                // another app.
                mealpurchaseWvInfo.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);//使得点击网页内的超链接，不会跳到系统的浏览器上
                        return true;
                    }
                });
            }else {
                // The extras come from the starting intent. A missing extra is null here, and
                // concatenation shows it as the text "null".
                mealpurchaseTvType.setText(""+name);
                mealpurchaseTvTime.setText(""+ setMealType(""+limit,""+type,set_size,""+time));
                mealpurchaseTvPrice.setText("" + amount);
                setId = set_id;
                Log.e("setsetsetId",setId);
                mealpurchaseWvInfo.loadUrl("https://app.lessons.example/setmeal/detail?set_id=" + set_id);
                mealpurchaseWvInfo.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);//使得点击网页内的超链接，不会跳到系统的浏览器上
                        return true;
                    }
                });

                // Strips a trailing ".00" or ".0" before parsing the price. "30.00" and "30.0"
                // both become 30, and "30" parses directly. Text that is not then a plain integer
                // throws NumberFormatException, which reaches the catch in onCreate and leaves
                // Amount at 0.
                if (amount.indexOf(".00") != -1) {
                    Amount = Integer.parseInt(amount.replace(".00", ""));
                } else if(amount.indexOf(".0") != -1){
                    Amount = Integer.parseInt(amount.replace(".0", ""));
                } else {
                    Amount = Integer.parseInt(amount);
                }
            }

    }

    //set_type: 1为按天,2为按周,3为按月,其他按年
    private String setMealType(String set_limit, String set_type, String set_size, String set_time) {
        // A set_limit of "0" gives a daily allowance over a span; any other value gives a single
        // time budget valid for one unit. Example: limit "0", type "2", time "30", size "4" gives
        // "每天30分钟,持续4周"; limit "1", type "3", time "120" gives "时长120分钟，有效期1月". Any type other
        // than "1" to "3", including "null", falls through to years.
        if ("0".equals(set_limit)) {
            if ("1".equals(set_type)) return "每天" + set_time + "分钟,持续" + set_size + "天";
            else if ("2".equals(set_type)) return "每天" + set_time + "分钟,持续" + set_size + "周";
            else if ("3".equals(set_type)) return "每天" + set_time + "分钟,持续" + set_size + "月";
            else return "每天" + set_time + "分钟,持续" + set_size + "年";
        } else {
            if ("1".equals(set_type)) return "时长" + set_time + "分钟，有效期1天";
            else if ("2".equals(set_type)) return "时长" + set_time + "分钟，有效期1周";
            else if ("3".equals(set_type)) return "时长" + set_time + "分钟，有效期1月";
            else return "时长" + set_time + "分钟，有效期1年";
        }
    }

    //购买 不走第三方充值
    private void getResponseDataToYue(String json){
        try {
            // Stores the request JSON locally before the request is sent, whatever the outcome
            // turns out to be.
            SpDataUtils.writeYue(json);
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.lessons.example/app/1/token/member/buySetmeal";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try{
                        // The reply is parsed as MyMealUnFinish only to read its mark and tip. A
                        // parse failure or a null mark throws into the empty catch below, so
                        // nothing is shown to the user.
                        MyMealUnFinish m = new Gson().fromJson(responseInfo.result, MyMealUnFinish.class);
                        L.e("购买套餐"+(String)responseInfo.result);
                        // Mark "0" logs the success event to both analytics agents, opens the
                        // status screen with "0" and closes this screen.
                        if(m.getMark().equals("0")){
                            FlurryAgent.logEvent("buystatus_meal_success");
                            MobclickAgent.onEvent(mContext, "buystatus", "success");
                            startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "0");
                            finish();
                        }else{
                            // Marks "100" and "101" clear the stored token and open the login
                            // screen. This screen stays open underneath.
                            if(m.getMark().equals("100") || m.getMark().equals("101")){
                                SpDataUtils.writeToken("");
                                startIntent(MealPurchaseActivity.this, LoginActivity.class);
                            }else{
                                ToastUtil.showToast(m.getTip()+"");
                            }
                        }
                    }catch(Exception e){

                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    // A network failure opens the status screen with "1" and closes this screen,
                    // so the user leaves without retrying here.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                    startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "1");
                    finish();
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 先请求服务器拿到data，然后再调控件
     */
    private void getResponseDataToDiSan(String json){
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.lessons.example/app/1/token/member/buySetmeal";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try{
                        // The same reply is parsed twice: ChargerMode supplies the charge's order
                        // number, and MyMealUnFinish supplies the mark and tip.
                        ChargerMode c = new Gson().fromJson(responseInfo.result, ChargerMode.class);
                        MyMealUnFinish m = new Gson().fromJson(responseInfo.result, MyMealUnFinish.class);
                        // The charge payload is cut out of the raw response text by position: the
                        // first 41 characters and the last 2 are dropped, so any change to the
                        // server's JSON envelope, even its field order or spacing, shifts the
                        // slice. Only a mark "0" reply carries it.
                        String data = null;
                        if(m.getMark().equals("0")){
                            data = responseInfo.result.substring(41, responseInfo.result.length() - 2);
                            // Saved to the field so onActivityResult can report this order once
                            // the payment activity returns.
                            mfchg_number = c.getObj().getCharge().getOrderNo();
                            if(data == null){
                                ToastUtil.showToast("请求失败");
                                return;
                            }
                            Intent intent = new Intent();
                            String packageName = getPackageName();
                            // The target is resolved by class name inside this app's own package.
                            // The same activity is launched for both the "wx" and "alipay"
                            // channels.
                            ComponentName componentName = new ComponentName(MealPurchaseActivity.this, packageName + ".wxapi.WXPayEntryActivity");
                            intent.setComponent(componentName);
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                            // The reply comes back through onActivityResult with
                            // REQUEST_CODE_PAYMENT.
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        }else{
                            if(m.getMark().equals("100") || m.getMark().equals("101")){
                                SpDataUtils.writeToken("");
                                startIntent(MealPurchaseActivity.this, LoginActivity.class);
                            }else if(m.getMark().equals("600")){
                                ToastUtil.showToast("操作过于频繁，请稍候再试");
                            }else if(m.getMark().equals("1")){
                                ToastUtil.showToast("您已经购买过套餐，还没使用完");
                            }else{
                                ToastUtil.showToast(m.getTip());
                                startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "2");
                                finish();
                            }
                        }
                        // Only a mark "0" reply leaves data set, so the charge is stored only
                        // after the payment activity has been launched.
                        if (data != null) {
                            SpDataUtils.writeCharge(data);
                        }
                    }catch(Exception e){

                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    // Unlike the balance path, a network failure here only shows a toast and keeps
                    // the screen open.
                    L.e("失败的信息" + msg.toString() + "==>" + error);
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }

    }

    //第三方充值
    private void getResponseDataRecharge(String json){
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(json));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.lessons.example/app/1/token/member/callback";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    // onStart shows the dialog, and both onSuccess and onFailure dismiss it. If
                    // parsing throws after the dismiss, the empty catch swallows the error.
                    cldup.show();
                }
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try{
                        cldup.dismiss();
                        Balance b = new Gson().fromJson(responseInfo.result, Balance.class);
                        // None of the outcomes here finish this activity. Mark "0" opens the
                        // status screen with "0", and any mark other than "0", "100" or "101"
                        // opens it with "2" and shows the tip.
                        if(b.getMark().equals("0")){
                            startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "0");
                        }else{
                            if(b.getMark().equals("100") || b.getMark().equals("101")){
                                SpDataUtils.writeToken("");
                                startIntent(MealPurchaseActivity.this, LoginActivity.class);
                            }else{
                                startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "2");
                                ToastUtil.showToast(b.getTip());
                            }
                        }
                    }catch(Exception e){

                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "2");
                    cldup.dismiss();
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon returns result code 1645 with an empty intent, the same as onBackPressed.
        switch (v.getId()) {
            case R.id.mealpurchase_iv_back:
                FlurryAgent.logEvent("click_back");
                MobclickAgent.onEvent(mContext, "click");
                MobclickAgent.onEvent(mContext, "click", "back");
                Intent intent = new Intent();
                setResult(1645, intent);
                finish();
                break;
            case R.id.mealpurchase_btn_buy:
                MobclickAgent.onEvent(mContext, "buystatus");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // showBuy sets alpha to 0.6 straight away, so this 0.3 value is replaced almost at
                // once.
                lp.alpha = 0.3F;
                getWindow().setAttributes(lp);
                showBuy();
                break;
        }
    }

    //请求余额
    private void getResponseData() {
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "https://app.lessons.example/app/3/token/member/balance";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try{
                        Balance b = new Gson().fromJson(responseInfo.result, Balance.class);
                        if(b.getMark().equals("0")){
                            nowYue = b.getObj().getMemb_balance();
                            tv_view_pop.setText("余额（剩余￥" + nowYue + "）");
                        }else{
                            if(b.getMark().equals("100") || b.getMark().equals("101")){
                                // Unlike the purchase paths, this branch does not clear the stored
                                // token before opening login, and it closes this screen.
                                startIntent(MealPurchaseActivity.this, LoginActivity.class);
                                finish();
                            }else if(b.getMark().equals("-1")||b.getMark().equals("1")){
                                ToastUtil.showToast("系统出错,获取余额失败");
                            }else if(b.getMark().equals("600")){
                                ToastUtil.showToast("请求过于频繁，请稍候再试");
                            }else{
                                ToastUtil.showToast(b.getTip());
                            }
                        }
                    }catch(Exception e){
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
     * Creates a new PopupWindow over the shared view_pop on each tap, dims the window to 0.6, and
     * rebinds the close button, the two channel rows and the balance row. Every choice restores
     * alpha 1.0 before it dismisses the popup.
     */
    private void showBuy()
    {

        final PopupWindow window = new PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //聚焦点
        window.setFocusable(false);
        window.setAnimationStyle(R.anim.popshow_anim);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6F;
        getWindow().setAttributes(lp);
        window.showAtLocation(mealpurchaseBtnBuy, Gravity.BOTTOM, 0, 0);
        view_pop.findViewById(R.id.mealpurchase_pop_btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
                getWindow().setAttributes(lp);
                window.dismiss();
            }
        });
        view_pop.findViewById(R.id.mealpurchase_pop_ll_weixinpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
                getWindow().setAttributes(lp);
                // The second MealPurchase argument is "1" for both third-party channels and "0"
                // for balance payment (see the balance row below). The third argument names the
                // channel.
                getResponseDataToDiSan(new Gson().toJson(new MealPurchase("" + setId, "1", "wx")));
                window.dismiss();
            }
        });
        view_pop.findViewById(R.id.mealpurchase_pop_ll_zhifupay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
                getWindow().setAttributes(lp);
                getResponseDataToDiSan(new Gson().toJson(new MealPurchase("" + setId, "1", "alipay")));
                window.dismiss();
            }
        });

        // 余额充足/不足
        LinearLayout ll = (LinearLayout) view_pop.findViewById(R.id.mealpurchase_pop_ll_yue);
        // Example: with a balance of 25.5 and an Amount of 30, the row turns grey, shows "余额不足"
        // and is disabled. With a balance of 30.0 and an Amount of 30, it stays enabled.
        if (nowYue < Amount) {
            tv_view_pop.setTextColor(Color.GRAY);
            tv_view_pop.setText("余额不足");
            ll.setClickable(false);
            ll.setEnabled(false);
        } else {
            ll.setClickable(true);
            ll.setEnabled(true);
        }
        // Forces a white background whether or not the row is enabled.
        ll.setBackgroundColor(Color.rgb(255, 255, 255));
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
                getWindow().setAttributes(lp);
                // The balance is checked again when the row is clicked, because nowYue may have
                // changed since the popup opened.
                if(nowYue < Amount){ ToastUtil.showToast("您的余额不足"); }
                else{ getResponseDataToYue(new Gson().toJson(new MealPurchase(""+ setId,"0",""))); }
                window.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to REQUEST_CODE_PAYMENT with RESULT_OK are handled. Any other result code
        // is ignored, so a cancelled launch leaves this screen as it was.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            //支付页面返回处理
            if (resultCode == Activity.RESULT_OK) {
                // The payment activity is expected to return a "pay_result" value. Only "success"
                // starts the callback report; "fail" shows a toast; any other value opens the
                // status screen with "2".
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg");
                if (result.equals("success")) {
                    FlurryAgent.logEvent("buystatus_meal_success");
                    MobclickAgent.onEvent(mContext, "buystatus", "success");
                    startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "0");
                    // Stores the order number locally, then reports it to the server through
                    // getResponseDataRecharge.
                    SpDataUtils.writeChargeInfo(mfchg_number);
                    //第三方充值信息回调
                    getResponseDataRecharge(new Gson().toJson(new RechargeCallBack(mfchg_number)));
                } else if (result.equals("fail") || errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast("请先下载最新版的微信");
                    FlurryAgent.logEvent("buystatus_meal_faildwx");
                    MobclickAgent.onEvent(mContext, "buystatus", "faildwx");
                } else {
                    FlurryAgent.logEvent("buystatus_meal_faild");
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                    startIntent(MealPurchaseActivity.this, PayStatusActivity.class, "2");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so Umeng counts time on this page only while it is
        // in the foreground.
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
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, since finishing
        // hands on the result set at that moment.
        Intent intent = new Intent();
        setResult(1645, intent);
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onEndSession in onStop, so a Flurry session covers each span in which the
        // activity is visible.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
