/*
 * Empty module object held by FavoriteGridRequestProvider; it declares no members.
 */
package app.di.favorites;

public class FavoritesGridModule {
}
