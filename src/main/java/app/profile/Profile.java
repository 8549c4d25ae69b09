/*
 * Serializable model of a user profile whose identity, for equals and hashCode, is its id and name
 * alone; avatar, description, karma, favourite flag and list position ride along without affecting
 * equality.
 */
package app.profile;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class Profile implements Serializable {
    @NonNull public String profileId;
    @NonNull public String name;
    public String avatar;
    public String description;

    public int     karma;
    public boolean favorite;
    /** Absolute position in the favourites list: the page key. */
    public int indexInResponse;

    /**
     * favorite starts false; the other optional fields keep Java defaults until set.
     */
    public Profile(@NonNull String profileId, @NonNull String name) {
        this.favorite = false;

        this.profileId = profileId;
        this.name = name;
    }

    /**
     * Two profiles with different karma, avatar or favourite flag still count as equal here;
     * ProfileDiffCallback checks those fields itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || Profile.class != other.getClass()) return false;

        Profile that = (Profile) other;
        return Objects.equals(profileId, that.profileId) &&
               Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileId, name);
    }

    /**
     * Prints id, name, avatar and description only.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Profile{id='");
        builder.append(profileId).append('\'').append(", name='");
        builder.append(name).append('\'').append(", avatar='");
        builder.append(avatar).append('\'').append(", description='");
        builder.append(description).append('\'').append('}');
        return builder.toString();
    }
}
