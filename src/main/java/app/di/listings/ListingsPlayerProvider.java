package app.di.listings;

import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import e.g.b.b.i1.i0.b;
import e.g.c.l.e_2;

import javax.inject.Provider;

/**
 * Builds a CacheUtilWrapper from the player wrapper and the b supplied by playerProvider.
 */
public final class ListingsPlayerProvider implements Factory<Object> {

    /**
     * Despite its name, this supplies the ExoPlayer2Wrapper, not a fragment.
     */
    public final Provider<ExoPlayer2Wrapper> homeFragmentProvider;
    public final Provider<b> playerProvider;
    public final ListingsModule module;

    public ListingsPlayerProvider(ListingsModule module,
                                  Provider<ExoPlayer2Wrapper> homeFragmentProvider,
                                  Provider<b> playerProvider) {
        this.module = module;
        this.homeFragmentProvider = homeFragmentProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public Object get() {
        ExoPlayer2Wrapper player = homeFragmentProvider.get();
        b playerDataSourceFactory = playerProvider.get();
        // A new CacheUtilWrapper is built on every get().
        CacheUtilWrapper cacheUtilWrapper = new CacheUtilWrapper(player, playerDataSourceFactory);
        // Runs after construction because the factory is read from the new wrapper; both then
        // share one factory.
        cacheUtilWrapper.playerWrapper.mediaSourceFactory = cacheUtilWrapper.mediaSourceFactory;
        e_2.a(cacheUtilWrapper, "Cannot return null from a non-@Nullable @Provides method");
        return cacheUtilWrapper;
    }
}
