package com.bellatia.instawords.free;

/**
 * The purchase screen of the Down Under backgrounds pack (product id "downunder").
 */
public class PurchaseDownUnderbackgrounds extends PurchasePack {

    public PurchaseDownUnderbackgrounds() {
        super("downunder", R.string.pack_downunder);
    }

    @Override
    protected void unlock() {
        AppConstant.isdownunder = true;
    }
}
