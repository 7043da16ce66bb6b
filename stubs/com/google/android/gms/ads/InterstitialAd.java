// Stand-in for the AdMob SDK's interstitial (an ad service, not rebuilt here): a load marks it loaded,
// and show() has no ad to show, so the ad closes at once and the listener hears of it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // A null listener throws here, unlike the SDK.
        adListener.onAdClosed();
    }
}
