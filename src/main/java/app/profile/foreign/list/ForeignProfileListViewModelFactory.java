package app.profile.foreign.list;

import app.paging.profiles.ProfilesInteractor;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

public final class ForeignProfileListViewModelFactory
  implements b {

  public final a<ProfilesInteractor> repositoryProvider;
  public final a<e_2> eventBusProvider;

  public ForeignProfileListViewModelFactory(
    a<ProfilesInteractor> repositoryProvider, a<e_2> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call builds a new ForeignProfileListViewModel. The interactor is fetched from its
   * provider before eventBus, since Java evaluates arguments left to right.
   */
  @Override
  public Object get() {
    return new ForeignProfileListViewModel(
      repositoryProvider.get(), eventBusProvider.get());
  }
}
