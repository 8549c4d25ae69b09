/*
 * Empty module object held by ListingsGridDataProvider; it declares no members.
 */
package app.di.listings;

public class ListingsGridModule {
}
