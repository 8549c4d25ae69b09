/*
 * Search settings for subreddits: a filter type, query text, sort order, blacklist flag and a list
 * of category ids. The categories live in a MutableLiveData so observers see them, while the other
 * fields are final. The three-argument constructor uses SubredditData.defaultCategories and a
 * false blacklist flag.
 */
package app.data.subreddit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.data.subreddit.model.SubredditData;

import java.util.List;

public class Filter {
    public final int blacklistFilterType;

    public final String query;
    public final MutableLiveData<List<Integer>> categories = new MutableLiveData<>();

    public final int order;
    public final boolean blacklist;

    public Filter(int filter, @Nullable String name, int order) {
        this(filter, name, SubredditData.defaultCategories, order, false);

    }

    public Filter(int filter, @Nullable String name, @NonNull List<Integer> categories, int order, boolean blacklist) {
        this.blacklistFilterType = filter;
        // A null name becomes an empty query, so query is never null.
        this.query = name == null ? "" : name;

        // An empty category list is rejected before it reaches the LiveData, so categories always
        // holds at least one id after construction.
        if (categories.isEmpty()) {
            throw new IllegalArgumentException("categories list can't be empty!");
        }

        // MutableLiveData.setValue must run on the main thread, so a Filter can only be built
        // there.
        this.categories.setValue(categories);

        this.order = order;
        this.blacklist = blacklist;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Filter{")
                .append("blacklistFilterType=").append(blacklistFilterType)
                .append(", query='");
        sb.append(query).append('\'').append(", order=").append(order);
        sb.append(", categories=").append(categories.getValue()).append('}');
        // Appends Object's default class-and-hash text after the closing brace.
        sb.append(super.toString());
        return sb.toString();
    }
}
