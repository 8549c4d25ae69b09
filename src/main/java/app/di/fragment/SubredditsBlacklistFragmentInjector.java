/*
 * Members injector for SubredditsBlacklistFragment; Dagger Android creates it through the nested
 * Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;

import dagger.android.AndroidInjector;

public interface SubredditsBlacklistFragmentInjector extends AndroidInjector<SubredditsBlacklistFragment> {
    public interface Builder extends AndroidInjector.Factory<SubredditsBlacklistFragment> {
    }
}
