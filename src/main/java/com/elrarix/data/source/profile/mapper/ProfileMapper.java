package com.elrarix.data.source.profile.mapper;

import app.profiles.entity.FavoriteProfile;
import app.core.domain.profile.model.Profile;

import java.util.ArrayList;
import java.util.List;

import n.b.a.a;

public abstract class ProfileMapper {
    /**
     * Shared instance, created once when this class loads. The field is not final, so any caller
     * can replace it.
     */
    public static ProfileMapper INSTANCE = a.a(ProfileMapper.class);

    /**
     * Rows from the favorites table are always marked favorite. Null input gives null.
     */
    private Profile favoriteProfileDataToProfile(FavoriteProfile favoriteProfileData) {
        if (favoriteProfileData == null) {
            return null;
        }
        Profile profile = new Profile(favoriteProfileData.id, favoriteProfileData.name);
        profile.iconUrl = favoriteProfileData.iconUrl;
        profile.bannerUrl = favoriteProfileData.bannerUrl;
        profile.description = favoriteProfileData.description;
        profile.isFavorite = true;
        return profile;
    }

    /**
     * A null list gives null, not an empty list. Null entries stay null, so order and size are
     * kept.
     */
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
     * The isFavorite flag is not copied. A FavoriteProfile keeps only id, name, icon, banner and
     * description.
     */
    public FavoriteProfile profileDataToFavoriteProfileData(app.profiles.entity.Profile profileData) {
        if (profileData == null) {
            return null;
        }
        FavoriteProfile favoriteProfile = new FavoriteProfile(profileData.id, profileData.name);
        favoriteProfile.iconUrl = profileData.iconUrl;
        favoriteProfile.bannerUrl = profileData.bannerUrl;
        favoriteProfile.description = profileData.description;
        return favoriteProfile;
    }

    public Profile profileDataToProfile(app.profiles.entity.Profile profileData) {
        if (profileData == null) {
            return null;
        }
        Profile profile = new Profile(profileData.id, profileData.name);
        profile.iconUrl = profileData.iconUrl;
        profile.bannerUrl = profileData.bannerUrl;
        profile.isFavorite = profileData.isFavorite;
        profile.description = profileData.description;
        return profile;
    }

    /**
     * Mirrors profileDataToProfile, so a round trip keeps all six fields.
     */
    public app.profiles.entity.Profile profileToProfileData(Profile profile) {
        if (profile == null) {
            return null;
        }
        app.profiles.entity.Profile profileData =
                new app.profiles.entity.Profile(profile.id, profile.name);
        profileData.iconUrl = profile.iconUrl;
        profileData.bannerUrl = profile.bannerUrl;
        profileData.isFavorite = profile.isFavorite;
        profileData.description = profile.description;
        return profileData;
    }
}
