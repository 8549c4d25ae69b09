/*
 * Ad units match by placement plus type, and any matched pair counts as unchanged.
 */
package app.ads.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.ads.model.AdUnit;

public class AdDiffCallback extends DiffUtil.ItemCallback<AdUnit> {

    @Override
    public boolean areItemsTheSame(@NonNull final AdUnit oldItem, @NonNull final AdUnit newItem) {
        return oldItem.placement.equals(newItem.placement)
                && oldItem.type.equals(newItem.type);
    }

    @Override
    public boolean areContentsTheSame(@NonNull final AdUnit oldItem, @NonNull final AdUnit newItem) {
        // Because this returns true for every pair, DiffUtil never reports a change for a matched
        // unit, so its bound view stays as it is.
        return true;
    }

}
