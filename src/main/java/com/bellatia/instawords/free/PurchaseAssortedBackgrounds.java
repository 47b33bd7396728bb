package com.bellatia.instawords.free;

/**
 * The purchase screen of the assorted backgrounds pack (product id "assorted.background").
 */
public class PurchaseAssortedBackgrounds extends PurchasePack {

    public PurchaseAssortedBackgrounds() {
        super("assorted.background", R.string.pack_assorted_backgrounds);
    }

    @Override
    protected void unlock() {
        AppConstant.isassorted_background = true;
    }
}
