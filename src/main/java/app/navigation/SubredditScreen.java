/*
 * Describes a screen for one Subreddit, shown by the fragment that SubredditFragment.newInstance
 * returns. Its key joins the subreddit name and a random UUID, as in
 * SubredditScreen_<name>_<uuid>, so each instance gets a fresh fragment.
 */
package app.navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.subreddit.SubredditFragment;

import app.subreddit.Subreddit;

import java.util.UUID;

public final class SubredditScreen extends Screen {

	public SubredditScreen(@NonNull Subreddit subreddit) {
		screenKey = new StringBuilder("SubredditScreen_")
				.append(subreddit.name)
				.append("_")
				.append(UUID.randomUUID().toString())
				.toString();
		this.subreddit = subreddit;
	}

	@Override
	public Fragment getFragment() {
		return SubredditFragment.newInstance(subreddit, true);
	}

	public final Subreddit subreddit;

}
