/*
 * Dagger Android injector for SubredditSelectorFragment, produced by the Builder factory interface
 * nested in it.
 */
package app.di.fragment;

import com.elrarix.ui.subreddit.selector.SubredditSelectorFragment;

import dagger.android.AndroidInjector;

public interface SubredditSelectorFragmentInjector extends AndroidInjector<SubredditSelectorFragment> {
    public interface Builder extends AndroidInjector.Factory<SubredditSelectorFragment> {
    }
}
