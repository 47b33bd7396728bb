package com.bellatia.instawords.free;

/**
 * The purchase screen of the fonts mania pack (product id "fontmania").
 */
public class PurchaseFontsMania extends PurchasePack {

    public PurchaseFontsMania() {
        super("fontmania", R.string.pack_fontmania);
    }

    @Override
    protected void unlock() {
        AppConstant.isfontmania = true;
    }
}
