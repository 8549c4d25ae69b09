package app.paging.api;

import app.network.api.ApiProvider;

import f.b.b;

import h.a.a;

public final class ApiRepositoryFactory implements b {
    public final a<ApiProvider> apiProvider;

    public ApiRepositoryFactory(a<ApiProvider> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Each call creates a new ApiRepository around apiProvider.get().
     */
    @Override
    public Object get() {
        return new ApiRepository(apiProvider.get());
    }
}
