package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google Play's purchase screen (outside the project): no payment can be made in
 * it, so it hands back at once what {@link PlayBilling} answers for the product and closes.
 */
public class BuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = PlayBilling.buy(getPackageName(), getIntent().getStringExtra(PlayBilling.EXTRA_SKU),
                getIntent().getStringExtra(PlayBilling.EXTRA_PAYLOAD));
        boolean paid = answer.getIntExtra(PlayBilling.RESPONSE_CODE, -1) == PlayBilling.RESULT_OK;
        setResult(paid ? RESULT_OK : RESULT_CANCELED, answer);
        finish();
    }
}
