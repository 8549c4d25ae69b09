/*
 * Row view for one favorite subreddit. It inflates its binding into itself, shows the name of the
 * subreddit given to bind, and reports taps on the whole row to the listener.
 */
package app.subreddits.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.subreddit.Subreddit;
import app.databinding.FavoriteSubredditsListItemViewBinding;

public class FavoriteSubredditItemView extends FrameLayout {

    public FavoriteSubredditsListItemViewBinding binding;

    public Subreddit subreddit;
    public FavoriteSubredditClickListener listener;

    public FavoriteSubredditItemView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = FavoriteSubredditsListItemViewBinding.inflate(inflater, this, true);

        // Uses the inflated root's layout params if there are any. Otherwise the row is full width
        // with wrap-content height.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params == null)
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        setOnClickListener(v -> {
            // Taps are ignored before a listener is set, and after recycling has cleared
            // subreddit.
            if (listener != null && subreddit != null)
                listener.onSubredditClick(subreddit);
        });
    }

    private void setSubredditName(@NonNull Subreddit subreddit) {
        binding.name.setText(subreddit.name);
    }

    public void bind(@NonNull Subreddit subreddit) {
        this.subreddit = subreddit;
        setSubredditName(subreddit);
    }
}
