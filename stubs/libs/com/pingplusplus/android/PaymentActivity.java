/*
 * Plain stand-in for the Ping++ payment screen (com.pingplusplus.android, billing, not served): no payment channel is
 * reached and nothing is ever paid. It takes the charge from the extra EXTRA_CHARGE and answers RESULT_OK with
 * pay_result "cancel" (error_msg "user_cancelled"), or "fail" (error_msg "invalid_charge") when no charge was handed in.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean charged = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHARGE));
        Intent result = new Intent();
        result.putExtra("pay_result", charged ? "cancel" : "fail");
        result.putExtra("error_msg", charged ? "user_cancelled" : "invalid_charge");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
