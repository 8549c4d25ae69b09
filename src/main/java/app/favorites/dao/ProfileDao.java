/*
 * Room DAO interface with no declared queries; ProfileDaoImpl implements it.
 */
package app.favorites.dao;

import androidx.room.Dao;

@Dao
public interface ProfileDao {
}
