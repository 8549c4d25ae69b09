/*
 * Blacklist screen under the fixed key SubredditsBlacklistFragment, so an existing fragment with
 * that tag is reshown rather than rebuilt.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;

public final class SubredditsBlacklistScreen extends Screen {

	public SubredditsBlacklistScreen() {
		screenKey = "SubredditsBlacklistFragment";
	}

	@Override
	public Fragment getFragment() {
		return new SubredditsBlacklistFragment();
	}

}
