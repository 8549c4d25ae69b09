// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (SDK not served): a banner slot.
// It serves no ad: every load is answered, on the main thread, with onAdFailedToLoad(no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later, as a real load would, so a listener set after this call still hears it. */
    public void loadAd(AdRequest request) {
        // No check that the size and ad unit id are set; the SDK throws IllegalStateException when
        // either is missing.
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** The stand-in shows and refreshes no ad, so there is nothing to pause. */
    public void pause() {
    }

    /** The stand-in shows and refreshes no ad, so there is nothing to resume. */
    public void resume() {
    }

    /** After this, a pending answer is dropped. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
