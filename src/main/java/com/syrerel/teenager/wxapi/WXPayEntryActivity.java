package com.syrerel.teenager.wxapi;

import com.pingplusplus.android.PaymentActivity;

/**
 * 支付页面：PaymentActivity、PayWecourseActivity、LiveProvedActivity 等以 "<包名>.wxapi.WXPayEntryActivity" 启动，
 * 把 charge 交给 Ping++ 的支付页面，支付结果（pay_result）由它返回。
 */
public class WXPayEntryActivity extends PaymentActivity {
}
