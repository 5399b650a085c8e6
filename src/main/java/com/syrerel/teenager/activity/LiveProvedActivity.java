/*
 * Runs the checkout for a paid live course in a dialog-style screen that doesn't close when
 * touched outside. Tapping pay first fetches the member balance, and only a successful balance
 * reply opens the bottom popup with the "wx", "alipay" and balance options. The chosen channel is
 * posted to the purchase endpoint. A balance purchase finishes at once with result code 2006. A
 * third-party purchase passes the returned charge JSON to a payment activity, and onActivityResult
 * then reports success with the same 2006 code. The money and liveAmount fields decide whether a
 * balance payment is attempted at all.
 */
package com.syrerel.teenager.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 直播课付费界面
 */
public class LiveProvedActivity extends BaseActivityDouble implements View
        .OnClickListener {
    /**
     * Request code for the payment activity started in getResponseDataToDiSan; onActivityResult
     * ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_PAYMENT = 2;
    private View cancelLivePay;//取消直播支付  按钮
    private Button liveBtPay;//立即支付  按钮
    private String liveCouId;//直播课Id
    /**
     * Rebuilt by each showBuy call that finds no popup showing, and kept so showBuy can refuse a
     * second popup and the option handlers can dismiss it.
     */
    private PopupWindow window;
    /**
     * Inflated once in assignViews and reused as the content of every popup, so showBuy sets its
     * child listeners again on each call.
     */
    private View viewPop;
    private TextView tv_view_pop;
    /**
     * Course price from the launching intent's "amount" extra; shown on the pay button and
     * compared with money before a balance purchase.
     */
    private double liveAmount = 0;
    /**
     * Balance from the last successful balance reply; stays 0 until then, but the popup that reads
     * it only opens after such a reply.
     */
    private double money = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_proved_window);
        MediaApplication.getInstance().addActivity(this);
        setFinishOnTouchOutside(false);
        assignViews();
        // The launching intent must carry extras; string concatenation turns a missing "num" extra
        // into the text "null" rather than a null reference.
        liveCouId = "" + getIntent().getExtras().getString("num");
        liveAmount = getIntent().getExtras().getDouble("amount");
        // A double prints with its decimal part, so an amount of 10 shows as "支付￥10.0接着看" and 9.9
        // as "支付￥9.9接着看".
        liveBtPay.setText("支付￥" + liveAmount + "接着看");
    }

    private void assignViews() {
        cancelLivePay = findViewById(R.id.live_view_exit);
        liveBtPay = (Button) findViewById(R.id.live_bt_pay);
        cancelLivePay.setOnClickListener(this);
        liveBtPay.setOnClickListener(this);
        // Inflated without a parent because the view becomes the content of a PopupWindow, not
        // part of this layout.
        viewPop = LayoutInflater.from(this).inflate(R.layout
                .mealpurchase_pop_layout, null);
        tv_view_pop = (TextView) viewPop.findViewById(R.id.mealpurchase_tv_yue);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_bt_pay:
                getResponseData();
                break;
            case R.id.live_view_exit:
                finish();
                break;
            default:
                break;
        }
    }

    //请求余额
    private void getResponseData() {
        try {
            // The balance request sets a JSON content type but no body entity; XRequest sends it
            // asynchronously and the callbacks below run when the reply arrives.
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api.service.example/app/3/token/member/balance";
            /**
             * 获得余额
             */
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("获得余额" + responseInfo.result);
                    try {
                        Balance b = new Gson().fromJson(responseInfo.result, Balance.class);
                        // Mark "0" means success: the balance goes into the popup label and into
                        // money before showBuy, so the balance option compares against this fresh
                        // value. Marks "100" and "101" mean not logged in and close the screen;
                        // any other mark shows the server's tip.
                        if (b.getMark().equals("0")) {
                            tv_view_pop.setText("￥" + b.getObj().getMemb_balance());
                            money = b.getObj().getMemb_balance();
                            showBuy();
                        } else if (b.getMark().equals("100") || b.getMark().equals("101")) {
                            ToastUtil.showToast("未登录");
                            finish();
                        } else {
                            ToastUtil.showToast("" + b.getTip());
                        }
                    } catch (Exception e) {
                        // A reply Gson cannot parse, or a "0" reply without obj, ends here with a
                        // generic failure toast.
                        ToastUtil.showToast("请求失败");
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

    //显示弹出框
    private void showBuy() {
        //弹出式窗口
        if (window != null && window.isShowing()) {
            // Leaves an open popup in place so that repeated pay taps don't stack popups on top of
            // each other.
            return;
        }
        // Full width and content height, placed at the bottom of the window that holds liveBtPay
        // by showAtLocation below.
        window = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(false);
        window.setAnimationStyle(R.style.popshow_anim);
        getWindow().getAttributes();
        window.showAtLocation(liveBtPay,
                Gravity.BOTTOM, 0, 0);
        //关闭弹窗
        viewPop.findViewById(R.id.mealpurchase_pop_btn_clear).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                getWindow().getAttributes();
                window.dismiss();
            }
        });
        //微信支付
        viewPop.findViewById(R.id.mealpurchase_pop_ll_weixinpay).setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getWindow().getAttributes();
                        // Starts the purchase and closes the popup at once; the outcome arrives
                        // through the request callback, not through the popup.
                        getResponseDataToDiSan("wx");
                        window.dismiss();

                    }
                });
        //支付宝
        viewPop.findViewById(R.id.mealpurchase_pop_ll_zhifupay).setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getWindow().getAttributes();
                        getResponseDataToDiSan("alipay");
                        window.dismiss();
                    }
                });
        //余额
        LinearLayout ll = (LinearLayout) viewPop.findViewById(R.id.mealpurchase_pop_ll_yue);
        ll.setBackgroundColor(Color.rgb(255, 255, 255));
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().getAttributes();
                // Worked case: a balance of 5.0 against a price of 9.9 only shows the
                // "insufficient" toast and sends nothing. A balance of 9.9 or more posts with the
                // empty channel, which getResponseDataToDiSan treats as a balance purchase. The
                // popup closes in both cases.
                if (money < liveAmount) {
                    ToastUtil.showToast("您的余额不足");
                } else {
                    getResponseDataToDiSan("");
                }
                window.dismiss();
            }
        });
    }

    /**
     * Posts the purchase for liveCouId. "wx" and "alipay" send userBlanace "1" with that channel,
     * and any other value sends "0" with an empty channel. The reply handler checks the same
     * param, and on success only an exact "" counts as a finished balance purchase.
     */
    private void getResponseDataToDiSan(String param) {
        try {
            RequestParams params = new RequestParams();
            String url = "https://api.service.example/app/5/token/live/his/buy";
            switch (param) {
                case "wx"://微信
                    params.setBodyEntity(new StringEntity(new
                            Gson().toJson(new OpenLiveEntity("" + liveCouId, "1", "wx")), "UTF-8"));
                    break;
                case "alipay"://支付宝
                    params.setBodyEntity(new StringEntity(new
                            Gson().toJson(new OpenLiveEntity("" + liveCouId, "1", "alipay")), "UTF-8"));
                    break;
                default://余额
                    params.setBodyEntity(new StringEntity(new
                            Gson().toJson(new OpenLiveEntity("" + liveCouId, "0", "")), "UTF-8"));
                    break;
            }
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("购买直播的信息" + responseInfo.result);
                    try {
                        ResponseInfos r = new Gson().fromJson(responseInfo.result, ResponseInfos
                                .class);
                        if (r.getMark().equals("0")) {
                            // A balance purchase is complete once the server accepts it, so the
                            // screen returns 2006 at once; third-party channels still need the
                            // payment activity.
                            if ("".equals(param)) {
                                setResult(2006, new Intent());
                                finish();
                            } else {
                                // The reply is parsed again as raw JSON because obj.charge is
                                // passed on as its JSON text, not through the ResponseInfos model.
                                JSONTokener jsonTokener = new JSONTokener(responseInfo.result);
                                JSONObject person = new JSONObject();
                                person = (JSONObject) jsonTokener.nextValue();
                                // getJSONObject throws when "obj" or "charge" is missing, so the
                                // catch below reports that case; toString never returns null, so
                                // the null check never fires.
                                String data = person.getJSONObject("obj").getJSONObject("charge")
                                        .toString();
                                if (data == null) {
                                    ToastUtil.showToast("请求失败");
                                } else {
                                    Intent intent = new Intent();
                                    String packageName = getPackageName();
                                    // Targets the activity class named packageName +
                                    // ".wxapi.WXPayEntryActivity" inside this app. The charge JSON
                                    // goes in the extra below, and the answer comes back to
                                    // onActivityResult with REQUEST_CODE_PAYMENT.
                                    ComponentName componentName = new ComponentName
                                            (LiveProvedActivity.this, packageName + ".wxapi" +
                                                    ".WXPayEntryActivity");
                                    intent.setComponent(componentName);
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                                    startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                                }
                            }
                        } else if (r.getMark().equals("100") || r.getMark().equals("101")) {
                            ToastUtil.showToast("未登录");
                            finish();
                        } else if (r.getMark().equals("600")) {
                            ToastUtil.showToast("操作过于频繁，请稍候再试");
                        } else {
                            ToastUtil.showToast(r.getTip());
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("请求失败");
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

    /*onActivityResult回调获得支付结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("requestCode" + requestCode);
        // Only RESULT_OK results for REQUEST_CODE_PAYMENT are checked; a payment activity that
        // ends with another result code leaves this screen open with no message.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                L.e(result + "===" + errorMsg + "===" + extraMsg);
                // "success" returns the same 2006 code as the balance path, so the caller handles
                // both payment routes alike. An error_msg of "wx_app_not_support" gets its own
                // toast and the analytics label "faildwx"; every other outcome is logged as
                // "faild".
                if (result.equals("success")) {
                    setResult(2006, new Intent());
                    finish();
                } else if (errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast("请先下载最新版的微信");
                    MobclickAgent.onEvent(this, "buystatus", "faildwx");
                } else {
                    MobclickAgent.onEvent(this, "buystatus", "faild");
                    ToastUtil.showToast("购买失败");
                }
            }
        }
    }

    /**
     * Request body for the purchase call. Gson uses the field names as JSON keys, so renaming
     * live_cou_his_id, userBlanace or channel changes what the server receives.
     */
    private class OpenLiveEntity {
        private String live_cou_his_id;//直播课
        private String userBlanace;//0 余额支付  1 第三方支付
        private String channel;//支付渠道

        public OpenLiveEntity(String live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
        }

        public OpenLiveEntity(String live_cou_his_id, String userBlanace, String channel) {
            this.live_cou_his_id = live_cou_his_id;
            this.userBlanace = userBlanace;
            this.channel = channel;
        }

        public String getLive_cou_his_id() {
            return live_cou_his_id;
        }

        /**
         * The id and channel setters return this so they can be chained; setUserBlanace returns
         * nothing.
         */
        public OpenLiveEntity setLive_cou_his_id(String live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
            return this;
        }

        public String getUserBlanace() {
            return userBlanace;
        }

        public void setUserBlanace(String userBlanace) {
            this.userBlanace = userBlanace;
        }

        public String getChannel() {
            return channel;
        }

        public OpenLiveEntity setChannel(String channel) {
            this.channel = channel;
            return this;
        }
    }
}
