/*
 * Empty module object held by ExoPlayerViewProvider and FavoritePagedRequestProvider.
 */
package app.di.favorites;

public class FavoritesModule {
}
