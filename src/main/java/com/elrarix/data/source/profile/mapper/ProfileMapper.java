/*
 * Converts profile records between the two stored row types and the app's Profile model, copying
 * fields one by one. Every method returns null for null input. The list method maps each element
 * in turn, so order is kept and null elements come out as null. The favorite flag is named checked
 * on the stored row and favorite on the model, and a model built from a favorite row is always
 * marked favorite.
 */
package com.elrarix.data.source.profile.mapper;

import app.profiles.entity.FavoriteProfile;
import app.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class ProfileMapper {
    /**
     * Resolved once at class load: Mappers.getMapper looks up the class named ProfileMapperImpl in
     * this package, so renaming or moving that subclass breaks this lookup.
     */
    public static ProfileMapper INSTANCE = Mappers.getMapper(ProfileMapper.class);

    /**
     * Used only by the list method below; indexInResponse is copied so each model keeps the
     * position stored with its favorite row.
     */
    private Profile favoriteProfileDataToProfile(FavoriteProfile favoriteProfileData) {
        if (favoriteProfileData == null) {
            return null;
        }
        Profile profile = new Profile(favoriteProfileData.profileId, favoriteProfileData.name);
        profile.avatar = favoriteProfileData.avatar;
        profile.description = favoriteProfileData.description;
        profile.favorite = true;
        profile.indexInResponse = favoriteProfileData.indexInResponse;
        return profile;
    }

    public List<Profile> listFavoriteProfileDataToListProfile(List<FavoriteProfile> favoriteProfileDataList) {
        if (favoriteProfileDataList == null) {
            return null;
        }
        ArrayList<Profile> profiles = new ArrayList<>();
        for (FavoriteProfile favoriteProfileData : favoriteProfileDataList) {
            profiles.add(favoriteProfileDataToProfile(favoriteProfileData));
        }
        return profiles;
    }

    /**
     * Copies only id, name, avatar and description; the checked flag and any index are not carried
     * into the favorite row.
     */
    public FavoriteProfile profileDataToFavoriteProfileData(app.profiles.entity.Profile profileData) {
        if (profileData == null) {
            return null;
        }
        FavoriteProfile favoriteProfile = new FavoriteProfile(profileData.profileId, profileData.name);
        favoriteProfile.avatar = profileData.avatar;
        favoriteProfile.description = profileData.description;
        return favoriteProfile;
    }

    public Profile profileDataToProfile(app.profiles.entity.Profile profileData) {
        if (profileData == null) {
            return null;
        }
        Profile profile = new Profile(profileData.profileId, profileData.name);
        profile.avatar = profileData.avatar;
        // The stored checked flag becomes favorite here, and profileToProfileData maps it back the
        // other way.
        profile.favorite = profileData.checked;
        profile.description = profileData.description;
        return profile;
    }

    /**
     * Reverse of profileDataToProfile; indexInResponse on the model is not written back.
     */
    public app.profiles.entity.Profile profileToProfileData(Profile profile) {
        if (profile == null) {
            return null;
        }
        app.profiles.entity.Profile profileData =
                new app.profiles.entity.Profile(profile.profileId, profile.name);
        profileData.avatar = profile.avatar;
        profileData.checked = profile.favorite;
        profileData.description = profile.description;
        return profileData;
    }
}
