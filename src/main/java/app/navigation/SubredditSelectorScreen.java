/*
 * Describes the subreddit selector screen. Its request id and external-search flag go as int and
 * boolean arguments into a new SubredditSelectorFragment. Because the key is fixed, a selector
 * fragment that still exists is reshown with the arguments it was built with, since getFragment
 * runs only when none exists.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.subreddit.selector.SubredditSelectorFragment;

public final class SubredditSelectorScreen extends Screen {

	public SubredditSelectorScreen(@IdRes int requestId, boolean isExternalSearch) {
		screenKey = "SubredditSelectorScreen";
		this.requestId = requestId;
		this.isExternalSearch = isExternalSearch;
	}

	@Override
	public Fragment getFragment() {
		Fragment fragment = new SubredditSelectorFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("ARG_REQUEST_ID", requestId);
		bundle.putBoolean("ARG_IS_EXTERNAL_SEARCH", isExternalSearch);
		fragment.setArguments(bundle);
		return fragment;
	}

	public final int requestId;

	public final boolean isExternalSearch;

}
