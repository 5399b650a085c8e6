/*
 * Lets the user pay for a course package or a trial lesson, optionally applying their account
 * balance and covering any remainder through a third-party payment client. On create it reads the
 * price and ids from the launching intent, shows the screen, and asynchronously fetches the
 * balance; when the balance arrives it reruns initView so selectPayyue can recompute how much is
 * still owed. The balance row toggles userBlanace and needPay, and change() decides whether the
 * wallet buy button or the two third-party entries are usable. Each purchase path POSTs a JSON
 * body to the order endpoint and reacts to the response's mark code; third-party orders then hand
 * off to a payment activity whose result returns through onActivityResult.
 */
package com.syrerel.teenager.activity;

import android.app.Activity;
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BuyWecourseRequest;
import com.syrerel.teenager.custom.CustomLoadingDialogUseForPay;
import com.syrerel.teenager.domain.Balance;
import com.syrerel.teenager.domain.ChargerMode;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.domain.TryCourseParam;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.DecimalFormat;

import org.apache.http.entity.StringEntity;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.entry_zhifupay)
    LinearLayout entryZhifupay;
    @BindView(R.id.entry_weixinpay)
    LinearLayout entryWeixinpay;
    @BindView(R.id.bt_payment_buy)
    Button btPaymentBuy;
    @BindView(R.id.tv_account_yue)
    TextView tvAccountYue;
    @BindView(R.id.cb_payyue)
    CheckBox cbPayyue;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.account_payyue)
    LinearLayout accountPayyue;

    /**
     * Request code used when launching the third-party payment activity in getResponseDataToDiSan;
     * onActivityResult only reads pay_result for results that carry this code.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Amount to charge, taken from the intent's price extra and replaced by listen_price for a
     * trial lesson; all balance arithmetic compares against it.
     */
    private double coursePrice;
    /**
     * Balance from the server; stays 0 until getAccountYue succeeds, so the first initView pass
     * sees no balance.
     */
    private double accountYue;
    private String client;
    /**
     * Order type sent with third-party payments: "multiple" when the balance is applied alongside,
     * "thirdpart" when it is not.
     */
    String type = "";
    private Context mContext;
    // 0 --使用余额支付 1 --不使用余额
    private int userBlanace;
    /**
     * Amount still owed after any balance, kept as a string because it is shown directly and later
     * parsed back with Double.parseDouble; it holds "0", a two-decimal remainder such as "70.00",
     * or the raw price such as "100.0".
     */
    private String needPay;
    /**
     * Set from a successful third-party order response and passed to the payment activity as its
     * charge extra; it is also sent in the trial-lesson wallet request, where it is still null
     * unless a third-party order was created first.
     */
    private String orderNo;
    private String listen_price;//试听课的价钱
    private String reserve_start_time;//试听课的开始时间
    private String reserve_end_time;//试听课的结束时间
    private String set_id; //被购买的套餐id
    private String tea_id="0";
    private String cou_id;//老师对应的课程id
    private CustomLoadingDialogUseForPay cldup;
    /**
     * Created afresh by showWaitDialog for each wallet request and hidden when the response
     * arrives.
     */
    private ProgressDialog m_pDialog; //实例化进度条
    /**
     * Charge order number from the third-party response, also written via
     * SpDataUtils.writeOrderNo.
     */
    private String mfchg_number;
    /**
     * Formats remainders to exactly two decimals, e.g. 100 - 30.5 gives "69.50".
     */
    private DecimalFormat decimalFormat;
    /**
     * Container made visible only after the balance loads successfully.
     */
    private LinearLayout root;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        decimalFormat = new DecimalFormat("######0.00");
        root = (LinearLayout) findViewById(R.id.root);
        // The balance request is asynchronous, so initData and initView below first run with
        // accountYue at 0; the success callback then calls initView again with the real balance.
        getAccountYue();
        mContext = this;
        initData();
        initView();
    }

    /**
     * Reads the purchase target from the launching intent's extras; getExtras() must be non-null,
     * and a missing string extra comes back as null, so tea_id's "0" default is overwritten either
     * way.
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        cou_id = bundle.getString("couId");
        set_id = bundle.getString("set_id");
        tea_id = bundle.getString("teaId");
        coursePrice=bundle.getDouble("price");
        listen_price = bundle.getString("listen_price");
        reserve_start_time = bundle.getString("reserve_start_time");
        reserve_end_time = bundle.getString("reserve_end_time");
        // A trial lesson is recognised by a non-null listen_price, which then replaces the price;
        // for "50" the charge becomes 50.0.
        if (listen_price!=null){
            coursePrice=Integer.parseInt(listen_price);
        }
        Log.e("获取到的数据","套餐id:"+set_id+"老师id:"+tea_id+"课程id:"+cou_id);
        Log.e("获取到的数据","listen_price--"+listen_price+"reserve_start_time--"+reserve_start_time+"reserve_end_time-"+reserve_end_time);
    }

    /**
     * Fills the price, balance and amount-owed labels; selectPayyue must run before tvNeedPay is
     * set because it computes needPay. Called once from onCreate and again when the balance
     * arrives, each time replacing cldup.
     */
    private void initView() {
        tvTitle.setText("选择支付方式");
        tvPayMoney.setText("" + coursePrice);
        tvAccountYue.setText("" + accountYue);
        cbPayyue.setChecked(selectPayyue());
        tvNeedPay.setText("" + needPay);
        cldup = new CustomLoadingDialogUseForPay(this);
    }

    /**
     * Chooses the starting payment mode from balance versus price and returns whether the balance
     * checkbox starts checked. With price 100: balance 150 gives needPay "0" and shows the wallet
     * button; balance 30 gives "70.00" with the third-party entries enabled; balance 0 gives
     * "100.0", makes the row unclickable, sets userBlanace to 1 and leaves the box unchecked.
     */
    private boolean selectPayyue() {
        boolean isCheck = true;
        if (this.accountYue >= coursePrice) {
            needPay = "0";
            accountPayyue.setClickable(true);
            userBlanace = 0;
            change(0);

        } else if (this.accountYue > 0 && accountYue < coursePrice) {
            needPay = decimalFormat.format(coursePrice - accountYue);
            accountPayyue.setClickable(true);
            userBlanace = 0;
            change(1);

        } else {
            accountPayyue.setClickable(false);
            userBlanace = 1;
            change(1);
            needPay = "" + coursePrice;
            isCheck = false;
        }
        return isCheck;
    }

    /**
     * Switches between the two ways to finish: 0 shows the wallet buy button and disables the
     * third-party entries, 1 hides the button and enables them. Other values change nothing.
     */
    public void change(int j) {
        if (j == 0) {
            btPaymentBuy.setVisibility(View.VISIBLE);
            entryZhifupay.setClickable(false);
            entryWeixinpay.setClickable(false);
        }
        if (j == 1) {
            btPaymentBuy.setVisibility(View.INVISIBLE);
            entryZhifupay.setClickable(true);
            entryWeixinpay.setClickable(true);
        }

    }

    /**
     * One click handler bound by ButterKnife for back, the balance row, both third-party entries
     * and the wallet buy button.
     */
    @OnClick({R.id.iv_back, R.id.entry_zhifupay, R.id.entry_weixinpay, R.id.bt_payment_buy, R.id.account_payyue})

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.account_payyue:
                // checked is the state before this click, so an unchecked box means the user is
                // turning the balance on; e.g. price 100 and balance 30 gives "70.00", and turning
                // it off restores the full price with userBlanace 1. The box is flipped only after
                // needPay and the label are updated.
                boolean checked = cbPayyue.isChecked();
                if (!checked) {
                    if (accountYue >= coursePrice) {
                        needPay = "0";
                        userBlanace = 0;
                        change(0);
                    } else {
                        needPay = decimalFormat.format(coursePrice - accountYue);
                        userBlanace = 0;
                        change(1);
                    }
                } else {
                    needPay = "" + coursePrice;
                    userBlanace = 1;
                    change(1);
                }
                tvNeedPay.setText("" + needPay);
                cbPayyue.setChecked(checked ? false : true);
                break;
            case R.id.entry_zhifupay:
                // Third-party order: the client code and type are sent with set_id and the amount
                // still owed, which is parsed back from needPay.
                client = "alipay";
                if (userBlanace == 0) {
                    type = "multiple";
                } else {
                    type = "thirdpart";
                }
                BuyWecourseRequest buyWecourseRequest=new BuyWecourseRequest(set_id,client,"course",type,Double.parseDouble(needPay));
                String Json = new Gson().toJson(buyWecourseRequest);
                getResponseDataToDiSan(Json);
                break;
            case R.id.entry_weixinpay:
                // Same request as the other third-party entry, differing only in the client code.
                client ="wx";
                if (userBlanace == 0) {
                    type="multiple";
                }else {
                    type="thirdpart";
                }
                BuyWecourseRequest buyWecourseRequest1=new BuyWecourseRequest(set_id,client,"course",type,Double.parseDouble(needPay));
                String Json1 = new Gson().toJson(buyWecourseRequest1);
                getResponseDataToDiSan(Json1);
                break;
            case R.id.bt_payment_buy:
                // Only reachable while the button is visible, which change(0) allows only when the
                // balance covers the whole price. A non-null listen_price sends a trial-lesson
                // order with the teacher, course and time slot; otherwise a package order is paid
                // from the wallet.
                if (listen_price != null) {
                    TryCourseParam param = new TryCourseParam(cou_id, "" + userBlanace, "wallet", tea_id, orderNo, listen_price, reserve_start_time, reserve_end_time);
                    getTryListenBuy(new Gson().toJson(param));
                }
                else{
                    BuyWecourseRequest request = new BuyWecourseRequest(set_id,"course","wallet");
                    String dateToJson = new Gson().toJson(request);
                    getResponseDataToYue(dateToJson);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 试听课的余额支付
     */
    private void getTryListenBuy(String mjson) {
        // POSTs the trial-lesson JSON to the order endpoint, with a spinner shown from onStart.
        // Mark "0" opens PayStatusActivity with num "0" under request code 2233; "100" or "101"
        // clears the stored token, opens login and finishes this screen and MainActivity.instance
        // if it is still alive; any other mark shows the server's tip.
        L.e("试听余额支付请求参数--" + mjson);
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(mjson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api-one.example/payment/token/create/order";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        MyMealUnFinish bzip = new Gson().fromJson(responseInfo.result, MyMealUnFinish.class);
                        L.e("购买套餐" + responseInfo.result);
                        if (bzip.getMark().equals("0")) {
                            FlurryAgent.logEvent("buystatus_meal_success");
                            MobclickAgent.onEvent(mContext, "buystatus", "success");
                            Intent intent = new Intent(PaymentActivity.this, PayStatusActivity.class);
                            intent.putExtra("num", "0");
                            startActivityForResult(intent, 2233);
                        } else if (bzip.getMark().equals("100") || bzip.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(PaymentActivity.this, LoginActivity.class);
                            if (MainActivity.instance != null) {
                                if (!MainActivity.instance.isFinishing()) {
                                    MainActivity.instance.finish();
                                }
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(bzip.getTip() + "");
                        }
                    } catch (Exception e) {
                    }
                    // Runs after the mark handling, including when parsing threw, so the spinner
                    // is hidden either way.
                    m_pDialog.hide();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                    m_pDialog.hide();
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                    // A transport failure records the failure event and opens PayStatusActivity
                    // with "1" before closing this screen.
                    startIntent(PaymentActivity.this, PayStatusActivity.class, "1");
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取余额的数据
     */
    private void getAccountYue() {
        // Fetches the member balance with a JSON POST that has no body. On mark "0" it stores the
        // balance, reruns initView so needPay and the enabled controls reflect it, and reveals
        // root; "100" or "101" sends the user to login without clearing the token, and the
        // remaining marks or a parse error only show a toast, leaving the balance at 0.
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api-two.example/app/3/token/member/balance";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        Balance bean = new Gson().fromJson(responseInfo.result, Balance.class);
                        if (bean.getMark().equals("0")) {
                            PaymentActivity.this.accountYue = bean.getObj().getMemb_balance();
                            tvAccountYue.setText("" + PaymentActivity.this.accountYue);
                            initView();

                            root.setVisibility(View.VISIBLE);
                        } else if (bean.getMark().equals("100") || bean.getMark().equals("101")) {
                            startIntent(PaymentActivity.this, LoginActivity.class);
                            finish();
                        } else if (bean.getMark().equals("-1") || bean.getMark().equals("1")) {
                            ToastUtil.showToast("系统出错,获取余额失败");
                        }else if (bean.getMark().equals("600")){
                            ToastUtil.showToast("请求过于频繁，请稍候再试");
                        }else {
                            ToastUtil.showToast(bean.getTip());
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("系统出错,获取余额失败");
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
     * 使用余额购买
     */
    private void getResponseDataToYue(String yue) {
        // Wallet purchase of a package: the request JSON is saved through SpDataUtils.writeYue
        // before sending. Response handling matches getTryListenBuy, except that a transport
        // failure shows a fixed purchase-failed toast.
        try {
            SpDataUtils.writeYue(yue);
            RequestParams params = new RequestParams();
            // 以json方式传参
            params.setBodyEntity(new StringEntity(yue, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api-one.example/payment/token/create/order";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        MyMealUnFinish bzip = new Gson().fromJson(responseInfo.result, MyMealUnFinish.class);
                        L.e("购买套餐" + responseInfo.result);
                        if (bzip.getMark().equals("0")) {
                            FlurryAgent.logEvent("buystatus_meal_success");
                            MobclickAgent.onEvent(mContext, "buystatus", "success");
                            Intent intent = new Intent(PaymentActivity.this, PayStatusActivity.class);
                            intent.putExtra("num", "0");
                            startActivityForResult(intent, 2233);
                        } else if (bzip.getMark().equals("100") || bzip.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(PaymentActivity.this, LoginActivity.class);
                            if (MainActivity.instance != null) {
                                if (!MainActivity.instance.isFinishing()) {
                                    MainActivity.instance.finish();
                                }
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(bzip.getTip() + "");
                        }
                    } catch (Exception e) {
                    }
                    m_pDialog.hide();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e("失败的信息" + msg.toString() + "==>" + error);
                    ToastUtil.showToast("购买失败");
                    m_pDialog.hide();
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                   startIntent(PaymentActivity.this, PayStatusActivity.class, "1");
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 使用第三方购买
     */
    private void getResponseDataToDiSan(String mjson) {
        // Creates a third-party order, with no spinner shown. The response is parsed twice: as
        // MyMealUnFinish for mark and tip, and as ChargerMode for the charge's order number, which
        // is saved and kept in mfchg_number.
        try {

            RequestParams params = new RequestParams();
            // 以json方式传参
            params.setBodyEntity(new StringEntity(mjson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api-one.example/payment/token/create/order";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        ChargerMode cb = new Gson().fromJson(responseInfo.result, ChargerMode.class);
                        MyMealUnFinish bzip = new Gson().fromJson(responseInfo.result, MyMealUnFinish.class);

                        if (bzip.getMark().equals("0")) {
                            orderNo = responseInfo.result.substring(43, responseInfo.result.length() - 2);
                            L.e("=="+orderNo);
                            SpDataUtils.writeOrderNo(cb.getObj().getCharge().getOrderNo());
                            ComponentName component;
                            mfchg_number = cb.getObj().getCharge().getOrderNo();
                            if (orderNo == null) {
                                ToastUtil.showToast("请求失败");
                            } else {
                                // Launches wxapi.WXPayEntryActivity by class name under this app's
                                // package with REQUEST_CODE_PAYMENT, passing orderNo as the charge
                                // extra; its outcome comes back through onActivityResult.
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                component = new ComponentName(PaymentActivity.this,
                                        packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(component);
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", orderNo);
                                startActivityForResult(intent, 1);

                            }

                        } else if (bzip.getMark().equals("100") || bzip.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(PaymentActivity.this, LoginActivity.class);
                            if (MainActivity.instance != null) {
                                if (!MainActivity.instance.isFinishing()) {
                                    MainActivity.instance.finish();
                                }
                            }
                            finish();
                        } else if (bzip.getMark().equals("600")) {
                            ToastUtil.showToast("操作过于频繁，请稍候再试");
                        } else if (bzip.getMark().equals("1")) {
                            ToastUtil.showToast("您已经购买过套餐，还没使用完");

                        } else {
                            ToastUtil.showToast(bzip.getTip());
                            startIntent(PaymentActivity.this, PayStatusActivity.class, "2");
                            finish();
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Unlike the wallet paths, a transport failure here only shows a toast and
                    // leaves the screen open.
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Dismisses any earlier spinner before creating a new one, so at most one is shown; it can be
     * dismissed with Back but not by touching outside it.
     */
    private void showWaitDialog() {
        if (m_pDialog != null) {
            m_pDialog.dismiss();
        }
        m_pDialog = new ProgressDialog(this); //实例化进度条
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条风格,STYLE_SPINNER是大圆形,STYLE_HORIZONTAL是水平进度条。
        m_pDialog.setMessage("支付中..."); // 设置对话框的提示文本
        m_pDialog.setCanceledOnTouchOutside(false); //触摸对话框周围时是否取消(setCancelable参数决定是否可以点击返回键)
        m_pDialog.setCancelable(true); // 设置是否可以通过点击Back键取消
        m_pDialog.show();


    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window is destroyed avoids Android's leaked-window error while a
        // request is still pending.
        if (m_pDialog != null) {
            m_pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Handles two launches. For REQUEST_CODE_PAYMENT with RESULT_OK, pay_result "success" logs the
     * event, sets result 2213 and closes; "fail" or a wx_app_not_support error shows both
     * messages; "cancel" shows a cancellation toast; any other value opens PayStatusActivity with
     * "2". Other result codes for this request are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("返回结果", data + ":" + resultCode);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                if (result.equals("success")) {
                    FlurryAgent.logEvent("buystatus_meal_success");
                    MobclickAgent.onEvent(mContext, "buystatus", "success");
                    Log.e("insert", "insert");
                    setResult(2213);
                   finish();
                } else if (result.equals("fail") || errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast(errorMsg + " or " + extraMsg);
                    FlurryAgent.logEvent("buystatus_meal_faildwx");
                    MobclickAgent.onEvent(mContext, "buystatus", "faildwx");
                } else if (result.equals("cancel")) {
                    ToastUtil.showToast("支付失败:用户取消支付");
                } else {

                    FlurryAgent.logEvent("buystatus_meal_faild");
                    MobclickAgent.onEvent(mContext, "buystatus", "faild");
                  startIntent(PaymentActivity.this, PayStatusActivity.class, "2");
                }

            }

        } else if (requestCode == 2233) {
            // When PayStatusActivity, opened under 2233 after a wallet purchase, returns 1533,
            // this screen passes 2213 back to its own caller and closes.
            if (resultCode == 1533) {
                Intent intent = new Intent();
                setResult(2213);
                finish();
            }
        }

    }

    private void insert(String mjson) {
        try {
            RequestParams params = new RequestParams();
            // 以json方式传参
            params.setBodyEntity(new StringEntity(mjson, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "https://api-one.example/payment/token/create/order";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    Log.e(" ", "课程表添加成功");
                    Intent intent = new Intent(PaymentActivity.this, PayStatusActivity.class);
                    intent.putExtra("num", "0");
                    startActivityForResult(intent, 2233);
                    SpDataUtils.writeChargeInfo(mfchg_number);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Log.e("课程表添加", "课程表添加失败");

                }
            });


        } catch (Exception e) {
        }
    }

}
