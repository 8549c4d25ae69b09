package app.profile.foreign.list;

import app.data.cache.ExpiredRowsDeleter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class ForeignProfileListViewModelFactory
  implements Factory {

  public final Provider<ExpiredRowsDeleter> repositoryProvider;
  public final Provider<Router> routerProvider;

  public ForeignProfileListViewModelFactory(
    Provider<ExpiredRowsDeleter> repositoryProvider, Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Each call builds a new ForeignProfileListViewModel. The interactor is fetched from its
   * provider before router, since Java evaluates arguments left to right.
   */
  @Override
  public Object get() {
    return new ForeignProfileListViewModel(
      repositoryProvider.get(), routerProvider.get());
  }
}
