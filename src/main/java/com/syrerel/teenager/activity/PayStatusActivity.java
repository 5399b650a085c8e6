/*
 * Shows the outcome of a payment and lets the user retry a failed one. The launching intent's
 * "num" extra picks the state: "0" shows the success view and any other value shows the failure
 * view, where "1" and "2" also choose the retry path, either a balance purchase request or the
 * external charge payment screen. Each retry ends by starting a fresh instance of this activity
 * with a new num and, in most branches, finishing the current one, so the screen replaces itself
 * rather than updating its views. The success button and the back key both end it with result code
 * 1533, and the analytics calls are paired across onStart/onStop and onResume/onPause.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class PayStatusActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set again from num in onCreate. True selects the success image, text and button in
     * assignViews.
     */
    private boolean isSuccess = true;

    private ImageView paystatusIvSuccess;
    private ImageView paystatusIvFaild;
    private TextView paystatusTvPay;
    private Button paystatusBtnSuccess;
    private Button paystatusBtnFaild;
    private AnimationDrawable animationDrawable;
    /**
     * Kept after onCreate because the failure button passes it to selectPayWay, which uses it to
     * pick the retry route.
     */
    private String num;
    private RelativeLayout beloadingRlBg;
    /**
     * Shown while a successful recharge waits out the MyThread delay, and dismissed by the
     * handler.
     */
    private CustomLoadingDialogUseForPay cldup;
    /** 当前Activity的名称 */
    private final String mPageName = "PayStatusActivity";

    /** Activity */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paystatus_layout);
        MediaApplication.getInstance().addActivity(this);
        try {
            mContext = this;
            MobclickAgent.setDebugMode(true);
            // The extra decides both which view is shown and, through selectPayWay, how a retry is
            // made. For example, "1" shows failure and a retry goes through the balance purchase.
            num = getIntent().getStringExtra("num");
            if (num.equals("0")){
                isSuccess = true;
            }else{
                isSuccess = false;
            }
            assignViews();
            cldup = new CustomLoadingDialogUseForPay(this);
        } catch (Exception e) {

        }

    }

    /**
     * Must run after isSuccess is set, because it picks the visible views and the animation from
     * it.
     */
    private void assignViews() {
        beloadingRlBg = (RelativeLayout) findViewById(R.id.beloading_rl_bg);
        paystatusIvSuccess = (ImageView) findViewById(R.id.paystatus_iv_success);
        paystatusIvFaild = (ImageView) findViewById(R.id.paystatus_iv_faild);
        paystatusTvPay = (TextView) findViewById(R.id.paystatus_tv_pay);

        paystatusBtnSuccess = (Button) findViewById(R.id.paystatus_btn_success);
        paystatusBtnFaild = (Button) findViewById(R.id.paystatus_btn_faild);
        paystatusBtnSuccess.setOnClickListener(this);
        paystatusBtnFaild.setOnClickListener(this);


        if (isSuccess){
            // The cast needs the image's background to be an AnimationDrawable. Only the visible
            // image's animation is kept, so onResume and onPause start and stop that one.
            animationDrawable = (AnimationDrawable) paystatusIvSuccess.getBackground();
            paystatusTvPay.setText("您的支付成功了");
            paystatusIvFaild.setVisibility(View.GONE);
            paystatusIvSuccess.setVisibility(View.VISIBLE);
            paystatusBtnSuccess.setVisibility(View.VISIBLE);
        }else{
            paystatusBtnFaild.setVisibility(View.VISIBLE);
            paystatusIvFaild.setVisibility(View.VISIBLE);
            paystatusTvPay.setText("您的支付失败了");
            paystatusIvSuccess.setVisibility(View.GONE);
            paystatusBtnSuccess.setVisibility(View.GONE);

            animationDrawable = (AnimationDrawable) paystatusIvFaild.getBackground();
        }
        animationDrawable.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animationDrawable != null){
            animationDrawable.start();
        }

        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (animationDrawable != null){
            animationDrawable.stop();
        }

        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Ends the screen with the same code 1533 that onBackPressed uses, so the caller gets
            // the same result either way.
            case R.id.paystatus_btn_success  :

                FlurryAgent.logEvent("click_intent");
                MobclickAgent.onEvent(mContext,"click");
                MobclickAgent.onEvent(mContext,"click","intent");

                Intent intent = new Intent();
                setResult(1533,intent);
                this.finish();
                break;
            case R.id.paystatus_btn_faild  :


                FlurryAgent.logEvent("click_pay");
                MobclickAgent.onEvent(mContext,"click");
                MobclickAgent.onEvent(mContext,"click","pay");
                // Retries with the num this screen was opened with. Values other than "1" or "2"
                // do nothing.
                selectPayWay(num);
                break;
            default:
                break;
        }
    }

    private void selectPayWay(String num) {
        if (num.equals("1")){
            // The request body and the charge are read from stored preferences rather than passed
            // in the intent, so they must have been written before this screen was opened.
            getResponseDataToYue(SpDataUtils.readYue());
        }else if (num.equals("2")){
            PayWays(SpDataUtils.readCharge());
        }
    }
    /**
     * 余额购买套餐
     * @param param
     */
    private void getResponseDataToYue(String param) {

        try {
            RequestParams entity = new RequestParams();
            entity.setBodyEntity(new StringEntity(param,"UTF-8"));
            entity.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/1/token/member/buySetmeal";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, entity, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        Gson gson = new Gson();
                        // If the body does not parse or mark is null, the exception is caught
                        // below and a server error toast is shown instead.
                        MyMealUnFinish m = gson.fromJson(responseInfo.result, MyMealUnFinish.class);
                        L.e("购买套餐" + responseInfo.result);
                        // Mark "0" replaces this screen with a success instance of itself. Marks
                        // "100" and "101" clear the stored token, open login and close the main
                        // activity if it is still running. Any other mark only shows the server's
                        // tip and leaves the screen in place.
                        if (m.getMark().equals("0")) {
                            startIntent(PayStatusActivity.this, PayStatusActivity.class,"0");
                            finish();
                        } else if (m.getMark().equals("100")||m.getMark().equals("101")) {
                            SpDataUtils.writeToken("");

                            startIntent(PayStatusActivity.this, LoginActivity.class);
                            if (MainActivity.instance != null && MainActivity.instance.isFinishing() == false){
                                MainActivity.instance.finish();
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(m.getTip()+"");
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));

                    // On a network failure, a new failure screen opens with "1", so its retry
                    // button repeats this balance purchase.
                    startIntent(PayStatusActivity.this,PayStatusActivity.class,"1");
                    finish();
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 充值回调
     * @param param
     */
    private void getResponseDataRecharge(String param) {
        try {
            RequestParams entity = new RequestParams();
            entity.setBodyEntity(new StringEntity(param));
            entity.setContentType("application/json;charset=utf-8");
            String url = "https://api.example/app/1/token/member/callback";

            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, entity, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        Gson gson = new Gson();
                        Balance b = gson.fromJson(responseInfo.result, Balance.class);
                        // On mark "0", the dialog is shown and MyThread posts to the handler after
                        // five seconds, which then opens the success screen.
                        if (b.getMark().equals("0")) {
                            /**充值成功*/
                                cldup.show();
                            new MyThread().start();
                        } else if (b.getMark().equals("100")||b.getMark().equals("101")) {
                            SpDataUtils.writeToken("");

                            startIntent(PayStatusActivity.this, LoginActivity.class);
                            if (MainActivity.instance != null && MainActivity.instance.isFinishing() == false){
                                MainActivity.instance.finish();
                            }
                            finish();
                        }else if (b.getMark().equals("600")){
                            startIntent(PayStatusActivity.this,PayStatusActivity.class,"2");

                            ToastUtil.showToast("请求过于频繁，请稍候再试试");
                        }else if (b.getMark().equals("-1")){
                            startIntent(PayStatusActivity.this,PayStatusActivity.class,"2");
                            finish();
                            ToastUtil.showToast("系统出错");
                        }else{
                            startIntent(PayStatusActivity.this,PayStatusActivity.class,"2");
                            finish();
                            ToastUtil.showToast(b.getTip());
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(getResources().getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                    startIntent(PayStatusActivity.this, PayStatusActivity.class,"2");
                    finish();
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
        }

    }
    private class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what=1;
            handler.sendMessage(msg);
        }
    }
    /**
     * Created by the activity's field initializer on the main thread, so handleMessage runs on the
     * main thread and may touch the dialog and start activities.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // what 1 is the only message sent, by MyThread. Other values are ignored.
                case 1:
                    if (cldup!=null){
                        cldup.dismiss();
                    }
                    startIntent(PayStatusActivity.this, PayStatusActivity.class,"0");
                    finish();
                    break;
            }
        }
    };

    /**
     * Matched in onActivityResult to tell the payment screen's result apart from others.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Opens the payment activity by an explicit component name built from this app's package,
     * passing the charge string under the extra key that activity reads.
     */
    private void PayWays(String data) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(this, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the payment request code is handled. Any other result code leaves
        // this screen unchanged.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The result is read from the returned extras, so a RESULT_OK reply must include
                // them.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息

                // "success" opens a success screen. "failwx_app_not_support" only shows a toast
                // and keeps this screen. Any other value reopens the failure screen with "2", so
                // retrying goes back through PayWays.
                if (result.equals("success")){
                    startIntent(this, PayStatusActivity.class,"0");
                    finish();
                }else if (result.equals("failwx_app_not_support")){
                    ToastUtil.showToast("请先下载最新版的微信");
                }else{
                    startIntent(this, PayStatusActivity.class,"2");
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        Intent intent = new Intent();
        setResult(1533,intent);
        super.onBackPressed();
        this.finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop, so each visible period of the activity counts as one
        // analytics session.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
