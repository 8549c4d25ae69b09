package app.profile.foreign;

import app.paging.profiles.ProfilesInteractor;

import f.b.b;

import h.a.a;

public final class ForeignProfileViewModelFactory implements b {

  public final a<ProfilesInteractor> repositoryProvider;

  public ForeignProfileViewModelFactory(
    a<ProfilesInteractor> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call creates a new ForeignProfileViewModel with a ProfilesInteractor from the provider.
   */
  @Override
  public Object get() {
    return new ForeignProfileViewModel(
      repositoryProvider.get());
  }
}
