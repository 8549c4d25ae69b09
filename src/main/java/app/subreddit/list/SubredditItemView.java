/*
 * List row that shows a subreddit's name and reports taps on itself, together with the bound
 * subreddit, to the click listener that the adapter sets.
 */
package app.subreddit.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.subreddit.Subreddit;
import app.databinding.SubredditSelectorItemBinding;

public class SubredditItemView extends FrameLayout {

    public SubredditSelectorItemBinding binding;
    public Subreddit subreddit;
    public SubredditClickListener clickListener;

    public SubredditItemView(Context context) {
        super(context);
        binding = SubredditSelectorItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Uses the inflated root's params when present, else full width and wrapped height.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();

        setLayoutParams(layoutParams == null ? new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : layoutParams);
        // Reads the subreddit at click time, so a tap reports whatever bind last stored; after the
        // adapter recycles the row it is null until the row is bound again.
        setOnClickListener((owner) -> {
            if (clickListener != null) {
                clickListener.onSubredditClick(subreddit);
            }
        });
    }

    private void setSubredditName(@NonNull Subreddit subreddit) {
        binding.subredditName.setText(subreddit.name);
    }

    public void bind(@NonNull Subreddit subreddit) {
        this.subreddit = subreddit;
        setSubredditName(subreddit);
    }
}
