package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service, which lies outside the project.
 * It answers unpaid: billing is supported, the user owns no products and a purchase ends
 * unpaid (cancelled). Only code among the tests sets a product paid ({@link #setPaid}),
 * with the key that signs its purchase data the way the store signs it for the app.
 */
public final class PlayBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public static final String EXTRA_SKU = "sku";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String RESPONSE_CODE = "response";
    public static final String PURCHASE_DATA = "data";
    public static final String PURCHASE_SIGNATURE = "signature";

    /** Paid products, each with the key its purchase data are signed with (null: unsigned). */
    private static final Map<String, PrivateKey> paid = new LinkedHashMap<String, PrivateKey>();

    private PlayBilling() {
    }

    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** The products the user owns: purchase data and signature, one pair a product. */
    public static synchronized List<String[]> getPurchases(String packageName) {
        List<String[]> owned = new ArrayList<String[]>();
        for (Map.Entry<String, PrivateKey> e : paid.entrySet())
            owned.add(purchase(packageName, e.getKey(), "", e.getValue()));
        return owned;
    }

    /** Opens the store's purchase screen for one product; its result is what {@link #buy} answers. */
    public static Intent getBuyIntent(Context context, String sku, String developerPayload) {
        return new Intent(context, BuyActivity.class).putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_PAYLOAD, developerPayload);
    }

    /** The purchase screen's answer: the signed purchase when the product is paid, else cancelled. */
    static synchronized Intent buy(String packageName, String sku, String developerPayload) {
        Intent answer = new Intent();
        if (!paid.containsKey(sku))
            return answer.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
        String[] p = purchase(packageName, sku, developerPayload, paid.get(sku));
        return answer.putExtra(RESPONSE_CODE, RESULT_OK).putExtra(PURCHASE_DATA, p[0])
                .putExtra(PURCHASE_SIGNATURE, p[1]);
    }

    private static String[] purchase(String packageName, String sku, String payload, PrivateKey key) {
        try {
            String data = new JSONObject().put("packageName", packageName).put("productId", sku)
                    .put("purchaseState", 0).put("developerPayload", payload == null ? "" : payload)
                    .toString();
            if (key == null)
                return new String[]{data, ""};
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(key);
            s.update(data.getBytes("UTF-8"));
            return new String[]{data, Base64.encodeToString(s.sign(), Base64.NO_WRAP)};
        } catch (JSONException | GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For test code only: the product counts as paid, its data signed with key (null: unsigned). */
    static synchronized void setPaid(String sku, PrivateKey key) {
        paid.put(sku, key);
    }

    /** For test code only: nothing is paid any more. */
    static synchronized void reset() {
        paid.clear();
    }
}
