package app.update;

import app.session.SessionHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModelFactory implements Factory<UpdateViewModel> {

  public final Provider<SessionHolder> repositoryProvider;

  public UpdateViewModelFactory(
    Provider<SessionHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new UpdateViewModel and takes a SessionHolder from the provider at that
   * moment.
   */
  @Override
  public UpdateViewModel get() {
    return new UpdateViewModel(
      repositoryProvider.get());
  }
}
