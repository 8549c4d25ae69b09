package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;

public final class SubredditsBlacklistScreen extends Screen {

	public SubredditsBlacklistScreen() {
		// Fixed tag, so showing it again reuses the existing fragment.
		a_4 = "SubredditsBlacklistFragment";
	}

	@Override
	public Fragment a() {
		return new SubredditsBlacklistFragment();
	}

}
