package com.bellatia.instawords.free;

/**
 * The purchase screen of the California backgrounds pack (product id "california").
 */
public class PurchaseCaliforniabackgrounds extends PurchasePack {

    public PurchaseCaliforniabackgrounds() {
        super("california", R.string.pack_california);
    }

    @Override
    protected void unlock() {
        AppConstant.iscalifornia = true;
    }
}
