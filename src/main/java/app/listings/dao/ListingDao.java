/*
 * Room DAO interface for listings that declares no queries of its own.
 */
package app.listings.dao;

import androidx.room.Dao;

@Dao
public interface ListingDao {
}
