package com.android.vending.billing;

import com.bellatia.instawords.free.AppConstant;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

/** Test code only: sets products paid in the Play billing stand-in, signed for the app's key. */
public final class PaidInTests {
    private static KeyPair keys;

    /** Gives the app a public key and sets the products paid, their data signed with its pair. */
    public static void pay(String... skus) throws Exception {
        keys = keys != null ? keys : newKeys();
        AppConstant.base64EncodedPublicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        for (String sku : skus) PlayBilling.setPaid(sku, keys.getPrivate());
    }

    public static KeyPair newKeys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        return g.generateKeyPair();
    }

    /** Nothing paid, no key, every pack locked. */
    public static void reset() {
        PlayBilling.reset();
        AppConstant.base64EncodedPublicKey = "";
        AppConstant.isassorted_theme = AppConstant.isnewyear_theme = AppConstant.isassorted_background = false;
        AppConstant.iscalifornia = AppConstant.isdownunder = AppConstant.isfontmania = AppConstant.iscolormania = false;
    }
}
