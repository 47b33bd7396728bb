package com.bellatia.instawords.free;

/**
 * The purchase screen of the new year themes pack (product id "newyear").
 */
public class PurchaseNewYearThemes extends PurchasePack {

    public PurchaseNewYearThemes() {
        super("newyear", R.string.pack_newyear_themes);
    }

    @Override
    protected void unlock() {
        AppConstant.isnewyear_theme = true;
    }
}
