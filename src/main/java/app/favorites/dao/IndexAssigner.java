/*
 * Rx map step that stamps each FavoriteProfile in an emitted list with a running position,
 * starting at the offset given to the constructor, and passes the same list on.
 */
package app.favorites.dao;

import app.profiles.entity.FavoriteProfile;

import io.reactivex.functions.Function;

import java.util.List;

public final class IndexAssigner implements Function {

    private final int index;

    public IndexAssigner(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object value) {
        final List<FavoriteProfile> favoriteProfiles = (List<FavoriteProfile>) value;
        ProfileRepository.assignPositions(index, favoriteProfiles);
        return favoriteProfiles;
    }
}
