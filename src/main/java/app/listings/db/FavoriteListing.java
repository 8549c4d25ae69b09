/*
 * Room entity that keeps favorited listings in a separate table, keyed by post id alone, with an
 * added-at timestamp.
 */
package app.listings.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "favorites_listings", primaryKeys = {"id"})
public class FavoriteListing extends ListingData {

    @NonNull @ColumnInfo(name = "added_at") public long addedAt;
}
