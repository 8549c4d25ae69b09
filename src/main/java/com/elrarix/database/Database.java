/*
 * Declares the Room database that holds the subreddit, listing, profile and comment tables. Room
 * generates the implementation and the four abstract DAO accessors, one for each area.
 */
package com.elrarix.database;

import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.core.converters.Converters;
import app.comments.entity.CommentEntity;
import app.paging.comments.db.CommentDao;
import app.listings.db.FavoriteListing;
import app.listings.db.ListingData;
import app.listings.dao.ListingDao;
import app.profiles.entity.FavoriteProfile;
import app.profiles.entity.Profile;
import app.favorites.dao.ProfileDao;
import app.data.subreddit.model.FavoriteSubredditData;
import app.data.subreddit.model.SubredditData;
import app.subreddits.db.SubredditDao;

/**
 * Changing any listed entity means raising the version and adding a migration; otherwise Room
 * refuses to open an existing database.
 */
@androidx.room.Database(entities = {SubredditData.class, FavoriteSubredditData.class, ListingData.class, FavoriteListing.class, Profile.class, FavoriteProfile.class, CommentEntity.class}, exportSchema = true, version = 3)
@TypeConverters(Converters.class)
public abstract class Database extends RoomDatabase {
    public abstract CommentDao commentDao();

    // Despite its name, this returns the DAO for the listing tables.
    public abstract ListingDao postDao();

    public abstract ProfileDao profileDao();

    public abstract SubredditDao subredditDao();
}
