/*
 * Dagger factory that returns a new UpdateViewModel on each get(), pulling a SessionHolder from
 * its provider every time.
 */
package app.update;

import app.session.SessionHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModelFactory implements Factory<UpdateViewModel> {

  public final Provider<SessionHolder> sessionHolderProvider;

  public UpdateViewModelFactory(
    Provider<SessionHolder> sessionHolderProvider) {
    this.sessionHolderProvider = sessionHolderProvider;
  }

  @Override
  public UpdateViewModel get() {
    return new UpdateViewModel(
      sessionHolderProvider.get());
  }
}
