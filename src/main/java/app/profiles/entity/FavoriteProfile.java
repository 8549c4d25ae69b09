/*
 * Room entity for a saved favourite profile, stored in the favorites_profiles table with profileId
 * as the "id" primary key. The constructor stamps addedAt with the creation time. indexInResponse
 * is kept only in memory, yet equals and hashCode include it along with every stored field, so two
 * copies of the same profile compare equal only if both the timestamp and the position match.
 */
package app.profiles.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "favorites_profiles", primaryKeys = "id")
public class FavoriteProfile implements Serializable {

    @NonNull
    @ColumnInfo(name = "id")
    public final String profileId;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    public String avatar;
    public String description;
    @ColumnInfo(name = "added_at")
    public long addedAt;
    @Ignore
    public int indexInResponse;

    public FavoriteProfile(@NonNull String profileId, @NonNull String name) {
        // Milliseconds since the epoch; a row loaded by Room overwrites this with the stored
        // added_at value.
        this.addedAt = System.currentTimeMillis();
        this.profileId = profileId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteProfile that = (FavoriteProfile) o;
        // A profile created at 1000 ms and the same profile created at 1001 ms are unequal,
        // because addedAt is compared.
        return addedAt == that.addedAt &&
               indexInResponse == that.indexInResponse &&
               profileId.equals(that.profileId) &&
               name.equals(that.name) &&
               Objects.equals(avatar, that.avatar) &&
               Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileId, name, avatar, description, addedAt, indexInResponse);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FavoriteProfileData{");
        sb.append("id='").append(profileId).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", addedAt=").append(addedAt);
        sb.append(", indexInResponse=").append(indexInResponse);
        sb.append('}');
        return sb.toString();
    }
}
