/*
 * Serializable model of a subreddit by name, with a favorite flag and a revision number. Two
 * instances are equal only when they are of exactly this class and share both name and favorite
 * flag. revision plays no part in equals or hashCode.
 */
package app.subreddit;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class Subreddit implements Serializable {

    public Subreddit(@NonNull String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Subreddit.class != o.getClass()) return false;
        final Subreddit other = (Subreddit) o;
        return isFavorite == other.isFavorite &&
                name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, isFavorite);
    }

    @Override
    public String toString() {
        return new StringBuilder("Subreddit{name='")
                .append(name).append('\'').append(", isFavorite=")
                .append(isFavorite)
                .append('}').toString();
    }

    @NonNull
    public String name;
    public int revision;
    public boolean isFavorite = false;

}
