/*
 * Tells DiffUtil how profile rows compare: identity by id and name, content by those plus
 * favourite, karma and avatar, and a payload that carries only a favourite change.
 */
package app.profile.diff;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.profile.Profile;

import java.util.Objects;

public class ProfileDiffCallback extends DiffUtil.ItemCallback<Profile> {

    @Override
    public boolean areItemsTheSame(@NonNull Profile oldItem, @NonNull Profile newItem) {
        return oldItem.name.equals(newItem.name) &&
               oldItem.profileId.equals(newItem.profileId);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Profile oldItem, @NonNull Profile newItem) {
        // equals looks only at the id and name; the row hands on the whole profile, so these count too.
        return oldItem.equals(newItem) && oldItem.favorite == newItem.favorite && oldItem.karma == newItem.karma
               && Objects.equals(oldItem.avatar, newItem.avatar);
    }

    /**
     * Only a favourite change goes into the bundle, under "favorites". A change to karma or avatar
     * alone returns null, so the row gets no payload and is bound in full.
     */
    @Nullable
    @Override
    public Object getChangePayload(@NonNull Profile oldItem, @NonNull Profile newItem) {
        Bundle diffBundle = new Bundle();

        if (oldItem.favorite != newItem.favorite) {
            diffBundle.putBoolean("favorites", newItem.favorite);
        }

        return (diffBundle.size() > 0) ? diffBundle : null;
    }
}
