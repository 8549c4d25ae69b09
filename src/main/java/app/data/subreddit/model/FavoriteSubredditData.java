/*
 * Maps one row of the favorites_subreddits table, keyed by name, with the time it was added;
 * equality and hashing rely on name and addedAt together.
 */
package app.data.subreddit.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.io.Serializable;
import java.util.Objects;

@Entity(primaryKeys = {"name"}, tableName = "favorites_subreddits")
public class FavoriteSubredditData implements Serializable {

    @NonNull
    public String name;

    @NonNull
    @ColumnInfo(name = "added_at")
    public long addedAt = System.currentTimeMillis();

    // Not a column, so it is lost on save and reload; equals, hashCode and toString all leave it
    // out.
    @Ignore
    public int pagingPosition;

    public FavoriteSubredditData(@NonNull String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FavoriteSubredditData.class != obj.getClass()) {
            return false;
        }
        FavoriteSubredditData data = (FavoriteSubredditData) obj;
        return addedAt == data.addedAt && name.equals(data.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, addedAt);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FavoriteSubredditData{");
        sb.append("name='").append(name).append('\'');
        sb.append(", addedAt=").append(addedAt);
        sb.append('}');
        return sb.toString();
    }

}
