/*
 * Frame view for one listing tile. It inflates its binding into itself and passes itself to the
 * binding as the item, so layout expressions read the listing, position and click listener that
 * ResultsAdapter sets. It adopts the inflated root's layout params, or full width and wrapped
 * height when there are none.
 */
package app.search.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.databinding.TopSubredditHorizontalListItemViewBinding;
import app.listing.Listing;

public class SubredditItemView extends FrameLayout {
    public Listing subreddit;

    public ItemClickListener listener;

    public int position;

    public TopSubredditHorizontalListItemViewBinding binding;

    public SubredditItemView(@NonNull Context context) {
        super(context);
        this.binding = TopSubredditHorizontalListItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        setLayoutParams(params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params);
        // The view itself is the binding's variable, so the binding sees later changes to these
        // fields only after it is invalidated, as onBindViewHolder does.
        binding.setItem(this);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
