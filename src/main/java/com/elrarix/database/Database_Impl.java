package com.elrarix.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favorites.dao.ProfileDao;
import app.favorites.dao.ProfileDaoImpl;
import app.listings.dao.ListingDao;
import app.listings.dao.ListingDaoImpl;
import app.paging.comments.db.CommentDao;
import app.paging.comments.db.CommentDao_Impl;
import app.subreddits.db.SubredditDao;
import app.subreddits.db.SubredditDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of {@link Database}, kept by hand like the DAO implementations it hands
 * out. Room.databaseBuilder loads it by the name Database_Impl. The tables follow the entities'
 * columns and keys; changing an entity means changing the statements here and the identity hash.
 */
public final class Database_Impl extends Database {
  private volatile CommentDao _commentDao;

  private volatile ListingDao _listingDao;

  private volatile ProfileDao _profileDao;

  private volatile SubredditDao _subredditDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subreddits` (`name` TEXT NOT NULL, `category` INTEGER NOT NULL, `position` INTEGER NOT NULL, `blacklisted` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_subreddits` (`name` TEXT NOT NULL, `added_at` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `listings` (`cached_time` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `id` TEXT NOT NULL, `request_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `subreddit` TEXT NOT NULL, `title` TEXT, `thumb` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `imagePreview` TEXT, `stream` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `author` TEXT, `numComments` INTEGER NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`, `request_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_listings` (`cached_time` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `id` TEXT NOT NULL, `request_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `subreddit` TEXT NOT NULL, `title` TEXT, `thumb` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `imagePreview` TEXT, `stream` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `author` TEXT, `numComments` INTEGER NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`cached_time` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `description` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `description` TEXT, `added_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`cached_time` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `id` TEXT NOT NULL, `request_id` TEXT NOT NULL, `subredditId` TEXT, `postId` TEXT, `author` TEXT, `comment` TEXT, `date` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `depth` INTEGER NOT NULL, PRIMARY KEY(`id`, `request_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac522ef0125dbbad4780922500852d69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `subreddits`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites_subreddits`");
        _db.execSQL("DROP TABLE IF EXISTS `listings`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites_listings`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `comments`");
        // The callbacks seed the default rows again, so they run once the tables exist anew.
        createAllTables(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the migrations: each table must match its entity, or opening fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSubreddits = new HashMap<String, TableInfo.Column>(4);
        _columnsSubreddits.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubreddits.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubreddits.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubreddits.put("blacklisted", new TableInfo.Column("blacklisted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubreddits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubreddits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubreddits = new TableInfo("subreddits", _columnsSubreddits, _foreignKeysSubreddits, _indicesSubreddits);
        final TableInfo _existingSubreddits = TableInfo.read(_db, "subreddits");
        if (! _infoSubreddits.equals(_existingSubreddits)) {
          return new RoomOpenHelper.ValidationResult(false, "subreddits(app.data.subreddit.model.SubredditData).\n"
                  + " Expected:\n" + _infoSubreddits + "\n"
                  + " Found:\n" + _existingSubreddits);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritesSubreddits = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoritesSubreddits.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesSubreddits.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesSubreddits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesSubreddits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesSubreddits = new TableInfo("favorites_subreddits", _columnsFavoritesSubreddits, _foreignKeysFavoritesSubreddits, _indicesFavoritesSubreddits);
        final TableInfo _existingFavoritesSubreddits = TableInfo.read(_db, "favorites_subreddits");
        if (! _infoFavoritesSubreddits.equals(_existingFavoritesSubreddits)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites_subreddits(app.data.subreddit.model.FavoriteSubredditData).\n"
                  + " Expected:\n" + _infoFavoritesSubreddits + "\n"
                  + " Found:\n" + _existingFavoritesSubreddits);
        }
        final HashMap<String, TableInfo.Column> _columnsListings = new HashMap<String, TableInfo.Column>(17);
        _columnsListings.put("cached_time", new TableInfo.Column("cached_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("index_in_response", new TableInfo.Column("index_in_response", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("subreddit", new TableInfo.Column("subreddit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("thumbWidth", new TableInfo.Column("thumbWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("thumbHeight", new TableInfo.Column("thumbHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("imagePreview", new TableInfo.Column("imagePreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("stream", new TableInfo.Column("stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("numComments", new TableInfo.Column("numComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListings.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListings = new TableInfo("listings", _columnsListings, _foreignKeysListings, _indicesListings);
        final TableInfo _existingListings = TableInfo.read(_db, "listings");
        if (! _infoListings.equals(_existingListings)) {
          return new RoomOpenHelper.ValidationResult(false, "listings(app.listings.db.ListingData).\n"
                  + " Expected:\n" + _infoListings + "\n"
                  + " Found:\n" + _existingListings);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritesListings = new HashMap<String, TableInfo.Column>(18);
        _columnsFavoritesListings.put("cached_time", new TableInfo.Column("cached_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("index_in_response", new TableInfo.Column("index_in_response", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("subreddit", new TableInfo.Column("subreddit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("thumbWidth", new TableInfo.Column("thumbWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("thumbHeight", new TableInfo.Column("thumbHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("imagePreview", new TableInfo.Column("imagePreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("stream", new TableInfo.Column("stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("numComments", new TableInfo.Column("numComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesListings.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesListings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesListings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesListings = new TableInfo("favorites_listings", _columnsFavoritesListings, _foreignKeysFavoritesListings, _indicesFavoritesListings);
        final TableInfo _existingFavoritesListings = TableInfo.read(_db, "favorites_listings");
        if (! _infoFavoritesListings.equals(_existingFavoritesListings)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites_listings(app.listings.db.FavoriteListing).\n"
                  + " Expected:\n" + _infoFavoritesListings + "\n"
                  + " Found:\n" + _existingFavoritesListings);
        }
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(6);
        _columnsProfiles.put("cached_time", new TableInfo.Column("cached_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("index_in_response", new TableInfo.Column("index_in_response", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(app.profiles.entity.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritesProfiles = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoritesProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesProfiles.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesProfiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesProfiles.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesProfiles = new TableInfo("favorites_profiles", _columnsFavoritesProfiles, _foreignKeysFavoritesProfiles, _indicesFavoritesProfiles);
        final TableInfo _existingFavoritesProfiles = TableInfo.read(_db, "favorites_profiles");
        if (! _infoFavoritesProfiles.equals(_existingFavoritesProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites_profiles(app.profiles.entity.FavoriteProfile).\n"
                  + " Expected:\n" + _infoFavoritesProfiles + "\n"
                  + " Found:\n" + _existingFavoritesProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(11);
        _columnsComments.put("cached_time", new TableInfo.Column("cached_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("index_in_response", new TableInfo.Column("index_in_response", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("subredditId", new TableInfo.Column("subredditId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("depth", new TableInfo.Column("depth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComments = new TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(_db, "comments");
        if (! _infoComments.equals(_existingComments)) {
          return new RoomOpenHelper.ValidationResult(false, "comments(app.comments.entity.CommentEntity).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac522ef0125dbbad4780922500852d69");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subreddits","favorites_subreddits","listings","favorites_listings","profiles","favorites_profiles","comments");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subreddits`");
      _db.execSQL("DELETE FROM `favorites_subreddits`");
      _db.execSQL("DELETE FROM `listings`");
      _db.execSQL("DELETE FROM `favorites_listings`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `favorites_profiles`");
      _db.execSQL("DELETE FROM `comments`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public ListingDao postDao() {
    if (_listingDao != null) {
      return _listingDao;
    } else {
      synchronized(this) {
        if(_listingDao == null) {
          _listingDao = new ListingDaoImpl(this);
        }
        return _listingDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDaoImpl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public SubredditDao subredditDao() {
    if (_subredditDao != null) {
      return _subredditDao;
    } else {
      synchronized(this) {
        if(_subredditDao == null) {
          _subredditDao = new SubredditDaoImpl(this);
        }
        return _subredditDao;
      }
    }
  }
}
