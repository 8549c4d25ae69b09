/*
 * Dagger factory that builds a new ApiRepository on every get call, taking the ApiProvider from
 * the injected provider at that moment.
 */
package app.paging.api;

import app.network.api.ApiProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
    public final Provider<ApiProvider> apiProvider;

    public ApiRepositoryFactory(Provider<ApiProvider> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ApiRepository get() {
        return new ApiRepository(apiProvider.get());
    }
}
