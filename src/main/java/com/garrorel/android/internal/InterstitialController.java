package com.garrorel.android.internal;

import com.garrorel.android.internal.AdLoader.AdResponse;

/**
 * Application-visible handle to an interstitial command handler.
 */
public final class InterstitialController extends ExpiringAd<CommandHandler>
{
    InterstitialController(CommandHandler ad, AdResponse response)
    {
        super(ad, response);
    }

    /**
     * Returns {@code true} if this {@code InterstitialController} is
     * backed by a command handler.
     */
    public boolean hasHandler()
    {
        return ad != null;
    }

    /**
     * Shows the underlying interstitial if its handler can show it.
     *
     * @return {@code true} indicating that the interstitial has been shown,
     * otherwise {@code false}.
     */
    public boolean show()
    {
        if(ad == null)
            return false;
        else if(ad.show())
        {
            response.reportImpression();
            return true;
        }
        else
            return false;
    }
}
