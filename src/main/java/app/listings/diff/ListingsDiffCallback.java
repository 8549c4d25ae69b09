/*
 * Lets DiffUtil match listings by full id together with their position in the response, and
 * compare them with Listing.equals. It also attaches a payload that describes a change to the
 * favorite flag.
 */
package app.listings.diff;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.listing.Listing;

public class ListingsDiffCallback extends DiffUtil.ItemCallback<Listing> {

    @Override
    public boolean areItemsTheSame(@NonNull final Listing oldItem,
                                   @NonNull final Listing newItem) {
        return oldItem.fullId.equals(newItem.fullId)
                && oldItem.indexInResponse == newItem.indexInResponse;
    }

    @Override
    public boolean areContentsTheSame(@NonNull final Listing oldItem,
                                      @NonNull final Listing newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    @Nullable
    public Object getChangePayload(@NonNull final Listing oldItem,
                                   @NonNull final Listing newItem) {
        // Returns a Bundle whose "favorites" key holds the new flag when that flag changed. When
        // the flag is unchanged it returns null, so the adapter rebinds the whole item.
        final Bundle diff = new Bundle();
        if (oldItem.favorite != newItem.favorite) {
            diff.putBoolean("favorites", newItem.favorite);
        }
        return (diff.size() > 0) ? diff : null;
    }

}
