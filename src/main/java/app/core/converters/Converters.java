/*
 * Lets Room keep a Profile field in a single text column. toJson writes it with one shared Gson
 * instance, and fromJson reads it back into a Profile.
 */
package app.core.converters;

import androidx.room.TypeConverter;

import app.profiles.entity.Profile;

import com.google.gson.Gson;

/**
 * Room type converters: an author Profile is stored as its JSON text. A null profile is stored as
 * NULL and a NULL column reads back as null.
 */
public class Converters {
    /**
     * Gson instances can be shared across threads, so one static instance serves every conversion.
     */
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String toJson(Profile profile) {
        return profile == null ? null : gson.toJson(profile);
    }

    @TypeConverter
    public static Profile fromJson(String json) {
        return json == null ? null : gson.fromJson(json, Profile.class);
    }
}
