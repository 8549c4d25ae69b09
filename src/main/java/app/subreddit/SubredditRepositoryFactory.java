/*
 * Dagger factory that builds a new SubredditRepository on each get call, from the services the
 * provider returns at that moment.
 */
package app.subreddit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubredditRepositoryFactory implements Factory {
    public final Provider<app.data.subreddit.SubredditRepository> servicesProvider;

    public SubredditRepositoryFactory(Provider<app.data.subreddit.SubredditRepository> servicesProvider) {
        this.servicesProvider = servicesProvider;
    }

    @Override
    public Object get() {
        return new SubredditRepository(servicesProvider.get());
    }
}
