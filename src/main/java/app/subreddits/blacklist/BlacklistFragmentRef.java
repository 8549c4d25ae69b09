/*
 * Wraps the blacklist fragment as a BlacklistListener, so that item views can reach that
 * fragment's view model through the listener they hold.
 */
package app.subreddits.blacklist;

import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;

public class BlacklistFragmentRef implements BlacklistListener {

    public final SubredditsBlacklistFragment fragment;

    public BlacklistFragmentRef(SubredditsBlacklistFragment fragment) {
        this.fragment = fragment;
    }

}
