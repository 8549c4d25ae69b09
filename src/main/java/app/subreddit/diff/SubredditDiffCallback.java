/*
 * Tells DiffUtil how subreddit rows compare: the same name means the same row, and
 * Subreddit.equals decides content. A favourite change is sent as a Bundle payload under
 * "favorites", the same key ProfileDiffCallback uses.
 */
package app.subreddit.diff;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.subreddit.Subreddit;

public class SubredditDiffCallback extends DiffUtil.ItemCallback<Subreddit> {

    @Override
    public boolean areItemsTheSame(@NonNull Subreddit oldItem, @NonNull Subreddit newItem) {
        return oldItem.name.equals(newItem.name);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Subreddit oldItem, @NonNull Subreddit newItem) {
        return oldItem.equals(newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull Subreddit oldItem, @NonNull Subreddit newItem) {
        Bundle diffBundle = new Bundle();

        if (oldItem.isFavorite != newItem.isFavorite) {
            diffBundle.putBoolean("favorites", newItem.isFavorite);
        }

        // An empty bundle becomes null, so changes other than favourite get no payload and a full
        // bind.
        return (diffBundle.size() > 0) ? diffBundle : null;
    }
}
