/*
 * Lets the user pay for a yearly course VIP from their account balance, through Alipay or WeChat,
 * or with the balance plus one of those channels. onCreate reads the price and balance from Intent
 * extras. selectPayyue then works out what is still owed and calls change to decide whether the
 * wallet button or the third-party entries are usable. Clicks turn the shared needPay and
 * userBlanace fields into a Gson request and post it. Wallet-only payment ends in ToPayCallBack,
 * while a third-party order opens WXPayEntryActivity for a result that onActivityResult turns into
 * toasts, analytics events and result code 2213.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BuyWecourseData;
import com.syrerel.teenager.bean.BuyWecourseRequest;
import com.syrerel.teenager.custom.CustomLoadingDialogUseForPay;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.ChargerMode;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.DialogUtils;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.DecimalFormat;

public class PayWecourseVIPActivity extends BaseActivity {

    // 支付
    private Dialog loadingDialog;
    private CustomLoadingDialogUseForPay cldup;
    /**
     * Passed to startActivityForResult in CreateWeOrderCallBack and matched in onActivityResult,
     * so results arriving with any other request code are ignored.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Looked up by hand in initView rather than bound, and hidden until setData makes it visible
     * once the amounts are filled in.
     */
    private LinearLayout root;
    @BindView(R.id.cb_payyue)
    CheckBox cbPayyue;
    @BindView(R.id.tv_account_yue)
    TextView tvAccountYue;
    @BindView(R.id.account_payyue)
    LinearLayout accountPayyue;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.entry_zhifupay)
    LinearLayout entryZhifupay;
    @BindView(R.id.entry_weixinpay)
    LinearLayout entryWeixinpay;
    @BindView(R.id.bt_payment_buy)
    Button btPaymentBuy;

    private double accountYue;  //账户余额
    private String needPay;     //还需支付

    /**
     * 0 means the balance counts toward the payment and 1 means it does not. The click handlers
     * read it to choose request type "multiple" or "thirdpart".
     */
    private int userBlanace;
    private String client;

    private double price;
    private ChargerMode chargerMode;
    private String orderNo;
    private ProgressDialog m_pDialog;
    private DecimalFormat decimalFormat;
    /**
     * Set on each third-party click just before the request is built, so it reflects the balance
     * choice at that moment.
     */
    private String type = "";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // This dialog stays up until the end of setData dismisses it.
        loadingDialog = DialogUtils.showLoadingDialog(this);
        // Formats the remaining amount with two decimals, e.g. price 98.0 minus balance 30.5 gives
        // "67.50".
        decimalFormat = new DecimalFormat("######0.00");
        mContext = this;
        // initView must run before initData because setData calls root.setVisibility, which would
        // throw if root were still null.
        initView();
        initData();

    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
    }

    private void initData() {
        // Both extras arrive as strings, and parseDouble throws if either is missing or not
        // numeric, ending onCreate.
        price = Double.parseDouble(getIntent().getStringExtra("vipPrice"));
        L.e("=======1" + price);
        accountYue = Double.parseDouble(getIntent().getStringExtra("accountYue"));
        L.e("=======2" + accountYue);
        tvTitle.setText("选择支付方式");
        // Plain string concatenation shows Java's default double form, such as "98.0", not the
        // two-decimal format.
        tvPayMoney.setText(price + "");
        cldup = new CustomLoadingDialogUseForPay(this);
        setData();
    }

    private void setData() {
        tvAccountYue.setText(accountYue + "");
        // selectPayyue assigns needPay, so it has to run before the next line displays it.
        cbPayyue.setChecked(selectPayyue());
        tvNeedPay.setText(needPay + "");
        root.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    /**
     * The balance callback calls setData again, which recomputes needPay and the control states
     * from the fresh balance.
     */
    private void initHttp() {
        getAccountYue();
    }

    /**
     * Worked cases for price 98: balance 120 gives needPay "0" and change(0), so only the wallet
     * button shows. Balance 30 gives "68.00" with change(1), so a third-party channel covers the
     * rest. Balance 0 or below leaves the box unchecked, makes the balance row unclickable and
     * sets needPay to "98.0". The return value becomes the checkbox state.
     */
    private boolean selectPayyue() {
        boolean temp = true;
        if (accountYue > price || accountYue == price) {
            needPay = "0";
            accountPayyue.setClickable(true);
            userBlanace = 0;
            temp = true;
            change(0);
        } else if (accountYue > 0 && accountYue < price) {
            needPay = decimalFormat.format(price - accountYue);
            accountPayyue.setClickable(true);
            userBlanace = 0;
            temp = true;
            change(1);
        } else {
            accountPayyue.setClickable(false);
            userBlanace = 1;
            temp = false;
            change(1);
            needPay = price + "";
        }
        return temp;
    }

    // 隐藏 显示
    public void change(int mode) {
        if (mode == 0) {
            btPaymentBuy.setVisibility(View.VISIBLE);
            entryZhifupay.setClickable(false);
            entryWeixinpay.setClickable(false);
        }
        if (mode == 1) {
            btPaymentBuy.setVisibility(View.INVISIBLE);
            entryZhifupay.setClickable(true);
            entryWeixinpay.setClickable(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.account_payyue, R.id.entry_zhifupay, R.id.entry_weixinpay, R.id.bt_payment_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.account_payyue:
                // flag is the state before this click, so an unchecked box means the user is
                // switching the balance on.
                boolean flag = cbPayyue.isChecked();
                if (!flag) {
                    // A balance that covers the price more than fully needs no third-party amount,
                    // so the wallet button is shown instead.
                    if (accountYue > price) {
                        needPay = "0";
                        userBlanace = 0;
                        change(0);
                    } else {
                        needPay = decimalFormat.format(price - accountYue);
                        userBlanace = 0;
                        change(1);
                    }
                } else {
                    // With the balance switched off, the full price goes through the third-party
                    // channel.
                    needPay = price + "";
                    userBlanace = 1;
                    change(1);
                }
                tvNeedPay.setText(needPay + "");
                // The box is flipped only after needPay and the controls have been updated for the
                // new state.
                cbPayyue.setChecked(!flag);
                break;
            case R.id.entry_zhifupay:   //  支付宝
                client = "alipay";
                if (userBlanace == 0) {
                    type = "multiple";
                } else {
                    type = "thirdpart";
                }
                // needPay is parsed back to a number, so both "0" and "68.00" become valid amounts
                // in the request.
                String param5 = new Gson().toJson(new BuyWecourseRequest(client, "sys_course_vip_year", type, Double.parseDouble(needPay)));
                L.e("-----" + param5);
                getOrderRequest(param5);
                break;
            case R.id.entry_weixinpay:  // 微信
                if (userBlanace == 0) {
                    type = "multiple";
                } else {
                    type = "thirdpart";
                }
                client = "wx";
                String param2 = new Gson().toJson(new BuyWecourseRequest(client, "sys_course_vip_year", type, Double.parseDouble(needPay)));
                L.e("-----" + param2);
                getOrderRequest(param2);
                break;
            case R.id.bt_payment_buy: // 余额支付
                // Uses the two-argument request with "wallet" and no amount, because the balance
                // covers the price.
                String param3 = new Gson().toJson(new BuyWecourseRequest("sys_course_vip_year", "wallet"));
                toPayRequest(param3);

                break;
        }
    }

    //余额请求
    private void getAccountYue() {
        String url = "http://api.example/app/3/token/member/balance";
        // GetAccountCallBack applies the result.
        Http.getResponseData(url, new GetAccountCallBack());
    }

    // 创建微课支付订单
    private void getOrderRequest(String param) {
        String url = "http://pay.example/payment/token/create/order";
        // Posts to the same endpoint as toPayRequest; only the callback that handles the reply
        // differs.
        Http.getResponseData(url, param, new CreateWeOrderCallBack());
    }

    // 余额支付微课
    private void toPayRequest(String param) {
        String url = "http://pay.example/payment/token/create/order";
        Http.getResponseData(url, param, new ToPayCallBack());
    }

    /**
     * A spinner that the back key can cancel but a touch outside cannot.
     */
    private void showWaitDialog() {
        m_pDialog = new ProgressDialog(this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setMessage("支付中...");
        m_pDialog.setCanceledOnTouchOutside(false);
        m_pDialog.setCancelable(true);
        m_pDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        Log.e("返回结果", data.toString() + ":" + resultCode);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg");
                // Success returns 2213 to the caller and closes the screen. Any "fail" result
                // shows the WeChat update message, and so does an error_msg of
                // "wx_app_not_support" on a non-fail result. All other results get the generic
                // failure toast.
                if (result.equals("success")) {
                    FlurryAgent.logEvent("buystatus_meal_success");
                    MobclickAgent.onEvent(mContext, "buystatus", "success");
                    setResult(2213);
                    finish();
                } else if (result.equals("fail") || errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast("请先下载最新版的微信");
                    FlurryAgent.logEvent("buystatus_meal_faildwx");
                    MobclickAgent.onEvent(mContext, "buystatus", "faildwx");
                } else {
                    FlurryAgent.logEvent("buystatus_meal_faild");
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                    ToastUtil.showToast("支付失败");
                }
            }
        }
    }

    // ----------------------------------------------------------网络监听----------------------------------------------------------

    private class GetAccountCallBack extends RequestCallBack<String> {


        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                Balance balance = new Gson().fromJson(responseInfo.result, Balance.class);
                // Mark "0" stores the new balance and reruns setData. Marks "100" and "101" send
                // the user to login, and the other marks show a toast. Parse errors are silently
                // swallowed.
                if (balance.getMark().equals("0")) {
                    accountYue = balance.getObj().getMemb_balance();
                    setData();
                } else if (balance.getMark().equals("100") || balance.getMark().equals("101")) {
                    startIntent(PayWecourseVIPActivity.this, LoginActivity.class);
                    finish();
                } else if (balance.getMark().equals("-1") || balance.getMark().equals("1")) {
                    ToastUtil.showToast("系统出错,获取余额失败");
                } else if (balance.getMark().equals("600")) {
                    ToastUtil.showToast("请求过于频繁，请稍候再试");
                } else {
                    ToastUtil.showToast(balance.getTip());
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtil.showToast("服务器请求失败,请检查网络");
        }
    }


    private class CreateWeOrderCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("创建微课订单" + responseInfo.result);

            try {
                chargerMode = new Gson().fromJson(responseInfo.result, ChargerMode.class);
                if (chargerMode.getMark().equals("0")) {
                    // Takes the raw response text from character 43 to two before its end, so it
                    // relies on the exact layout of the JSON. A shorter reply throws
                    // StringIndexOutOfBoundsException, which the catch below logs.
                    orderNo = responseInfo.result.substring(43, responseInfo.result.length() - 2);
                    // 开始支付
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    L.e(packageName);
                    // The target class name is built from the app's own package, and the extracted
                    // text is passed as the charge extra.
                    ComponentName componentName = new ComponentName(PayWecourseVIPActivity.this,
                            packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", orderNo);
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                } else {
                    ToastUtil.showToast(chargerMode.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("创建微课订单失败");
        }
    }

    private class ToPayCallBack extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("支付" + responseInfo.result);

            try {
                BuyWecourseData buyWecourseData = new Gson().fromJson(responseInfo.result, BuyWecourseData.class);
                // Only mark "0" gets a response, so any other mark leaves the screen open with no
                // message.
                if (buyWecourseData.getMark().equals("0")) {
                    ToastUtil.showToast("支付成功");
                    setResult(2213);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("支付失败");
        }
    }
}
