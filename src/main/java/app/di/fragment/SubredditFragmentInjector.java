/*
 * Members injector for SubredditFragment, created through the nested Builder factory.
 */
package app.di.fragment;

import com.elrarix.ui.subreddit.SubredditFragment;

import dagger.android.AndroidInjector;

public interface SubredditFragmentInjector extends AndroidInjector<SubredditFragment> {
    public interface Builder extends AndroidInjector.Factory<SubredditFragment> {
    }
}
