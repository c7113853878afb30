/*
 * Stand-in for the Ping++ payment SDK (a payment service that can't be had here): no payment
 * channel (Alipay, WeChat Pay) can be reached, so the charge it is given is left unpaid: it answers
 * RESULT_OK with pay_result "cancel", the reason in error_msg and the charge's channel in
 * extra_msg, and finishes at once.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String channel = charge == null ? null : JSON.parseObject(charge).getString("channel");
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        data.putExtra("error_msg", "no payment channel can be reached");
        data.putExtra("extra_msg", channel);
        setResult(RESULT_OK, data);
        finish();
    }
}
