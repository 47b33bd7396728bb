package com.bellatia.instawords.free;

/**
 * The purchase screen of the assorted themes pack (product id "assorted.themes").
 */
public class PurchaseAssortedThemes extends PurchasePack {

    public PurchaseAssortedThemes() {
        super("assorted.themes", R.string.pack_assorted_themes);
    }

    @Override
    protected void unlock() {
        AppConstant.isassorted_theme = true;
    }
}
