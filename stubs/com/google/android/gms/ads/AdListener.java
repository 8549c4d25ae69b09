// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (SDK not served): what an ad
// view reports about its load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
