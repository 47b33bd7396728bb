package com.bellatia.instawords.free.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.PlayBilling;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's in-app billing helper: sets up the store's billing service, asks it which products
 * the user owns and runs a purchase through the store's purchase screen. A purchase counts only
 * when its data verify against the app's public key (base64, X.509); with no key none does.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_NOT_SET_UP = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;

    private static final String TAG = "IabHelper";

    Context mContext;
    String mSignatureBase64;
    boolean mSetupDone = false;
    boolean mDisposed = false;
    int mRequestCode;
    String mPurchasingSku;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    /** Connects to the billing service; the listener hears whether billing works here. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of.");
        int response = PlayBilling.isBillingSupported(mContext.getPackageName());
        mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
        if (listener != null)
            listener.onIabSetupFinished(new IabResult(response,
                    mSetupDone ? "Setup successful." : "Billing unavailable."));
    }

    /** Asks which products the user owns; the listener hears later, on the main thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mSetupDone) {
                    listener.onQueryInventoryFinished(new IabResult(IABHELPER_NOT_SET_UP,
                            "Billing is not set up."), null);
                    return;
                }
                Inventory inv = new Inventory();
                for (String[] owned : PlayBilling.getPurchases(mContext.getPackageName())) {
                    Purchase p = verifiedPurchase(owned[0], owned[1]);
                    if (p == null) {
                        listener.onQueryInventoryFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                                "Purchase signature verification failed."), null);
                        return;
                    }
                    inv.addPurchase(p);
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                        "Inventory refresh successful."), inv);
            }
        });
    }

    /**
     * Opens the store's purchase screen for sku from act; act must hand its activity result to
     * {@link #handleActivityResult}, which tells the listener how the purchase ended.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (!mSetupDone) {
            if (listener != null)
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP,
                        "Billing is not set up."), null);
            return;
        }
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchaseListener = listener;
        act.startActivityForResult(PlayBilling.getBuyIntent(act, sku, extraData), requestCode);
    }

    /** Returns whether the result was the purchase screen's, which it then hands to the listener. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                    "No data in the purchase result."), null);
            return true;
        }
        int response = data.getIntExtra(PlayBilling.RESPONSE_CODE, IABHELPER_BAD_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(
                    response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response,
                    "Purchase of " + mPurchasingSku + " not completed."), null);
            return true;
        }
        Purchase p = verifiedPurchase(data.getStringExtra(PlayBilling.PURCHASE_DATA),
                data.getStringExtra(PlayBilling.PURCHASE_SIGNATURE));
        if (p == null)
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                    "Signature verification failed for " + mPurchasingSku + "."), null);
        else
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
                    "Success"), p);
        return true;
    }

    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
        mPurchaseListener = null;
    }

    /** The purchase the data describe, when the signature verifies against the app's key; else null. */
    Purchase verifiedPurchase(String data, String signature) {
        if (TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature))
            return null;
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(data.getBytes("UTF-8"));
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) return null;
            return new Purchase(data, signature);
        } catch (JSONException e) {
            Log.e(TAG, "Bad purchase data: " + data);
        } catch (Exception e) {
            Log.e(TAG, "Purchase not verified: " + e);
        }
        return null;
    }
}
