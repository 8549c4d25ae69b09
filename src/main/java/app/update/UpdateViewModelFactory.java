package app.update;

import app.session.SessionHolder;

import f.b.b;

import h.a.a;

public final class UpdateViewModelFactory implements b {

  public final a<SessionHolder> repositoryProvider;

  public UpdateViewModelFactory(
    a<SessionHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new UpdateViewModel and takes a SessionHolder from the provider at that
   * moment.
   */
  @Override
  public Object get() {
    return new UpdateViewModel(
      repositoryProvider.get());
  }
}
