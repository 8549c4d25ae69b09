package app.di.favorites;

import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CacheUtilWrapper from the player wrapper and the cache supplied by cacheProvider.
 */
public final class FavoritesCacheUtilProvider implements Factory<CacheUtilWrapper> {

  public final Provider<ExoPlayer2Wrapper> playerWrapperProvider;
  public final Provider<Cache> cacheProvider;
  public final FavoritesModule module;

  public FavoritesCacheUtilProvider(FavoritesModule module,
                                    Provider<ExoPlayer2Wrapper> playerWrapperProvider,
                                    Provider<Cache> cacheProvider) {
    this.module = module;
    this.playerWrapperProvider = playerWrapperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheUtilWrapper get() {
    ExoPlayer2Wrapper player = playerWrapperProvider.get();
    Cache videoCache = cacheProvider.get();
    // A new CacheUtilWrapper is built on every get().
    CacheUtilWrapper cacheUtilWrapper = new CacheUtilWrapper(player, videoCache);
    // Runs after construction because the factory is read from the new wrapper; both then share
    // one factory.
    cacheUtilWrapper.playerWrapper.mediaSourceFactory = cacheUtilWrapper.dataSourceFactory;
    Preconditions.checkNotNull(cacheUtilWrapper, "Cannot return null from a non-@Nullable @Provides method");
    return cacheUtilWrapper;
  }
}
