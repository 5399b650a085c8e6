/*
 * Shows the confirm-pay layout and does nothing else: there is no state, input handling or network
 * call.
 */
package com.syrerel.teenager.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrerel.teenager.R;

public class ConfirmPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);

    }
}
