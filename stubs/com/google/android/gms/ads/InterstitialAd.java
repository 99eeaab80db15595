/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads at once; shown, it is closed at once. */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK calls these back only after a network load and after the user closes the ad.
     */
    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
    }

    public void show() {
        adListener.onAdClosed();
    }
}
