package app.subreddit3;

import f.b.b;

import h.a.a;

import e.app.model.subreddit.SubredditRepository;

public final class SubredditViewModelFactory implements b {
  public final a<SubredditRepository> repositoryProvider;

  public SubredditViewModelFactory(a<SubredditRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new SubredditViewModel with the repository returned by repositoryProvider.
   */
  @Override
  public Object get() {
    return new SubredditViewModel(repositoryProvider.get());
  }
}
