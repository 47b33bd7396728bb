package com.bellatia.instawords.free.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the user owns, as the billing service reported them, by product id.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /** Returns the purchase of the given product, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.mSku, p);
    }
}
