package com.bellatia.instawords.free;

/**
 * The purchase screen of the colour mania pack (product id "colormania").
 */
public class PurchaseColorsMania extends PurchasePack {

    public PurchaseColorsMania() {
        super("colormania", R.string.pack_colormania);
    }

    @Override
    protected void unlock() {
        AppConstant.iscolormania = true;
    }
}
