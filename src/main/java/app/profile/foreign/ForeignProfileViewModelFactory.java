/*
 * Dagger factory that builds a new ForeignProfileViewModel on each get(), asking the provider for
 * an ExpiredRowsDeleter every time.
 */
package app.profile.foreign;

import app.data.cache.ExpiredRowsDeleter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForeignProfileViewModelFactory implements Factory {

  public final Provider<ExpiredRowsDeleter> repositoryProvider;

  public ForeignProfileViewModelFactory(
    Provider<ExpiredRowsDeleter> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new ForeignProfileViewModel(
      repositoryProvider.get());
  }
}
