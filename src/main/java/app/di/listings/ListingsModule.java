/*
 * Empty module object held by ListingPagedDataProvider and ListingsExoPlayerViewProvider.
 */
package app.di.listings;

public class ListingsModule {
}
