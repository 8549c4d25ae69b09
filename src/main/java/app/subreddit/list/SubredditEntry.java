/*
 * Stores a Subreddit under an int key as a ValueStore entry, adding nothing to the base class.
 */
package app.subreddit.list;

import androidx.annotation.NonNull;

import app.subreddit.Subreddit;
import settings.ValueStore.Entry;

public class SubredditEntry extends Entry<Subreddit> {

    public SubredditEntry(int key, @NonNull Subreddit value) {
        super(key, value);
    }
}
