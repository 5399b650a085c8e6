/*
 * Lets the user pick a recharge amount, either one of five preset tiles or a typed custom value,
 * and start a paid order through a chosen payment channel. `num` holds the preset choice and is
 * set to null when the custom box is in use; `toPay` reads it to decide which amount to send. The
 * create-order response is passed to a payment activity with request 2001. On a success result, a
 * background thread posts to `handler`, which opens `PayStatusActivity` with request code 1533.
 * When that screen returns result 1533, the amount and order number are posted to the balance
 * endpoint and 1533 is passed back to this activity's caller.
 */
package com.syrerel.teenager.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BuyWecourseRequest;
import com.syrerel.teenager.bean.RechargeUpload;
import com.syrerel.teenager.custom.CustomLoadingDialogUseForPay;
import com.syrerel.teenager.domain.ChargerMode;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{

    private TextView mTitle,textViewA,textViewB,textViewC,textViewD,textViewE;
    private ImageView black;
    private EditText mEditText;
    private RelativeLayout wechatPay,aliPay;
    /**
     * Holds the five preset tiles in the same order as the `changeStyle` positions 0 to 4, so
     * index 2 is `textViewC` (250).
     */
    private List<TextView> mList = new ArrayList<>();
    /**
     * The chosen preset amount as text, or null when the typed amount should be used. It starts at
     * "50" to match `textViewA`, which takes focus in `initView`.
     */
    private String num = "50" ;
    /**
     * Order number read from a successful create-order response. It is uploaded later together
     * with `amount` once the status screen returns.
     */
    private String mfchg_number ;
    private String amount = "" ;//充值金额，用于上传服务器
    private CustomLoadingDialogUseForPay cldup; //等待动画
    /**
     * Created with no looper argument while the activity is being built, so it runs messages on
     * the main thread. That lets `MyThread`'s message safely dismiss the dialog and start an
     * activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(cldup!=null){
                        cldup.dismiss();
                    }
                    // Opens the status screen with "0" and request code 1533. When it finishes
                    // with result 1533, the result-code branch of `onActivityResult` handles it.
                    startIntentForResultNum(RechargeActivity.this,PayStatusActivity.class,"0",1533);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mTitle = ((TextView) findViewById(R.id.tv_title));
        mTitle.setText(R.string.recharge);
        black = ((ImageView) findViewById(R.id.iv_back));
        black.setOnClickListener(this);
        textViewA = ((TextView) findViewById(R.id.textview_a));
        textViewA.setFocusable(true);
        textViewA.setFocusableInTouchMode(true);
        // Focusing `textViewA` here makes the screen show 50 as chosen, which matches the starting
        // value of `num`.
        textViewA.requestFocus();
        textViewA.requestFocusFromTouch();
        textViewB = ((TextView) findViewById(R.id.textview_b));
        textViewC = ((TextView) findViewById(R.id.textview_c));
        textViewD = ((TextView) findViewById(R.id.textview_d));
        textViewE = ((TextView) findViewById(R.id.textview_e));
        mEditText = ((EditText) findViewById(R.id.exittext));
        textViewA.setOnTouchListener(this);
        textViewB.setOnTouchListener(this);
        textViewC.setOnTouchListener(this);
        textViewD.setOnTouchListener(this);
        textViewE.setOnTouchListener(this);
        mList.add(textViewA);
        mList.add(textViewB);
        mList.add(textViewC);
        mList.add(textViewD);
        mList.add(textViewE);
        wechatPay = (RelativeLayout) findViewById(R.id.wechat_pay);
        aliPay = (RelativeLayout) findViewById(R.id.ali_pay);
        wechatPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        //等待动画
        cldup=new CustomLoadingDialogUseForPay(this);
        // Switches the custom box between an active look when it has focus and an inactive look
        // when it doesn't.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditText.setBackgroundResource(R.drawable.recharge_on_style);
                    mEditText.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Losing focus clears any typed amount, so moving to a preset tile always
                    // empties the custom box.
                    mEditText.setHint("其它金额");
                    mEditText.setText("");
                    mEditText.setBackgroundResource(R.drawable.recharge_off_style);
                    mEditText.setTextColor(Color.parseColor("#b8b8b8"));

                }
            }
        });
        /**
         * 每第二次点击时将num设置为null
         */
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events for this listener only and keeps the count between touches.
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                // `onTouch` runs once per motion event, so a plain tap made of one down and one up
                // event reaches 2 and switches payment to the typed amount.
                if(touch_flag==2){
                    touch_flag= 0;
                    num = null;
                }
                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and opens the keyboard.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.exittext:
                num = null ;
                changeStyle(-1);
                break;
            case R.id.wechat_pay:
                toPay("wx");
                break;
            case R.id.ali_pay:
                toPay("alipay");
                break;
        }
    }

    /**
     * Builds the order request from either the preset or the typed amount. `method` is the channel
     * string ("wx" or "alipay") and is passed through unchanged.
     */
    private void toPay(String method){
        String s = mEditText.getText().toString() ;
        if(num==null){
            // With no preset chosen, an empty box only shows a prompt and sends nothing.
            if(TextUtils.isEmpty(s)){
                ToastUtil.showToast("请选择充值金额");
            }else{
                L.e("充值金额："+s);
                double money;
                try {
                    // Typed text such as "12.5" becomes 12.5. Text such as "abc" throws, shows an
                    // error toast, and returns before any request is made.
                    money = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入正确的充值金额");
                    return;
                }
                // Example: typing 12.5 and choosing "alipay" sends
                // `BuyWecourseRequest("alipay","recharge","thirdpart",12.5)` as JSON, then records
                // "12.5" in `amount`.
                getResponseDataOfMoney(new Gson().toJson(new BuyWecourseRequest(method,"recharge","thirdpart",money)));
                amount = s;
            }
        }else{
            L.e("充值金额："+num);
            // `num` only ever holds one of the fixed preset strings, so this parse succeeds.
            // Example: "250" becomes 250.0.
            getResponseDataOfMoney(new Gson().toJson(new BuyWecourseRequest(method,"recharge","thirdpart",Double.parseDouble(num))));
            amount = num;
        }
    }
    private void changeStyle(int position) {
        // Position -1 marks the custom box as active. Any other position greys out and empties the
        // box, then moves focus to the tile at that index in `mList`.
        if (position == -1) {
            mEditText.setBackgroundResource(R.drawable.recharge_on_style);
            mEditText.setTextColor(Color.parseColor("#000000"));
        } else {
            mEditText.setText("");
            mEditText.setBackgroundResource(R.drawable.recharge_off_style);
            mEditText.setTextColor(Color.parseColor("#b8b8b8"));
            for (int i=0;i<mList.size();i++){
                if(i==position){
                    TextView mTextView = mList.get(i);
                    mTextView.setFocusable(true);
                    mTextView.setFocusableInTouchMode(true);
                    mTextView.requestFocus();
                }
            }
        }
    }

    /**
     * Posts the JSON order body to the create-order endpoint and acts on the `mark` field of the
     * reply.
     */
    private void getResponseDataOfMoney(String param) {
        try {
            RequestParams params = new RequestParams();
            // The `StringEntity` constructor can throw an encoding exception. The outer catch only
            // prints it, so no request or toast follows.
            StringEntity entity = new StringEntity(param);
            params.setBodyEntity(entity);
            params.setContentType("application/json;charset=utf-8");
            String url = "https://pay.app.example/payment/token/create/order";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        // The same response text is parsed twice: once for the order number and
                        // once for the `mark` status code.
                        ChargerMode chargerMode = new Gson().fromJson(responseInfo.result, ChargerMode.class);
                        ResponseInfos infos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
                        String data = null;
                        // Mark "0" means the order was created. "600" shows a too-frequent
                        // warning, and "100" opens the login screen. Any other mark does nothing
                        // visible.
                        if (infos.getMark().equals("0")) {
                            // Cuts a fixed prefix and the last two characters off the raw response
                            // text. The remaining slice is the charge payload handed to the
                            // payment activity.
                            data = responseInfo.result.substring(43, responseInfo.result.length() - 2);
                            mfchg_number = chargerMode.getObj().getCharge().getOrderNo();
                            if (data == null) {
                                ToastUtil.showToast("请求失败");
                                return;
                            }
                            Intent intent = new Intent();
                            String packageName = getPackageName();
                            // The target activity is named from this app's own package name, so it
                            // resolves inside the installed app. Its result comes back with
                            // request code 2001.
                            ComponentName componentName = new ComponentName(RechargeActivity.this, packageName + ".wxapi.WXPayEntryActivity");
                            intent.setComponent(componentName);
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
                            startActivityForResult(intent, 2001);
                        } else if (infos.getMark().equals("600")) {
                            ToastUtil.showToast("请求过于频繁,请稍候再试");
                        } else if (infos.getMark().equals("100")) {
                            startActivity(new Intent(RechargeActivity.this, LoginActivity.class));
                        }
                        // `data` is only set on the mark "0" path, so the charge payload is stored
                        // only for created orders.
                        if (data != null) {
                            SpDataUtils.writeCharge(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("请求失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("支付返回码" + resultCode);
        // Request 2001 is the payment activity's result. The other branch tests the result code,
        // not the request code, to catch the status screen's 1533.
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                // The extras are read only when the payment activity returns `RESULT_OK`. Other
                // result codes for 2001 are ignored.
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                String result = data.getExtras().getString("pay_result");
                L.e("支付返回码" + result + "===" + errorMsg + "===" + extraMsg);
                // "success" hands off to `MyThread`, which leads to the status screen with "0".
                // "faile", "cancel" and any other result open it with "2". The one exception is an
                // `error_msg` of "wx_app_not_support", which only shows a toast.
                if (result.equals("success")) {
                    //支付成功，由子线程通知跳转到支付结果页
                    new MyThread().start();
                } else if (result.equals("faile")) {
                    startIntent(this, PayStatusActivity.class, "2");
                } else if (result.equals("cancel")) {
                    startIntent(this, PayStatusActivity.class, "2");
                } else if (errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast("请先下载最新版的微信");
                } else {
                    startIntent(this, PayStatusActivity.class, "2");
                }
            }
        } else if (resultCode == 1533) {
            /**
             * 刷新数据
             */
            getRechargeUplod(new Gson().toJson(new RechargeUpload(amount, mfchg_number)));
            // After the balance upload is sent, result 1533 is passed back to the caller and this
            // screen closes.
            Intent intent = new Intent() ;
            setResult(1533,intent);
            finish();
        }
    }

    /**
     * Posts the recharge amount and order number to the balance endpoint. Both outcomes are only
     * logged, so the flow continues whatever the reply.
     */
    private void getRechargeUplod(String param){
        try {
            RequestParams params = new RequestParams();
            StringEntity entity = new StringEntity(param);
            params.setBodyEntity(entity);
            params.setContentType("application/json;charset=utf-8");
            String url = "https://member.app.example/app/3/token/member/balance";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                   L.e("更新余额成功");
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e("更新余额失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.textview_a:
                num = "50" ;
                changeStyle(0);
                break;
            case R.id.textview_b:
                num = "150" ;
                changeStyle(1);
                break;
            case R.id.textview_c:
                num = "250" ;
                changeStyle(2);
                break;
            case R.id.textview_d:
                num = "350" ;
                changeStyle(3);
                break;
            case R.id.textview_e:
                num = "880" ;
                changeStyle(4);
                break;
        }
        return true;
    }

    /**
     * 子线程
     * 发送消息
     */
    private class MyThread extends Thread{

            /**
             * Sends message `what`=1 to `handler`, which dismisses the loading dialog and opens
             * the status screen on the main thread.
             */
            @Override
            public void run() {
                super.run();
                Message msg=new Message();
                msg.what=1;
                handler.sendMessage(msg);
            }
    }
}
