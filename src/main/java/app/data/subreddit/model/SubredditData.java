/*
 * Describes one subreddit row for both Room and Gson. The normalized name is the primary key,
 * stored with a category number, a position and a blacklist flag, while checked and pagingPosition
 * live only in memory. Remote results enter through fromSubreddit. The static category lists give
 * the category sets that queries filter by.
 */
package app.data.subreddit.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.rensalor.redditapiwrapper.model.reddit.RSubreddit;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows are keyed by the normalized name, so " Cats " and "cats" both address the row "cats".
 */
@Entity(primaryKeys = {"name"}, tableName = "subreddits")
public class SubredditData implements Serializable {

    // Only the constructor normalizes the name, so a value assigned to this field directly is
    // stored as given.
    @NonNull
    @SerializedName("name")
    public String name;

    @SerializedName("category")
    public int category;

    @SerializedName("position")
    public int position;

    @SerializedName("blacklisted")
    public boolean blacklisted = false;

    // Room does not store it, so a row read from the database has it false.
    @Ignore
    public boolean checked = false;


    public SubredditData(@NonNull String name, int category, int position) {
        this.name = normalizeName(name);
        this.category = category;
        this.position = position;
    }

    // Room does not store it either, and this class never sets it, so it stays 0 until a caller
    // assigns it.
    @Ignore
    public int pagingPosition;

    // Trims, then lower-cases with the default locale. For example, " CatLoaf " becomes "catloaf".
    @NonNull
    public static String normalizeName(@NonNull String name) {
        return name.trim().toLowerCase();
    }

    // A static, mutable list holding 0 and 2, shared by every caller.
    @NonNull
    public static List<Integer> defaultCategories = new ArrayList<Integer>() {
        {
            add(0);
            add(2);
        }
    };

    // An empty list adds no category condition to a query.
    @NonNull
    public static final List<Integer> NO_CATEGORIES = new ArrayList<>();

    // The categories of an external search: found subreddits are stored under category 2.
    @NonNull
    public static final List<Integer> SEARCH = new ArrayList<Integer>() {
        {
            add(2);
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is an exact class check, so a subclass instance never equals a SubredditData.
        if (obj == null || SubredditData.class != obj.getClass()) {
            return false;
        }
        SubredditData data = (SubredditData) obj;
        // blacklisted and checked take no part in equality. hashCode uses the same three fields,
        // so the two stay consistent.
        return category == data.category && position == data.position && name.equals(data.name);
    }

    @Override
    public int hashCode() {
        // For example, two entries named "cats" with category 2 and position 0 hash alike,
        // whatever their blacklisted flags.
        return Objects.hash(name, category, position);
    }

    @Override
    public String toString() {
        // Leaves out blacklisted and checked, matching equals.
        StringBuilder sb = new StringBuilder("SubredditData{");
        sb.append("name='").append(name).append('\'');
        sb.append(", category=").append(category);
        sb.append(", position=").append(position);
        sb.append('}');
        return sb.toString();
    }

    // Returns null when the data is absent or TextUtils.isEmpty(name) is true. Otherwise it builds an entry
    // with category 2 and position 0.
    @Nullable
    public static SubredditData fromSubreddit(@NonNull RSubreddit subreddit) {
        // The emptiness check runs before trimming, so a name made only of spaces passes here and
        // is trimmed by the constructor.
        if(subreddit.getData() != null && !TextUtils.isEmpty(subreddit.getData().getName())) {
            return new SubredditData(subreddit.getData().getName(), 2, 0);
        }

        return null;
    }

}
