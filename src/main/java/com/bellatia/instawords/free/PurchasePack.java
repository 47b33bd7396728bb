package com.bellatia.instawords.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bellatia.instawords.free.util.IabHelper;
import com.bellatia.instawords.free.util.IabResult;
import com.bellatia.instawords.free.util.Purchase;

/**
 * What the seven purchase screens share: each offers one pack under its product id through
 * IabHelper's purchase flow. Paid: the pack's AppConstant flag and a saved preference under the
 * product id are set (AboutActivity restores from them) and the screen closes, so the pack shows
 * unlocked when MainActivity resumes. Not paid: the screen says so and the pack stays locked.
 */
public abstract class PurchasePack extends Activity {
    /** The preferences holding each paid pack under its product id. */
    public static final String PREFS = "purchases";
    static final int RC_REQUEST = 10001;

    private final String sku;
    private final int packName;
    private IabHelper mHelper;
    private TextView purchaseStatus;
    private Button purchaseBuy;

    protected PurchasePack(String sku, int packName) {
        this.sku = sku;
        this.packName = packName;
    }

    /** Sets the pack's AppConstant flag. */
    protected abstract void unlock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ((TextView) findViewById(R.id.purchaseTitle)).setText(packName);
        purchaseStatus = (TextView) findViewById(R.id.purchaseStatus);
        purchaseBuy = (Button) findViewById(R.id.purchaseBuy);

        mHelper = new IabHelper(this, AppConstant.base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isFailure()) {
                    purchaseStatus.setText(R.string.purchase_unavailable);
                    purchaseBuy.setEnabled(false);
                }
            }
        });

        purchaseBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHelper.launchPurchaseFlow(PurchasePack.this, sku, RC_REQUEST,
                        mPurchaseFinishedListener, sku);
            }
        });
        findViewById(R.id.purchaseClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure() || !AboutActivity.verifyDeveloperPayload(purchase)) {
                purchaseStatus.setText(R.string.purchase_not_paid);
                Toast.makeText(PurchasePack.this, R.string.purchase_not_paid, Toast.LENGTH_LONG).show();
                return;
            }
            unlock();
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(sku, true).apply();
            Toast.makeText(PurchasePack.this, R.string.purchase_paid, Toast.LENGTH_LONG).show();
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
}
