package app.search.ui.list;

import app.listing.Listing;
import app.subreddit.Subreddit;

/**
 * Receives the clicks of the search screen's lists: a subreddit's row, its favourite button, and a
 * listing tile of a row.
 */
public interface ItemClickListener {
    void openSubreddit(Subreddit subreddit);

    void addToFavorites(Subreddit subreddit);

    void onItemClick(Listing listing);
}
