/*
 * Dagger factory whose get builds a new SubredditViewModel each call, using a repository from the
 * provider.
 */
package app.subreddit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubredditViewModelFactory implements Factory {
  public final Provider<SubredditRepository> repositoryProvider;

  public SubredditViewModelFactory(Provider<SubredditRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new SubredditViewModel(repositoryProvider.get());
  }
}
