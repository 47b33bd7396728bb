/*
 * Parses the signed purchase JSON into its product id and developer payload, keeping the raw JSON
 * and the signature.
 */
package com.bellatia.instawords.free.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase of a product, read from the purchase data the billing service signed.
 */
public class Purchase {
    String mSku;
    String mDeveloperPayload;
    String mOriginalJson;
    String mSignature;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // A missing productId throws JSONException, which IabHelper.verifiedPurchase turns into
        // null.
        mSku = o.getString("productId");
        // optString gives an empty string, not null, when no payload is present.
        mDeveloperPayload = o.optString("developerPayload");
        mSignature = signature;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
