/*
 * Room entity for a cached profile in the profiles table, keyed by the "id" column and extending
 * CacheEntry. Equality and hashing use only the id, name, avatar and description, so the checked
 * flag and inherited CacheEntry state never affect comparisons or set membership.
 */
package app.profiles.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import app.paging.CacheEntry;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "profiles", primaryKeys = "id")
public class Profile extends CacheEntry implements Serializable {

    @NonNull
    @ColumnInfo(name = "id")
    public final String profileId;
    @NonNull
    public final String name;
    public String avatar;
    public String description;

    /**
     * Selection state held only in memory; a freshly loaded or constructed Profile starts
     * unchecked.
     */
    @Ignore
    public boolean checked = false;

    public Profile(@NonNull String profileId, @NonNull String name) {
        this.profileId = profileId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Profile that = (Profile) o;
        // super.equals is not called, so two profiles that differ only in CacheEntry fields still
        // compare equal.
        return  Objects.equals(profileId, that.profileId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileId, name, avatar, description);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProfileData{");
        sb.append("id='").append(profileId).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
