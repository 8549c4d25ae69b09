/*
 * Row view for one blacklisted subreddit. It inflates its binding layout into itself and shows the
 * name of the subreddit passed to bind. Its remove button un-blacklists that subreddit through the
 * fragment's view model, which it reaches through listener.
 */
package app.subreddits.blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.subreddit.Subreddit;
import app.databinding.SubredditsBlacklistItemViewBinding;

public class BlacklistItemView extends FrameLayout {

    public SubredditsBlacklistItemViewBinding binding;

    public Subreddit subreddit;
    public BlacklistListener listener;

    public BlacklistItemView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = SubredditsBlacklistItemViewBinding.inflate(inflater, this, true);

        // Uses the inflated root's layout params when they are present. Otherwise the row is full
        // width with wrap-content height.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params == null)
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        binding.removeButton.setOnClickListener(v -> {
            // Clicks do nothing until the adapter has set listener.
            if (listener != null)
                ((BlacklistFragmentRef) listener).fragment.viewModel.setBlacklisted(subreddit, false);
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
