/*
 * Describes an AdMob placement block and maps block types to banner sizes. The adaptive size for
 * "wide" lives in one static field that init fills from the activity's screen width. init must
 * therefore run before sizeForType, or AdUnit.getSize, is asked for "wide"; "rectangle" works at
 * any time.
 */
package app.ads.model;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.NonNull;

import app.util.text.StringHelper;

import com.google.android.gms.ads.AdSize;

public class AdMobBlock {

    public final String type;

    public final int frequency;

    public final boolean mustBeFirst;

    public final String adUnitId;

    /**
     * Shared by every caller. It holds INVALID until init runs, and each call to init replaces it.
     */
    public static AdSize adSize = AdSize.INVALID;

    @NonNull
    public static AdSize sizeForType(String type) {
        // A null type throws NullPointerException from the string switch, and any type other than
        // the two below throws IllegalArgumentException.
        switch (type) {
            case "wide": {
                if (adSize.equals(AdSize.INVALID)) {
                    throw new IllegalStateException("You must call AdMobBlock.init() first");
                }
                return adSize;
            }
            case "rectangle": {
                return AdSize.MEDIUM_RECTANGLE;
            }
            default: {
                throw new IllegalArgumentException(StringHelper.concatThreeStrings("Type '", type, "' is not allowed"));
            }
        }
    }

    public AdMobBlock(String type, @NonNull String adUnitId, int frequency, boolean mustBeFirst) {
        this.adUnitId = adUnitId;
        this.frequency = frequency;
        this.mustBeFirst = mustBeFirst;
        this.type = type;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilderFrom("AdMobBlock{type=").append(type)
                .append(", frequency=").append(frequency)
                .append(", mustBeFirst=").append(mustBeFirst)
                .append(", adUnitId='").append(adUnitId).append('\'')
                .append('}')
                .toString();
    }

    public static void init(@NonNull Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp and truncates: a screen 1080 px wide at density 2.75 gives 392.7,
        // so 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The anchored adaptive size fits the orientation that is current when this is called.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

}
