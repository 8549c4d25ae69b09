// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (SDK not served): the ad SDK's
// start-up. This stand-in serves no ads, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
