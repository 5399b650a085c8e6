/*
 * Runs the payment screen for one course, splitting the price between the member's account balance
 * and a third-party payment. onCreate reads the course id and price from the intent and requests
 * the balance. GetAccountCallBack stores the balance, and setData then decides how much the
 * balance covers, which sets which controls can be used. Clicks share the fields accountYue,
 * price, needPay and userBlanace: the balance row recalculates them, the two third-party entries
 * create an order and launch an external payment activity, and the buy button pays from the
 * wallet. Either successful path finishes with result code 2213 and the course id.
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

public class PayWecourseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView         ivBack;
    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.cb_payyue)
    CheckBox          cbPayyue;
    @BindView(R.id.account_payyue)
    LinearLayout      accountPayyue;
    @BindView(R.id.tv_need_pay)
    TextView          tvNeedPay;
    @BindView(R.id.tv_pay_money)
    TextView          tvPayMoney;
    @BindView(R.id.tv_account_yue)
    TextView          tvAccountYue;
    @BindView(R.id.entry_weixinpay)
    LinearLayout      entryWeixinpay;
    @BindView(R.id.entry_zhifupay)
    LinearLayout      entryZhifupay;
    @BindView(R.id.bt_payment_buy)
    Button            btPaymentBuy;
    private LinearLayout  root;
    /**
     * Member balance from the balance response; until that response succeeds it keeps the default
     * 0.
     */
    private double accountYue;
    /**
     * Amount still owed after the balance, kept as text for display and parsed back to a double
     * when an order request is built.
     */
    private String needPay;
    /**
     * 0 means the balance is applied (request type "multiple"), 1 means the full price goes to the
     * third party ("thirdpart").
     */
    private int userBlanace;
    private double price;
    private String client;
    private String type = "";
    private String set_id;
    private String wecourseId;
    private Context mContext;
    private String cou_id;
    private String mfchg_number;
    private DecimalFormat decimalFormat;
    private Dialog loadingDialog;
    private ChargerMode chargerMode;
    private String orderNo;
    private CustomLoadingDialogUseForPay cldup;
    private ProgressDialog m_pDialog;
    /**
     * Ties startActivityForResult in CreateWeOrderCallBack to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // The loading dialog stays up until setData runs; if the balance response returns a
        // non-zero mark, it is never dismissed and the root view stays hidden.
        loadingDialog = DialogUtils.showLoadingDialog(this);
        // Two fixed decimals, so price 12.5 minus balance 3.2 (about 9.2999999 in double
        // arithmetic) shows as "9.30".
        decimalFormat = new DecimalFormat("######0.00");
        mContext = this;
        initView();
        initData();
        initHttp();
    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
    }

    private void initData() {
        wecourseId = getIntent().getStringExtra("weike_id");
        // Double.parseDouble throws if the "weike_price" extra is missing or not numeric, before
        // any request is sent.
        price = Double.parseDouble(getIntent().getStringExtra("weike_price"));
        tvTitle.setText("选择支付方式");
        // Plain double-to-string output, so a price of 10 shows as "10.0" rather than with two
        // decimals.
        tvPayMoney.setText(price + "");
        cldup = new CustomLoadingDialogUseForPay(this);
    }

    /**
     * selectPayyue must run before tvNeedPay is set, because it is what assigns needPay.
     */
    private void setData() {
        tvAccountYue.setText(accountYue+"");
        cbPayyue.setChecked(selectPayyue());
        tvNeedPay.setText(needPay + "");
        root.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    private void initHttp() {
        getAccountYue();
    }

    /**
     * Chooses the balance mode from accountYue against price and returns whether the balance
     * checkbox starts checked. With price 20: a balance of 25 gives needPay "0" and only the
     * wallet button; a balance of 5 gives "15.00" with third-party entries enabled; a balance of 0
     * or below disables the balance row and leaves the full "20.0" to the third party.
     */
    private boolean selectPayyue() {
        boolean flag = true;
        if (accountYue > price || accountYue == price) {
            needPay = "0";
            accountPayyue.setClickable(true);
            flag = true;
            userBlanace = 0;
            change(0);
        } else if (accountYue > 0 && accountYue < price) {
            needPay = decimalFormat.format(price - accountYue);
            accountPayyue.setClickable(true);
            flag = true;
            userBlanace = 0;
            change(1);
        } else {
            accountPayyue.setClickable(false);
            flag = false;
            userBlanace = 1;
            change(1);
            needPay = price + "";
        }
        return flag;

    }

    /**
     * type控制按钮的可点击 0 只能点击购买 1 余额不足 继续购买 判断selectPayyue()来判断确定
     *
     * @param type
     */
    public void change(int type) {
        if (type == 0) {
            btPaymentBuy.setVisibility(View.VISIBLE);
            entryZhifupay.setClickable(false);
            entryWeixinpay.setClickable(false);
        }
        if (type == 1) {
            btPaymentBuy.setVisibility(View.INVISIBLE);
            entryZhifupay.setClickable(true);
            entryWeixinpay.setClickable(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.account_payyue, R.id.entry_zhifupay, R.id.entry_weixinpay, R.id.bt_payment_buy})
    public void onClick(View view) {
        boolean flag;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.account_payyue:
                // flag is the checkbox state before this click; the branches compute the state
                // after the toggle, which is written back below.
                flag = cbPayyue.isChecked();
                if (!flag) {
                    // As in selectPayyue, an exact balance match counts as covering the price.
                    if (accountYue >= price) {
                        needPay = "0";
                        userBlanace = 0;
                        change(0);
                    } else {
                        needPay = decimalFormat.format(price - accountYue);
                        userBlanace = 0;
                        change(1);
                    }
                } else {
                    // Unticking the balance sends the whole price to the third party.
                    needPay = price + "";
                    userBlanace = 1;
                    change(1);
                }
                tvNeedPay.setText(needPay + "");
                cbPayyue.setChecked(!flag);
                break;
            case R.id.entry_zhifupay:
                client = "alipay";
                if (userBlanace == 0) {
                    type = "multiple";
                } else {
                    type = "thirdpart";
                }
                // needPay was either formatted with decimalFormat or built from price, so it
                // parses back to a double here.
                String json = new Gson().toJson(new BuyWecourseRequest(wecourseId, client, "sys_course", type, Double.parseDouble(needPay)));
                L.e("-----" + json);
                getOrderRequest(json);
                break;
            case R.id.entry_weixinpay:
                if (userBlanace == 0) {
                    type = "multiple";
                } else {
                    type = "thirdpart";
                }
                // WeChat builds the same request as Alipay; only the client string differs.
                client = "wx";
                String weixinjson = new Gson().toJson(new BuyWecourseRequest(wecourseId,  client,"sys_course",type, Double.parseDouble(needPay)));
                L.e("-----" + weixinjson);
                getOrderRequest(weixinjson);
                break;
            case R.id.bt_payment_buy:
                //余额支付
                String payjson = new Gson().toJson(new BuyWecourseRequest(wecourseId, "sys_course", "wallet"));
                toPayRequest(payjson);
                break;
        }

    }

    private void getAccountYue() {
        String url = "https://api-one.example/app/3/token/member/balance";
        // Only the balance request is sent without a body; both order requests post JSON.
        Http.getResponseData(url, new GetAccountCallBack());
    }

    private void getOrderRequest(String json) {
        String Url = "https://api-two.example/payment/token/create/order";
        Http.getResponseData(Url, json, new CreateWeOrderCallBack());
    }

    private void toPayRequest(String payjson) {
        // Uses the same endpoint as getOrderRequest; the wallet body and ToPayCallBack are what
        // make it a balance payment.
        String Url = "https://api-two.example/payment/token/create/order";
        Http.getResponseData(Url, payjson, new ToPayCallBack());
    }

    /**
     * Back can cancel the spinner, but a touch outside it cannot.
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
        Log.e("返回结果",String.valueOf(data)+":"+resultCode);
        // Only RESULT_OK results for the payment request are handled; a cancelled or different
        // request is ignored here.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                // Records success in both analytics services, then hands the course id back to the
                // caller under code 2213, like the wallet path.
                if (result.equals("success")) {
                    FlurryAgent.logEvent("buystatus_meal_success");
                    MobclickAgent.onEvent(mContext, "buystatus", "success");
                    Intent intent = new Intent();
                    intent.putExtra("wecourseId", wecourseId);
                    setResult(2213, intent);
                    finish();

                } else if (result.equals("fail") || errorMsg.equals("wx_app_not_support")) {
                    ToastUtil.showToast(errorMsg + " or " + extraMsg);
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

    /**
     * Any network failure closes the screen, since no price split can be worked out without the
     * balance.
     */
    private class GetAccountCallBack extends RequestCallBack<String> {
        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtil.showToast("服务器请求失败,请检查网络");
            loadingDialog.dismiss();
            finish();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                Balance balance = new Gson()
                        .fromJson(responseInfo.result, Balance.class);
                // Mark "0" is the only path to setData, so it is the only case that reveals the
                // payment controls.
                if (balance.getMark().equals("0")) {
                    accountYue = balance.getObj().getMemb_balance();
                    setData();
                } else if (balance.getMark().equals("100") || balance.getMark().equals("101")) {
                    // Marks 100 and 101 send the user to the login screen and close this one.
                    startIntent(PayWecourseActivity.this, LoginActivity.class);
                    finish();
                } else if (balance.getMark().equals("-1") || balance.getMark().equals("1")) {
                    ToastUtil.showToast("系统出错,获取余额失败");
                } else if(balance.getMark().equals("600")) {
                    ToastUtil.showToast("请求过于频繁，请稍候再试");
                }else {
                    ToastUtil.showToast(balance.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("系统出错,获取余额失败");
                loadingDialog.dismiss();
                finish();
            }

        }
    }

    /**
     * Turns a create-order response into a launch of the payment activity.
     */
    private class CreateWeOrderCallBack extends RequestCallBack<String> {
        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("创建微课订单失败");
            ToastUtil.showToast("服务器请求失败,请检查网络");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("创建微课订单" + responseInfo.result);
            try {
                chargerMode = new Gson().fromJson(responseInfo.result, ChargerMode.class);
                if (chargerMode.getMark().equals("0")) {
                    // Cuts the charge payload out of the raw response by fixed positions, dropping
                    // the first 43 and the last 2 characters, instead of reading it from
                    // chargerMode. A shorter response throws here and is only logged.
                    orderNo = responseInfo.result.substring(43, responseInfo.result.length() - 2);
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    // Both Alipay and WeChat charges go to the app's own wxapi.WXPayEntryActivity,
                    // resolved from the package name at runtime.
                    ComponentName componentName = new ComponentName(PayWecourseActivity.this,packageName+".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", orderNo);
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                } else {
                    // Non-zero marks only show the server tip; the user stays here and can try
                    // again.
                    ToastUtil.showToast(chargerMode.getTip());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Handles the wallet payment response.
     */
    private class ToPayCallBack extends RequestCallBack<String> {
        @Override
        public void onFailure(HttpException error, String msg) {
            L.e("支付失败");
            ToastUtil.showToast("服务器请求失败,请检查网络");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("支付" + responseInfo.result);
            try {
                BuyWecourseData buyWecourseData = new Gson().fromJson(responseInfo.result, BuyWecourseData.class);
                // Mark "0" is success; any other mark leaves the user on this screen with a
                // failure message.
                if (buyWecourseData.getMark().equals("0")) {
                    ToastUtil.showToast("支付成功");
                    // This intent is never started; it only carries the course id back as result
                    // data with code 2213.
                    Intent intent = new Intent(PayWecourseActivity.this,WeCourseActivity.class);
                    intent.putExtra("wecourseId", wecourseId);
                    setResult(2213, intent);
                    PayWecourseActivity.this.finish();
                } else {
                    ToastUtil.showToast("支付失败");
                }
            } catch (Exception e) {
                // Parse errors are only logged, so the user sees no message in that case.
                e.printStackTrace();
            }
        }
    }

}
