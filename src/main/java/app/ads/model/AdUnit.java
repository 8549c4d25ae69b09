/*
 * A serializable ad slot made of a type and a placement. Its size is looked up again on each
 * getSize call, so "wide" units need AdMobBlock.init to have run first.
 */
package app.ads.model;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;

import java.io.Serializable;

public class AdUnit implements Serializable{

    public final String placement;

    public final String type;

    @NonNull
    public AdSize getSize() {
        return AdMobBlock.sizeForType(type);
    }

    public AdUnit(String type, @NonNull String placement) {
        this.type = type;
        this.placement = placement;
    }
}
