package app.di.favorites;

import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CacheUtilWrapper from the player wrapper and the b supplied by playerProvider.
 */
public final class FavoriteSubredditsProvider implements Factory<CacheUtilWrapper> {

  /**
   * Despite its name, this supplies the ExoPlayer2Wrapper, not a fragment.
   */
  public final Provider<ExoPlayer2Wrapper> homeFragmentProvider;
  public final Provider<Cache> playerProvider;
  public final FavoritesModule module;

  public FavoriteSubredditsProvider(FavoritesModule module,
                                    Provider<ExoPlayer2Wrapper> homeFragmentProvider,
                                    Provider<Cache> playerProvider) {
    this.module = module;
    this.homeFragmentProvider = homeFragmentProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public CacheUtilWrapper get() {
    ExoPlayer2Wrapper player = homeFragmentProvider.get();
    Cache playerDataSourceFactory = playerProvider.get();
    // A new CacheUtilWrapper is built on every get().
    CacheUtilWrapper cacheUtilWrapper = new CacheUtilWrapper(player, playerDataSourceFactory);
    // Runs after construction because the factory is read from the new wrapper; both then share
    // one factory.
    cacheUtilWrapper.playerWrapper.mediaSourceFactory = cacheUtilWrapper.dataSourceFactory;
    Preconditions.checkNotNull(cacheUtilWrapper, "Cannot return null from a non-@Nullable @Provides method");
    return cacheUtilWrapper;
  }
}
